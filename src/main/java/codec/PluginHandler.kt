/*
 * Adapts one target object to three callback interfaces, and each entry point casts target to the
 * type it needs. A target of the wrong type therefore fails with ClassCastException in that
 * method. accept turns incoming data into samples for an extractor. b answers channel messages:
 * kind 1 opens a Firestore transaction and replies with its ID. Any other kind passes a number to
 * an API and replies with a success or error envelope. c installs a provided component under the
 * holder's lock.
 */
package codec

import android.util.Log

import bh.s_2
import bh.u_2

import ch.n_2

import com.google.firebase.firestore.FirebaseFirestore

import java.util.ArrayList
import java.util.Locale
import java.util.UUID

import l3.k_2

import mh.C_2
import mh.H_2

class PluginHandler(@JvmField val target: Any?, @JvmField val kind: Int) : ha.a_2.a_3, Rg.b_2.c_2, m2.g_2 {

    override fun accept(value: Any?) {
        val extractor: k_2 = target as k_2
        val cues: l3.c_2 = value as l3.c_2
        val data: ByteArray = l3.b_2.a(cues.c, cues.a)
        val sample: k_2.a_2 = k_2.a_2(cues.b, data)
        // Every sample is added to extractor.c before the threshold check. With threshold 1000 and
        // cues.d 500 it is stored but not passed to extractor.a. When extractor.j is
        // -9223372036854775807L, the check is skipped.
        extractor.c.add(sample)
        val threshold = extractor.j
        if (threshold != -9223372036854775807L && cues.d < threshold) {
            return
        }
        extractor.a(sample)
    }

    override fun b(message: Any?, reply: Rg.a_2) {
        when (kind) {
            1 -> {
                val plugin: s_2 = target as s_2

                val result = ArrayList<Any?>()
                // The message list holds the app at [0] and nullable numbers at [1] and [2].
                // Taking them as Number accepts either Int or Long, and null stays null.
                val args = message as ArrayList<*>
                val app = args[0] as u_2.f_2
                val timeout: Long? = (args[1] as Number?)?.toLong()
                val maxAttempts: Long? = (args[2] as Number?)?.toLong()
                val firestore: FirebaseFirestore = s_2.a(app)
                // Locale.US keeps the lowercase ID the same whatever the device locale is.
                val transactionId = UUID.randomUUID().toString().lowercase(Locale.US)
                val handler = n_2(bh.k_2(plugin, transactionId), firestore, timeout, maxAttempts)
                plugin.e("plugins.flutter.io/firebase_firestore/transaction", transactionId, handler)
                plugin.g.put(transactionId, handler)
                result.add(0, transactionId)
                reply.a(result)
            }
            else -> {
                val api: H_2 = target as H_2

                // A non-Double here throws outside the try block, so it is not turned into an
                // error reply. A failed cast to C_2 inside the try is.
                val value: Double = (message as List<Any?>)[0] as Double
                val response = try {
                    (api as C_2).h(value)
                    Ae.j_2.o(null)
                } catch (t: Throwable) {
                    // mh.h_2 is replied with its own code, message and details. Other throwables
                    // carry the class name, text, cause and stack trace.
                    if (t is mh.h_2) {
                        Ae.j_2.p(t.code, t.message, t.details)
                    } else {
                        Ae.j_2.p(
                            t.javaClass.simpleName,
                            t.toString(),
                            "Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t)
                        )
                    }
                }
                reply.a(response)
            }
        }
    }

    override fun c(provider: ha.b_2) {
        val holder = target as ComponentHolder
        // Holding the holder's lock keeps the assignment, onComponentSet and registering the
        // listener in one step relative to other code that locks the holder.
        synchronized(holder) {
            holder.component = provider.get() as b9.b_2
            holder.onComponentSet()
            holder.component.c(holder.listener)
        }
    }
}
