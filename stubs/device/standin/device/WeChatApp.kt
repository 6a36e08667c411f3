/*
 * Part of the device stand-in: the WeChat app (package com.tencent.mm), absent unless the script installs it. The app
 * talks to it through the real WeChat open SDK: a request (SendAuth.Req, SendMessageToWX.Req, PayReq) arrives as an
 * activity start to WeChat, others (mini program, customer service) as a query to WeChat's content provider; the device
 * prints each and keeps the last of each kind. WeChat's answer goes back as WeChat sends it: through the SDK's message
 * channel (MMessageActV2, which adds the sender, the content and their checksum) to the app's wxapi.WXEntryActivity, or
 * wxapi.WXPayEntryActivity for a payment, with the response's own typed extras (Resp.toBundle).
 */
package standin.device

import android.content.ContentProvider
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import java.lang.reflect.Modifier
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object WeChatApp {
    const val PACKAGE = "com.tencent.mm"
    private const val PROVIDER = "com.tencent.mm.sdk.comm.provider"

    /** The requests that come as an activity start, by the SDK's command type. */
    private val requestTypes = mapOf(1 to SendAuth.Req::class.java, 2 to SendMessageToWX.Req::class.java, 5 to PayReq::class.java)

    /** The last request of each command type. */
    private val last = HashMap<Int, Any>()
    private var session: Session? = null

    fun reset() {
        last.clear()
        session = null
    }

    /** wechat install | auth CODE [STATE] | deny [STATE] | share ERRCODE | pay ERRCODE */
    fun command(s: Session, a: Commands.Args) {
        if (a[0] == "install") return install(s)
        require(installed(s)) { "WeChat is not installed (wechat install)" }
        when (a[0]) {
            "auth", "deny" -> {
                val req = last[1] as SendAuth.Req?
                val given = a.words.getOrNull(if (a[0] == "auth") 2 else 1)
                val resp = SendAuth.Resp().apply {
                    if (a[0] == "auth") code = a[1] else errCode = BaseResp.ErrCode.ERR_AUTH_DENIED
                    state = given ?: req?.state ?: throw IllegalArgumentException("the app sent WeChat no sign-in request: give the STATE")
                    transaction = req?.transaction
                }
                answer(s, "WXEntryActivity", resp)
            }
            "share" -> answer(s, "WXEntryActivity", SendMessageToWX.Resp().apply {
                errCode = a[1].toInt()
                transaction = (last[2] as SendMessageToWX.Req?)?.transaction
            })
            "pay" -> {
                val req = last[5] as PayReq?
                answer(s, "WXPayEntryActivity", PayResp().apply {
                    errCode = a[1].toInt()
                    prepayId = req?.prepayId
                    extData = req?.extData
                    transaction = req?.transaction
                })
            }
            else -> throw IllegalArgumentException("wechat install | auth CODE [STATE] | deny [STATE] | share ERRCODE | pay ERRCODE")
        }
    }

    /**
     * WeChat is on the phone: the package with WeChat's signing certificate (the one the SDK checks, taken from the
     * SDK), the SDK version and pay entry that WeChat's manifest names, and its content provider.
     */
    private fun install(s: Session) {
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(s.app.packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply {
                packageName = PACKAGE
                metaData = Bundle().apply {
                    putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28001800)
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI")
                }
            }
        })
        session = s
        Robolectric.buildContentProvider(Provider::class.java).create(PROVIDER)
        s.out.println("device: WeChat is installed")
    }

    private fun installed(s: Session) = try {
        s.app.packageManager.getPackageInfo(PACKAGE, 0); true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** An activity start [intent] to WeChat (Session.start): recorded and printed when WeChat is installed. */
    fun receives(s: Session, intent: Intent): Boolean {
        if (intent.component?.packageName != PACKAGE || !installed(s)) return false
        val extras = intent.extras ?: Bundle()
        val type = extras.getInt("_wxapi_command_type")
        val req = requestTypes[type]?.getDeclaredConstructor()?.newInstance()?.also { it.fromBundle(extras) }
        if (req != null) last[type] = req
        s.out.println("device: WeChat gets " + (req?.let { describe(it) } ?: "request type $type"))
        return true
    }

    /** WeChat's answer [resp] to the app's callback activity [entry], as WeChat sends it. */
    private fun answer(s: Session, entry: String, resp: BaseResp) {
        val bundle = Bundle()
        resp.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        val pkg = s.applicationId ?: s.app.packageName
        s.out.println("device: WeChat answers ${describe(resp)}")
        val weChat = object : ContextWrapper(s.app) {
            override fun getPackageName() = PACKAGE
        }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = pkg
            targetClassName = "$pkg.wxapi.$entry"
            content = "weixin://sendresp"
            this.bundle = bundle
        })
        s.followPendingIntentStarts()
    }

    /** "SendAuth.Req scope=… state=…": the class and its set public fields (not the SDK's callback options). */
    private fun describe(o: Any): String {
        val fields = o.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) && it.name != "options" }.mapNotNull { f ->
            when (val v = f.get(o)) {
                null, false, "" -> null
                is String, is Number, is Boolean -> "${f.name}=$v"
                is ByteArray -> "${f.name}=${v.size} bytes"
                else -> "${f.name}=(${describe(v)})"
            }
        }
        return (listOf(o.javaClass.name.substringAfterLast('.').replace('$', '.')) + fields).joinToString(" ")
    }

    /**
     * WeChat's content provider: a request that the SDK sends as a query is printed; the SDK's own queries (token,
     * settings) get no answer, and the SDK goes on without.
     */
    class Provider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
            val what = uri.lastPathSegment
            if (what != "genTokenForOpenSdk" && what != "sharedpref") {
                session?.out?.println("device: WeChat gets $what " + args.orEmpty().joinToString(" ") { "\"$it\"" })
            }
            return null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
