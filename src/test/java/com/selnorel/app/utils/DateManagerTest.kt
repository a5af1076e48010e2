/*
 * Plain JUnit tests of DateManager's formatting, parsing and size helpers. setUp pins the default
 * locale to US and the zone to UTC, and tearDown restores the values captured when the instance
 * was built, so expected strings do not depend on the machine running them.
 */
package com.selnorel.app.utils

import java.io.File
import java.io.RandomAccessFile
import java.nio.file.Files
import java.text.ParseException
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class DateManagerTest {

    /**
     * Captured at construction, before setUp runs; JUnit builds a new instance for each test, so
     * each restore uses that run's original values.
     */
    private val locale = Locale.getDefault()
    private val zone = TimeZone.getDefault()

    @Before fun setUp() = Locale.setDefault(Locale.US).also { TimeZone.setDefault(TimeZone.getTimeZone("UTC")) }

    @After fun tearDown() = Locale.setDefault(locale).also { TimeZone.setDefault(zone) }

    @Test
    fun todayAndYesterdayAreUtcDatesInDdMmmYyyy() = with(DateManager) {
        // The expected dates are computed with java.time in UTC and the same dd-MMM-yyyy pattern.
        val format = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH)
        val today = LocalDate.now(ZoneOffset.UTC)
        assertEquals(today.format(format), getCurrentDate())
        assertEquals(today.minusDays(1).format(format), getYesterdayDate())
        // Checks the shape of a 12-hour clock time with an unpadded hour and AM/PM.
        assertTrue(getCurrentTime().matches(Regex("1?[0-9]:[0-5][0-9] (AM|PM)")))
    }

    @Test
    fun fileSizeLimitsAreStrictAndADirectoryThrows(): Unit = with(DateManager) {
        val dir = Files.createTempDirectory("sizes").toFile()
        // Creates a file of the given length without writing data, by setting its length with
        // RandomAccessFile.
        fun sized(length: Long) = File(dir, "f$length").also { RandomAccessFile(it, "rw").use { f -> f.setLength(length) } }
        try {
            // The unit changes only above 1024, so exactly 1024 bytes stays "1024 B". 1536 bytes
            // is 1.5 × 1024 and gives "1.5 KB", and 1024 × 1024 stays "1024 KB".
            assertEquals("1024 B", getFileSize(sized(1024)))
            assertEquals("1.5 KB", getFileSize(sized(1536)))
            assertEquals("1024 KB", getFileSize(sized(1024 * 1024)))
            assertEquals("1.5 MB", getFileSize(sized(1536 * 1024)))
            // Passing a directory must throw IllegalArgumentException.
            assertThrows(IllegalArgumentException::class.java) { getFileSize(dir) }
        } finally {
            dir.deleteRecursively()
        }
    }

    @Test
    fun conversionsGiveTheNewFormatOrTheirFailureValue() = with(DateManager) {
        // On unparsable input the first variant returns its input unchanged, while the second
        // returns "" for both bad text and null.
        assertEquals("2:05 pm", timeFormatServerToLocalFormat("14:05:00"))
        assertEquals("later", timeFormatServerToLocalFormat("later"))
        assertEquals("12:30 am", timeFormatServerToLocalFormat2("00:30:00"))
        assertEquals("", timeFormatServerToLocalFormat2("later"))
        assertEquals("", timeFormatServerToLocalFormat2(null))
        // A full date-time becomes dd-MMM-yyyy, and a date without time is returned as given.
        assertEquals("05-Mar-2020", dateFormatServerToLocalFormat("2020-03-05 14:05:00"))
        assertEquals("2020-03-05", dateFormatServerToLocalFormat("2020-03-05"))
        // The same conversion gives a lowercase month through timeFormatConvert but keeps "Mar"
        // through dateFormatConvert.
        assertEquals("05 mar 2020", timeFormatConvert("2020-03-05", "yyyy-MM-dd", DATE_FORMAT_2))
        assertEquals("05 Mar 2020", dateFormatConvert("2020-03-05", "yyyy-MM-dd", DATE_FORMAT_2))

        val date = stringToDate("05 Mar 2020 14:05", "dd MMM yyyy HH:mm")!!
        // Formatting with DATE_FORMAT_3 plus a time yields the lowercase weekday, month and pm
        // shown.
        assertEquals("thu, 05 mar 2020 2:05 pm", dateToString(date, "${DATE_FORMAT_3} h:mm a"))
        // Unparsable text yields null rather than an exception.
        assertNull(stringToDate("soon", DATE_FORMAT_2))
    }

    @Test
    fun clockTimesAndCalendarsAreBuiltFromParts(): Unit = with(DateManager) {
        // Traces the 12-hour mapping: hour 0 becomes 12 am, 12 stays 12 pm, 13 becomes 1 pm, and
        // minutes are always two digits.
        val times = listOf(0 to 5, 9 to 30, 10 to 0, 11 to 59, 12 to 0, 13 to 7, 23 to 10)
            .map { (h, m) -> convertToFormatString(h, m) }
        assertEquals(listOf("12:05 am", "9:30 am", "10:00 am", "11:59 am", "12:00 pm", "1:07 pm", "11:10 pm"), times)
        assertEquals("9:05 am", convertToFormat2(9, 5, TIME_FORMAT))

        val calendar = convertToCalendar("05-Mar-2020", DATE_FORMAT)
        // Calendar months are zero-based, hence Calendar.MARCH rather than 3.
        assertEquals(listOf(2020, Calendar.MARCH, 5),
            listOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
        // Unlike stringToDate, unparsable input here throws ParseException.
        assertThrows(ParseException::class.java) { convertToCalendar("March", DATE_FORMAT) }
    }
}
