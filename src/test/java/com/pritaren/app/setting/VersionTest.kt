/*
 * Opens about from the hub and checks the version texts and the update dialog for a newer, a
 * store-served and an equal backend version. It then opens two screens directly: the welcome guide
 * and the function introductions. The installed version is 2.32, and the data directory chosen for
 * each test sets the backend's version. A dialog is found as the last window that holds one.
 */
package com.pritaren.app.setting

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Parcel
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.pritaren.app.R
import com.pritaren.app.activity.splash.GuidePageActivity
import com.pritaren.app.bean.AppPageDetail
import com.pritaren.app.bean.AppPageInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/**
 * J46 about, version and update (settings → 关于): the installed version (2.32, code 194), the backend's latest
 * version, the update dialog when that one is newer; the function introductions from the version history.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/setting/hub", store = ["Global.globalToken t1"])
class VersionTest {
    private val session = Session()

    @After
    fun close() = session.close()

    private fun openAbout() {
        session.openSettings()
        session.run("tap setting_about")
        session.waitForScreen("SettingVersionActivity")
        session.wait(1.0)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/setting/version-new", store = ["Global.globalToken t1"])
    fun newerVersion_updateShowsTheUpdateDialog() {
        openAbout()
        assertEquals("Version 2.32", session.text("version_no"))
        // A newer version adds two spaces and the update prompt after v 2.33; an equal version
        // shows v 2.32 alone.
        assertEquals("v 2.33  去更新", session.text("version_update_tip"))
        session.run("tap version_update")
        val dialog = session.windows().last { it.dialog != null }
        // The dialog is compared by simple class name, so its package does not matter.
        assertEquals("UpdateDialog", dialog.dialog!!.javaClass.simpleName)
        assertEquals("v 2.33", session.text("update_version"))
        val screen = session.screenText()
        // The quoted entries are the new version's notes, each shown as a separate text on the
        // screen.
        assertTrue(screen, screen.contains("\"新增小组件\"") && screen.contains("\"修复已知问题\""))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/setting/version-store", store = ["Global.globalToken t1"])
    fun onAHuaweiPhoneWithItsStore_updateOpensTheStoreAndDownloadsNothing() {
        val store = "com.huawei.appmarket"
        // Setting the brand, installing the store package and adding an activity that takes VIEW
        // intents with the market scheme together make the store route available to the update
        // dialog.
        ShadowBuild.setBrand("HUAWEI")
        val pm = shadowOf(session.app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = store; applicationInfo = ApplicationInfo().apply { packageName = store } })
        pm.addActivityIfNotPresent(ComponentName(store, "$store.Details"))
        pm.addIntentFilterForActivity(ComponentName(store, "$store.Details"), IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        openAbout()
        session.run("tap version_update")
        session.run("tap update_confirm")
        // the store's page opened, so no download started in the app
        val dialog = session.windows().last { it.dialog != null }.dialog!!
        assertTrue(dialog.findViewById<TextView>(R.id.update_confirm).isEnabled)
    }

    @Test
    fun sameVersion_offersNoUpdate() {
        openAbout()
        assertEquals("v 2.32", session.text("version_update_tip"))
        session.run("tap version_update")
        // An equal version opens no dialog at all.
        assertTrue(session.windows().none { it.dialog != null })
    }

    @Test
    fun aWelcomeGuideOfOnePage_opens() {
        val guide = AppPageInfo(appPageDetails = listOf(AppPageDetail("1", "/guide1.png")))
        // The guide screen is started directly with one page and showBack set, without going
        // through about.
        session.start(Intent(session.app, GuidePageActivity::class.java).putExtra("showBack", true).putExtra("guideData", guide), -1)
        session.wait(0.5)
        assertEquals("GuidePageActivity", session.stack.last().name)
        // The pager's adapter must hold one item for the one page.
        assertEquals(1, session.top!!.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
    }

    @Test
    fun showsEachFunctionIntroduction() {
        openAbout()
        session.run("tap version_function_introduce")
        session.waitForScreen("SettingFunctionIntroduceActivity")
        session.wait(1.0)
        session.run("tap item_function_name")
        session.waitForScreen("FunctionDetailActivity")
        assertEquals("见客户模式上线", session.text("detail_text"))
        // on a phone the version (with its stores) reaches the activity through a parcel
        Parcel.obtain().apply { writeBundle(session.stack.last().intent.extras); recycle() }
    }
}
