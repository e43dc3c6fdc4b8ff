// Stand-in for outside code: the Firestore plug-in, its app message and its transaction listener.
package bh

import com.google.firebase.firestore.FirebaseFirestore

class s_2 {
    /** Event channel name to its stream handler. */
    @JvmField val channels = HashMap<String, Any>()
    /** Transaction id to its handler. */
    @JvmField val g = HashMap<String, ch.n_2>()

    fun e(channel: String, id: String, handler: Any) {
        channels["$channel/$id"] = handler
    }

    companion object {
        private val instances = HashMap<String, FirebaseFirestore>()

        /** The app's Firestore: the same one for the same app. */
        @JvmStatic
        fun a(app: u_2.f_2): FirebaseFirestore = synchronized(instances) {
            instances.getOrPut(app.a) { FirebaseFirestore(app.a) }
        }
    }
}

class u_2 {
    /** The app message; a is the app's name. */
    class f_2(@JvmField val a: String)
}

class k_2(@JvmField val a: s_2, @JvmField val b: String)
