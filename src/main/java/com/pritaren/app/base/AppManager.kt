/*
 * Tracks live Activity instances in one process-wide Stack held in the companion object, so every
 * AppManager instance reads the same list. New entries go on the end, so the last element is the
 * newest and index 0 the oldest. The lookup methods read positions in that order, and the finish
 * methods remove an entry before calling finish(). The stack stays null until the first
 * addActivity call, so every reader checks for null.
 */
package com.pritaren.app.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import java.util.Stack

class AppManager {

    /**
     * 添加Activity到堆栈
     */
    fun addActivity(activity: Activity) {
        // Creates the shared stack on first use, so the non-null assertion on the add below holds.
        if (Companion.activityStack == null) {
            Companion.activityStack = Stack()
        }
        Companion.activityStack!!.add(activity)
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    fun currentActivity(): Activity? {
        // Returns null when no stack has been created yet or the stack is empty.
        return if (!Companion.activityStack.isNullOrEmpty()) Companion.activityStack?.lastElement() else null
    }
    companion object {


        @JvmField
        var instance: AppManager? = null
        @JvmField
        var activityStack: Stack<Activity>? = null


        /**
         * 单一实例
         */
        val appManager: AppManager
            /**
             * Renamed on the JVM because the default getter name would clash with the
             * getAppManager() function below; the instance is created on first read and then
             * reused.
             */
            @JvmName("appManagerOf") get() {
                if (instance == null) {
                    instance = AppManager()
                }
                return instance as AppManager
            }

        fun getAppManager(): AppManager = appManager


    }

    /**
     * Index size - 2 is the second newest entry: with 5 activities it returns index 3, and with
     * fewer than 2 it returns null.
     */
    fun getLastSecondActivity(): Activity? {
        activityStack?.run {
            val size = size
            if (size > 1) {
                return get(size - 2)
            }
        }
        return null

    }

    /**
     * Returns index 0, the earliest added activity still on the stack, not the newest one.
     */
    fun getLastActivity(): Activity? {
        activityStack?.run {
            if (size > 0) {
                return get(0)
            }
        }
        return null
    }

    /**
     * 获取倒数第三个Activity
     */
    fun getLastThreeActivity(): Activity? {

        activityStack?.run {
            val size = size
            if (size > 2) {
                return get(size - 3)
            }
        }
        return null

    }


    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    fun finishActivity() {
        activityStack?.run {
            if (isEmpty()) return
            val activity = lastElement()
            finishActivity(activity)
        }
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity) {
        if (activityStack != null) {
            // Removes the first equal entry, then finishes the activity even if it was not on the
            // stack.
            activityStack?.remove(activity)
            activity.finish()
        }
    }

    /**
     * 结束指定类名的Activity
     */
    fun finishActivity(cls: Class<*>) {
        activityStack?.forEach {
            // Compares exact runtime classes, so subclasses do not match; only the first match is
            // finished, and returning at once stops the loop over the stack it has just changed.
            if (it.javaClass == cls) {
                finishActivity(it)
                return
            }
        }
    }

    /**
     * 根据类名获取Activity
     */
    fun getActivity(cls: Class<*>): Activity? {
        if (activityStack != null) {
            for (activity in activityStack!!) {
                if (activity.javaClass == cls) {
                    return activity
                }
            }
        }
        return null
    }

    val activitys: Stack<Activity>?
        get() = activityStack

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        activityStack?.run {
            var i = 0
            val size = size
            while (i < size) {
                if (this[i] != null) {
                    this[i].finish()
                }
                i++
            }
            // Empties the stack right after the finish calls, so removals made later by each
            // activity's onDestroy find nothing to remove.
            clear()
        }

    }

    /**
     * app退出
     */
    fun AppExit(context: Context) {

        try {
            finishAllActivity()
            Process.killProcess(Process.myPid())
            System.exit(0)
        } catch (ignored: Exception) {
        }

    }


    /**

     * 判断App是否处于后台

     */

    @SuppressLint("NewApi")

    fun isApplicationBroughtToBackground(context: Context): Boolean {

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val tasks = activityManager.getRunningTasks(1)

        if (!tasks.isEmpty()) {

            val topActivity = tasks[0].topActivity

            // True when the top task belongs to another package, and also when its top activity is
            // null; an empty task list gives false.
            if (topActivity?.packageName != context.packageName) {

                return true

            }

        }

        return false

    }


}
