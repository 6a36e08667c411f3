/*
 * Shares web links, images, mini-program cards and files to social platforms through one Umeng
 * ShareAction bound to the constructing Activity, plus two routes that bypass it: an Android
 * ACTION_SEND chooser and a direct WeChat SDK file request. Most entry points build a media
 * object, then either share straight to one platform or open a share board, taking the board's
 * platforms from setDefaultDisplayList, a caller array, or getPlatFormFromString. defaultSharePlan
 * and showShareMiniPlan store the ShareInfo that shareListener later reads to toast and, inside a
 * WebViewActivity, call back into page JavaScript. initShareConfig separately fetches share rules
 * on an IO coroutine and posts them to ShareRuleLiveData.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.core.content.FileProvider
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.bean.ShareInfo
import com.pritaren.app.bean.ShareRuleLiveData
import com.pritaren.app.bean.WeChatMiniInfo
import com.pritaren.app.network.Repository
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.WebView
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread

/**
 * The init block casts the context to Activity, so constructing this with a non-Activity Context
 * throws ClassCastException.
 */
class MyShareUtils constructor(context: Context){

    val PACKAGE_WECHAT = "com.tencent.mm"

    var context: Context? = null
    /**
     * One ShareAction is reused by every method, so a display list or platform set by one call is
     * still on it for the next call unless that call sets its own.
     */
    private var shareAction: ShareAction? = null
    /**
     * Written only by defaultSharePlan and showShareMiniPlan; onResult reads it, so shares started
     * by other methods report success with whatever value an earlier call left, or skip the page
     * callback while it is still null.
     */
    var shareInfo: ShareInfo? = null

    init {
        this.context = context
        this.shareAction = ShareAction(context as Activity)
    }

    /**
     * With toshare true the link goes straight to WEIXIN; with false the platform is null and
     * defaultSharePlan opens the board over the default list instead.
     */
    fun showSharePlan(shareinfo: ShareInfo, toshare: Boolean) {
        setDefaultDisplayList()
        var wxMini: SHARE_MEDIA? = SHARE_MEDIA.WEIXIN
        if (!toshare) wxMini = null
        defaultSharePlan(shareinfo, toshare, wxMini)
    }

    /**
     * When toshare is true the first array element becomes the direct target, so an empty array
     * throws IndexOutOfBoundsException.
     */
    fun showCustomDisplayList(
        shareinfo: ShareInfo,
        toshare: Boolean,
        share_media: Array<SHARE_MEDIA>
    ) {
        shareAction?.setDisplayList(*share_media)
        defaultSharePlan(shareinfo, toshare, share_media[0])
    }

    /**
     * Expects a data URI such as "data:image/png;base64,..." and decodes the text after the first
     * comma with flag 0 (Base64.DEFAULT); a null string throws at the !! and a string without a
     * comma throws IndexOutOfBoundsException.
     */
    fun showShareWithBase64(baseStr: String?, platforms: String?) {
        val imgContent = baseStr!!.split(",")[1]
        val data = Base64.decode(imgContent, 0)
        val img = UMImage(context, data)
        img.compressStyle =
            UMImage.CompressStyle.QUALITY
        // The same bytes build a second image that is scaled rather than quality-compressed and
        // serves as the thumbnail.
        val bitmap = UMImage(context, data)
        bitmap.compressStyle = UMImage.CompressStyle.SCALE
        img.setThumb(bitmap)
        val config = ShareBoardConfig()
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        // Three cases: empty or null platforms open the board over the default list; one parsed
        // platform such as "QQ" shares directly; several, as in "QQ,Sina", open a board with just
        // those. Names that match nothing yield an empty list and reach the last branch.
        val shareMediaList = getPlatFormFromString(platforms)
        if (platforms.isNullOrEmpty()) {
            setDefaultDisplayList()
            shareAction?.withMedia(img)?.setCallback(shareListener)?.open(config)
        } else if (shareMediaList.size == 1) shareAction?.setPlatform(shareMediaList[0])
            ?.withMedia(img)?.setCallback(shareListener)?.share()
        else {
            shareAction?.setDisplayList(*shareMediaList.toTypedArray())
            shareAction?.withMedia(img)?.setCallback(shareListener)?.open(config)
        }
    }

    /**
     * Same flow as showShareWithBase64, but both the image and its thumbnail are loaded from the
     * same URL.
     */
    fun showShareWithUrl(url: String?, platforms: String?) {
        val img = UMImage(context, url)
        img.compressStyle =
            UMImage.CompressStyle.QUALITY
        val bitmap = UMImage(context, url)
        bitmap.compressStyle = UMImage.CompressStyle.SCALE
        img.setThumb(bitmap)
        val config = ShareBoardConfig()
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        val shareMediaList = getPlatFormFromString(platforms)
        if (platforms.isNullOrEmpty()) {
            setDefaultDisplayList()
            shareAction?.withMedia(img)?.setCallback(shareListener)?.open(config)
        } else if (shareMediaList.size == 1) shareAction?.setPlatform(shareMediaList[0])
            ?.withMedia(img)?.setCallback(shareListener)?.share()
        else {
            shareAction?.setDisplayList(*shareMediaList.toTypedArray())
            shareAction?.withMedia(img)?.setCallback(shareListener)?.open(config)
        }
    }

    fun toShareFileOfPath( filePath : String) {
        val file = File(filePath)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 24
            context?.let {
                val uri = FileProvider.getUriForFile(
                    it,
                    it.packageName+  ".fileprovider", file
                )
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        var fileType = FileUtils.getMimeType(file)
        // TIFF files are sent with the wildcard type; every other type from FileUtils.getMimeType
        // is used unchanged.
        if ("image/tiff" == fileType) {
            fileType = "*/*"
        }
        intent.type = fileType
        context?.startActivity(Intent.createChooser(intent, "分享到"))

    }

    fun showShareMiniPlan(shareinfo:ShareInfo,toshare : Boolean) {
        // Only the exact value "priview" switches Umeng to the preview mini-program.
        if ("priview" == Global.wXSmallType){
            Config.setMiniPreView()
        }
        shareInfo = shareinfo
        val web = UMMin(shareinfo.webPageUrl)
        // 兼容低版本的网页链接
        web.setPath(shareinfo.shareUrl) //小程序页面路径

        web.setUserName("gh_000000000000") // 小程序原始id,在微信平台查询

        web.setDescription(shareinfo.shareText) // 小程序消息描述
        val img = UMImage(context, shareinfo.shareImageUrl)
        web.setThumb(img)
        web.setTitle(shareinfo.shareTitle) // 小程序消息title

        // Without toshare, open() is called with no ShareBoardConfig and over whatever display
        // list the ShareAction already holds.
        if (toshare) shareAction?.withMedia(web)?.setPlatform(SHARE_MEDIA.WEIXIN)?.setCallback(
            shareListener
        )?.share()
        else shareAction?.withMedia(web)?.setCallback(shareListener)?.open()
    }

    /**
     * Same seven platforms, in the same order, that getPlatFormFromString returns for empty input.
     */
    fun setDefaultDisplayList() {
        shareAction?.setDisplayList(
            SHARE_MEDIA.WXWORK,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN_FAVORITE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA
        )
    }

    fun defaultSharePlan(shareinfo: ShareInfo?, toshare: Boolean, platform: SHARE_MEDIA?) {
        var web = UMWeb(shareinfo!!.shareUrl)
        shareInfo = shareinfo
        web.setTitle(shareinfo!!.shareTitle)
        val shareImageUrl = shareinfo!!.shareImageUrl
        // A value containing "base64," is treated as inline image data: the text after the first
        // comma is decoded to a Bitmap; anything else is passed to UMImage as a URL.
        if (shareImageUrl.contains("base64,")) {
            val data = shareImageUrl.split(",")[1]
            val decodedString = Base64.decode(data, 0)
            val bp =
                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            web.setThumb(UMImage(context, bp))
        } else {
            web.setThumb(UMImage(context, shareinfo!!.shareImageUrl))
        }
        web.setDescription(shareinfo!!.shareText)
        val config = ShareBoardConfig()
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        // A null platform reaches here only through showSharePlan, and only when toshare is false,
        // so the direct-share branch always gets a platform from that caller.
        if (toshare) shareAction?.setPlatform(platform)?.withMedia(web)?.setCallback(shareListener)
            ?.share()
        else {
            shareAction?.withMedia(web)?.setCallback(shareListener)?.open(config)
        }
    }

    fun initShareConfig() {
            // Runs on a fresh scope not tied to any lifecycle; rules are posted only when DATA is
            // non-null and non-empty, and postValue hands them to observers on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val wxshareRes = Repository().getShareConfigApi()
                if (wxshareRes.DATA?.isEmpty() == false){
                    ShareRuleLiveData.getInstance().postValue(wxshareRes.DATA)
                }
            }
    }

    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
            // Tells the hosting page which platform was picked via _share_platformType; for any
            // context other than WebViewActivity no script runs.
            if (this@MyShareUtils.context is WebViewActivity) {
                val theWebView: WebView? = (this@MyShareUtils.context as WebViewActivity?)!!.getTheWebView()
                theWebView?.evaluateJavascript(
                    "javascript:" + "_share_platformType('" + platform + "')",null
                )
            }
        }

        override fun onResult(platform: SHARE_MEDIA) {
            Toast.makeText(this@MyShareUtils.context,"分享成功", Toast.LENGTH_SHORT).show()
            if (shareInfo != null) {
                // Builds eight single-quoted arguments: shareId, shareUrl, shareTitle, shareText,
                // shareImageUrl, the number 0, the platform's string form and an empty string,
                // which shareCompleted receives as quoted strings.
                val callFun = String.format(
                    "'%s','%s','%s','%s','%s','%s','%s','%s'",shareInfo!!.shareId,shareInfo!!.shareUrl,shareInfo!!.shareTitle,shareInfo!!.shareText,shareInfo!!.shareImageUrl,0,platform.toString(),"")
                if (this@MyShareUtils.context is WebViewActivity) {
                    val theWebView: WebView? = (this@MyShareUtils.context as WebViewActivity?)!!.getTheWebView()
                    theWebView?.evaluateJavascript("javascript:shareCompleted($callFun)",null)
                }
            }
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            Toast.makeText(this@MyShareUtils.context, "失败" + t.message, Toast.LENGTH_LONG).show()
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            Toast.makeText(this@MyShareUtils.context, "已取消分享", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Maps the page's platform names to SHARE_MEDIA; any unmatched name, including null-like
     * values, falls back to WEIXIN.
     */
    fun getSharePlatformType( platFormType : String ): SHARE_MEDIA?{
        if ("WXWork" == platFormType) return SHARE_MEDIA.WXWORK
        if ("WechatSession" == platFormType) return SHARE_MEDIA.WEIXIN
        if ("WechatTimeLine" == platFormType) return SHARE_MEDIA.WEIXIN_CIRCLE
        if ("WechatFavorite" == platFormType) return SHARE_MEDIA.WEIXIN_FAVORITE
        if ("QQ" == platFormType) return SHARE_MEDIA.QQ
        if ("Qzone" == platFormType) return SHARE_MEDIA.QZONE
        if ("Sina" == platFormType) return SHARE_MEDIA.SINA
        if ("WXWork" == platFormType) return SHARE_MEDIA.WXWORK
       return SHARE_MEDIA.WEIXIN
        }

    fun getPlatFormFromString( platforms : String? ): List<SHARE_MEDIA> {
        val platFormList = mutableListOf<SHARE_MEDIA>()
        // Null, empty, or the literal "undefined" all yield the seven default platforms.
        if( platforms.isNullOrEmpty() || "undefined" == platforms){
            platFormList!!.add(SHARE_MEDIA.WXWORK)
            platFormList!!.add(SHARE_MEDIA.WEIXIN)
            platFormList!!.add(SHARE_MEDIA.WEIXIN_CIRCLE)
            platFormList!!.add(SHARE_MEDIA.WEIXIN_FAVORITE)
            platFormList!!.add(SHARE_MEDIA.QQ)
            platFormList!!.add(SHARE_MEDIA.QZONE)
            platFormList!!.add(SHARE_MEDIA.SINA)
        }else{
            // Tokens are matched exactly with no trimming, so " QQ" with a leading space is
            // dropped; unknown tokens are ignored and duplicates keep their first position.
            // Example: "QQ,WechatMini,WechatSession" gives [QQ, WEIXIN], since WechatMini also
            // maps to WEIXIN.
            for (p in platforms!!.split(",")){
                if ("WXWork" == p){
                    if (! platFormList.contains(SHARE_MEDIA.WXWORK)) platFormList.add(SHARE_MEDIA.WXWORK)
                    continue
                }
                if ("WechatSession" == p){
                    if (! platFormList.contains(SHARE_MEDIA.WEIXIN)) platFormList.add(SHARE_MEDIA.WEIXIN)
                    continue
                }
                if ("WechatTimeLine" == p){
                    if (! platFormList.contains(SHARE_MEDIA.WEIXIN_CIRCLE)) platFormList.add(SHARE_MEDIA.WEIXIN_CIRCLE)
                    continue
                }
                if ("WechatFavorite" == p){
                    if (! platFormList.contains(SHARE_MEDIA.WEIXIN_FAVORITE)) platFormList.add(SHARE_MEDIA.WEIXIN_FAVORITE)
                    continue
                }
                if ("QQ" == p){
                    if (! platFormList.contains(SHARE_MEDIA.QQ)) platFormList.add(SHARE_MEDIA.QQ)
                    continue
                }
                if ("Qzone" == p){
                    if (! platFormList.contains(SHARE_MEDIA.QZONE)) platFormList.add(SHARE_MEDIA.QZONE)
                    continue
                }
                if ("Sina" == p){
                    if (! platFormList.contains(SHARE_MEDIA.SINA)) platFormList.add(SHARE_MEDIA.SINA)
                    continue
                }
                if ("WechatMini" == p){
                    if (! platFormList.contains(SHARE_MEDIA.WEIXIN)) platFormList.add(SHARE_MEDIA.WEIXIN)
                    continue
                }
            }
        }
    return platFormList
    }

    //自己扩展的分享方式
    fun shareToWeChatMini(weChatMiniInfo: WeChatMiniInfo) {
        // Preview mode is enabled only for the exact flag "Y"; the card is always sent directly to
        // WEIXIN, never through the board.
        if ("Y" == weChatMiniInfo.isPreview) Config.setMiniPreView()
        val web = UMMin(weChatMiniInfo.defaultUrl)
        // 兼容低版本的网页链接
        web.setPath(weChatMiniInfo.path) //小程序页面路径

        // A null originalId falls back to the fixed id literal.
        web.setUserName(if(null != weChatMiniInfo.originalId) weChatMiniInfo.originalId else "gh_000000000001") // 小程序原始id,在微信平台查询

        web.setDescription(weChatMiniInfo.description) // 小程序消息描述
        val img = UMImage(context, weChatMiniInfo.imageUrl)
        web.setThumb(img)
        web.setTitle(weChatMiniInfo.title) // 小程序消息title
        shareAction?.withMedia(web)?.setPlatform(SHARE_MEDIA.WEIXIN)?.setCallback(
            shareListener
        )?.share()
    }

    fun shareFileToWechat(context: Context, file: File?) {
        if (!DensityUtils.isAvilible(context, PACKAGE_WECHAT)) {
            // The toast is posted on the UI thread, so this method can be called from a background
            // thread.
            context.runOnUiThread {
                Toast.makeText(
                    context,
                    "您未授权读取已安装应用列表权限或未安装微信",
                    Toast.LENGTH_LONG
                ).show()
            }
            return
        }
        var filePath = file?.absolutePath
        // Above API 29 the absolute path is replaced by a content URI string from getFileUri; a
        // null file leaves both the path and the title null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            filePath = getFileUri(context, file)
        }
        val fileObject = WXFileObject()
        fileObject.setFilePath(filePath)
        val wxMediaMessage = WXMediaMessage(fileObject)
        wxMediaMessage.title = file?.name
        val req = SendMessageToWX.Req()
        // The current time in milliseconds serves as the request's transaction tag, and
        // WXSceneSession sends the file to a chat.
        req.transaction = System.currentTimeMillis().toString()
        req.message = wxMediaMessage
        req.scene = SendMessageToWX.Req.WXSceneSession
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        wxapi.registerApp("YOUR_WECHAT_APP_ID")
        wxapi.sendReq(req)
    }

    /**
     * Returns null when the file is null or missing. The authority here is a fixed string, unlike
     * the package-derived one in toShareFileOfPath; FileProvider throws IllegalArgumentException
     * if no declared provider matches it. The read grant goes to WeChat's package.
     */
    fun getFileUri(context: Context, file: File?): String? {
        var filePath: String? = null
        if ((file != null) && file.exists()) {
            val uri = FileProvider.getUriForFile(context,"www.pritaren.cdapp.fileprovider", file)
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            filePath = uri.toString()
        }
        return filePath
    }
}
