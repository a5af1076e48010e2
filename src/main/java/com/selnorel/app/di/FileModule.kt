/*
 * Dagger module giving a new FileDeleter per injection, being unscoped.
 */
package com.selnorel.app.di

import com.selnorel.app.global.file.FileDeleter

import dagger.Module
import dagger.Provides

@Module
class FileModule {

    @Provides
    fun providesFileDeleter(): FileDeleter = FileDeleter()
}
