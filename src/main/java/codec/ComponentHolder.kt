package codec

/**
 * Holds a component that arrives later. onComponentSet tells the listener of the arrival; the
 * listener is then registered with the component for later changes.
 */
class ComponentHolder(@JvmField val listener: b9.a_2) {
    lateinit var component: b9.b_2

    fun onComponentSet() {
        listener.a(component)
    }
}
