/*
 * Names the app's widget providers by class name and asks the launcher to pin one to the home
 * screen. addToMainScreen first counts placed instances through getAppWidgetIds and requests
 * pinning only when there are none and the launcher supports it. The Exit checks reuse the same
 * count.
 */
package com.pritaren.app.utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

object WidgetController {
    val schedule_full = "com.pritaren.app.appwidget.ScheduleWidget"
    val schedule_simple = "com.pritaren.app.appwidget.ScheduleSimpleWidget"
    val achievement = "com.pritaren.app.appwidget.AchievementAppWidget"
    val workbench = "com.pritaren.app.appwidget.WorkbenchAppWidget"
    val achievementStatement = "com.pritaren.app.appwidget.AchievementStatementWidget"

    @RequiresApi(Build.VERSION_CODES.O)
    fun addToMainScreen(context: Context, widgetName: String) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // ComponentName pairs the context's package with the given provider class name.
        val myProvider = ComponentName(context, widgetName)
        val ids = getAppWidgetIds(context, widgetName)
        // 桌面上已有该组件时不再添加
        if (ids.isNotEmpty()) {
            return
        }
        // Launchers without pin support get no request and no message; the null extras and null
        // callback mean the caller never learns whether the user accepted.
        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            appWidgetManager.requestPinAppWidget(
                myProvider,
                null,
                null
            )
        }
    }

    fun getAppWidgetIds(context: Context?, cls: String?):IntArray {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, cls)
        // Returns an empty array when no instance of that provider is on the home screen.
        return appWidgetManager.getAppWidgetIds(componentName)
    }

    fun achievementExit(context: Context): Boolean {
        // True once at least one instance is placed.
        return getAppWidgetIds(context, achievement).isNotEmpty()
    }

    fun scheduleFullExit(context: Context): Boolean {
        return getAppWidgetIds(context, schedule_full).isNotEmpty()
    }

    fun scheduleSimpleExit(context: Context): Boolean {
        return getAppWidgetIds(context, schedule_simple).isNotEmpty()
    }

    /**
     * The add methods need API 26 because requestPinAppWidget was added in Android O.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun addAchievement(context: Context) {
        addToMainScreen(context, achievement)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun addScheduleFull(context: Context) {
        addToMainScreen(context, schedule_full)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun addScheduleSimple(context: Context) {
        addToMainScreen(context, schedule_simple)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun addWorkbench(context: Context) {
        addToMainScreen(context, workbench)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun addAchievementStatement(context: Context) {
        addToMainScreen(context, achievementStatement)
    }
}
