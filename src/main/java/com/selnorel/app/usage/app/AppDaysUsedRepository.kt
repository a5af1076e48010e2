/*
 * Declares no members; AppDaysUsedDatabaseRepository implements it and AppDaysUsedRecorder holds
 * one.
 */
package com.selnorel.app.usage.app

interface AppDaysUsedRepository
