/*
 * A Room DAO type without query methods, returned by AppDatabase.surveyDao().
 */
package com.selnorel.app.survey.db

import androidx.room.Dao

@Dao
interface SurveyDao
