// Stand-in for outside code: argument checks.
package J7

object A0_2 {
    @JvmStatic
    fun c(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }
}
