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
