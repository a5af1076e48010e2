// Stand-in for Cloud Firestore (its server cannot be reached here): a small in-memory document
// store in which each document is supplied through DocumentReference.set.
package com.google.firebase.firestore

fun interface ListenerRegistration {
    fun remove()
}
