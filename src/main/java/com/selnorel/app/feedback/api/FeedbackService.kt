/*
 * Declares the Retrofit call that posts app feedback as a form-encoded request. Each parameter
 * becomes one form field. Callers get an unstarted Call, and its empty body is not parsed.
 */
package com.selnorel.app.feedback.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedbackService {
    @POST("/feedback.js?type=app-feedback")
    @FormUrlEncoded
    fun submitFeedback(
        @Field("reason") reason: String = REASON_GENERAL,
        @Field("rating") rating: String,
        @Field("category") category: String,
        @Field("subcategory") subcategory: String,
        @Field("comment") comment: String,
        @Field("url") url: String? = null,
        @Field("platform") platform: String = PLATFORM,
        @Field("v") version: String,
        @Field("os") api: Int,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("atb") atb: String
    ): Call<Void>

    companion object {
        const val REASON_GENERAL = "general"
        private const val PLATFORM = "Android"
    }
}
