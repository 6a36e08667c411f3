/*
 * Registers a local calendar account with the system calendar provider and writes, finds and
 * deletes events and reminders through the content resolver. addCalendarEventRemind is the main
 * path. It resolves a calendar id through checkAndAddCalendarAccounts, which queries, inserts if
 * nothing is found and queries again. It then inserts an event under that id with a
 * caller-supplied event id and, if asked, a reminder keyed by the same id, reporting the first
 * failing step through onCalendarRemindListener. The three URL fields are shared state read by
 * every provider call, and callers must already hold calendar permission because nothing here
 * requests it.
 */
package com.pritaren.app.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * 添加账户到系统，并创建日历事件并加入到提醒
 */
object CalendarUtils {

    //配置日历事件的账户信息
    const val CALENDARS_NAME = "样例"
    /**
     * The account name also serves as OWNER_ACCOUNT in addCalendarAccount, and together with the
     * type it goes into the sync-adapter query parameters of the insert URI.
     */
    const val CALENDARS_ACCOUNT_NAME = "sampleco"
    const val CALENDARS_ACCOUNT_TYPE = "sampleco"
    const val CALENDARS_DISPLAY_NAME = "sampleco"

    /**
     * These are mutable and read at each call, so reassigning one redirects every later query,
     * insert or delete that uses it.
     */
    var calanderURL: String? = "content://com.android.calendar/calendars"
    var calanderEventURL: String? = "content://com.android.calendar/events"
    var calanderRemiderURL: String? = "content://com.android.calendar/reminders"

    /**
     * 检测是否添加日历并返回日历id
     *
     * @param context
     * @return
     */
    fun checkAndAddCalendarAccounts(context: Context): Int {
        // An existing calendar is reused first. Only when none is found is an account inserted and
        // the table queried again, so the returned id comes from the provider rather than from the
        // insert result. Returns -1 when the insert fails or the re-query still finds nothing.
        val lastId = checkCalendarAccounts(context)
        return if (lastId < 0) {
            val accoutntID = addCalendarAccount(context)
            if (accoutntID >= 0) {
                checkCalendarAccounts(context)
            } else {
                -1
            }
        } else {
            lastId
        }
    }

    /**
     * 检测是否添加日历成功
     *
     * @param context
     * @return
     */
    @SuppressLint("Range")
    fun checkCalendarAccounts(context: Context): Int {
        // No selection is given, so any calendar on the device qualifies, not only the one created
        // here. Sorting by access level ascending and reading the last row picks the calendar with
        // the highest access level, and among ties the last row the provider returns.
        val calCursor = context.contentResolver.query(
            Uri.parse(calanderURL),
            null,
            null,
            null,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " ASC "
        )
        // A null cursor means the provider could not be queried and is treated like an empty
        // table.
        if (calCursor == null) {
            return -1
        } else {
            // The finally block closes the cursor both when the id is returned and when the table
            // is empty.
            try {
                if (calCursor.count > 0) {
                    calCursor.moveToLast()
                    return calCursor.getInt(calCursor.getColumnIndex(CalendarContract.Calendars._ID))
                }
            } finally {
                calCursor.close()
            }
        }
        return -1
    }

    /**
     * 添加日历账户
     *
     * @param context
     * @return
     */
    fun addCalendarAccount(context: Context): Long {
        // The calendar takes the device's default time zone at insert time and is made visible,
        // synced and owner-level so events can be written to it.
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        var calendarUri = Uri.parse(calanderURL)
        // Calendar rows may only be inserted by a caller acting as sync adapter, and such a caller
        // must name the account in the URI, which is why all three parameters are appended.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(
                CalendarContract.CALLER_IS_SYNCADAPTER,
                "true"
            )
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_NAME,
                CALENDARS_ACCOUNT_NAME
            )
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CALENDARS_ACCOUNT_TYPE
            )
            .build()

        val result = context.contentResolver.insert(calendarUri, value)
        // Returns the row id parsed from the new URI's last path segment, or -1 when the provider
        // returns null.
        return if (result == null) -1 else ContentUris.parseId(result)
    }

    /**
     * 插入日历事件
     *
     * @param context         conext
     * @param calendar_id     日历id
     * @param eventId         事件id
     * @param title            事件标题
     * @param description      事件描述
     * @param begintime       开始提醒时间
     * @param endtime         结束时间
     * @return
     */
    fun insertCalendarEvent(
        context: Context,
        calendar_id: Long?,
        eventId: String?,
        title: String?,
        description: String?,
        begintime: Long?,
        endtime: Long?
    ): Uri? {
        // The nullable arguments go into the row unchecked, so a null argument is written as a
        // null column.
        val value = ContentValues()
        value.put(CalendarContract.Events.TITLE, title)
        value.put(CalendarContract.Events.DESCRIPTION, description)
        value.put(CalendarContract.Events.CALENDAR_ID, calendar_id)
        value.put(CalendarContract.Events.DTSTART, begintime)
        value.put(CalendarContract.Events.DTEND, endtime)
        // HAS_ALARM is set even when no reminder row follows, since addCalendarEventRemind adds
        // the reminder only for a non-null remind_minutes.
        value.put(CalendarContract.Events.HAS_ALARM, 1)
        value.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        value.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, "www.sampleco.cdapp")
        value.put(CalendarContract.Events.CUSTOM_APP_URI, "samplecoapp://activity/webview")
        // Writing _ID asks the provider to use the caller's event id. addCalendarEventRemind
        // reuses that id for the reminder instead of reading it back from the returned URI.
        value.put(CalendarContract.Events._ID, eventId)
        // Returns the new event's URI, or null when the provider refuses the insert.
        return context.getContentResolver().insert(Uri.parse(calanderEventURL), value)
    }

    /**
     * 查询日历事件
     *
     * @param context     上下文
     * @param calendar_id 日历id
     * @param title       事件标题
     * @param description 事件描述
     * @param start_time  事件起始时间
     * @param end_time    事件结束时间
     * @return 返回日历事件ID
     */
    @SuppressLint("Range")
    fun queryCalendarEvent(
        context: Context,
        calendar_id: Long?,
        title: String?,
        description: String?,
        start_time: Long?,
        end_time: Long?
    ): String {
        // The Instances URI takes its time range as two appended path segments, begin then end, in
        // milliseconds. For example, start 1000 and end 5000 become .../instances/when/1000/5000,
        // and a null bound leaves its segment out.
        val eventBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        if (start_time != null) {
            ContentUris.appendId(eventBuilder, start_time)
        }
        if (end_time != null) {
            ContentUris.appendId(eventBuilder, end_time)
        }
        val query = context.contentResolver.query(
            eventBuilder.build(),
            null,
            null,
            null,
            null,
        )
        if (query != null) {
            try {
            if (query.moveToFirst()) {
                do {
                    val localTitle: String? =
                        query.getString(query.getColumnIndex(CalendarContract.Instances.TITLE))
                    val localDescription: String? = query.getString(query.getColumnIndex(CalendarContract.Instances.DESCRIPTION))
                    val local_calendar_id: Long = query.getLong(query.getColumnIndex(CalendarContract.Instances.CALENDAR_ID))
                    val localStartTime: Long = query.getLong(query.getColumnIndex(CalendarContract.Instances.DTSTART))
                    // TextUtils.equals counts two nulls as equal, so a null title matches an event
                    // with no title. The calendar id and start time must be non-null and equal,
                    // and the first matching row wins.
                    if (TextUtils.equals(title, localTitle)
                        && TextUtils.equals(description, localDescription)
                        && calendar_id != null && calendar_id == local_calendar_id
                        && start_time != null && localStartTime == start_time
                    ) {
                        // Returns the event id column rather than the instance id, so the value
                        // lines up with the id used on insert.
                        return query.getString(query.getColumnIndex(CalendarContract.Instances.EVENT_ID))
                    }
                } while (query.moveToNext())
            }
            } finally {
                query.close()
            }
        }
        // An empty string means no match, or that the query returned no cursor.
        return ""
    }

    /**
     * 添加日历事件提醒信息
     *
     * @see android.provider.CalendarContract.Reminders.METHOD_ALERT
     *
     * @param context     上下文
     * @param eventId     事件id
     * @param title       事件标题
     * @param description 事件描述
     * @param begintime  事件开始时间
     * @param endtime    事件结束时间
     * @param remind_minutes 提前多少分钟有提醒
     * @param callback    提醒返回结果
     */
    @SuppressLint("MissingPermission")
    fun addCalendarEventRemind(
        context: Context,
        eventId: String?,
        title: String?,
        description: String?,
        begintime: Long?, endtime: Long?,
        remind_minutes: Int?,
        callback: CalendarUtils.onCalendarRemindListener?
    ) {
        // Steps run in the order calendar, event, reminder. Each failure reports its own Status
        // and stops, so a reminder is never attempted for an event that was not inserted.
        val calendarId = checkAndAddCalendarAccounts(context)
        if (calendarId < 0) {
            //添加日历账号失败，直接返回
            callback?.onFailed(onCalendarRemindListener.Status.CALENDAR_ERROR)
            return
        }
        val uri = insertCalendarEvent(
            context,
            calendar_id = calendarId.toLong(),
            eventId = eventId,
            title = title,
            description = description,
            begintime = begintime,
            endtime = endtime
        )
        if (uri == null) {
            //添加日历事件失败，直接返回
            callback?.onFailed(onCalendarRemindListener.Status.EVENT_ERROR)
            return
        }
        // A null remind_minutes skips the reminder row but still ends in onSuccess.
        if (remind_minutes != null) {
            val value = ContentValues()
            // The reminder links to the caller's eventId, the same value written as the event's
            // _ID.
            value.put(CalendarContract.Reminders.EVENT_ID, eventId)
            //提前多少分钟有提醒
            value.put(CalendarContract.Reminders.MINUTES, remind_minutes)
            value.put(
                CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT
            )
            //通知系统去提醒
            val reminderUri = context.contentResolver.insert(Uri.parse(calanderRemiderURL), value)
            if (reminderUri == null) {
                //添加事件提醒失败，直接返回
                callback?.onFailed(onCalendarRemindListener.Status.REMIND_ERROR)
                return
            }
        }
        //添加日历事件提醒完成，返回并提示
        callback?.onSuccess()
    }

    /**
     * 按事件id删除日历事件，只执行一次删除
     */
    fun deleteCalendarEventRemindByEventId(
        context: Context,
        eventId: String?,
        callback: CalendarUtils.onCalendarRemindListener?
    ) {

        // The events query only shows whether the table has any rows. None of its rows are read,
        // and the delete targets eventId directly.
        val cursor: Cursor? = context.getContentResolver().query(
            Uri.parse(calanderEventURL),
            null, null, null, null
        )
        if (cursor == null){

        } else {

            try {


                // A null or empty eventId returns without calling the callback, and the finally
                // block still closes the cursor.
                if (eventId == null || eventId.length == 0) {
                    return
                }
            if (cursor.count > 0) {
                cursor.moveToFirst()
                // The delete targets the eventId once. onSuccess fires after a delete that does not
                // return -1.
                if (!cursor.isAfterLast) {
                    val eventsUri = Uri.parse(calanderEventURL)
                    // toLong throws for a non-numeric eventId, and the catch below swallows it, so
                    // the caller gets neither onSuccess nor onFailed.
                    val eventUri =
                        ContentUris.withAppendedId(eventsUri, eventId.toLong())
                    //删除一条日历
                    val deleteResult = context.getContentResolver()
                        .delete(eventUri, null, null)
                    // A failed delete is reported as REMIND_ERROR, the same status used when a
                    // reminder insert fails.
                    if (deleteResult == -1) {
                        //删除事件失败，直接返回
                        callback?.onFailed(onCalendarRemindListener.Status.REMIND_ERROR)
                        return

                    }

                    //删除日历事件完成，返回并提示
                    callback?.onSuccess()

                    cursor.moveToNext()
                }
            }

            } catch (e: java.lang.Exception) {
                // 删除过程中的异常直接忽略
            }finally {
                cursor.close()
            }
        }
    }

    /**
     * 删除日历事件
     *
     * @param context 上下文
     * @param title   事件标题
     */
    @SuppressLint("Range", "Recycle")
    fun deleteCalendarEventRemind(
        context: Context,
        title: String?,
        description: String?,
        startTime: Long?,
        callback: CalendarUtils.onCalendarRemindListener?
    ) {
        // Scans every event row and deletes each one whose title, description and start time all
        // equal the arguments.
        val cursor = context.contentResolver.query(
            Uri.parse(calanderEventURL),
            null, null, null, null
        )
        if (cursor == null){

        } else {
            try {

                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID))
                        LogUtils.e("id: $id")
                        val localTitle = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE))
                        val localDescription: String? = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION))
                        val localStartTime: Long = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART))
                        // A null or empty title or description never matches. Each matching row
                        // gets its own delete and onSuccess, so the callback may fire several
                        // times, or never when nothing matches.
                        if (!TextUtils.isEmpty(title) && title == localTitle
                            && !TextUtils.isEmpty(description) && description == localDescription
                            && startTime != null && localStartTime == startTime
                        ) {
                            val eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID))
                            val uri = ContentUris.withAppendedId(
                                Uri.parse(calanderEventURL),
                                eventId.toLong()
                            )
                            // A -1 result stops the scan at the first failed delete after
                            // reporting REMIND_ERROR, and rows deleted before that stay deleted.
                            if (context.contentResolver.delete(uri, null, null) == -1) {
                                //删除事件失败，直接返回
                                callback?.onFailed(onCalendarRemindListener.Status.REMIND_ERROR)
                                return
                            }
                            //删除日历事件完成，返回并提示
                            callback?.onSuccess()
                        }
                        cursor.moveToNext()
                    }
                }
            } finally {
                cursor.close()
            }
        }
    }

    /**
     * 自定义事件提醒监听
     */
    interface onCalendarRemindListener {
        fun onSuccess()
        fun onFailed(error_code: Status?)
        /**
         * CALENDAR_ERROR means no calendar id could be found or created, EVENT_ERROR means the
         * event insert returned null, and REMIND_ERROR means the reminder insert returned null or
         * an event delete returned -1.
         */
        enum class Status {
            CALENDAR_ERROR, EVENT_ERROR, REMIND_ERROR
        }
    }

    /**
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     * @return
     * 计算设定时间的毫秒值
     */
    fun remindTimeCalculator(
        year:Int,
        month:Int,
        day:Int,
        hour:Int,
        minute:Int
    ):Long {
        val mCalendar = Calendar.getInstance()
        // clear() zeroes the seconds and milliseconds so the result falls exactly on the minute,
        // read in the default time zone.
        mCalendar.clear()
        //指定提醒时间
        mCalendar.set(year,month - 1,day,hour,minute)
        // month is 1-based here and shifted to Calendar's 0-based field, so month 1 becomes
        // Calendar.JANUARY. Out-of-range values roll over because a Calendar is lenient by
        // default.
        return mCalendar.timeInMillis
    }
}
