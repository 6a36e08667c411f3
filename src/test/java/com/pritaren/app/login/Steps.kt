package com.pritaren.app.login

import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import standin.device.Host
import standin.device.Session

/** Waits until [activity] is in front, and checks that it is. */
fun Session.waitForScreen(activity: String, seconds: Double = 3.0) {
    waitFor(seconds) { stack.lastOrNull()?.name == activity }
    assertEquals(activity, stack.lastOrNull()?.name)
}

/** The requests the backend got for [path] (the path under /myapp/). */
fun requests(path: String) = Host.backend!!.requests.filter { it.path == "/myapp/$path" }

/** The text of the last toast. */
fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
