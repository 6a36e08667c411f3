/*
 * Click handler that builds a centered CommonCenterDialog warning that entered information will
 * not be saved. Confirming it finishes the activity through ExitCommitCallBack.
 */
package com.pritaren.app.activity.workbench.view

import android.view.Gravity
import android.view.View
import com.pritaren.app.dialog.CommonCenterDialog

class SaveWarningClickListener(val activity: TurnTaskActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        CommonCenterDialog(
                activity, "温馨提示",
                "取消后录入信息将不再保存", Gravity.CENTER,
                "取消", "确定", ExitCommitCallBack(this@SaveWarningClickListener)
        )
    }
}
