/*
 * Shows the contract-termination approval prompt, and its buttons are wired once at construction
 * by doInit. The remind and close buttons only dismiss. The go button dismisses and then navigates
 * according to the host Activity, logging the same event code with a label for each entry point.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.activity.home.FunctionManagerActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.bean.HomeSwitchLiveData
import com.pritaren.app.utils.BuryingPointUtils

class JYSPDialog(var mContext: Context) :
    BaseCenterDialog(mContext, R.layout.jysp_layout, false) {

    init {
        doInit()
    }

    fun doInit() {
        findViewById<TextView>(R.id.pop_remind)?.setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.pop_single_cancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.pop_go)?.setOnClickListener {
            dismiss()
            // From HomePageActivity this calls clickWhich(4) directly; from
            // FunctionManagerActivity it finishes that screen and posts the same 4 to
            // HomeSwitchLiveData instead. With any other context, the button only dismisses, and
            // nothing is logged.
            when (mContext) {
                is HomePageActivity -> {
                    (mContext as HomePageActivity).clickWhich(4)
                    BuryingPointUtils.uploadSpm(
                        mContext,
                        "100.16",
                        "",
                        "解约审批—立即前往",
                        "APP-首页-金刚区-解约审批—立即前往"
                    )
                }
                is FunctionManagerActivity -> {
                    (mContext as FunctionManagerActivity).finish()
                    HomeSwitchLiveData.getInstance().value = 4
                    BuryingPointUtils.uploadSpm(
                        mContext,
                        "100.16",
                        "",
                        "解约审批—立即前往",
                        "APP-首页-更多功能-解约审批—立即前往"
                    )
                }
            }

        }
    }

    fun doShow() {
        if ((mContext as? Activity)?.isDestroyed == false && !isShowing) show()
    }

}
