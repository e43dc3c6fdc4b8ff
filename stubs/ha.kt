// Stand-in for outside code: a consumer and a provider.
package ha

interface a_2 {
    fun interface a_3 {
        fun accept(value: Any?)
    }
}

fun interface b_2 {
    fun get(): Any?
}
