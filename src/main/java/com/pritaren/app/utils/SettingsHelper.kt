/*
 * Reads and writes integer values in the app-private "settings" SharedPreferences file.
 * getIntValue returns defValue when the key is absent.
 */
package com.pritaren.app.utils

import android.content.Context

/**
 * 本地设置（SharedPreferences），如热修复补丁版本 "SophixNumber"
 */
object SettingsHelper {

    private const val PREFS_NAME = "settings"

    @JvmStatic
    fun getIntValue(context: Context, key: String, defValue: Int): Int {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defValue)
    }

    @JvmStatic
    fun putIntValue(context: Context, key: String, value: Int) {
        // apply() writes to disk asynchronously, but the new value is visible to getIntValue
        // immediately.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }
}
