/*
 * Shows a non-cancelable dialog for entering a reminder day count, and the tip text beneath the
 * field follows the entry as it is typed. Confirming checks the value locally, then calls
 * RepositoryCustomer.addRemindDay on the IO dispatcher and handles the reply on the main thread.
 * On success, the listener receives the new value, the dialog closes and an analytics event is
 * sent. On failure, the server message is shown in a toast. doShow is the guarded way to display
 * the dialog.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.BuryingPointUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingRemindDayDialog(var mContext: Context, day: String, daysCallBackListener: DaysCallBackListener? = null) : BaseCenterDialog(mContext, R.layout.setting_remind_day_dialog_layout, null, R.style.noAnimDialog) {

    init {
        findViewById<EditText>(R.id.remind_days)?.setText(day)
        // The tip starts with the day value passed in, so it matches the prefilled field before
        // any edit.
        findViewById<TextView>(R.id.remind_tip)?.setText("*系统将对近 $day 天过生日的客户进行提醒")
        findViewById<EditText>(R.id.remind_days)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // This rewrites the tip on every edit, so the tip always shows the current entry.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fall back to the initial day while the input is empty
                val day = if (s.isNullOrEmpty()) day else s
                findViewById<TextView>(R.id.remind_tip)?.setText("*系统将对近 $day 天过生日的客户进行提醒")
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        findViewById<TextView>(R.id.remind_cancel)?.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.remind_agree)?.setOnClickListener {
            val remindDay = findViewById<EditText>(R.id.remind_days)?.text?.toString()?.trim()
            if (remindDay.isNullOrEmpty()) {
                Toast.makeText(mContext, "请输天数", Toast.LENGTH_SHORT).show()
            } else {
                // The string check turns away "0", and toInt turns away values above 30. For
                // example, "15" goes on to the request, while "45" gets the range toast.
                if (remindDay != "0" && remindDay.toInt() <= 30) {
                    // The loading view is shown only when the context is a BaseActivity, and the
                    // same check guards closing it.
                    CoroutineScope(Dispatchers.Main).launch {
                        if (mContext is BaseActivity) {
                            (mContext as BaseActivity).getLoadingDialog()
                        }
                    }
                    // The network call runs on the IO dispatcher, and its result is handled in a
                    // Main coroutine because toasts, dismiss and the callback touch the UI.
                    CoroutineScope(Dispatchers.IO).launch {
                        val appServer: ApiResponseCustomer<String> = RepositoryCustomer().addRemindDay(remindDay)
                        CoroutineScope(Dispatchers.Main).launch {
                            if (appServer.isSuccess) {
                                daysCallBackListener?.daysCallBack(remindDay)
                                dismiss()
                                BuryingPointUtils.uploadCustSpm(context, "100.14.18.4", "设置提前提醒天数", "查看生日提醒列表页-设置提前提醒天数")
                            } else {
                                Toast.makeText(mContext, appServer.message.toString(), Toast.LENGTH_SHORT).show()
                            }
                            // The loading view is closed on both success and failure, so it does
                            // not stay on screen after an error.
                            if (mContext is BaseActivity) {
                                (mContext as BaseActivity).closeLoadingView()
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, "可设置提前提醒天数为1-30天，请重新输入", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Back presses and outside taps don't close the dialog, so only the two buttons can.
        setCancelable(false)
    }

    /**
     * The dialog is shown only if the context is an Activity that isn't destroyed and the dialog
     * isn't already visible. Otherwise nothing happens.
     */
    fun doShow() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isDestroyed && !this.isShowing) {
                this.show()
            }
        }
    }

    /**
     * This is called with the trimmed value only after the server reports success.
     */
    interface DaysCallBackListener {
        fun daysCallBack(day: String)
    }

}
