/*
 * Starts the face liveness check from a page's ydwf call in WebViewActivity, and checks the
 * double-back exit of the placeholder screens. The class-level DeviceSetup stores a token and
 * salecode for every test. Results are read from the top activity's name, the screen text and the
 * scripts the app ran on the page. The WebPage is closed after each test.
 */
package com.pritaren.app.web

import android.os.Looper
import java.time.Duration
import com.pritaren.app.utils.Global
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup

/** J55 the face liveness check a page starts; J56 the placeholder screens. */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(store = ["Global.globalToken t1", "Global.salecode S001"])
class DeviceScreensTest {
    /**
     * Each test instance gets a new WebPage.
     */
    private val page = WebPage()

    @After fun close() = page.close()

    private fun openPage() =
        page.run("intent android.intent.action.VIEW url=https://pages.example/a.html class=com.pritaren.app.activity.common.WebViewActivity")

    @Test fun livenessReturnsTheCameraImageToThePage() {
        // Permissions are allowed before the call; the last liveness test shows that without them
        // the check never opens.
        page.run("permissions allow")
        openPage()
        // The picture the camera will return is set before the check starts.
        page.run("photo src/test/resources/web/face.png")
        // The JSON sits inside a single-quoted script string, so its double quotes need only
        // Kotlin escaping.
        page.js("ydwf.livenessDetect('{\"number\":2,\"order\":true,\"type\":\"[]\"}')")
        assertEquals("FaceLivenessExpActivity", page.top())
        page.run("tap \"确认\"")
        assertEquals("WebViewActivity", page.top())
        // The expected callback carries the file's bytes in standard Base64, so the page receives
        // exactly the picture read from disk.
        val face = java.util.Base64.getEncoder().encodeToString(java.io.File("src/test/resources/web/face.png").readBytes())
        assertTrue(page.scripts().contains("javascript:livenessCallback('$face')"))
    }

    @Test fun livenessTimeoutReturnsNoImage() {
        page.run("permissions allow")
        openPage()
        // Feeding null leaves the check without a picture, so it can only end by timing out.
        com.baidu.idl.face.platform.ui.FaceLivenessActivity.feed(null)
        page.js("ydwf.livenessDetect('')")
        // the check's 15 s pass on the phone's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        page.session.settle()
        assertTrue(page.run("screen").contains("采集超时"))
        page.run("tap \"确认\"")
        assertEquals("WebViewActivity", page.top())
        // After a timeout, livenessCallback is not called at all.
        assertFalse(page.scripts().contains("livenessCallback"))
    }

    @Test fun livenessWithoutCameraPermissionStaysOnThePage() {
        openPage()
        // Without allowed permissions, the call shows the notice and opens nothing.
        val said = page.run("js ydwf.livenessDetect('')")
        assertTrue(said.contains("本功能需要相机权限和存储权限，才能正常使用"))
        assertEquals("WebViewActivity", page.top())
    }

    @Test fun placeholderExitsOnTheSecondBack() {
        page.run("intent android.intent.action.MAIN class=com.pritaren.app.activity.common.ScanPlaceholderActivity")
        assertEquals("ScanPlaceholderActivity", page.top())
        page.run("intent android.intent.action.MAIN class=com.pritaren.app.activity.common.PlaceholderActivity")
        assertEquals("PlaceholderActivity", page.top())
        // The first back only warns, and the activity stays on top.
        assertTrue(page.run("back").contains("再按一次退出"))
        assertEquals("PlaceholderActivity", page.top())
        // two seconds later a back counts as the first again
        page.run("wait 2.2")
        assertTrue(page.run("back").contains("再按一次退出"))
        // A back inside the window exits. Afterwards no activity is left, including the scan
        // placeholder opened first.
        page.run("back")
        assertTrue(page.session.stack.isEmpty())
    }
}
