// Stand-in for outside code: a component that keeps the listeners registered with it.
package b9

fun interface a_2 {
    fun a(component: b_2)
}

class b_2 {
    @JvmField val listeners = ArrayList<a_2>()

    fun c(listener: a_2) {
        listeners.add(listener)
    }
}
