// Stand-in for Cloud Firestore (its server cannot be reached here): a small in-memory document
// store in which each document is supplied through DocumentReference.set.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {

    private val documents = HashMap<String, DocumentReference>()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, collectionPath)

    internal fun document(path: String): DocumentReference =
        synchronized(documents) { documents.getOrPut(path) { DocumentReference(path) } }

    companion object {
        private val shared = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}
