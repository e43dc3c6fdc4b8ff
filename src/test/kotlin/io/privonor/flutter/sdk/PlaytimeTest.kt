/*
 * Checks that PlaytimeEventConfig and PlaytimeExtensions survive a trip through toList and
 * fromList. It also checks that Int counts from the host come back as Long, that a missing
 * cashback stays null, and that a list shorter than seven entries is refused.
 */
package io.privonor.flutter.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class PlaytimeTest {
    /**
     * The null entry shows that action lists may hold nulls; reusing these instances lets configs
     * compare equal, since the actions compare by identity.
     */
    private val actions = listOf(PlaytimeRewardAction(), null)
    private val multipliers = listOf(PlaytimeRewardActionMultiplier())

    @Test
    fun eventConfigRoundTripsAndWidensCounts() {
        val config = PlaytimeEventConfig(actions, listOf(), actions, 10L, null, PlaytimeCashbackConfig(0.25), multipliers)
        val list = config.toList()
        // The cashback is flattened to its own one-element list, [0.25].
        assertEquals(listOf(actions, listOf<Any>(), actions, 10L, null, listOf(0.25), multipliers), list)
        @Suppress("UNCHECKED_CAST")
        assertEquals(config, PlaytimeEventConfig.fromList(list as List<Any>))

        val fromHost = PlaytimeEventConfig.fromList(listOf(actions, actions, actions, 7, 9, listOf(0.5), multipliers))
        assertEquals(7L, fromHost.totalCoinsCollected)
        assertEquals(9L, fromHost.totalCoinsPossible)
        assertEquals(PlaytimeCashbackConfig(0.5), fromHost.cashbackReward)
    }

    @Test
    fun eventConfigKeepsANullCashbackAndRefusesAShortList() {
        val config = PlaytimeEventConfig(actions, actions, actions, 1L, 2L, null, multipliers)
        assertNull(config.toList()[5])
        @Suppress("UNCHECKED_CAST")
        assertNull(PlaytimeEventConfig.fromList(config.toList() as List<Any>).cashbackReward)
        assertThrows(IndexOutOfBoundsException::class.java) {
            // Six entries lack index 6, the multipliers, so fromList throws.
            PlaytimeEventConfig.fromList(listOf(actions, actions, actions, 1, 2, listOf(0.5)))
        }
    }

    @Test
    fun extensionsRoundTrip() {
        val extensions = PlaytimeExtensions("1", null, "3", "4", "5")
        assertEquals(listOf("1", null, "3", "4", "5"), extensions.toList())
        @Suppress("UNCHECKED_CAST")
        assertEquals(extensions, PlaytimeExtensions.fromList(extensions.toList() as List<Any>))
    }
}
