package com.pritaren.app.login

import android.content.pm.PackageInfo
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.robolectric.Shadows.shadowOf
import standin.device.Session

/** The WeChat app on the phone, as the sign-in and pay tests need it. */
object WeChat {
    const val PACKAGE = "com.tencent.mm"

    /** WeChat is installed (the app's WXAPI is made without a signature check, so the package is enough). */
    fun install(session: Session) {
        shadowOf(session.app.packageManager).installPackage(PackageInfo().apply { packageName = PACKAGE })
    }

    /**
     * WeChat's answer [resp] reaches the app's callback activity [entry] (in www.pritaren.cdapp.wxapi) the way WeChat
     * sends it: the response's own bundle (Resp.toBundle) through the open SDK's message channel, which adds the
     * sender, the content and their checksum that the SDK's handleIntent checks.
     */
    fun answer(session: Session, entry: String, resp: BaseResp) {
        val bundle = Bundle()
        resp.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(session.app, MMessageActV2.Args().apply {
            targetPkgName = session.app.packageName
            targetClassName = "www.pritaren.cdapp.wxapi.$entry"
            content = "weixin://sendresp"
            this.bundle = bundle
        })
        session.followPendingIntentStarts()
        session.settle()
    }
}
