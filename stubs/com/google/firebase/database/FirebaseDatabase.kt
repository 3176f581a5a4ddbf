// Stand-in for the Firebase Realtime Database client, which no registry here serves: the values
// live in memory in this process, one per path, shared by all references of the one instance.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    internal val values = HashMap<String, Any?>()
    internal val listeners = HashMap<String, MutableList<ValueEventListener>>()

    val reference: DatabaseReference
        get() = DatabaseReference(this, "")

    companion object {
        private val instance = FirebaseDatabase()

        // Needs no initialized FirebaseApp, unlike the real getInstance, which throws without one.
        fun getInstance(): FirebaseDatabase = instance
    }
}
