/*
 * A right-side settings sheet. Each of five menu rows reports a fixed index to the caller and then
 * closes the sheet, and tapping the left area also closes it. The push-schedule switch is loaded
 * from the server when the sheet is built and written back each time it is tapped. The selected
 * flag of setting_push is the single state that the tap handler, the query and the update all read
 * and write, and a failed write flips it back.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPushStateInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import kotlinx.android.synthetic.main.cust_setting_right_dialog_layout.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CustHomeSettingRightDialog(var mContext: Context, onClickCallBack: OnClickCallBack?) :
    BaseRightDialog(mContext, R.layout.cust_setting_right_dialog_layout, true) {
    init {
        window?.setWindowAnimations(R.style.ActionSheetDialogRight)
        // Runs from init, so the server value arrives asynchronously after construction. Until it
        // does, the switch shows the layout's default.
        querySchedulePushState()
        findViewById<LinearLayout>(R.id.item_remind)?.setOnClickListener {
            // Every row passes its index (0–4, meaning as listed on OnClickCallBack) and then
            // dismisses. A null callback still dismisses.
            onClickCallBack?.clickSettingItem(0)
            dismiss();
        }
        findViewById<LinearLayout>(R.id.item_days)?.setOnClickListener {
            onClickCallBack?.clickSettingItem(1)
            dismiss();
        }
        findViewById<LinearLayout>(R.id.item_hide)?.setOnClickListener {
            onClickCallBack?.clickSettingItem(2)
            dismiss();
        }
        findViewById<LinearLayout>(R.id.item_setting)?.setOnClickListener {
            onClickCallBack?.clickSettingItem(3)
            dismiss();
        }
        findViewById<LinearLayout>(R.id.item_instructions)?.setOnClickListener {
            onClickCallBack?.clickSettingItem(4)
            dismiss();
        }

        findViewById<ConstraintLayout>(R.id.layout_left)?.setOnClickListener {
            dismiss();
        }
     findViewById<TextView>(R.id.setting_push)?.setOnClickListener {
         // The flip must come before updateSchedulePushState, which reads isSelected to choose the
         // value it sends. Reordering these would send the old value.
         setting_push.isSelected=!setting_push.isSelected
         setting_push.text=if(setting_push.isSelected)"开" else "关"
         updateSchedulePushState()
         // The reported value is the label text after the flip.
         BuryingPointUtils.uploadCustSpm(mContext,"100.14.27.3","设置|生日提醒推送日程","APP-客户-设置-生日提醒推送日程",setting_push.text.toString())
     }
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart so the status and navigation bars are hidden again each time the
        // sheet is shown.
        window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE   //布局保持稳定
                or View.SYSTEM_UI_FLAG_FULLSCREEN  //隐藏状态栏
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  //隐藏底部虚拟导航键
                or View.SYSTEM_UI_FLAG_IMMERSIVE //沉浸模式
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

    }

     fun doShow(){
            val context = mContext
            // Shows only for a live Activity context and only if not already showing, so repeated
            // calls do not stack or crash.
            if(context is Activity&&!context.isDestroyed&&!isShowing){
                show()
            }
    }
    interface OnClickCallBack {
        fun clickSettingItem(index: Int)  //0:生日提醒 1：天数 2：隐藏客户名单 3：个人设置 4：使用说明

    }

    fun querySchedulePushState() {
        // The fetch runs on IO and views are updated on Main. A failed result leaves the switch
        // untouched. A successful result with null data, or any state other than "1", shows it as
        // off.
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().querySchedulePushState()
            CoroutineScope(Dispatchers.Main).launch {
                if (result.isSuccess) {
                    val data = result.data
                    setting_push.isSelected=data?.schedulePushState=="1"
                    setting_push.text=if(data?.schedulePushState=="1")"开" else "关"
                }
            }
        }
    }

    /**
     * Makes queued updates run one at a time, in the order they were launched.
     */
    private val pushUpdateMutex = Mutex()

    fun updateSchedulePushState() {
        // The value is captured before launching, so each request carries the tap-time state. For
        // example, two quick taps queue "1" and then "0".
        val state = if(setting_push.isSelected) "1" else "0"
        CoroutineScope(Dispatchers.Main).launch {
            pushUpdateMutex.withLock {
                val info=CustomerPushStateInfo()
                info.schedulePushState=state
                val result = withContext(Dispatchers.IO) { RepositoryCustomer().updateSchedulePushState(info) }
                if (result.isSuccess) {
                    result.data
                } else if ((if(setting_push.isSelected) "1" else "0") == state) {
                    setting_push.isSelected=!setting_push.isSelected
                    setting_push.text=if(setting_push.isSelected)"开" else "关"
                }
            }
        }
    }

}
