// Stand-in for outside code: a descriptor that knows its elements' descriptors.
package Pi

interface h0_2 : Ni.e_2 {
    fun i(index: Int): Ni.e_2
}
