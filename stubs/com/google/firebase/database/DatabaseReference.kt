// Stand-in for the Firebase Realtime Database client: a reference to one node of the in-memory tree.
package com.google.firebase.database

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: String) {
    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, if (path.isEmpty()) pathString else "$path/$pathString")

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listeners.getOrPut(path) { mutableListOf() }.add(listener)
        // Reports the value synchronously, where the real client delivers it later on the main
        // thread.
        listener.onDataChange(DataSnapshot(database.values[path]))
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.listeners[path]?.remove(listener)
    }

    fun setValue(value: Any?) {
        database.values[path] = value
        database.listeners[path]?.toList()?.forEach { it.onDataChange(DataSnapshot(value)) }
    }
}
