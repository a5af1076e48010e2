/*
 * Implements AppDaysUsedRepository, holding an AppDaysUsedDao but declaring no members.
 */
package com.selnorel.app.usage.app

class AppDaysUsedDatabaseRepository(private val appDaysUsedDao: AppDaysUsedDao) : AppDaysUsedRepository
