// Stand-in for the Firebase Realtime Database client: the value of a node when it was read.
package com.google.firebase.database

class DataSnapshot internal constructor(private val value: Any?) {
    fun getValue(): Any? = value
}
