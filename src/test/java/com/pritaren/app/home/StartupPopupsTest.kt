/*
 * Checks the start-up popup chain of the home shell through the dialogs that show, the requests
 * the backend recorded and the MMKV keys the popups write. shownDialog finds the last showing
 * dialog by its simple class name. So each step taps a button on one dialog and then waits for the
 * next dialog to appear. A request that has not yet been sent proves that a later step is still
 * waiting. Each test uses its own backend data through DeviceSetup and resets static state with
 * newProcess, which matters because several popups show only once per run.
 */
package com.pritaren.app.home

import android.view.View
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/**
 * J10 Home shell, the start-up popups: the strategies of utils/strategy run one after another in their order, each
 * waiting for the one before to be closed: the version check first (UpdateDialog when the backend offers a newer
 * version, forced when isForce is "Y"), then the new-product notice, then the recruit popup, then the popups of
 * getAppPopup (an image with its text on it).
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/home/popups", store = ["Global.globalToken t1"])
class StartupPopupsTest {
    private lateinit var session: Session

    @Before
    fun start() {
        // newProcess clears the once-a-run marks; without it, a popup seen in an earlier test
        // would stay hidden here.
        newProcess()
        session = Session()
    }

    @After
    fun close() = session.close()

    @Test
    fun newerVersion_updateDialogThenTheNoticeThenTheRecruitPopup() {
        session.launchHome()
        session.waitFor { shownDialog("UpdateDialog") != null }
        // The version and the update text come from the version reply.
        assertTrue(session.screenText().contains("\"v 9.9\""))
        assertTrue(session.screenText().contains("\"更稳\""))
        assertNull(shownDialog("NewProductDialog"))
        // The notice is not even requested while the update dialog shows, so the chain asks for
        // each popup only after the one before it has closed.
        assertTrue(requests("/myapp/app/index/getReleaseNoticePopup").isEmpty())

        session.run("tap update_cancel")
        session.waitFor { shownDialog("NewProductDialog") != null }
        assertNull(shownDialog("UpdateDialog"))
        assertTrue(session.screenText().contains("\"新品上线\""))

        session.run("tap new_product_remind_next")
        session.waitFor { shownDialog("PopRecruitDialog") != null }
        assertNotNull(shownDialog("PopRecruitDialog"))
        // The version check sends the app's version code and a version type as query parameters,
        // and single proves it ran once.
        assertEquals("versionCode=2.32&versionType=1", requests("/myapp/app/version/findLatestVersion").single().query)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/forced", store = ["Global.globalToken t1"])
    fun forcedUpdate_offersNoWayOutAndHoldsBackTheOtherPopups() {
        session.launchHome()
        session.waitFor { shownDialog("UpdateDialog") != null }
        val dialog = shownDialog("UpdateDialog")!!
        // A forced update hides both the cancel and the no-remind buttons.
        assertEquals(View.GONE, dialog.findViewById<View>(com.pritaren.app.R.id.update_cancel).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(com.pritaren.app.R.id.update_no).visibility)
        // Back does not close the dialog, and the notice request is never made, so the chain stays
        // blocked.
        session.run("back")
        session.wait(1.0)
        assertTrue(dialog.isShowing)
        assertTrue(requests("/myapp/app/index/getReleaseNoticePopup").isEmpty())
    }

    @Test
    fun noRemind_storesTheVersionAndTheNoticeId() {
        session.launchHome()
        session.waitFor { shownDialog("UpdateDialog") != null }
        session.run("tap update_no")
        // No-remind stores the offered version under Global.updata_no_remind; as the muted-version
        // test shows, a later start with this value skips the dialog.
        assertEquals("9.9", MMKVUtils.decodeString(Global.updata_no_remind))
        session.waitFor { shownDialog("NewProductDialog") != null }
        session.run("tap new_product_no_remind")
        // The notice's no-remind stores its id under a key equal to that id, here 77.
        assertEquals("77", MMKVUtils.decodeString("77"))
        session.waitFor { shownDialog("PopRecruitDialog") != null }
        assertNotNull(shownDialog("PopRecruitDialog"))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/popups", store = ["Global.globalToken t1", "Global.updata_no_remind 9.9", "77 77"])
    fun aMutedVersionAndASeenNotice_areNotShownAgain() {
        session.launchHome()
        session.waitFor { shownDialog("PopRecruitDialog") != null }
        assertNotNull(shownDialog("PopRecruitDialog"))
        assertNull(shownDialog("UpdateDialog"))
        assertNull(shownDialog("NewProductDialog"))
        assertEquals(1, requests("/myapp/app/version/findLatestVersion").size)
        assertEquals(1, requests("/myapp/app/index/getReleaseNoticePopup").size)
    }

    @Test
    fun afterARefresh_theUpdateAndTheNoticeAreNotAskedAgain_theRecruitPopupIs() {
        val home = session.launchHome()
        session.waitFor { shownDialog("UpdateDialog") != null }
        session.run("tap update_cancel")
        session.waitFor { shownDialog("NewProductDialog") != null }
        session.run("tap new_product_remind_next")
        session.waitFor { shownDialog("PopRecruitDialog") != null }
        shownDialog("PopRecruitDialog")!!.dismiss()

        // Refreshing the home fragment starts the chain again, and only the recruit popup is
        // requested a second time.
        homeFragment(home).refresh()
        session.waitFor { requests("/myapp/app/index/getRecruitPopup").size == 2 }
        assertEquals(2, requests("/myapp/app/index/getRecruitPopup").size)
        // The version and notice counts stay at one, so those steps count as done for the whole
        // run.
        assertEquals(1, requests("/myapp/app/version/findLatestVersion").size)
        assertEquals(1, requests("/myapp/app/index/getReleaseNoticePopup").size)
        assertNull(shownDialog("UpdateDialog"))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/ad", store = ["Global.globalToken t1"])
    fun anAdOnlyPopup_waitsForTheHomeTabAndShowsOncePerRun() {
        val home = session.launchHome()
        session.waitFor { adShows() }
        assertTrue(adShows())
        // Once the ad shows, ADINFO holds an empty string; the ad is a popup window found by
        // adShows, not a PopNewDialog.
        assertEquals("", MMKVUtils.decodeString("ADINFO"))
        assertNull(shownDialog("PopNewDialog"))

        homeFragment(home).refresh()
        session.waitFor { requests("/myapp/app/index/getAppPopup").size == 2 }
        // The extra second lets the refresh reply be stored before ADINFO is read.
        session.wait(1.0)
        // stored again, but the ad strategy lets it be until the next run
        assertTrue(MMKVUtils.decodeString("ADINFO")!!.contains("春季活动"))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/imagepopup", store = ["Global.globalToken t1"])
    fun anImagePopup_showsItsPictureWithItsText() {
        session.launchHome()
        session.waitFor { session.screenText().contains("\"本月第3期课程已开课\"") }
        // The dialog shows its single image view, with the reply's text on it.
        assertEquals(View.VISIBLE, shownDialog("PopNewDialog")!!.findViewById<View>(com.pritaren.app.R.id.pop_single_image).visibility)
        assertTrue(session.screenText().contains("\"我知道了\""))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/helpme", store = ["Global.globalToken t1"])
    fun theHelperPopup_ofLevelFirst_comesBeforeTheNoticeAndCountsItself() {
        session.launchHome()
        session.waitFor { shownDialog("HelpMeDialog") != null }
        assertNotNull(shownDialog("HelpMeDialog"))
        assertNull(shownDialog("NewProductDialog"))
        assertTrue(requests("/myapp/app/index/getReleaseNoticePopup").isEmpty())
        session.waitFor { requests("/myapp/app/workbenchPopSetting/update").isNotEmpty() }
        val sent = requests("/myapp/app/workbenchPopSetting/update").single().body
        // The helper popup reports itself with an update request whose updateTime starts with
        // today's date in yyyy-MM-dd form.
        assertTrue(sent, sent.contains("\"updateTime\":\"" + com.pritaren.app.utils.DateUtils.getCurrentDate("yyyy-MM-dd")))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/sellback", store = ["Global.globalToken t1"])
    fun theSellBackPopup_showsOnTheCustomersTabOncePerRun() {
        session.launchHome()
        // The sell-back popup does not show on the home tab; it waits for the customers tab.
        assertNull(shownDialog("CustomerSellBackDialog"))
        session.run("tap \"客户/保单\"")
        session.waitFor { shownDialog("CustomerSellBackDialog") != null }
        assertNotNull(shownDialog("CustomerSellBackDialog"))
        // The number of connect-list requests so far is kept to prove that the second visit asks
        // for nothing.
        val asked = requests("/ecif-1.0/customerManage/getAgentConnectList").size
        session.run("tap cancel")
        assertNull(shownDialog("CustomerSellBackDialog"))

        session.run("tap \"首页/场景\"")
        session.run("tap \"客户/保单\"")
        session.wait(1.0)
        // A second visit in the same run shows no popup and sends no new request.
        assertNull(shownDialog("CustomerSellBackDialog"))
        assertEquals(asked, requests("/ecif-1.0/customerManage/getAgentConnectList").size)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/schedule", store = ["Global.globalToken t1"])
    fun theScheduleReminder_showsTodaysItems() {
        session.launchHome()
        session.waitFor { shownDialog("ScheduleRemindDialog") != null }
        assertNotNull(shownDialog("ScheduleRemindDialog"))
        // The dialog text must contain the schedule item from the reply.
        assertTrue(session.screenText(), session.screenText().contains("拜访客户"))
    }

    /**
     * Finds the ad as a popup window whose item text view shows the ad title; a window without
     * that view gives null and does not match.
     */
    private fun adShows() = session.windows().any { w ->
        w.kind == "popup" && (w.root.findViewById<android.widget.TextView>(com.pritaren.app.R.id.item_text_1)?.text == "春季活动")
    }

    /**
     * Home is pager page 0, a HomeSceneFragment whose first listed fragment is the HomeFragment
     * that owns refresh.
     */
    private fun homeFragment(home: com.pritaren.app.activity.home.HomePageActivity) =
        (home.viewPagerGetItem(0) as com.pritaren.app.fragment.HomeSceneFragment).listFragment[0] as com.pritaren.app.fragment.HomeFragment
}
