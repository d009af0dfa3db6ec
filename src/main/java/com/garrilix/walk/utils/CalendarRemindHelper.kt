/*
 * Manages one recurring calendar event, found by its title. setRemind deletes every event with
 * that title. When turning on and a calendar exists, it inserts a daily event starting tomorrow at
 * 9:00 with an alert at its start. isRemindOn checks that such an event exists, and both need read
 * and write calendar permission.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone

/** The daily sign-in reminder: a repeating event with an alert in the phone's calendar. */
class CalendarRemindHelper {
    /**
     * Adds ([on]) or removes the reminder, asking for the calendar permissions first (with
     * [requestCode]) if they are missing; [callback] is told whether the reminder is now as asked.
     */
    fun setRemind(requestCode: Int, activity: Activity, callback: ((Boolean) -> Unit)?, on: Boolean) {
        // Without both permissions it only asks for them and reports false; setRemind must be
        // called again once they are granted.
        if (!granted(activity)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode)
            callback?.invoke(false)
            return
        }
        val resolver = activity.contentResolver
        // Deleting first keeps at most one such event, so turning on twice does not stack events,
        // and turning off is just this delete.
        resolver.delete(Events.CONTENT_URI, "${Events.TITLE}=?", arrayOf(TITLE))
        // Takes the first calendar the provider lists; with none, no event is added.
        val calendarId = resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null }
        if (on && calendarId != null) {
            val start = Calendar.getInstance().apply {
                // A call at any time today starts the series tomorrow at 9:00 local time; seconds
                // and milliseconds keep their values from the call.
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 9)
                set(Calendar.MINUTE, 0)
            }.timeInMillis
            val event = resolver.insert(Events.CONTENT_URI, ContentValues().apply {
                put(Events.CALENDAR_ID, calendarId)
                put(Events.TITLE, TITLE)
                put(Events.DTSTART, start)
                // A recurring event takes DURATION with RRULE instead of an end time: here 10
                // minutes, repeated daily.
                put(Events.DURATION, "PT10M")
                put(Events.RRULE, "FREQ=DAILY")
                put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            })
            // The new event's id is the last segment of the returned URI; a null URI adds no
            // alert.
            event?.lastPathSegment?.let { id ->
                resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
                    put(Reminders.EVENT_ID, id.toLong())
                    put(Reminders.MINUTES, 0)
                    put(Reminders.METHOD, Reminders.METHOD_ALERT)
                })
            }
        }
        // Checks the result with a fresh query, so turning on with no calendar reports false.
        callback?.invoke(isRemindOn(activity) == on)
    }

    companion object {
        private const val TITLE = "签到领金币，别忘了今天的签到哦"
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        private fun granted(context: Context) =
            PERMISSIONS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        /** Whether the reminder is in the calendar. */
        fun isRemindOn(context: Context): Boolean = granted(context) &&
            context.contentResolver.query(Events.CONTENT_URI, arrayOf(Events._ID), "${Events.TITLE}=?", arrayOf(TITLE), null)
                ?.use { it.count > 0 } == true
    }
}
