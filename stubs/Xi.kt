// Stand-in for outside code: an ASN.1 tag; b is its class.
package Xi

class z_2(@JvmField val b: Int)
