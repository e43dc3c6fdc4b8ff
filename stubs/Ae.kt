// Stand-in for outside code: reply list builders.
package Ae

object j_2 {
    @JvmStatic
    fun o(value: Any?): List<Any?> = arrayListOf(value)

    @JvmStatic
    fun p(a: Any?, b: Any?, c: Any?): List<Any?> = arrayListOf(a, b, c)
}
