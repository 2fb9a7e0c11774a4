/*
 * Writes an event into the device calendar through the CalendarContract provider and attaches a
 * reminder to it. getCalendarId supplies a calendar ID that callers pass to insertReminderEvent.
 * insertReminderEvent inserts the event row, reads the new ID from the returned URI and then adds
 * a reminder row keyed by that ID. Outcomes reach the caller only through the two callbacks.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import java.util.TimeZone

class CalendarHelper(private val context: Context) {

    private val contentResolver: ContentResolver = context.contentResolver

    /**
     * 获取设备的默认日历 ID
     */
    @SuppressLint("Range")
    fun getCalendarId(): Long {
        // Queries every calendar with no projection or filter and takes the _ID of the first row
        // returned. It stays -1 when the cursor is null or empty, so callers must check for -1.
        val uri: Uri = CalendarContract.Calendars.CONTENT_URI
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)

        var calendarId: Long = -1

        cursor?.use {
            if (it.moveToFirst()) {
                calendarId = it.getLong(it.getColumnIndex(CalendarContract.Calendars._ID))
            }
        }

        return calendarId
    }

    /**
     * 插入日历事件并添加提醒
     * @param title 事件标题
     * @param dtStart 事件开始时间
     * @param dtEnd 事件结束时间
     * @param onSuccess 成功回调，返回事件 ID
     * @param onError 失败回调，返回错误信息
     */
    fun insertReminderEvent(
        title: String,
        dtStart: Long,
        dtEnd: Long,
        calendarId: Long,
        remark: String,
        onSuccess: (eventId: Long) -> Unit,
        onError: (error: String) -> Unit
    ) {
        try {
            // Start and end are stored as given, in epoch milliseconds as CalendarContract
            // expects. The event zone is the device default, and HAS_ALARM marks the event as
            // carrying reminders.
            val values = ContentValues().apply {
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DTSTART, dtStart)
                put(CalendarContract.Events.DTEND, dtEnd)
                put(CalendarContract.Events.DESCRIPTION, remark)
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.HAS_ALARM, 1) // 启用提醒
            }

            val eventUri: Uri? =
                contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
            // The provider answers with a URI ending in the new row ID. A null URI gives -1 and
            // the error callback, and a non-numeric last segment throws into the catch below.
            val eventId = eventUri?.lastPathSegment?.toLong() ?: -1

            // 插入提醒
            if (eventId > 0) {
                val reminderValues = ContentValues().apply {
                    put(CalendarContract.Reminders.EVENT_ID, eventId)
                    put(CalendarContract.Reminders.MINUTES, 30) // 提前 30 分钟提醒
                    put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                }
                contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
                onSuccess(eventId)
            } else {
                onError("插入事件失败")
            }

        } catch (e: Exception) {
            onError(e.message.toString())
        }

    }

}
