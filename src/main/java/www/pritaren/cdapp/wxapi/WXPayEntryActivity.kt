/*
 * Receives WeChat payment results and reports them to the user and the app. onCreate and
 * onNewIntent both pass the current intent to the WeChat API, which calls back into onReq or
 * onResp. onResp then publishes a stored success URL or shows a toast, and closes the activity.
 */
package www.pritaren.cdapp.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.WXPaySuccessLiveData
import com.pritaren.app.utils.MMKVUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the result being handled when
        // this instance is reused.
        this.intent = intent
        api?.handleIntent(intent, this)
    }

    // 微信发送的请求将回调到onReq方法
    override fun onReq(baseReq: BaseReq) {
    }

    /**
     * 请求结果回调
     */
    override fun onResp(resp: BaseResp) {
        try {
            // Non-payment responses are ignored here but still finish the activity below.
            if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp is PayResp) {
                // Any errCode other than 0, -1 and -2 shows nothing.
                when (resp.errCode) {
                    0 -> {
                        //成功
                        val s = MMKVUtils.decodeString("WXpaySuccessUrl")
                        if (s != null) {
                            WXPaySuccessLiveData.getInstance().value = s
                        }
                    }
                    -1 -> {
                        //支付出错
                        Toast.makeText(this, "支付出错，请稍后重试", Toast.LENGTH_SHORT).show()
                    }
                    -2 -> {
                        //取消
                        Toast.makeText(this, "您取消了支付", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            finish()
        } catch (e:Exception){

        }
    }
}
