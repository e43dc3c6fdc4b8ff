// Stand-in for outside code: a plug-in message reply and message handler.
package Rg

fun interface a_2 {
    fun a(reply: Any?)
}

interface b_2 {
    fun interface c_2 {
        fun b(message: Any?, reply: a_2)
    }
}
