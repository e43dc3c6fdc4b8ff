/*
 * Runs PluginHandler under Robolectric against the stub extractor, Firestore plug-in, API and
 * component holder. Kind 0 with an extractor turns each cue batch into a sample. Kind 1 with the
 * plug-in creates a transaction handler. Other kinds with the API call h and reply with its result
 * or error, and c fills a ComponentHolder from a provider. The reply helper expects the handler to
 * answer before b returns.
 */
package codec

import com.google.common.collect.ImmutableList

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PluginHandlerTest {
    /**
     * Duration is end minus start: batch(1000, 3000) gives start 1000, duration 2000 and end 3000.
     */
    private fun batch(start: Long, end: Long, vararg texts: String) =
        l3.c_2(ImmutableList.copyOf(texts.map { l2.a_2(it) }), start, end - start, end)

    private fun reply(handler: PluginHandler, message: Any?): Any? {
        // "no reply" stays only if the handler never answers, which tells that case apart from a
        // null reply.
        var answer: Any? = "no reply"
        handler.b(message) { answer = it }
        return answer
    }

    @Test
    fun cuesBecomeSamplesWrittenUnlessBeforeTheSeekTime() {
        val extractor = l3.k_2()
        val handler = PluginHandler(extractor, 0)
        val cues = batch(1_000, 3_000, "one", "two")
        handler.accept(cues)
        val sample = extractor.c.single()
        assertEquals(1_000L, sample.a)
        // The sample's bytes encode the duration 2000 and the two cues, and its time is the batch
        // start.
        assertArrayEquals(l3.b_2.a(2_000, cues.a), sample.b)
        assertSame(sample, extractor.written.single())

        // With the seek time at 5000, every batch is still kept, but only a batch ending at 5000
        // or later is written: 4999 is not, 5000 is.
        extractor.j = 5_000
        handler.accept(batch(3_000, 4_999, "early"))
        handler.accept(batch(4_000, 5_000, "at seek time"))
        assertEquals(listOf(1_000L, 3_000L, 4_000L), extractor.c.map { it.a })
        assertEquals(listOf(1_000L, 4_000L), extractor.written.map { it.a })
    }

    @Test
    fun kind1CreatesAndRegistersATransaction() {
        val plugin = bh.s_2()
        val app = bh.u_2.f_2("app")
        val id = (reply(PluginHandler(plugin, 1), arrayListOf(app, 1_500, 3)) as List<*>).single() as String
        // The id must be a lowercase UUID string.
        assertTrue(id, Regex("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}").matches(id))
        val handler = plugin.g[id]!!
        // The handler is registered on the transaction channel with the id appended, and kept in g
        // under the same id.
        assertSame(handler, plugin.channels["plugins.flutter.io/firebase_firestore/transaction/$id"])
        // The Firestore instance is the one shared for that app's name.
        assertSame(bh.s_2.a(app), handler.b)
        assertSame(plugin, handler.a.a)
        assertEquals(id, handler.a.b)
        assertEquals(1_500L, handler.c)
        assertEquals(3L, handler.d)

        // Null limits stay null in the handler rather than getting defaults.
        val idWithoutLimits = (reply(PluginHandler(plugin, 1), arrayListOf(app, null, null)) as List<*>).single()
        assertNull(plugin.g[idWithoutLimits]!!.c)
        assertNull(plugin.g[idWithoutLimits]!!.d)
    }

    @Test
    fun otherKindsCallTheApiAndReplyWithItsOutcome() {
        val api = mh.C_2()
        assertEquals(listOf(null), reply(PluginHandler(api, 0), listOf(2.5)))
        assertEquals(2.5, api.value)
        // The value must be a Double; an Int 2 fails the cast.
        assertThrows(ClassCastException::class.java) { reply(PluginHandler(api, 0), listOf(2)) }

        val failing = object : mh.C_2() {
            var error: Throwable = mh.h_2("not-found", "api", 42)
            override fun h(value: Double) = throw error
        }
        // The API's own error replies as its code, message and details.
        assertEquals(listOf("not-found", "api", 42), reply(PluginHandler(failing, 2), listOf(1.0)))

        failing.error = IllegalStateException("broken", RuntimeException("root"))
        // Any other Throwable replies with its simple class name, its toString, and details giving
        // the cause and then the stack trace.
        val answer = reply(PluginHandler(failing, 2), listOf(1.0)) as List<*>
        assertEquals("IllegalStateException", answer[0])
        assertEquals("java.lang.IllegalStateException: broken", answer[1])
        val details = answer[2] as String
        assertTrue(details, details.startsWith("Cause: java.lang.RuntimeException: root, Stacktrace: java.lang.IllegalStateException: broken"))
    }

    @Test
    fun aProvidedComponentIsSetAnnouncedAndListenedTo() {
        val told = ArrayList<Pair<b9.b_2, Boolean>>()
        lateinit var holder: ComponentHolder
        // lateinit lets the listener refer to the holder it is built into; the listener records
        // whether it runs while holding the holder's monitor.
        holder = ComponentHolder { told.add(it to Thread.holdsLock(holder)) }
        val component = b9.b_2()
        PluginHandler(holder, 0).c { component }
        assertSame(component, holder.component)
        // The listener is told once, inside synchronized on the holder, and afterwards it is the
        // component's only listener.
        assertEquals(listOf(component to true), told)
        assertEquals(listOf(holder.listener), component.listeners)
    }
}
