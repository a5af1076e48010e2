/*
 * Dagger module providing one shared Moshi with only its built-in adapters.
 */
package com.selnorel.app.di

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class JsonModule {

    @Provides
    @Singleton
    fun moshi(): Moshi = Moshi.Builder().build()
}
