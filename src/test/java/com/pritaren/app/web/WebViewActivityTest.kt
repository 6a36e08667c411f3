/*
 * Drives the in-app browser screens through a WebPage session and checks what each start shows.
 * Each test starts a screen with an intent carrying extras, a deep link, a push extra or a plain
 * MAIN start. It then reads the top screen's name, the address of the shown web view, the scripts
 * the app handed the page and the requests the backend recorded. The class-level setup stores a
 * global token t1 and a sale code S001, which the first test expects back in the injected scripts.
 */
package com.pritaren.app.web

import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup

/**
 * J51/J52: the in-app browser opens the address it is given (from another screen, a link, a notification, the fold
 * placeholder) with the tokens the code adds, and the agreement page.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/web/pages", store = ["Global.globalToken t1", "Global.salecode S001"])
class WebViewActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own WebPage and its
     * own session state.
     */
    private val page = WebPage()

    @After fun close() = page.close()

    /**
     * The extras are joined with single spaces, so each one is one word of the command, such as
     * url=ADDRESS, and the class= word points the intent at WebViewActivity.
     */
    private fun open(vararg extras: String) =
        page.run("intent android.intent.action.VIEW ${extras.joinToString(" ")} class=com.pritaren.app.activity.common.WebViewActivity")

    /**
     * An address on the app's own pages gets a buriedSessionId query parameter. The stored token
     * and sale code reach the page through sessionStorage, and the token also reaches it as a
     * cookie.
     */
    @Test fun opensTheAddressWithTheTokens() {
        open("url=https://pages.example/a.html")
        assertEquals("WebViewActivity", page.top())
        // Only the part up to the parameter name is fixed here; the session id after it is not
        // compared.
        assertTrue(page.url()!!.startsWith("https://pages.example/a.html?buriedSessionId="))
        val scripts = page.scripts()
        assertTrue(scripts.contains("sessionStorage.setItem('ACCESS_TOKEN',\"t1\")"))
        assertTrue(scripts.contains("sessionStorage.setItem('SALECODE',\"S001\")"))
        assertTrue(scripts.contains("document.cookie=\"ACCESS_TOKEN=t1\""))
    }

    /**
     * An address on another host opens unchanged, with no session id added. An address that is
     * only a path is resolved against the backend's address.
     */
    @Test fun onlyOwnPagesGetTheSessionIdAndPathsGoToTheServer() {
        open("url=https://insurer.test/p.html")
        assertEquals("https://insurer.test/p.html", page.url())
        open("url=/h5/q.html")
        assertTrue(page.url()!!.startsWith(page.server + "/h5/q.html"))
    }

    @Test fun deepLinkOpensTheUrlOfType0() {
        // The inner address is URL-encoded so its colon and slashes stay inside the url parameter
        // of the outer link; with type=0 it opens exactly as given.
        page.run("intent android.intent.action.VIEW samplecoapp://activity/webview?type=0&url=${URLEncoder.encode(page.server + "/b.html", "UTF-8")}")
        assertEquals("WebViewActivity", page.top())
        assertEquals(page.server + "/b.html", page.url())
        // another type opens no address
        page.run("intent android.intent.action.VIEW samplecoapp://activity/webview?type=1&url=${URLEncoder.encode(page.server + "/c.html", "UTF-8")}")
        // After the type=1 link, no shown web view has an address, so url() answers null.
        assertNull(page.url())
    }

    @Test fun deepLinkOpensOnlyPagesOfTheServer() {
        // The encoded address points at a host other than the backend, and the deep link loads
        // nothing for it.
        page.run("intent android.intent.action.VIEW samplecoapp://activity/webview?type=0&url=https%3A%2F%2Fpages.example%2Fb.html")
        assertNull(page.url())
    }

    @Test fun notificationOpensItsOpenUrlWithTheBackFlag() {
        // The push extra carries open_url. The app appends appbackFlag=1 after the address's own
        // query and then the session id, as the prefix below shows.
        open("cn.jpush.android.EXTRA={'open_url':'https://pages.example/n.html?showback=y'}")
        assertTrue(page.url()!!.startsWith("https://pages.example/n.html?showback=y&appbackFlag=1&buriedSessionId="))
        // showback=y shows the title bar with its back button; the close button stays hidden
        assertTrue(page.session.view("back_btn", false).isShown)
        // left_button is the close button; only the back button of the title bar shows.
        assertFalse(page.session.top!!.findViewById<View>(R.id.left_button).isShown)
    }

    @Test fun wpsNotificationAsksTheServerForThePage() {
        // This notification carries no address. The app posts the task id as id=T9 to getHuoKeUrl
        // and opens the address from the reply; "wait 1" lets that request finish before the
        // backend log is read.
        open("cn.jpush.android.EXTRA={'sysType':'wps','taskId':'T9'}")
        page.run("wait 1")
        val req = page.session.backend!!.requests.first { it.path.endsWith("/getHuoKeUrl") }
        assertEquals("id=T9", req.body)
        assertTrue(page.url()!!.startsWith("https://pages.example/wps.html?task=T9"))
    }

    @Test fun blankCloseTargetShowsOnlyTheCloseButton() {
        // target=_blank_close in the address hides back_btn, and tapping left_button finishes the
        // activity.
        open("url=https://pages.example/x.html?target=_blank_close")
        val activity = page.session.top!!
        assertEquals(View.GONE, activity.findViewById<View>(R.id.back_btn).visibility)
        page.run("tap left_button")
        assertTrue(activity.isFinishing)
    }

    @Test fun backKeyAsksThePageFirst() {
        open("url=https://pages.example/a.html")
        val activity = page.session.top!!
        // Back first asks the page by running webkit_back_history(); the screen closes only after
        // the page answers nothing and has no history to go back to.
        page.run("back")
        assertTrue(page.scripts().contains("javascript:webkit_back_history()"))
        // the page answers nothing ("null") and has no history: the screen closes
        assertTrue(activity.isFinishing)
    }

    @Test fun foldPlaceholderOpensTheFoldPage() {
        // The fold placeholder stays on top and loads the address it gets from getRedirectUrl. The
        // request body must carry the id asserted below, and the loaded address carries from=app
        // and androidType=fold.
        page.run("intent android.intent.action.MAIN class=com.pritaren.app.activity.common.FoldPlaceholderActivity")
        page.run("wait 1")
        assertEquals("FoldPlaceholderActivity", page.top())
        val req = page.session.backend!!.requests.first { it.path.endsWith("/getRedirectUrl") }
        assertTrue(req.body.contains("1547042176493735951"))
        assertTrue(page.url()!!.startsWith("https://pages.example/fold.html?from=app&androidType=fold"))
    }

    @Test fun agreementPageShowsItsTitleAndAddress() {
        // The agreement screen takes url and which as an int extra; which=1 gives the title
        // checked below. Tapping back empties the stack.
        page.run("intent android.intent.action.MAIN url=https://pages.example/privacy.html which:int=1 class=.activity.common.AgreeWebViewActivity")
        assertEquals("隐私政策", page.session.top!!.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("https://pages.example/privacy.html", page.url())
        page.run("tap back_btn")
        assertTrue(page.session.stack.isEmpty())
        // without an address the screen closes at once
        page.run("intent android.intent.action.MAIN class=.activity.common.AgreeWebViewActivity")
        assertTrue(page.session.stack.isEmpty())
    }
}
