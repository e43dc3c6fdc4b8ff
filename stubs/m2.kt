// Stand-in for outside code: the handler of a deferred component.
package m2

fun interface g_2 {
    fun c(provider: ha.b_2)
}
