package com.bridaria.bridaria.intl

import android.icu.text.DateIntervalFormat
import android.icu.util.DateInterval
import android.icu.util.TimeZone
import android.icu.util.ULocale
import com.facebook.hermes.intl.IPlatformDateTimeFormatter.*

/**
 * Works on a copy, so the caller's map is never modified. Only the required values "date", "time"
 * and "any", and the defaults values "date", "time" and "all", have any effect.
 */
fun toDateTimeOptions(options: Map<String, Any?>, required: String, defaults: String): Map<String, Any?> {
    val res = options.toMutableMap()

    val hasDate = required == "date" || required == "any"
    val hasTime = required == "time" || required == "any"

    val dateList = arrayListOf("weekday", "year", "month", "day")
    val timeList = arrayListOf("hour", "minute", "second")

    // Defaults are only filled in when none of the required components is present
    var needDefaults = true

    if (hasDate) {
        for (value in dateList) {
            // Only the key's presence matters, so a key mapped to null still blocks the defaults.
            if (res.containsKey(value)) {
                needDefaults = false
            }
        }
    }

    if (hasTime) {
        for (value in timeList) {
            if (res.containsKey(value)) {
                needDefaults = false
            }
        }
    }

    if (needDefaults && (defaults == "date" || defaults == "all")) {
        // Weekday is checked above but never defaulted.
        for (value in arrayListOf("year", "month", "day")) {
            res[value] = "numeric"
        }
    }

    if (needDefaults && (defaults == "time" || defaults == "all")) {
        for (value in timeList) {
            res[value] = "numeric"
        }
    }

    return res
}

/**
 * Formats the interval from [from] to [to] (epoch ms) with an ICU skeleton of the options' own
 * symbols; with no hour cycle, the hour ("j") follows the locale.
 */
fun formatRange(
    locale: String,
    weekDay: WeekDay,
    era: Era,
    year: Year,
    month: Month,
    day: Day,
    hour: Hour,
    minute: Minute,
    second: Second,
    timeZoneName: TimeZoneName,
    hourCycle: HourCycle,
    timeZone: String,
    from: Long,
    to: Long
): String {
    val hourSymbol = when (hourCycle) {
        HourCycle.H11, HourCycle.H12 -> hour.skeleonSymbol12
        HourCycle.H23, HourCycle.H24 -> hour.skeleonSymbol24
        else -> hour.skeleonSymbol12.replace('h', 'j')
    }
    val skeleton = weekDay.skeleonSymbol + era.skeleonSymbol + year.skeleonSymbol + month.skeleonSymbol +
        day.skeleonSymbol + hourSymbol + minute.skeleonSymbol + second.skeleonSymbol + timeZoneName.skeleonSymbol

    val format = DateIntervalFormat.getInstance(skeleton, ULocale.forLanguageTag(locale))
    format.setTimeZone(TimeZone.getTimeZone(timeZone))
    return format.format(DateInterval(from, to))
}
