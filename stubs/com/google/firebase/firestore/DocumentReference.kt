// Stand-in for Cloud Firestore (its server cannot be reached here): a small in-memory document
// store in which each document is supplied through DocumentReference.set.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper

class DocumentReference internal constructor(val path: String) {

    private var data: Map<String, Any?>? = null
    private val listeners = mutableListOf<EventListener<DocumentSnapshot>>()

    /**
     * The listener gets the current snapshot soon after (posted on the main looper, as the real
     * one delivers asynchronously) and again after each [set], until removed.
     */
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        synchronized(listeners) { listeners.add(listener) }
        deliver(listener, snapshot())
        return ListenerRegistration { synchronized(listeners) { listeners.remove(listener) } }
    }

    /** The server's side: replaces the document's fields and tells every listener. */
    fun set(data: Map<String, Any?>) {
        val current = synchronized(listeners) {
            this.data = HashMap(data)
            listeners.toList()
        }
        val snapshot = snapshot()
        current.forEach { deliver(it, snapshot) }
    }

    private fun snapshot(): DocumentSnapshot = synchronized(listeners) { DocumentSnapshot(path, data) }

    private fun deliver(listener: EventListener<DocumentSnapshot>, snapshot: DocumentSnapshot) {
        Handler(Looper.getMainLooper()).post {
            if (synchronized(listeners) { listener in listeners }) listener.onEvent(snapshot, null)
        }
    }
}
