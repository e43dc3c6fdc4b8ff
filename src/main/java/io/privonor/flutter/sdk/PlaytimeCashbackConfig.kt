/*
 * Converts an optional cashback value to and from a one-element list, with the cashback at index
 * 0.
 */
package io.privonor.flutter.sdk

data class PlaytimeCashbackConfig (
  val cashback: Double? = null
)
{
  companion object {
    fun fromList(list: List<Any?>): PlaytimeCashbackConfig {
      return PlaytimeCashbackConfig (
        cashback = list[0] as Double?
      )
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      cashback,
    )
  }
}
