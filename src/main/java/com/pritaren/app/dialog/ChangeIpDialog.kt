/*
 * Lets the user pick the server address: a typed value or one of two preset URLs is saved, the
 * user is logged out, and the app is shut down. doShow shows the dialog only for an Activity that
 * is not destroyed and only when the dialog is not already visible.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.base.AppManager
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LoginUtils
import com.pritaren.app.utils.MMKVUtils

class ChangeIpDialog constructor(
  var mContext: Context,
) : BaseCenterDialog(mContext, R.layout.pop_change_ip_layout, true) {
  var popWidth = 0.0
  fun doShow(){
    val mContext = this.mContext
    if(mContext is Activity && !mContext.isDestroyed && !isShowing){
      show()
    }
  }
  fun doReset(url: String?){
    // Order matters here: logout and the MMKV write finish before all activities are finished and
    // the process is killed, which ends execution.
    dismiss()
    LoginUtils.loginout(mContext)
    MMKVUtils.encode(Global.domain_name,url)
    mContext?.let {
      AppManager.getAppManager().finishAllActivity()
      android.os.Process.killProcess(android.os.Process.myPid())
    }
  }
  init {
    findViewById<TextView>(R.id.item_change_channel_confirm)?.setOnClickListener {
      val editText=findViewById<EditText>(R.id.item_change_channel_edt)
      // The text is trimmed; it is null if the view is missing and may be empty, and either value
      // is stored as is.
      val value= editText?.text?.trim()?.toString()
      doReset(value)
    }
    findViewById<Button>(R.id.item_change_channel_test)?.setOnClickListener {
      doReset(Global.TEXTPARENT_URL)
    }
    findViewById<Button>(R.id.item_change_channel_final)?.setOnClickListener {
      doReset(Global.APP_PARENT_URL)

    }
  }
}
