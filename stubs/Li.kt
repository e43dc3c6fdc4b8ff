// Stand-in for outside code: a serializer.
package Li

interface a_2<T> {
    /** The serializer's descriptor. */
    fun d(): Ni.e_2
}
