// Stand-in for outside code: a subtitle cue batch, the cue encoder and the subtitle extractor.
package l3

import com.google.common.collect.ImmutableList
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/** A cue batch: a the cues, b the start time, c the duration, d the end time. */
class c_2(@JvmField val a: ImmutableList<l2.a_2>, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long)

object b_2 {
    /** Encodes the duration, the cue count and each cue's text (empty when it has none). */
    @JvmStatic
    fun a(duration: Long, cues: List<l2.a_2>): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeLong(duration)
            out.writeInt(cues.size)
            cues.forEach { out.writeUTF(it.a?.toString() ?: "") }
        }
        return bytes.toByteArray()
    }
}

/** The extractor: c the samples kept, j the seek time; a() writes a sample out (kept in written). */
class k_2 {
    @JvmField val c = ArrayList<a_2>()
    @JvmField var j = -9223372036854775807L
    @JvmField val written = ArrayList<a_2>()

    fun a(sample: a_2) {
        written.add(sample)
    }

    class a_2(@JvmField val a: Long, @JvmField val b: ByteArray)
}
