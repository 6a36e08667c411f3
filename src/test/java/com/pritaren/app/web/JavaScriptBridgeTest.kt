/*
 * Calls the JavaScript interfaces a page sees in WebViewActivity through page.js, one group per
 * test. Each test checks the return value (a JSON-quoted string or an engine error), the screen,
 * the backend requests, the scripts the app runs back on the page, and recorders such as
 * ShareAction, PayTask, JPushInterface and MobclickAgent. The class-level DeviceSetup signs in a
 * user with a stored detail object for the info calls; one test overrides it with only a token.
 * Several tests allow permissions first, because the calls refuse without them. Answers that
 * arrive later are awaited with wait before scripts() is searched.
 */
package com.pritaren.app.web

import android.graphics.Rect
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.alipay.sdk.app.PayTask
import com.pritaren.app.R
import com.pritaren.app.bean.RefreshTaskLiveData
import com.pritaren.app.bean.WorkbenchListRefreshLiveData
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MyWebChromeClient
import com.pritaren.app.utils.Watermark
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.device.DeviceRunner
import standin.device.DeviceSetup

/**
 * J57-J67: a page calls the app through the JavaScript interfaces (ydwf, sevenhduObj, PRITAREN), one group a test,
 * each with what the page gets back or what the screen shows, and a call that lacks what it needs.
 */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/web/bridge", store = ["Global.globalToken t1", "Global.salecode S001",
    "Global.empname Zhang", "Global.userDetailInfoVo {'empname':'Zhang','salecode':'S001','saletype':'1','salearea':'A1','areaname':'North','mobile':'13800000000'}"])
class JavaScriptBridgeTest {
    /**
     * Each test instance gets a new WebPage.
     */
    private val page = WebPage()

    @After fun close() = page.close()

    /**
     * The default address carries showback=y; a test can pass another address.
     */
    private fun openPage(url: String = "https://pages.example/a.html?showback=y") =
        page.run("intent android.intent.action.VIEW url=$url class=com.pritaren.app.activity.common.WebViewActivity")

    @Test fun tokenUserAndDeviceInfo() {
        openPage()
        // page.js returns the result as JSON, which is why the expected strings carry quotes.
        assertEquals("\"t1\"", page.js("ydwf.getToken()"))
        assertEquals("\"t1\"", page.js("PRITAREN.getTokenFromApp()"))
        assertEquals("\"t1\"", page.js("sevenhduObj.getMYAppToken()"))
        // getUserInfo joins empname, salecode, saletype, salearea and areaname from the stored
        // userDetailInfoVo with semicolons; mobile is left out.
        assertEquals("\"Zhang;S001;1;A1;North\"", page.js("ydwf.getUserInfo()"))
        assertEquals("\"2.32\"", page.js("ydwf.getLocalVersion()"))
        // The analytics info is a JSON string returned as JSON again, so its inner quotes arrive
        // escaped.
        assertTrue(page.js("ydwf.getInfoOfBuriePoint()").contains("\\\"mobile\\\":\\\"13800000000\\\""))
        page.js("ydwf.phoneDataSave('p1')")
        // A value saved with phoneDataSave comes back unchanged from phoneDataGet.
        assertEquals("\"p1\"", page.js("ydwf.phoneDataGet()"))
        // without an argument the engine finds no such method
        assertEquals("Error: Method not found", page.js("ydwf.phoneDataSave()"))
    }

    @Test @DeviceSetup(store = ["Global.globalToken t1"])
    fun infoWithoutASignedInUserIsEmpty() {
        openPage()
        // With only a token stored, both calls answer an empty string instead of failing.
        assertEquals("\"\"", page.js("ydwf.getUserInfo()"))
        assertEquals("\"\"", page.js("ydwf.phoneDataGet()"))
    }

    @Test fun navigationAndPageControl() {
        openPage()
        page.js("ydwf.openNewWebviewPage('https://pages.example/d.html')")
        // The new page opens as a second WebViewActivity on the stack.
        assertEquals(2, page.session.stack.size)
        assertTrue(page.url()!!.startsWith("https://pages.example/d.html"))
        // no history on the new page: going back closes it
        page.js("ydwf.webViewGoBack()")
        assertEquals(1, page.session.stack.size)
        page.js("ydwf.openActivity('com.pritaren.app.activity.customer.FamilyListActivity','p1')")
        assertEquals("FamilyListActivity", page.top())
        // The second argument arrives as the param extra of the started activity.
        assertEquals("p1", page.session.top!!.intent.getStringExtra("param"))
        page.run("back")
        // a page opened without an address asks the server for the policy page
        page.js("ydwf.openNewWebviewPage(null)")
        page.run("wait 1")
        // The policy address is fetched for the stored salecode S001.
        assertTrue(page.session.backend!!.requests.any { it.path.endsWith("/encryp/xtbdb/S001") })
        // Everything from buriedSessionId onward is cut off before comparing, so the rest of the
        // address must match exactly.
        assertEquals(page.server + "/app-v2/#/index?xtbdb=X1", page.url()!!.substringBefore("&buriedSessionId"))
        page.js("ydwf.closeView()")
        // closeView closes the policy page and leaves the first page.
        assertEquals(1, page.session.stack.size)
    }

    @Test fun popupsAdsAndWatermark() {
        openPage()
        // doPopup answers the string 0.
        assertEquals("\"0\"", page.js("ydwf.doPopup()"))
        page.js("ydwf.showAdPopWindow()")
        page.run("wait 1")
        // After a second, the ad popup appears among the session's windows as PopNewDialog.
        assertTrue(page.session.windows().any { it.name == "PopNewDialog" })
        page.js("ydwf.updateWater('水印2')")
        // updateWater replaces the shared watermark's text, while hideWater and showWater only
        // drop and restore its background.
        assertEquals("水印2", Watermark.getInstance().drawable.mText)
        page.js("ydwf.hideWater()")
        assertNull(Watermark.getInstance().layout.background)
        page.js("ydwf.showWater()")
        assertTrue(Watermark.getInstance().layout.background != null)
        // a jump without its information does nothing
        assertEquals("undefined", page.js("ydwf.adPopWindowJump('')"))
        // The stack still holds one activity, so nothing was opened.
        assertEquals(1, page.session.stack.size)
    }

    @Test fun shareAndWeChat() {
        openPage()
        // right_button is the share button that the page turns on.
        val right = page.session.top!!.findViewById<View>(R.id.right_button)
        // A valid share JSON answers the "show" message and makes the button visible.
        assertEquals("\"分享显示\"", page.js("ydwf.shareWeChat('{\"title\":\"T\",\"desc\":\"D\",\"link\":\"https://pages.example/s\",\"imgUrl\":\"\"}')"))
        assertEquals(View.VISIBLE, right.visibility)
        page.run("tap right_button")
        page.run("tap \"WEIXIN\"")
        page.run("wait 0.5")
        assertTrue(ShareAction.shared.last().startsWith("WEIXIN UMWeb{url=https://pages.example/s, title=T, description=D"))
        // After the share, the app tells the page which platform was chosen through
        // _share_platformType.
        assertTrue(page.scripts().contains("javascript:_share_platformType('WEIXIN')"))
        // an empty share hides the button
        assertEquals("\"分享隐藏\"", page.js("ydwf.shareWeChat('')"))
        assertEquals(View.GONE, right.visibility)
    }

    @Test fun aCompletedShareIsToldToThePage() {
        openPage()
        page.js("ydwf.shareWeChat('{\"title\":\"T\",\"desc\":\"D\",\"link\":\"https://pages.example/s\",\"imgUrl\":\"\"}')")
        page.run("tap right_button")
        page.run("tap \"WEIXIN\"")
        page.run("wait 0.5")
        // The page's completion callback receives the link, title and description in that order;
        // the arguments before them are not checked.
        assertTrue(page.scripts().contains("javascript:shareCompleted("))
        assertTrue(page.scripts().contains("'https://pages.example/s','T','D'"))
    }

    @Test fun aMiniProgramShareWithCutOffDataSharesNothing() {
        openPage()
        // The count before the call is compared instead of expecting an empty record.
        val n = ShareAction.shared.size
        // The JSON is cut off before its closing brace, so nothing is shared and the page stays on
        // top.
        page.js("ydwf.shareWeChatMini('{\"title\":\"T\"')")
        page.run("wait 0.5")
        assertEquals(n, ShareAction.shared.size)
        assertEquals("WebViewActivity", page.top())
    }

    @Test fun filesAndMedia() {
        page.run("permissions allow")
        openPage()
        // With storage allowed, saving the Base64 data reports success.
        assertEquals("\"保存成功\"", page.js("ydwf.saveToPhotosAlbum('aGVsbG8=')"))
        // The arguments are a callback name, a subfolder, a file name and an address; the file
        // lands in Global.documentUrl under web/r.txt.
        page.js("ydwf.downloadFile('dlCb','web','r.txt','${page.server}/files/r.txt')")
        page.run("wait 1")
        assertEquals("report", File(Global.documentUrl, "web/r.txt").readText())
        assertTrue(page.scripts().contains("javascript:dlCb('"))
        // the count the page sets holds for the next pick only
        page.js("ydwf.selectImgs(3)")
        // selectImgs sets the shared MyWebChromeClient.maxNumber directly.
        assertEquals(3, MyWebChromeClient.maxNumber)
        page.run("photo src/test/resources/web/face.png")
        // imagesUpload starts the picker for a result.
        assertTrue(page.run("js ydwf.imagesUpload()").contains("activity PickerActivity starts (for result"))
        // Once the pick has started, the count is back at 9.
        assertEquals(9, MyWebChromeClient.maxNumber)
        // TBSopen also accepts a single JSON argument holding title, url and isshare.
        page.js("ydwf.TBSopen('{\"title\":\"方案\",\"url\":\"${page.server}/files/r.txt\",\"isshare\":\"Y\"}')")
        page.run("wait 1")
        assertEquals("OpenFileActivity", page.top())
    }

    @Test fun filesWithoutStoragePermission() {
        openPage()
        // Without storage permission, the same save reports failure and opens nothing.
        assertEquals("\"保存失败\"", page.js("ydwf.saveToPhotosAlbum('aGVsbG8=')"))
        assertEquals(1, page.session.stack.size)
    }

    @Test fun deviceCapabilities() {
        openPage()
        // the user allows the calendar when the page asks
        page.run("permissions allow")
        // The first call answers 0 while it asks for the permission; the next call, with the
        // calendar now allowed, answers 1.
        assertEquals("\"0\"", page.js("ydwf.hasPermissions('0')"))
        assertEquals("\"1\"", page.js("ydwf.hasPermissions('0')"))
        // The device location is set before the page asks for it.
        page.run("location 31.23 121.47")
        page.js("ydwf.getCurentLocation('locCb')")
        page.run("wait 1")
        // The location reaches the named callback as a template string, hence the backtick.
        assertTrue(page.scripts().contains("javascript:locCb(`"))
        assertTrue(page.scripts().contains("31.23"))
        page.run("scan HELLO")
        page.js("ydwf.getScanQrcode()")
        page.run("wait 1")
        // The scan result goes to the fixed scanQRCodeResult function, not to a name the page
        // passes.
        assertTrue(page.scripts().contains("javascript:scanQRCodeResult('HELLO')"))
    }

    @Test fun aSecondLocationRequestAnswersItsOwnCallback() {
        openPage()
        page.run("permissions allow")
        page.run("location 31.23 121.47")
        page.js("ydwf.getCurentLocation('locCb')")
        page.run("wait 1")
        page.js("ydwf.getCurentLocation('otherCb')")
        page.run("wait 1")
        // The second request, made after the first was answered, must reach otherCb.
        assertTrue(page.scripts().contains("javascript:otherCb(`"))
    }

    @Test fun aHeldRecordingReachesThePage() {
        openPage()
        page.run("permissions allow")
        page.js("ydwf.appStartRecording()")
        val area = page.session.view("bottom_bg", false)
        // the stand-in layout gives the press area no height of its own
        area.layoutParams = area.layoutParams.apply { height = 200 }
        // The short wait lets the new height be laid out before the press.
        page.run("wait 0.2")
        press(area, MotionEvent.ACTION_DOWN)
        // The finger is held for four seconds and then lifted, which is what produces the
        // recording.
        page.run("wait 4")
        press(area, MotionEvent.ACTION_UP)
        page.run("wait 1")
        // The recording is uploaded, and the page receives its address through appUploadVoice.
        assertTrue(page.scripts().contains("javascript:appUploadVoice('https://oss-files.example/android/"))
    }

    /** The finger lands on or leaves the middle of [v], sent through its window as the screen does. */
    private fun press(v: View, action: Int) {
        // The view's visible rectangle on screen gives the point to press.
        val r = Rect().also { v.getGlobalVisibleRect(it) }
        val now = SystemClock.uptimeMillis()
        // Down time and event time are the same instant, and the meta state is 0.
        val ev = MotionEvent.obtain(now, now, action, r.exactCenterX(), r.exactCenterY(), 0)
        // Marking the source as the touchscreen makes the event come from a finger.
        ev.source = InputDevice.SOURCE_TOUCHSCREEN
        // Sending the event from the root view lets the window route it to the view under that
        // point, as a real touch is routed.
        v.rootView.dispatchTouchEvent(ev)
        // The event is recycled after dispatch because obtain takes it from a pool.
        ev.recycle()
    }

    @Test fun aScannedTextWithAQuote_reachesThePageWhole() {
        openPage()
        page.run("permissions allow")
        page.run("scan it's")
        page.js("ydwf.getScanQrcode()")
        page.run("wait 1")
        // The apostrophe arrives escaped, so the single-quoted script argument stays whole.
        assertTrue(page.scripts().contains("javascript:scanQRCodeResult('it\\'s')"))
    }

    @Test fun doubleRecording() {
        openPage()
        page.js("ydwf.openInsureDoubleRecord('{}')")
        // With no recording app installed, the call asks whether to download it.
        assertTrue(page.run("screen").contains("您还没有安装示例双录App，是否去下载？"))
        page.run("wait 1")
        // Tapping download starts a view intent whose data is the download address.
        assertTrue(page.run("tap \"下载\"").contains("dat=https://download.example/"))
        // the recording code the camera reads goes to the server with the page's parameters
        page.run("permissions allow")
        page.run("scan {\"policyNo\":\"P1\"}")
        page.js("ydwf.scanQRCode('{\"agent\":\"S001\"}')")
        page.run("wait 1")
        // The first getRedirectUrl request is read, and first fails the test if there is none.
        val body = page.session.backend!!.requests.first { it.path.endsWith("/getRedirectUrl") }.body
        assertTrue(body.contains("1547042176493735958"))
        // The body carries the scanned policyNo and the page's agent parameter, and afterwards the
        // page moves to record.html.
        assertTrue(body.contains("policyNo") && body.contains("agent"))
        assertTrue(page.url()!!.startsWith("https://pages.example/record.html"))
        // without the page's parameters the code is refused
        assertTrue(page.run("js ydwf.scanQRCode(null)").contains("请扫描示例双录APP二维码"))
    }

    @Test fun payAnswersUnpaid() {
        openPage()
        // The output of the call and of the wait are joined, so a toast shown during either one is
        // found.
        val said = page.run("js ydwf.doAlipay(\"{'payParams':'order=1','callbackUrl':'https%3A%2F%2Fpages.example%2Fpaid'}\")") +
            page.run("wait 1")
        // PayTask receives the payParams value.
        assertEquals("payV2 order=1", PayTask.calls.last())
        // The payment ends unpaid, so the app shows the cancelled toast.
        assertTrue(said.contains("device: toast \"取消支付\""))
        // The callbackUrl is stored URL-decoded under AliPaySuccessUrl, but the page does not move
        // to it when unpaid.
        assertEquals("https://pages.example/paid", MMKVUtils.decodeString("AliPaySuccessUrl"))
        assertFalse(page.url()!!.contains("paid"))
        // no order: nothing is paid
        val n = PayTask.calls.size
        page.js("ydwf.doAlipay('')")
        // An empty argument makes no pay call.
        assertEquals(n, PayTask.calls.size)
    }

    @Test fun pushTags() {
        openPage()
        // The tags are split on |.
        page.js("ydwf.setTags('a|b|c')")
        assertEquals(setOf("a", "b", "c"), JPushInterface.tags.toSet())
        page.js("ydwf.removeTags('b')")
        assertEquals(setOf("a", "c"), JPushInterface.tags.toSet())
        // A null tag set leaves the tags unchanged.
        page.js("ydwf.setTags(null)")
        assertEquals(setOf("a", "c"), JPushInterface.tags.toSet())
        page.js("ydwf.cleanTags()")
        assertTrue(JPushInterface.tags.isEmpty())
        page.js("ydwf.setAlias('S001')")
        // The alias is passed through as given.
        assertEquals("S001", JPushInterface.alias)
    }

    @Test fun analytics() {
        openPage()
        page.js("ydwf.onClick('banner')")
        page.js("ydwf.eventWithParameter('share','wx')")
        page.js("ydwf.beginPageView('产品')")
        page.js("ydwf.eventWithObject('buy',{a:1})")
        // toList copies the recorded calls before they are checked.
        val calls = MobclickAgent.recorded.toList()
        assertTrue(calls.contains("onEvent banner"))
        assertTrue(calls.contains("onEvent share wx"))
        assertTrue(calls.contains("onPageStart 产品"))
        // an object reaches the app as null
        assertTrue(calls.contains("onEventObject buy null"))
    }

    @Test fun customerAndWorkbench() {
        openPage()
        // With this data, the customer policy setting answers DCL.
        assertEquals("\"DCL\"", page.js("ydwf.getCustomerPolicySettingsInfo()"))
        page.js("ydwf.refreshTaskId('T1','T2')")
        page.run("wait 0.2")
        // The wait lets the LiveData value arrive; newId is the second argument.
        assertEquals("T2", RefreshTaskLiveData.getInstance().value!!.newId)
        page.js("ydwf.workBenchNeedRefresh('2','T5')")
        // workbenchId takes the second argument, with no wait before the check.
        assertEquals("T5", WorkbenchListRefreshLiveData.getInstance().value!!.workbenchId)
        // no task id: nothing opens
        page.js("ydwf.jumpWorkbenchDetail('')")
        assertEquals(1, page.session.stack.size)
        page.js("ydwf.jumpFamilyList('1')")
        assertEquals("FamilyListActivity", page.top())
        page.run("wait 1")
        // The family list's query sends isReport with the 1 that the page passed.
        assertTrue(page.session.backend!!.requests.first { it.path.endsWith("/queryFamilyList") }.body.contains("\"isReport\":\"1\""))
    }

    @Test fun remarkCustomerAnswersOncePerConfirm() {
        openPage()
        page.js("ydwf.remarkCustomer('A1')")
        page.run("wait 1")
        // The remark text is typed into et_description before confirming.
        page.run("type et_description 老客户")
        page.run("tap btn_confirm")
        page.run("wait 1")
        // the star and the remark both saved: the page hears '1' once
        assertEquals(1, Regex("remarkCustomer','1'").findAll(page.scripts()).count())
    }
}
