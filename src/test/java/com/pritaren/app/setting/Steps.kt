package com.pritaren.app.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.device.Host
import standin.device.Session

/** Runs script lines one after another. */
fun Session.runAll(vararg lines: String) = lines.forEach { run(it) }

/** Waits until [activity] is in front, and checks that it is. */
fun Session.waitForScreen(activity: String) {
    waitFor { stack.lastOrNull()?.name == activity }
    assertEquals(activity, stack.lastOrNull()?.name)
}

/** From the app's start to the settings hub: the my tab, then its settings button. */
fun Session.openSettings() {
    run("launch")
    waitForScreen("HomePageActivity")
    wait(1.0)
    run("tap \"我的\"")
    run("tap my_setting")
    waitForScreen("SettingActivity")
    wait(1.0)
}

/** The view [id] (an id name) on the screen. */
fun Session.find(id: String): View = view(id, false)

fun Session.text(id: String): String = (find(id) as TextView).text.toString()

/** The image resource an image view shows. */
fun Session.image(id: String): Int = shadowOf((find(id) as ImageView).drawable).createdFromResId

/** The requests the backend got for [path] (under /myapp/). */
fun requests(path: String) = Host.backend!!.requests.filter { it.path == "/myapp/$path" }

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
