/*
 * Calls the JsBridge handlers of WebViewActivity through page.run("bridge ...") and checks each
 * responseData and its effect on the screen. The store holds a globalToken and a separate
 * MYAppToken, and the getMYAppToken answer shows which of the two the handler reads.
 */
package com.pritaren.app.web

import android.view.View
import com.pritaren.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup

/** J68: the four JsBridge handlers answer a page's callHandler. */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(store = ["Global.globalToken t1", "MYAppToken my1"])
class JsBridgeHandlerTest {
    /**
     * Each test instance gets a new WebPage.
     */
    private val page = WebPage()

    @After fun close() = page.close()

    @Test fun handlersAnswerThePage() {
        page.run("intent android.intent.action.VIEW url=https://pages.example/a.html?showback=y class=com.pritaren.app.activity.common.WebViewActivity")
        // the app greets the page through its bridge
        assertTrue(page.scripts().contains("\\\"handlerName\\\":\\\"dataToJs\\\""))
        // The answer is the stored MYAppToken my1, not the global token t1.
        assertTrue(page.run("bridge getMYAppToken").contains("responseData: \"my1\""))

        // shareWeChat answers that the right button is shown, and the button turns visible.
        assertTrue(page.run("bridge shareWeChat {\"title\":\"T\",\"link\":\"https://pages.example/s\"}").contains("responseData: \"右边按钮已显示\""))
        assertEquals(View.VISIBLE, page.session.top!!.findViewById<View>(R.id.right_button).visibility)

        val said = page.run("bridge shareWeChatContent 请先完善资料")
        assertTrue(said.contains("responseData: \"调用native方法\""))
        val screen = page.run("screen")
        // The content opens a CommonCenterDialog that shows the given text.
        assertTrue(screen.contains("dialog CommonCenterDialog") && screen.contains("\"请先完善资料\""))
        page.run("back")
    }

    @Test fun backToHomeOpensTheHomeScreen() {
        page.run("intent android.intent.action.VIEW url=https://pages.example/a.html class=com.pritaren.app.activity.common.WebViewActivity")
        // backToHome puts HomePageActivity on top.
        page.run("bridge backToHome")
        assertEquals("HomePageActivity", page.top())
    }
}
