/*
 * Stateless helpers that parse, format and convert date and time strings between patterns, plus a
 * byte-count formatter for files. Each method builds its own SimpleDateFormat, so no formatter
 * state is shared between calls. Most converters parse with one pattern and format with another in
 * the default locale and zone. On failure they log through Timber and return null, an empty string
 * or the unchanged input, depending on the method. The current-date and current-time helpers
 * format in English and UTC instead.
 */
package com.selnorel.app.utils

import java.io.File
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import timber.log.Timber

object DateManager {
    const val DATE_FORMAT_SERVER = "yyyy-MM-dd HH:mm:ss"
    const val DATE_FORMAT_1 = "dd MMMM yyyy"
    const val DATE_FORMAT_2 = "dd MMM yyyy"
    const val DATE_FORMAT_3 = "E, dd MMM yyyy"
    const val DATE_FORMAT_4 = "dd-MMM-yyyy"
    const val TIME_FORMAT_SERVER = "HH:mm:ss"
    const val TIME_FORMAT = "h:mm a"
    const val DATE_FORMAT = "dd-MMM-yyyy"

    /**
     * Returns null instead of throwing when the text does not match the pattern.
     */
    fun stringToDate(dateString: String, dateTimeFormat: String): Date? {
        val date: Date
        val simpleDateFormat = SimpleDateFormat(dateTimeFormat, Locale.getDefault())
        try {

            println(dateString)

            date = simpleDateFormat.parse(dateString)
            println(date)

            return date
        } catch (e: ParseException) {
            Timber.e("stringToDate: ${e.message}")
        }

        return null
    }

    fun dateToString(date: Date, dateTimeFormat: String): String? {
        val simpleDateFormat = SimpleDateFormat(dateTimeFormat, Locale.getDefault())

        return try {
            // The output is lowercased, so with TIME_FORMAT an English locale gives "2:30 pm"
            // rather than "2:30 PM".
            simpleDateFormat.format(date).toLowerCase(Locale.getDefault())
        } catch (e: Exception) {
            Timber.e("dateToString: ${e.message}")
            null
        }

    }

    /**
     * Formats the current moment in UTC, so near midnight the day can differ from the device's
     * local date.
     */
    fun getCurrentDate(): String {
        val formatter = SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance()
        return formatter.format(calendar.time)

    }


    fun getYesterdayDate(): String {
        val formatter = SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val yesterdayCal = Calendar.getInstance()
        // The day is subtracted on a Calendar in the default zone, but the result is formatted in
        // UTC, like getCurrentDate.
        yesterdayCal.add(Calendar.DAY_OF_MONTH, -1)
        val yesterday = yesterdayCal.time
        return formatter.format(yesterday)

    }

    /**
     * Throws IllegalArgumentException for a directory or a missing path. Thresholds are strict,
     * use 1024-based units and show at most two decimals: 1536 bytes gives "1.5 KB", while exactly
     * 1048576 bytes misses the MB branch and gives "1024 KB".
     */
    fun getFileSize(file: File): String {
        val format = DecimalFormat("#.##")
        val sizeByte: Long
        if (file.isFile) {
            sizeByte = file.length()
        } else {
            throw IllegalArgumentException("Expected a file")
        }
        if (sizeByte > (1024 * 1024).toDouble()) {
            return format.format(sizeByte / (1024 * 1024).toDouble()).toString() + " MB"
        }

        return if (sizeByte > 1024.toDouble()) {
            format.format(sizeByte / 1024.toDouble()).toString() + " KB"
        } else {
            format.format(sizeByte.toDouble()).toString() + " B"
        }

    }

    fun getCurrentTime(): String {
        val formatter = SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance()
        return formatter.format(calendar.time)

    }

    /**
     * Turns a server time such as "14:30:00" into "2:30 pm" in an English locale; on a parse
     * failure the input comes back unchanged.
     */
    fun timeFormatServerToLocalFormat(time: String): String {
        var finalTime = time
        try {
            val formatter = SimpleDateFormat(TIME_FORMAT_SERVER, Locale.getDefault())
            val value = formatter.parse(time)

            val dateFormatter = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())

            finalTime = dateFormatter.format(value).toLowerCase(Locale.getDefault())

        } catch (e: Exception) {
            Timber.e("timeFormatServerToLocalFormat: ${e.message}")
        }
        return finalTime
    }

    /**
     * Same conversion as timeFormatServerToLocalFormat, but null or unparsable input is logged and
     * yields an empty string.
     */
    fun timeFormatServerToLocalFormat2(time: String?): String {
        return try {
            val formatter = SimpleDateFormat(TIME_FORMAT_SERVER, Locale.getDefault())
            val value = formatter.parse(time)

            val dateFormatter = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())

            dateFormatter.format(value).toLowerCase(Locale.getDefault())

        } catch (e: Exception) {
            Timber.e("timeFormatServerToLocalFormat: ${e.message}")
            ""
        }
    }

    /**
     * Keeps only the date part of a server date-time in the DATE_FORMAT pattern, without
     * lowercasing the month; unparsable input is returned as is.
     */
    fun dateFormatServerToLocalFormat(time: String): String {
        var finalTime = time
        try {
            val formatter = SimpleDateFormat(DATE_FORMAT_SERVER, Locale.getDefault())
            val value = formatter.parse(time)

            val dateFormatter = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())

            finalTime = dateFormatter.format(value)

        } catch (e: Exception) {
            Timber.e("dateFormatServerToLocalFormat: ${e.message}")
        }
        return finalTime
    }

    /**
     * Lowercases the result and returns the original text on failure; dateFormatConvert below does
     * the same without lowercasing.
     */
    fun timeFormatConvert(time: String, fromFormat: String, toFormat: String): String {
        var time = time
        try {
            val formatter = SimpleDateFormat(fromFormat, Locale.getDefault())
            val value = formatter.parse(time)

            val dateFormatter = SimpleDateFormat(toFormat, Locale.getDefault())
            time = dateFormatter.format(value).toLowerCase(Locale.getDefault())

        } catch (e: Exception) {
            Timber.e("timeFormatConvert: ${e.message}")
        }
        return time
    }

    fun dateFormatConvert(time: String, fromFormat: String, toFormat: String): String {
        var finalTime = time
        try {
            val formatter = SimpleDateFormat(fromFormat, Locale.getDefault())
            val value = formatter.parse(time)

            val dateFormatter = SimpleDateFormat(toFormat, Locale.getDefault())
            finalTime = dateFormatter.format(value)

        } catch (e: Exception) {
            Timber.e("dateFormatConvert: ${e.message}")
        }
        return finalTime
    }

    fun convertToFormatString(hourOfDay: Int, minute: Int): String {
        // Maps 0, 12 and 24 to 12 and subtracts 12 from 13 upward. Hours 12 and above get pm, so
        // 13 with minute 5 gives "1:05 pm" and 9 with minute 7 gives "9:07 am". Minutes below 10
        // are zero-padded.
        val hours = if (hourOfDay == 0 || hourOfDay == 12 || hourOfDay == 24) 12 else if (hourOfDay >= 13) hourOfDay - 12 else hourOfDay
        val timeset: String
        if (hourOfDay in 10..11) {
            timeset = "am"
        } else if (hourOfDay >= 12) {
            timeset = "pm"
        } else {
            timeset = "am"
        }

        return "$hours:" + (if (minute < 10) "0$minute" else "" + minute) + " " + timeset
    }

    fun convertToFormat2(hourOfDay: Int, minute: Int, format: String): String {

        // Parses the numbers with HH:mm:ss and formats the result lowercased in the requested
        // pattern; if parsing fails, toString on the null result returns the text "null".
        val date = stringToDate("$hourOfDay:$minute:00", "HH:mm:ss")
        return (if (date != null) dateToString(date, format) else null).toString()
    }

    /**
     * Unlike the other parsers, this one does not catch a ParseException, so it reaches the
     * caller; the returned Calendar is in the default zone.
     */
    fun convertToCalendar(date: String, format: String): Calendar {

        val calendar = Calendar.getInstance()


        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        calendar.time = simpleDateFormat.parse(date)

        return calendar
    }
}
