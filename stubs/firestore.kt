// Stand-in for Firebase's FirebaseFirestore (not served here): a plain object that knows its app.
package com.google.firebase.firestore

class FirebaseFirestore(val appName: String)
