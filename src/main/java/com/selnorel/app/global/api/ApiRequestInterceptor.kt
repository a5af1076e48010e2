package com.selnorel.app.global.api

import android.os.Build

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app and the Android version in the User-Agent of each API request.
 */
class ApiRequestInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", "$APP_NAME/Android ${Build.VERSION.RELEASE}")
            .build()
        return chain.proceed(request)
    }

    companion object {
        const val APP_NAME = "SymlexBrowser"
    }
}
