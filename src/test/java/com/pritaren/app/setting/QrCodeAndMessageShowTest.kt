/*
 * Starts the QR code and message badge screens with an explicit VIEW intent after the app has
 * launched, then reads what they show. openQrCode waits for the authQR request and then half a
 * second more, so the answer has been applied before any check.
 */
package com.pritaren.app.setting

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.pritaren.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Host
import standin.device.Session

/**
 * J50 the login QR code and the message badge screens: nothing in the app opens them, so they start as the system
 * starts a declared activity, and load what they show from the backend.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/setting/hub", store = ["Global.globalToken t1"])
class QrCodeAndMessageShowTest {
    private val session = Session()

    @After
    fun close() = session.close()

    private fun openQrCode() {
        session.runAll("launch", "wait 1", "intent android.intent.action.VIEW class=.activity.setting.QrCodeActivity")
        session.waitForScreen("QrCodeActivity")
        session.waitFor { requests("user-auth/Login/authQR").isNotEmpty() }
        session.wait(0.5)
    }

    @Test
    fun qrCodeScreenShowsTheBackendsCode() {
        openQrCode()
        val code = (session.find("qr_code_iv") as ImageView).drawable as BitmapDrawable
        // A bitmap exactly one pixel wide, with qr_fail gone, shows that the code from the
        // backend's answer was drawn.
        assertEquals(1, code.bitmap.width)
        assertEquals(View.GONE, session.top!!.findViewById<View>(R.id.qr_fail).visibility)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/setting/refused", store = ["Global.globalToken t1"])
    fun qrCodeRefused_showsTheFailedCode() {
        openQrCode()
        assertEquals(View.VISIBLE, session.find("qr_fail").visibility)
        // With the code refused, tapping login_button gives the refresh toast.
        session.run("tap login_button")
        assertEquals("请重新刷新获取二维码", lastToast())
    }

    @Test
    fun messageShowScreenLoadsItsSetting() {
        session.runAll("launch", "wait 1", "intent android.intent.action.VIEW class=.activity.setting.view.MessageShowActivity")
        session.waitForScreen("MessageShowActivity")
        // A fixed second lets the screen load its setting before its text is read.
        session.wait(1.0)
        assertTrue(session.screenText().contains("消息图标角标"))
        // The setting is requested with firstType=22 as its query.
        assertTrue(Host.backend!!.requests.any { it.path.endsWith("/userConfig/get") && it.query == "firstType=22" })
    }
}
