// Stand-in for outside code: a serial descriptor.
package Ni

interface e_2 {
    /** Whether the described value may be null. */
    fun c(): Boolean
}
