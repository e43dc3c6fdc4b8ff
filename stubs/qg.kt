// Stand-in for outside code: a result sink.
package qg

interface c_2 {
    fun a(value: Any?)
    fun b(value: Any?, description: String)
}
