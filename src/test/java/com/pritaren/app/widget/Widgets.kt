package com.pritaren.app.widget

import standin.device.Screen
import standin.device.Session
import standin.device.WidgetHost

/** What the placed widget [name] shows, as `widget` prints it (id names, texts, images, `(tap)` marks). */
fun Session.widgetText(name: String): String {
    val p = WidgetHost.find(name)
    val v = WidgetHost.view(p.id) ?: return ""
    return Screen.lines(v, "", widget = true).joinToString("\n")
}

/** Lets real time pass (the main looper running along) until [done] holds, at most [seconds]. */
fun Session.waitUntil(seconds: Double, done: () -> Boolean) {
    val end = System.nanoTime() + (seconds * 1e9).toLong()
    while (!done() && System.nanoTime() < end) wait(0.2)
}
