// Stand-in for Cloud Firestore (its server cannot be reached here): a small in-memory document
// store in which each document is supplied through DocumentReference.set.
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(val path: String, private val data: Map<String, Any?>?) {

    fun exists(): Boolean = data != null

    /** The field's value when it is a string, otherwise null. */
    fun getString(field: String): String? = data?.get(field) as? String
}
