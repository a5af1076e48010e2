/*
 * Keeps the AppDaysUsedRepository given at construction; it declares no methods.
 */
package com.selnorel.app.usage.app

class AppDaysUsedRecorder(private val appDaysUsedRepository: AppDaysUsedRepository)
