package com.pritaren.app.activity.workbench.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.dialog.PickPersonDialog
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 选择@相关人员: the people of the task's menu ("menuId") in the pick dialog; the chosen ones go
 * back as a JSON list under "result". "chooseSelf" false leaves the signed-in user out.
 * "type" names what is chosen ("person").
 */
class CommonChooseActivity : BaseActivity() {

    var pickPersonDialog: PickPersonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val menuId = intent?.getStringExtra("menuId")
        val chooseSelf = intent?.getBooleanExtra("chooseSelf", true) ?: true
        pickPersonDialog = PickPersonDialog(this, -1, object : PickPersonDialog.OnResultListener {
            override fun onResult(result: MutableList<TaskPersonInfo>?) {
                setResult(RESULT_OK, Intent().putExtra("result", GsonUtils().myGson().toJson(result)))
            }
        })
        // Closing the dialog, by confirm or cancel, closes the page.
        pickPersonDialog?.setOnDismissListener { finish() }
        getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().turnUser(menuId)
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()
                if (response.code != 200) {
                    Toast.makeText(this@CommonChooseActivity, response.msg.toString(), Toast.LENGTH_SHORT).show()
                    finish()
                    return@launch
                }
                val self = MMKVUtils.decodeString(Global.salecode, "")
                // The answer is the menu's department tree (as PickPersonActivity reads it): its people are the "02" entries.
                val people = leaves(response.data).map { info ->
                    TaskPersonInfo().also { it.fromChoicePersonInfo(info) }
                }.filter { chooseSelf || it.userNo != self }.toMutableList()
                pickPersonDialog?.setData(people)
                pickPersonDialog?.show()
            }
        }
    }

    private fun leaves(tree: List<ChoicePersonInfo>?): List<ChoicePersonInfo> =
        tree.orEmpty().flatMap { if (it.codeType == "02") listOf(it) else leaves(it.children) }
}
