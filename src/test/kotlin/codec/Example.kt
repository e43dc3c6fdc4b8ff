/*
 * Runs the test doubles through AbstractEncoder, PluginHandler, ComponentHolder and the Playtime
 * list conversions once each, printing what comes back. Calls expected to fail go through attempt,
 * which turns an exception into text so the rest of main still runs. Later steps read state built
 * by earlier ones, such as the encoder's queue of ints and the extractor's seek time. So the order
 * of the statements matters.
 */
package codec

import com.google.common.collect.ImmutableList

import io.privonor.flutter.sdk.PlaytimeCashbackConfig
import io.privonor.flutter.sdk.PlaytimeEventConfig
import io.privonor.flutter.sdk.PlaytimeExtensions
import io.privonor.flutter.sdk.PlaytimeRewardAction
import io.privonor.flutter.sdk.PlaytimeRewardActionMultiplier
import java.nio.ByteBuffer

/**
 * Catches Exception only, so an Error still ends main.
 */
private fun attempt(block: () -> Any?): Any? = try {
    block()
} catch (e: Exception) {
    "refused: $e"
}

/** Plays the host's part for each caller and uses every piece of the code once, printing what comes back. */
fun main() {
    val descriptor = SampleDescriptor()
    // The z and y reads below consume 7 and then 8.
    val encoder = SampleEncoder(ints = intArrayOf(7, 8))
    encoder.Z(descriptor, 0, "first")
    encoder.P(descriptor, 1, SampleSerializer<Any?>(descriptor), "second")
    encoder.a("sent")
    encoder.b(42, "answer")
    println("write: written ${encoder.written}, sink ${encoder.sink.items}, int write: ${attempt { encoder.i(2, 3, descriptor) }}")
    // z takes 7 and y takes 8; the string read v fails as in AbstractEncoderTest, so attempt
    // prints the error.
    println("read: ${encoder.z(descriptor, 0)} and ${encoder.y(descriptor, 1, SampleSerializer<Any?>(descriptor), null)}, " +
        "string read: ${attempt { encoder.v(descriptor, 2) }}")

    // Prints "query SELECT * FROM t WHERE a = ? [1]" with noResult true; without options, both sql
    // and arguments print as null.
    val query = SampleEncoder(29, mapOf("sql" to "SELECT * FROM t WHERE a = ?", "arguments" to listOf(1), "noResult" to true))
    println("operation: $query, noResult ${query.isNoResult()}; without options: ${SampleEncoder(29)}")

    val buffer = ByteBuffer.wrap(byteArrayOf(1, 2, 3))
    println("buffer: decoded ${(encoder.decodeBuffer(X2.a_2(buffer)) as SampleDecoded).bytes}, " +
        "moved buffer: ${attempt { encoder.decodeBuffer(X2.a_2(ByteBuffer.wrap(byteArrayOf(1, 2)).position(1))) }}")

    val bytes = ByteArray(8)
    // 0x12345678 is stored as 78 56 34 12 and then as 12 34 56 78, and both reads give back
    // 305419896.
    AbstractEncoder.writeLittleEndianInt(bytes, 0x12345678, 0)
    AbstractEncoder.writeBigEndianInt(bytes, 0x12345678, 4)
    println("helpers: ${AbstractEncoder.describeTagClass(0x80, 3)}, bytes ${hex(bytes)}, " +
        "read back ${AbstractEncoder.readLittleEndianInt(bytes, 0)} ${AbstractEncoder.readBigEndianInt(bytes, 4)}, " +
        "${AbstractEncoder.formatWithValue(5, "bad")}, APPLICATION tag: ${attempt { AbstractEncoder.checkContextTag(Xi.z_2(64)) }}")

    val extractor = l3.k_2()
    val subtitles = PluginHandler(extractor, 0)
    // The seek time is set before the batches are accepted, so it applies to both.
    extractor.j = 5_000
    // The first batch ends at 3000, before 5000, so it is kept but not written; the second ends at
    // 6000 and is both kept and written, giving kept [1000, 4000] and written [4000].
    subtitles.accept(l3.c_2(ImmutableList.of(l2.a_2("Hello"), l2.a_2("world")), 1_000, 2_000, 3_000))
    subtitles.accept(l3.c_2(ImmutableList.of(l2.a_2("Bye")), 4_000, 2_000, 6_000))
    println("subtitles: kept ${extractor.c.map { it.a }}, written ${extractor.written.map { it.a }}")

    val plugin = bh.s_2()
    // Kind 1 replies with the new transaction id, whose handler records 5000 as c and 3 as its
    // limit d.
    PluginHandler(plugin, 1).b(arrayListOf(bh.u_2.f_2("[DEFAULT]"), 5_000, 3)) { reply ->
        val id = (reply as List<*>)[0]
        println("transaction: reply $reply, channels ${plugin.channels.keys}, attempts ${plugin.g[id]?.d}")
    }

    val api = mh.C_2()
    // The API's h receives 2.5 and keeps it in value.
    PluginHandler(api, 2).b(listOf(2.5)) { reply -> println("api: reply $reply, api got ${api.value}") }

    val holder = ComponentHolder { println("component: listener told of the component") }
    val component = b9.b_2()
    // The provider's component is stored in the holder, the listener is told and then registered,
    // which leaves the component one listener.
    PluginHandler(holder, 0).c { component }
    println("component: set ${holder.component === component}, listeners ${component.listeners.size}")

    // Seven entries: three action lists, two Int counts, the cashback as a one-element list and
    // the multipliers.
    val message: List<Any> = listOf(listOf(PlaytimeRewardAction()), listOf<Any>(), listOf<Any>(), 10, 20,
        listOf(0.5), listOf(PlaytimeRewardActionMultiplier()))
    val event = PlaytimeEventConfig.fromList(message)
    @Suppress("UNCHECKED_CAST")
    val again = PlaytimeEventConfig.fromList(event.toList() as List<Any>)
    // The Int counts come back as Long. The round trip compares equal because the same action
    // instances reappear. Six entries fail because index 6 is missing.
    println("event config: coins ${event.totalCoinsCollected}/${event.totalCoinsPossible} (${event.totalCoinsCollected!!::class.simpleName}), " +
        "${event.cashbackReward}, round trip ${again == event}, short list: ${attempt { PlaytimeEventConfig.fromList(message.take(6)) }}")

    val extensions = PlaytimeExtensions("a", "b", null, null, "e")
    @Suppress("UNCHECKED_CAST")
    val extensionsAgain = PlaytimeExtensions.fromList(extensions.toList() as List<Any>)
    println("extensions: ${extensions.toList()} round trip ${extensionsAgain == extensions}")
}
