/*
 * Turns a WeChat authorization code into either an app login or a WeChat account binding,
 * depending on the response's state string. For each case it raises a loading flag on the Main
 * dispatcher, calls the Repository on the IO dispatcher, and clears the flag on Main once the call
 * returns. Results reach the rest of the app only through the singleton flags, ToastUtils and
 * LoginUtils, so the activity can finish while the launched coroutines keep running in their own
 * scopes.
 */
package www.pritaren.cdapp.wxapi

import com.pritaren.app.bean.LoginInfo
import com.pritaren.app.bean.LoginShowLoadingLiveData
import com.pritaren.app.bean.SettingShowLoadingLiveData
import com.pritaren.app.bean.SettingWXBindSuccessLiveData
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.LoginUtils
import com.pritaren.app.utils.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.socialize.weixin.view.WXCallbackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Auth responses whose state is "pritaren_app" (login) or "setting" (WeChat binding) are handled
 * here. Every other response goes to the parent handler.
 */
class WXEntryActivity : WXCallbackActivity() {

    /**
     * Anything unmatched, including auth responses with another state, goes to the parent handler.
     * A matched response finishes the activity even when its code is null or empty, and in that
     * case no request is made.
     */
    override fun onResp(resp: BaseResp) {
        try {
            // type 1: SendAuth response
            if (resp.type == 1 && resp is SendAuth.Resp) {
                val login = resp.state
                if (login == "pritaren_app" || login == "setting") {
                    if (resp.state == "pritaren_app" && !resp.code.isNullOrEmpty()) {
                        // Both writes to the loading flag run on Main. The true is queued before
                        // the IO call starts, so it is posted ahead of the false that is written
                        // after the response arrives.
                        CoroutineScope(Dispatchers.Main).launch {
                            LoginShowLoadingLiveData.getInstance().value = true
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            val loginByWxCodeBody = Repository().loginByWxCode(resp.code)
                            if (loginByWxCodeBody.code == 200) {
                                // On status 200 the body's data is cast to LoginInfo and handed to
                                // LoginUtils with this activity as context. Any other status shows
                                // the server message instead.
                                LoginUtils.handleLoginInfo(
                                    this@WXEntryActivity,
                                    loginByWxCodeBody.data as LoginInfo,
                                    6
                                )
                            } else {
                                ToastUtils.showToastPost(this@WXEntryActivity, "${loginByWxCodeBody.msg}")
                            }
                            CoroutineScope(Dispatchers.Main).launch {
                                LoginShowLoadingLiveData.getInstance().value = false
                            }
                        }
                    }
                    if (resp.state == "setting" && !resp.code.isNullOrEmpty()) {
                        CoroutineScope(Dispatchers.Main).launch {
                            SettingShowLoadingLiveData.getInstance().value = true
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            val bindWXSetting = Repository().bindWxSetting(resp.code)
                            // Unlike login, the server message is shown whatever the status, and
                            // only a 200 marks the binding as successful.
                            ToastUtils.showToastPost(this@WXEntryActivity, "${bindWXSetting.msg}")
                            CoroutineScope(Dispatchers.Main).launch {
                                if (bindWXSetting.code == 200)
                                    SettingWXBindSuccessLiveData.getInstance().value = true
                                SettingShowLoadingLiveData.getInstance().value = false
                            }
                        }
                    }
                    // Runs right after the coroutines are launched, before any request completes.
                    // Those coroutines live in their own scopes and still reference this activity.
                    finish()
                }else{
                    super.onResp(resp)
                }
            } else {
                super.onResp(resp)
            }
        } catch (e:Exception){

        }
    }
}
