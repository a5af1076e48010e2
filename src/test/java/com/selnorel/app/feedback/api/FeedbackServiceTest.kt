/*
 * Builds FeedbackService with Retrofit on top of the app's own OkHttp client and Moshi instance,
 * pointed at a local MockWebServer. One submission is sent synchronously, and the request the
 * server recorded is then checked for method, path and form body.
 */
package com.selnorel.app.feedback.api

import com.selnorel.app.di.JsonModule
import com.selnorel.app.di.NetworkModule
import com.selnorel.app.global.api.ApiRequestInterceptor

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class FeedbackServiceTest {

    @Test
    fun submitFeedbackPostsTheFormWithItsDefaults() {
        // One empty queued response answers with status 200, so the single execute() below
        // succeeds.
        val server = MockWebServer().apply { enqueue(MockResponse()); start() }
        try {
            val service = Retrofit.Builder()
                .baseUrl(server.url("/"))
                .client(NetworkModule().apiOkHttpClient(RuntimeEnvironment.getApplication(), ApiRequestInterceptor()))
                .addConverterFactory(MoshiConverterFactory.create(JsonModule().moshi()))
                .build()
                .create(FeedbackService::class.java)
            val response = service.submitFeedback(rating = "5", category = "c", subcategory = "s", comment = "nice",
                version = "1.0", api = 35, manufacturer = "m", model = "x", atb = "v1").execute()
            assertTrue(response.isSuccessful)

            val request = server.takeRequest()
            assertEquals("POST", request.method)
            assertEquals("/feedback.js?type=app-feedback", request.path)
            // The form body keeps parameter order and adds reason=general and platform=Android,
            // which are not passed in the call. api=35 is sent as os=35.
            assertEquals("reason=general&rating=5&category=c&subcategory=s&comment=nice&platform=Android" +
                "&v=1.0&os=35&manufacturer=m&model=x&atb=v1", request.body.readUtf8())
        } finally {
            // Runs even when an assertion fails, so the server's port and thread are released.
            server.shutdown()
        }
    }
}
