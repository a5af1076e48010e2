/*
 * Checks searchCountDao: before any search the stored count reads 0, and each incrementSearchCount
 * call adds one.
 */
package com.selnorel.app.usage.search

import com.selnorel.app.global.SymlexBrowserApplication

import java.util.concurrent.Executors

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchCountDaoTest {

    @Test
    fun firstSearchStoresOneThenTheCountGoesUp() {
        val dao = (RuntimeEnvironment.getApplication() as SymlexBrowserApplication).database.searchCountDao()
        // The calls run on a single background thread because Room rejects main-thread queries.
        // get() blocks, and any exception is rethrown wrapped in an ExecutionException.
        val counts = Executors.newSingleThreadExecutor().submit<List<Long>> {
            val before = dao.getSearchesMade()
            dao.incrementSearchCount()
            val afterOne = dao.getSearchesMade()
            dao.incrementSearchCount()
            listOf(before, afterOne, dao.getSearchesMade())
        }.get()
        assertEquals(listOf(0L, 1L, 2L), counts)
    }
}
