// Stand-in for outside code: an input buffer.
package X2

import java.nio.ByteBuffer

class a_2(@JvmField val d: ByteBuffer)
