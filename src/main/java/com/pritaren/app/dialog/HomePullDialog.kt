/*
 * Shows the home screen's pull-down dialog, which offers a switch between the customer-meeting
 * mode and the standard mode, a home refresh and a close button. doShow reads the stored
 * MeetCustomerInfo JSON, labels the mode button from its seeCustomerSwitch and wires the three
 * buttons. Each button reports an event through BuryingPointUtils and then dismisses. changeMode
 * flips the flag, saves it in MMKV under two keys, signals MeetModeChangeLiveData and sends the
 * update to the server, while the refresh action goes to the host through mListener.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.MeetModeChangeLiveData
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.views.MediumBoldTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * @title 首页二楼下拉弹框
 * variable mContext 上下文
 */
class HomePullDialog(var mContext: Context) :
    BaseCenterDialog(mContext, R.layout.pop_home_pull_layout, false) {

    var popDialog: HomePullDialog? = null

    var isMeetMode = false
    var mMeetCustomerInfo: MeetCustomerInfo? = null

    fun doShow() {
        val infoJson = MMKVUtils.decodeString("meetCustomerInfo", "")
        // Gson gives null when there is nothing to parse, so a default MeetCustomerInfo stands in;
        // changeMode only acts once this field has been set here.
        mMeetCustomerInfo = Gson().fromJson(infoJson, MeetCustomerInfo::class.java)
            ?: MeetCustomerInfo()
        val seeCustomerSwitch = mMeetCustomerInfo!!.seeCustomerSwitch
        // Only a value of exactly 1 counts as meeting mode; 0 or any other value gives standard
        // mode.
        isMeetMode = seeCustomerSwitch == 1
        findViewById<MediumBoldTextView>(R.id.btn_change_mode)?.apply {
            text = if (isMeetMode) "切换标准模式" else "切换见客户模式"
            setOnClickListener {
                changeMode()
                // changeMode does not update isMeetMode, so these values describe the mode that
                // was active when the dialog opened; for example, opening in standard mode gives
                // clickId "0".
                val clickId = if (isMeetMode) "1" else "0"
                val clickTitle = if (isMeetMode) "️见客户模式" else "标准模式"
                BuryingPointUtils.uploadSpm(
                    mContext,
                    "100.2.12.1",
                    "",
                    "见客户模式切换",
                    "APP-下拉弹框-见客户模式切换",
                    clickTitle,
                    clickId
                )
                doDismiss()
            }
        }
        findViewById<TextView>(R.id.btn_refresh)?.setOnClickListener {
            mListener?.RefreshBtnClick()
            BuryingPointUtils.uploadSpm(
                mContext,
                "100.2.12.2",
                "",
                "刷新首页",
                "APP-下拉弹框-刷新首页"
            )
            doDismiss()
        }
        findViewById<ImageView>(R.id.pop_close)?.setOnClickListener {
            BuryingPointUtils.uploadSpm(
                mContext,
                "100.2.12.3",
                "",
                "关闭弹窗",
                "APP-下拉弹框-关闭弹窗"
            )
            doDismiss()
        }
        // Shows only when the context is an Activity that is not destroyed and the dialog is not
        // already showing; any other Context never shows it.
        if ((mContext as? Activity)?.isDestroyed == false && !isShowing) show()
    }

    fun doDismiss() {
        dismiss()
    }

    /**
     * 切换见客户模式
     */
    fun changeMode() {
        // Does nothing until doShow has loaded mMeetCustomerInfo. A switch value of 1 becomes 0
        // and anything else becomes 1, and the new value is saved locally and broadcast before the
        // network call, so observers see the change at once.
        mMeetCustomerInfo?.apply {
            val seeCustomerSwitch = mMeetCustomerInfo?.seeCustomerSwitch
            mMeetCustomerInfo!!.seeCustomerSwitch = if (seeCustomerSwitch == 1) 0 else 1
            MMKVUtils.encode("meetCustomerInfo", Gson().toJson(mMeetCustomerInfo))
            MMKVUtils.encodeBoolean("isMeetCustomerMode", mMeetCustomerInfo?.seeCustomerSwitch ==1)
            MeetModeChangeLiveData.getInstance().value = true
            CoroutineScope(Dispatchers.IO).launch {
                var response = Repository().seeCustomerUpdate(mMeetCustomerInfo!!)
                // The toast is posted to the main thread and appears only for response code 200;
                // other codes show nothing.
                CoroutineScope(Dispatchers.Main).launch {
                    when (response.code) {
                        200 -> {
                            val title =
                                if (mMeetCustomerInfo!!.seeCustomerSwitch == 1) "已切换见客户模式" else "已切换标准模式"
                            val toast = Toast.makeText(mContext, title, Toast.LENGTH_SHORT)
                            toast.show()
                        }

                        else -> {
                        }
                    }
                }
            }

        }
    }


    /*
    * 以下写切换,点击回调
    * */

    var mListener: DialogOnClickListener? = null

    interface DialogOnClickListener {
        //刷新首页
        fun RefreshBtnClick()
    }
}
