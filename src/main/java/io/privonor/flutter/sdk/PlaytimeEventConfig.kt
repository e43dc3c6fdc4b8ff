/*
 * Holds a playtime event's reward configuration and converts it to and from a positional list.
 * fromList reads indices 0 to 6 in declaration order and toList writes the same order, so both
 * methods must change together.
 */
package io.privonor.flutter.sdk

data class PlaytimeEventConfig (
  val sequentialActions: List<PlaytimeRewardAction?>,
  val bonusActions: List<PlaytimeRewardAction?>,
  val timeBasedActions: List<PlaytimeRewardAction?>,
  val totalCoinsCollected: Long? = null,
  val totalCoinsPossible: Long? = null,
  val cashbackReward: PlaytimeCashbackConfig? = null,
  val multipliersActions: List<PlaytimeRewardActionMultiplier?>
)
{
  companion object {
    /**
     * A list shorter than seven throws. The element types of the action lists are not checked
     * here. A null at index 5 leaves cashbackReward null; otherwise the nested list is parsed by
     * PlaytimeCashbackConfig.fromList.
     */
    fun fromList(list: List<Any>): PlaytimeEventConfig {
      return PlaytimeEventConfig (
        sequentialActions = list[0] as List<PlaytimeRewardAction?>,
        bonusActions = list[1] as List<PlaytimeRewardAction?>,
        timeBasedActions = list[2] as List<PlaytimeRewardAction?>,
        // Integer values are widened to Long
        totalCoinsCollected = if (list[3] is Int) (list[3] as Int).toLong() else list[3] as Long?,
        totalCoinsPossible = if (list[4] is Int) (list[4] as Int).toLong() else list[4] as Long?,
        cashbackReward = (list[5] as List<Any?>?)?.let { PlaytimeCashbackConfig.fromList(it) },
        multipliersActions = list[6] as List<PlaytimeRewardActionMultiplier?>
      )
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      sequentialActions,
      bonusActions,
      timeBasedActions,
      totalCoinsCollected,
      totalCoinsPossible,
      cashbackReward?.toList(),
      multipliersActions,
    )
  }
}
