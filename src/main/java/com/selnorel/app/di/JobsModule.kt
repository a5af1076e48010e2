/*
 * Dagger module supplying the system JobScheduler, looked up from the injected Context and kept as
 * a component singleton.
 */
package com.selnorel.app.di

import android.app.job.JobScheduler
import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class JobsModule {

    @Provides
    @Singleton
    fun providesJobScheduler(context: Context): JobScheduler =
        context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
}
