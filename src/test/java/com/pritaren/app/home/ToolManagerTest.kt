package com.pritaren.app.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.activity.home.FunctionManagerActivity
import com.pritaren.app.bean.SwitchInfoLiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/**
 * J17 Manage home tools and groups: from the home tab's last tool, the tool manager shows the home set; in edit mode
 * tools are taken out and added from the list (nine at most, nine to save), saved with functionPerson/add, after
 * which the home tab asks for its tools again; reset puts the default set back; groups are saved with customTag/add.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/home/manager", store = ["Global.globalToken t1", "Global.salecode S001"])
class ToolManagerTest {
    private lateinit var session: Session

    @Before
    fun start() {
        newProcess()
        session = Session()
    }

    @After
    fun close() = session.close()

    /**
     * Opens the tool manager and waits for all it asked for: the home set (its row of six) and, from background
     * threads in any order, the chosen tab (switch/getInfo; landing, it selects that tab again), the default set
     * (resetDefaultFunction) and the default tab's groups (findDefaultFunctionCategoryList).
     */
    private fun openManager(): FunctionManagerActivity {
        session.launchHome()
        session.run("tap \"全部功能\"")
        session.waitFor {
            val m = session.top as? FunctionManagerActivity
            m != null && m.tempHomeTools.size == 6 && SwitchInfoLiveData.getInstance().value != null &&
                m.viewModel?.getDefaultLiveData()?.value != null && m.toolDefaultFragment?.list?.isNotEmpty() == true
        }
        return session.top as FunctionManagerActivity
    }

    private fun codes(m: FunctionManagerActivity) = m.tempHomeTools.map { it.functionCode }

    /** The add/remove button of the tool [name] in the list of tools under [listId]. */
    private fun toggle(m: FunctionManagerActivity, listId: Int, name: String) {
        val list = m.findViewById<ViewGroup>(listId)
        fun find(v: View): View? {
            if (v is RecyclerView && v.id == R.id.tool_group_recyclerView || v.id == listId && v is RecyclerView) {
                for (i in 0 until v.childCount) {
                    val row = v.getChildAt(i)
                    if (row.findViewById<TextView>(R.id.item_tool_name)?.text == name) return row.findViewById(R.id.item_tool_add)
                }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        session.tap(find(list)!!)
        session.settle()
    }

    @Test
    fun editTakeOutAddAndSave_theHomeTabAsksForItsToolsAgain() {
        val m = openManager()
        assertEquals(listOf("F01", "F02", "F03", "F04", "F05", "编辑"), codes(m))
        session.run("tap \"编辑\"")
        assertEquals((1..9).map { "F%02d".format(it) } + "恢复默认", codes(m))
        assertEquals("完成", m.findViewById<TextView>(R.id.finish_btn).text.toString())

        toggle(m, R.id.viewPager, "功能10")
        assertEquals("首页显示位置已满，当前不可再进行添加哟!", ShadowToast.getTextOfLatestToast())
        toggle(m, R.id.tools_home, "功能2")
        toggle(m, R.id.viewPager, "功能10")
        assertEquals(listOf("F01", "F03", "F04", "F05", "F06", "F07", "F08", "F09", "F10", "恢复默认"), codes(m))

        val before = requests("/myapp/app/index/getAppFunction").size
        session.run("tap finish_btn")
        session.wait(0.5)
        val body = requests("/myapp/app/functionPerson/add").single().body
        assertTrue(body, body.startsWith("[{\"functionCode\":\"F01\",\"saleCode\":\"S001\",\"orderby\":0},{\"functionCode\":\"F03\""))
        assertTrue(body, body.endsWith("{\"functionCode\":\"F10\",\"saleCode\":\"S001\",\"orderby\":8}]"))
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("F01", "F03", "F04", "F05", "F06", "编辑"), codes(m))
        session.run("back")
        session.wait(0.5)
        assertEquals("HomePageActivity", session.stack.last().name)
        assertTrue(requests("/myapp/app/index/getAppFunction").size > before)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/manager-few", store = ["Global.globalToken t1", "Global.salecode S001"])
    fun fewerThanFiveHomeTools_showWhatThereIs() {
        session.launchHome()
        session.run("tap \"全部功能\"")
        session.waitFor { (session.top as? FunctionManagerActivity)?.tempHomeTools?.size == 4 }
        assertEquals(listOf("F01", "F02", "F03", "编辑"), codes(session.top as FunctionManagerActivity))
    }

    @Test
    fun fewerThanNine_isNotSaved_resetPutsTheDefaultsBack_cancelTheSavedSet() {
        val m = openManager()
        session.run("tap \"编辑\"")
        toggle(m, R.id.tools_home, "功能9")
        session.run("tap finish_btn")
        assertEquals("当前少于9个功能，请继续补充添加", ShadowToast.getTextOfLatestToast())
        assertTrue(requests("/myapp/app/functionPerson/add").isEmpty())

        session.run("tap \"恢复默认\"")
        assertEquals(listOf("F01", "F02", "F03", "F04", "F05", "F06", "F07", "F08", "F11", "恢复默认"), codes(m))

        session.run("tap cancel_text")
        assertEquals(listOf("F01", "F02", "F03", "F04", "F05", "编辑"), codes(m))
        assertTrue(requests("/myapp/app/functionPerson/add").isEmpty())
    }

    @Test
    fun theCustomTab_isChosenOnTheServer_andItsGroupsAreSaved() {
        val m = openManager()
        session.run("tap tools_manager_custom_btn")
        session.run("wait 1")
        assertTrue(requests("/myapp/app/system/switch/add").single().body.contains("\"switchState\":\"2\""))
        session.run("tap finish_btn")
        assertEquals("FunctionGroupManagerActivity", session.stack.last().name)
        session.run("tap save_btn")
        session.wait(0.5)
        val body = requests("/myapp/app/customTag/add").single().body
        assertTrue(body, body.contains("我的常用") && body.contains("\"functionCode\":\"F02\""))
        assertEquals("分组已保存", ShadowToast.getTextOfLatestToast())
        assertEquals("FunctionManagerActivity", session.stack.last().name)
    }
}
