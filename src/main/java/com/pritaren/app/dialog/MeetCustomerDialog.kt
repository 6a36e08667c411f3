/*
 * Shows a centered popup that lets the user keep or toggle meet-customer mode. doShow reads the
 * saved MeetCustomerInfo JSON from MMKV, picks images by its seeCustomerSwitch, wires four
 * buttons, and shows the dialog only for a live Activity. Each of the first three buttons clears
 * the application meet-customer flag, reports the popup choice through Repository on an IO
 * coroutine and uploads a tracking event. The no-remind button swaps to a full-screen second panel
 * whose button notifies the listener and closes. changeMode flips the stored switch, persists it,
 * signals MeetModeChangeLiveData and posts the update to the server.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.MeetModeChangeLiveData
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.AnimationUtils
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.MMKVUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeetCustomerDialog(mContext: Context, mListener: DialogOnClickListener) : BaseCenterDialog(mContext, R.layout.pop_meet_customer_layout, false) {
    /**
     * CloseBtnClick is called only from the second panel's btn_i_know button, before the dialog
     * dismisses.
     */
    interface DialogOnClickListener {
        fun CloseBtnClick()
    }

    /**
     * Filled by doShow; changeMode does nothing while this is null, so doShow must run first.
     */
    var mMeetCustomerInfo: MeetCustomerInfo? = null
    /**
     * This is a snapshot taken in doShow. changeMode does not update it, so the change button's
     * tracking event reports the mode from before the toggle.
     */
    var isMeetMode:Boolean=false
    var mContext: Context = mContext
    var mListener: DialogOnClickListener = mListener
    var popDialog: MeetCustomerDialog? = null
    var popWidth = 0.0

    fun doShow() {
        // Width is a fixed fraction of the display. For example, a 1080 px display gives about
        // 849.6, which toInt truncates to 849.
        popWidth = DensityUtils.getDisplayWidth(mContext) * 0.7866666666666666
        setDialogWidth(popWidth.toInt())
        val meetCustomerInfo= MMKVUtils.decodeString("meetCustomerInfo", "")
        mMeetCustomerInfo=Gson().fromJson(meetCustomerInfo,MeetCustomerInfo::class.java)
        // If no stored JSON parses to an object, a default instance is used so the !! on the next
        // line cannot fail.
        if (mMeetCustomerInfo==null){
            mMeetCustomerInfo=MeetCustomerInfo()
        }
        // Only a value of exactly 1 counts as meet mode; null or any other value shows the
        // default-mode images.
        isMeetMode=mMeetCustomerInfo!!.seeCustomerSwitch==1
        // Each show resets to the first panel, because showNextView may have left the second panel
        // visible.
        findViewById<ConstraintLayout>(R.id.layout_view_next).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_view_first).visibility = View.VISIBLE
        if (isMeetMode){
            findViewById<ImageView>(R.id.pop_image_container).setImageResource(R.mipmap.bg_meet_mode)
            findViewById<ImageView>(R.id.pop_guide_img).setImageResource(R.mipmap.guide_meet_mode)
        }else{
            findViewById<ImageView>(R.id.pop_image_container).setImageResource(R.mipmap.bg_default_mode)
            findViewById<ImageView>(R.id.pop_guide_img).setImageResource(R.mipmap.guide_default_mode)
        }
        findViewById<TextView>(R.id.btn_no_change).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                AppApplication.setMeetCustomerFlag(false)
                doDismiss()
                CoroutineScope(Dispatchers.IO).launch {
                    // Passes null here, whereas the no-remind button passes 1.
                    Repository().seeCustomerUpdatePop(null)
                }
                val isMeetModeUPload = if (isMeetMode) "1" else "0"
                val extraMap=if (isMeetMode) "\uFE0F见客户模式" else "标准模式"
                BuryingPointUtils.uploadSpm(mContext,"100.14.28.1","","暂不切换","APP-弹框-暂不切换",extraMap,isMeetModeUPload)
            }

        })
        findViewById<TextView>(R.id.btn_change_mode).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                AppApplication.setMeetCustomerFlag(false)
                changeMode()
                CoroutineScope(Dispatchers.IO).launch {
                    Repository().seeCustomerUpdatePop(null)
                }
                val isMeetModeUPload = if (isMeetMode) "1" else "0"
                val extraMap=if (isMeetMode) "\uFE0F见客户模式" else "标准模式"
                BuryingPointUtils.uploadSpm(mContext,"100.14.28.2","","确定切换","APP-弹框-确定切换",extraMap,isMeetModeUPload)
                doDismiss()
            }
        })
        findViewById<TextView>(R.id.btn_no_remind).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                AppApplication.setMeetCustomerFlag(false)
                // Unlike the other two buttons, this one keeps the dialog open and switches to the
                // second panel.
                showNextView()
                CoroutineScope(Dispatchers.IO).launch {
                    Repository().seeCustomerUpdatePop(1)
                }
                val isMeetModeUPload = if (isMeetMode) "1" else "0"
                val extraMap=if (isMeetMode) "\uFE0F见客户模式" else "标准模式"
                BuryingPointUtils.uploadSpm(mContext,"100.14.28.3","","不再提醒","APP-弹框-不再提醒",extraMap,isMeetModeUPload)
            }
        })
        findViewById<TextView>(R.id.btn_i_know).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mListener.CloseBtnClick()
                doDismiss()
            }
        })
        // A non-Activity context never shows the dialog, and the isShowing check prevents a second
        // show() call.
        if (mContext is Activity) {
            if (!(mContext as Activity).isDestroyed) {
                if (!isShowing) {
                    show()
                }
            }
        }
    }
    private fun doDismiss() {
       dismiss()
    }
    fun showNextView(){
        // The second panel takes the full display width and height instead of the reduced popup
        // width.
        setDialogWH(DensityUtils.getDisplayWidth(mContext),DensityUtils.getDisplayHeight(mContext))
        findViewById<ConstraintLayout>(R.id.layout_view_first).visibility = View.GONE
        val animation = AnimationUtils.setSplashAnimation(0f, 1f, 1000)
        findViewById<ConstraintLayout>(R.id.layout_view_next).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.layout_view_next).startAnimation(animation)
    }

     // Toggles between meet-customer mode (1) and standard mode (0), saves it and reports it to the server
     fun changeMode() {
         if (mMeetCustomerInfo!=null) {
             // Maps null to 1, 1 to 0, and 0 or any other value to 1.
             mMeetCustomerInfo!!.seeCustomerSwitch = when {
                 mMeetCustomerInfo!!.seeCustomerSwitch == null -> 1
                 mMeetCustomerInfo!!.seeCustomerSwitch == 1 -> 0
                 else -> 1
             }
             // Saves the whole object as the JSON that doShow reads next time, plus a separate
             // boolean flag.
             MMKVUtils.encode("meetCustomerInfo", Gson().toJson(mMeetCustomerInfo))
             MMKVUtils.encodeBoolean("isMeetCustomerMode", mMeetCustomerInfo!!.seeCustomerSwitch==1)
             // The LiveData value is set directly, which works because this runs from a click
             // handler on the main thread.
             MeetModeChangeLiveData.getInstance().value=true
             CoroutineScope(Dispatchers.IO).launch {
                 val response = Repository().seeCustomerUpdate(mMeetCustomerInfo!!)
                 // The local change is already saved before the request. The toast appears only
                 // when the response code is 200.
                 CoroutineScope(Dispatchers.Main).launch {
                     if (response.code!=null && response.code == 200) {
                         Toast.makeText(
                             mContext, if (mMeetCustomerInfo!!.seeCustomerSwitch == 1) "已切换见客户模式" else "已切换标准模式", Toast.LENGTH_SHORT
                         ).show()
                     }
                 }
             }
         }
     }
}
