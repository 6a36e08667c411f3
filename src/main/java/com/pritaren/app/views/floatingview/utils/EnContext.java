/*
 * Reaches the running Application by calling the framework's ActivityThread.currentApplication
 * through reflection, so it needs no Context argument. Any failure becomes an
 * IllegalStateException that carries the cause.
 */
package com.pritaren.app.views.floatingview.utils;

import android.app.Application;

/**
 * 悬浮窗用的应用级 Context：悬浮 View 在各个 Activity 之间搬来搬去，不能持有某个 Activity。
 */
public class EnContext {

    public static Application get() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
