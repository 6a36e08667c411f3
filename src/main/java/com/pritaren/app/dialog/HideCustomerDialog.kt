/*
 * Presents a centered, non-cancelable dialog of options for hiding a customer, keeps every choice
 * as a view's selected state, and passes them to a callback on confirm. isOnlyTx "1" or "2" picks
 * the explanatory text, shows the policy-customer section and preselects the group switch and its
 * three sub-options; any other value hides that section and leaves them unselected. The switch and
 * its sub-options stay in step: toggling the switch sets all three and shows or hides their row,
 * and toggling a sub-option recomputes the switch through judgeTxBtnStatus. Confirm reads six
 * selected states in a fixed order into CallBackListener.callBack and then dismisses; cancel only
 * dismisses.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.views.MediumBoldTextView

/**
 * 隐藏客户弹窗
 */
class HideCustomerDialog(context: Context, callBackListener: CallBackListener?= null,
                         isOnlyTx : String?="") : BaseCenterDialog(context,R.layout.setting_hide_customer_dialog_layout,themeResId = R.style.noAnimDialog) {
    /**
     * Kept so doShow can check that the dialog's context is a live Activity before showing.
     */
    var mContext:Context = context
    init {
        findViewById<MediumBoldTextView>(R.id.btn_hide_other).isSelected = "1" == isOnlyTx || "2" == isOnlyTx
        findViewById<MediumBoldTextView>(R.id.btn_close_remind).isSelected = true

        // With null or any other value, tv_tx keeps the text from the layout.
        if ("1" == isOnlyTx){
            findViewById<MediumBoldTextView>(R.id.tv_tx).text = "系统发现当前客户名下只有团险保单，同时隐藏团单中的客户"
        }
        if ("2" == isOnlyTx){
            findViewById<MediumBoldTextView>(R.id.tv_tx).text = "若当前客户名下只有团险保单，同时隐藏团单中的客户"
        }
        // These lines run after the conditional assignment above, so both top toggles start
        // selected whatever isOnlyTx is.
        findViewById<MediumBoldTextView>(R.id.btn_hide_other).isSelected = true
        findViewById<MediumBoldTextView>(R.id.btn_close_remind).isSelected = true
        // The section is shown only for "1" or "2"; with null or "" it is GONE.
        findViewById<ConstraintLayout>(R.id.layout_policy_cust).visibility = if ( "1" == isOnlyTx || "2" == isOnlyTx)  View.VISIBLE  else View.GONE
        findViewById<ImageView>(R.id.btn_hide_tx_img).isSelected = "1" == isOnlyTx || "2" == isOnlyTx
        findViewById<TextView>(R.id.btn_hide_tou).isSelected = "1" == isOnlyTx || "2" == isOnlyTx
        findViewById<TextView>(R.id.btn_hide_bei).isSelected = "1" == isOnlyTx || "2" == isOnlyTx
        findViewById<TextView>(R.id.btn_hide_shou).isSelected = "1" == isOnlyTx || "2" == isOnlyTx

        findViewById<MediumBoldTextView>(R.id.btn_hide_other).setOnClickListener {
            it.isSelected = !(it.isSelected)
        }
        findViewById<MediumBoldTextView>(R.id.btn_close_remind).setOnClickListener {
            it.isSelected = !(it.isSelected)
        }
        findViewById<LinearLayout>(R.id.btn_hide_tx).setOnClickListener {
            // The sub-options take the switch's new state, so right after this click all four
            // agree, and the row is shown only when they are selected.
            findViewById<ImageView>(R.id.btn_hide_tx_img).isSelected = !findViewById<ImageView>(R.id.btn_hide_tx_img).isSelected
            if (findViewById<ImageView>(R.id.btn_hide_tx_img).isSelected){
                findViewById<TextView>(R.id.btn_hide_tou).isSelected = true
                findViewById<TextView>(R.id.btn_hide_bei).isSelected = true
                findViewById<TextView>(R.id.btn_hide_shou).isSelected = true
                findViewById<ConstraintLayout>(R.id.layout_toubeishou).visibility = View.VISIBLE
            }else{
                findViewById<TextView>(R.id.btn_hide_tou).isSelected = false
                findViewById<TextView>(R.id.btn_hide_bei).isSelected = false
                findViewById<TextView>(R.id.btn_hide_shou).isSelected = false
                findViewById<ConstraintLayout>(R.id.layout_toubeishou).visibility = View.GONE
            }
        }

        findViewById<TextView>(R.id.btn_hide_tou).setOnClickListener {
            it.isSelected = !(it.isSelected)
            judgeTxBtnStatus()
        }
        findViewById<TextView>(R.id.btn_hide_bei).setOnClickListener {
            it.isSelected = !(it.isSelected)
            judgeTxBtnStatus()
        }
        findViewById<TextView>(R.id.btn_hide_shou).setOnClickListener {
            it.isSelected = !(it.isSelected)
            judgeTxBtnStatus()
        }

        // Cancel closes the dialog without calling the callback.
        findViewById<TextView>(R.id.hide_cancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.hide_agree)?.setOnClickListener {
            // With no listener, confirm just closes the dialog.
            if (callBackListener!=null){
                callBackListener.callBack(
                    findViewById<MediumBoldTextView>(R.id.btn_hide_other).isSelected,
                    findViewById<MediumBoldTextView>(R.id.btn_close_remind).isSelected,
                    findViewById<ImageView>(R.id.btn_hide_tx_img).isSelected,
                    findViewById<TextView>(R.id.btn_hide_tou).isSelected,
                    findViewById<TextView>(R.id.btn_hide_bei).isSelected,
                    findViewById<TextView>(R.id.btn_hide_shou).isSelected)
            }
            dismiss()
        }
        // Back presses cannot close the dialog, so it ends only through cancel or confirm.
        setCancelable(false)
    }

    /**
     * 判断投被手按钮状态
     */
    fun judgeTxBtnStatus() {
        // The switch stays on while at least one sub-option is selected: clearing tou with bei
        // still on keeps the row visible, and clearing the last one turns the switch off and hides
        // the row.
        findViewById<ImageView>(R.id.btn_hide_tx_img).isSelected = findViewById<TextView>(R.id.btn_hide_tou).isSelected || findViewById<TextView>(R.id.btn_hide_bei).isSelected || findViewById<TextView>(R.id.btn_hide_shou).isSelected
        if (findViewById<ImageView>(R.id.btn_hide_tx_img).isSelected){
            findViewById<ConstraintLayout>(R.id.layout_toubeishou).visibility = View.VISIBLE
        }else{
            findViewById<ConstraintLayout>(R.id.layout_toubeishou).visibility = View.GONE
        }
    }

    /**
     * Shows only for a non-destroyed Activity context that is not already showing; otherwise the
     * call does nothing.
     */
    fun doShow() {
        if (mContext is Activity){
            val activity = mContext as Activity
            if (!activity.isDestroyed && !this.isShowing) {
                show()
            }
        }
    }

    /**
     * Arguments come in the order the confirm handler reads them: hide-other toggle, close-remind
     * toggle, group switch, then tou, bei and shou.
     */
    interface CallBackListener{
        fun callBack(closeWeitPolicy: Boolean, closeRemind : Boolean,hideTouBeiShou:Boolean,hideTou : Boolean,hideBei : Boolean,hideShou : Boolean)
    }
}
