// Stand-in for outside code: a serializer and the serialization exception.
package Li

interface a_2<T> {
    /** The serializer's descriptor. */
    fun d(): Ni.e_2
}

class j_2(message: String) : IllegalArgumentException(message)
