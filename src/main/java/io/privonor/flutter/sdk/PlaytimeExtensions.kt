/*
 * Carries five optional sub-ID strings and round-trips them through a list whose positions 0 to 4
 * match subId1 to subId5.
 */
package io.privonor.flutter.sdk

data class PlaytimeExtensions (
  val subId1: String? = null,
  val subId2: String? = null,
  val subId3: String? = null,
  val subId4: String? = null,
  val subId5: String? = null
)
{
  companion object {
    /**
     * A list shorter than five throws, extra elements are ignored, and a non-string element fails
     * the cast.
     */
    fun fromList(list: List<Any>): PlaytimeExtensions {
      return PlaytimeExtensions (
        subId1 = list[0] as String?,
        subId2 = list[1] as String?,
        subId3 = list[2] as String?,
        subId4 = list[3] as String?,
        subId5 = list[4] as String?
      )
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      subId1,
      subId2,
      subId3,
      subId4,
      subId5,
    )
  }
}
