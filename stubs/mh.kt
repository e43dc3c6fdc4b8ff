// Stand-in for outside code: the plug-in API, its implementation and its own error.
package mh

interface H_2

/** What h does in the real API is not known here: this one keeps the value. */
open class C_2 : H_2 {
    var value: Double? = null

    open fun h(value: Double) {
        this.value = value
    }
}

class h_2(val code: String, message: String?, val details: Any?) : RuntimeException(message)
