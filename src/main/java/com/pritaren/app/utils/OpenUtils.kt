/*
 * Opens other apps, the phone dialer and a server-supplied web page from any Context. The app
 * launchers and the dialer work synchronously and return or act at once. getUrlJump runs one
 * request on the IO dispatcher and then moves back to the main thread. There it opens
 * WebViewActivity for a result or shows the server message. It also shows and hides the loading
 * view when the context is a BaseActivity.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerGetUrlReqInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

class OpenUtils {
    companion object {
        fun openWxworkApp(mContext: Context): Boolean {
            val uri = Uri.parse("wxwork://")
            val intent = Intent("android.intent.action.VIEW", uri)
            // resolveActivity returns null when nothing handles the scheme, so true is returned
            // only after a real launch; the toast and false cover the rest.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent)
                return true
            }
            ToastUtils.showToast(mContext, "未安装企业微信")
            return false
        }

        fun openWeiXinApp(mContext: Context):Boolean {
            // An explicit component that isn't installed makes startActivity throw, and the catch
            // turns that into a toast and false.
            try {
                val mIntent = Intent("android.intent.action.MAIN")
                val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                mIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                // NEW_TASK lets this start from a Context that is not an Activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mIntent.setComponent(cmp)
                mContext.startActivity(mIntent)
                return true
            } catch (e:Exception) {
                var toast = Toast.makeText(mContext,"未安装微信APP",Toast.LENGTH_SHORT)
                toast.show()
            }
            return false
        }

        fun callPhone(context:Context,agentCustCode:String? = "",custName: String? = "",phoneNum:String? = ""){
            // Null, empty or whitespace-only numbers open the bare call screen; otherwise the
            // dialer is prefilled, but with the untrimmed value, so " 123" becomes "tel: 123".
            if(phoneNum?.trim().isNullOrEmpty()){
                val call_buttonIntent =Intent(Intent.ACTION_CALL_BUTTON)
                context.startActivity(call_buttonIntent)
            }else{
                val call_dialIntent =Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:" + phoneNum)
                call_dialIntent.setData(data)
                context.startActivity(call_dialIntent)
            }
            // Runs after either branch with type "1" and the raw phone value, even when it is null
            // or blank.
            CustomerUtils.addAgentConnect(context,agentCustCode,custName,"1",phoneNum)
        }

        fun getUrlJump(mContext: Context? = null,urlName: String? = "",agentCustCode:String? = "",
                       familyCode: String? = "",scheduleId: String? = "",policyTab: String? ="",
                       custCode: String? ="",custName: String? ="",channel: String? ="",busid: String? = "",bustype: String? = ""
        ){
            // This coroutine is launched separately from the IO request below.
            CoroutineScope(Dispatchers.Main).launch {
                if(mContext is BaseActivity){
                    mContext.getLoadingDialog()
                }
            }

            CoroutineScope(Dispatchers.IO).launch {
                val bean = CustomerGetUrlReqInfo(
                    agentCustCode = agentCustCode,
                    familyCode = familyCode,
                    urlName = urlName,
                    scheduleId = scheduleId,
                    policyTab = policyTab,
                    custCode = custCode,
                    custName = custName,
                    channel = channel,
                    busid = busid,
                    bustype = bustype
                )
                val response = RepositoryCustomer().getUrl(bean)
                // The response is handed to a new main-thread coroutine so that the activity
                // start, toast and dialog calls run on the UI thread.
                CoroutineScope(Dispatchers.Main).launch {
                    if (response.isSuccess()) {
                        (mContext as Activity).startActivityForResult<WebViewActivity>(Global.customer_to_webview_back_Code,
                            "url" to response.data)
                    }else{
                        if (mContext != null) {
                            ToastUtils.showToast(mContext,"${response.message}")
                        }
                    }
                    // The loading view is closed on both success and failure.
                    if(mContext is BaseActivity){
                        mContext.closeLoadingView()
                    }

                }

            }
        }
    }

}
