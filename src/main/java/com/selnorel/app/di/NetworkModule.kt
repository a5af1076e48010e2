package com.selnorel.app.di

import android.content.Context

import com.selnorel.app.global.api.ApiRequestInterceptor

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
class NetworkModule {

    /**
     * Every API request passes through the interceptor, which names the app.
     */
    @Provides
    @Singleton
    fun apiOkHttpClient(context: Context, apiRequestInterceptor: ApiRequestInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(apiRequestInterceptor)
            .build()
}
