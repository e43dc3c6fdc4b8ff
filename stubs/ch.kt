// Stand-in for outside code: the Firestore transaction stream handler; it keeps what it is made with.
package ch

import com.google.firebase.firestore.FirebaseFirestore

class n_2(
    @JvmField val a: bh.k_2,
    @JvmField val b: FirebaseFirestore,
    @JvmField val c: Long?,
    @JvmField val d: Long?
)
