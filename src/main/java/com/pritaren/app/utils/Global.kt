/*
 * Holds the app's shared constants and builds every network and H5 address on demand from baseURL.
 * baseURL re-reads the saved domain from MMKV on each access, so a change takes effect for any
 * caller that reads again. Storage keys, request codes, result codes and permission ids are plain
 * constants. documentUrl finds the local files folder through AppApplication.context, and
 * makeSuccessFailToast is the only method that shows UI.
 */
package com.pritaren.app.utils

import android.content.Context
import android.os.Environment
import android.widget.Toast
import com.pritaren.app.base.AppApplication
import java.io.File
import java.net.URLEncoder

/**
 * 全局常量：MMKV 存储键、页面请求码/结果码、服务器地址与 H5 地址。
 *
 * 所有服务器地址都跟随同一个设置：ChangeIpDialog 存在 [domain_name] 下的地址（测试 [TEXTPARENT_URL]、
 * 正式 [APP_PARENT_URL] 或自定义地址）；没有设置时用正式环境。地址每次读取时计算，
 * 只读一次的调用方（RetrofitClient）在进程重启后才换地址。
 */
object Global {

    // ---------------- 服务器环境 ----------------
    /** 测试环境 */
    const val TEXTPARENT_URL = "https://test.portal.example"
    /** 正式环境 */
    const val APP_PARENT_URL = "https://m.portal.example"
    /** MMKV 键：切换的服务器地址 */
    const val domain_name = "domain_name"

    /** 当前服务器地址，不以"/"结尾 */
    val baseURL: String
        get() {
            // decodeString returns the "" default when nothing is saved, and an empty or null
            // value selects the official address. A saved address has one trailing "/" trimmed, so
            // "$baseURL/path" never doubles the slash.
            val custom = MMKVUtils.decodeString(domain_name, "")
            return if (custom.isNullOrEmpty()) APP_PARENT_URL else custom.removeSuffix("/")
        }

    /** 老平台地址（/api/…、/SERVER/…、/app-v2/#/…） */
    val tempBaseUrl: String get() = baseURL

    /**
     * The tempBaseUrl property already compiles to a JVM getter named getTempBaseUrl. This
     * function therefore needs a different JVM name, tempBaseUrlOf, to avoid a signature clash;
     * Kotlin callers still see getTempBaseUrl().
     */
    @JvmName("tempBaseUrlOf")
    fun getTempBaseUrl(): String = tempBaseUrl

    // Retrofit 的 baseUrl 须以"/"结尾；各服务的接口路径自带前缀（ecif-1.0/、workbench/、power-1.0/、policy-api/、bss-1.0/）
    val customerBaseURL: String get() = "$baseURL/"
    /**
     * customerBaseURL and these four return identical strings; the service-specific prefix lives
     * in each interface path, not here.
     */
    val newWorkbenchURL: String get() = "$baseURL/"
    val workbenchURL: String get() = "$baseURL/"
    val policyCustodyURL: String get() = "$baseURL/"
    val erpBssURL: String get() = "$baseURL/"

    /** WebSocket 地址：http→ws，https→wss */
    val socketUrl: String get() = baseURL.replaceFirst("http", "ws")

    /** OSS 上传文件的访问地址 */
    val ALIYUN_SHOW_URL: String get() = "$baseURL/oss"

    // ---------------- H5 地址 ----------------
    val productUrl: String get() = "$baseURL/app-v2/#/product?source=app"
    /**
     * These H5 routes sit after "#", so each query string such as source=app belongs to the
     * front-end route and is not sent to the server.
     */
    val salesPolicyUrl: String get() = "$baseURL/app-v2/#/salesPolicy?source=app"
    val sceneUrl: String get() = "$baseURL/app-v2/#/scene?source=app"
    val agreementUrl: String get() = "$baseURL/app-v2/#/agreement"
    val policyUrl: String get() = "$baseURL/app-v2/#/privacy"
    /** 问题上报，调用方以"&"追加参数 */
    val reportQuestionUrl: String get() = "$baseURL/app-v2/#/reportQuestion?source=app"
    /** 调用方追加 "/sales-tool-activity/…" */
    val widgetDesc: String get() = baseURL
    /** 企业微信客服，末尾接编码后的参数 */
    val wxkfUrl: String get() = "$baseURL/wxkf/index.html?data="

    /** 日程 H5，调用方追加 "/workbench-h5/#/…" */
    fun getScheduleUrl(): String = baseURL

    /** 在线客服（小助手），调用方在末尾接编码后的参数 */
    fun getMyBaUrl(erpToken: String?): String = "$baseURL/myba-h5/#/index?erpToken=${erpToken ?: ""}&data="

    /**
     * The token is inserted as given, without URL encoding, unlike keyWord in getSearchUrl.
     */
    fun getPCWorkbenchUrl(token: String?): String = "$baseURL/workbench-pc/#/index?token=${token ?: ""}"

    /**
     * URLEncoder uses form encoding, so a space in keyWord becomes "+" and non-ASCII text becomes
     * UTF-8 percent escapes. A null keyWord or token becomes an empty value.
     */
    fun getSearchUrl(keyWord: String?, erpToken: String?): String =
        "$baseURL/workbench-h5/#/search?keyWord=${URLEncoder.encode(keyWord ?: "", "utf-8")}&erpToken=${erpToken ?: ""}"

    /** 用 encryp/xtbdb 接口返回的加密串打开首页 */
    fun getEncrypxtbdb(xtbdb: String?): String = "$tempBaseUrl/app-v2/#/index?xtbdb=${xtbdb ?: ""}"

    /** 服务器返回的相对图片路径补全为完整地址；完整地址原样返回 */
    @JvmStatic
    fun getBaseImageURL(url: String?): String? =
        if (url.isNullOrEmpty() || url.startsWith("http")) url else "$baseURL/${url.removePrefix("/")}"

    /** 分享卡片的默认图标 */
    fun getsharelogo(): String = "$baseURL/static/share_logo.png"

    /** 本地文件目录，以"/"结尾 */
    val documentUrl: String
        get() {
            // AppApplication.context may be null. getExternalFilesDir also returns null when
            // shared storage is unavailable, and in that case the app-private filesDir/Documents
            // folder is used instead.
            val ctx = AppApplication.context
            val dir = ctx?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                ?: File(ctx?.filesDir, Environment.DIRECTORY_DOCUMENTS)
            // The trailing "/" lets callers append a file name directly. The folder is not created
            // here, so writers such as DownLoadUtil.download call mkdirs themselves.
            return dir.absolutePath + "/"
        }

    /**
     * This is the same JVM clash as tempBaseUrlOf: the documentUrl property already owns
     * getDocumentUrl on the JVM.
     */
    @JvmName("documentUrlOf")
    fun getDocumentUrl(): String = documentUrl

    // ---------------- 微信 ----------------
    const val WXAppID = "YOUR_WECHAT_APP_ID"
    /**
     * This lower-case alias has the same value, so both spellings compile for callers.
     */
    const val wXAppID = WXAppID
    /** 小程序版本：release / test / priview */
    const val wXSmallType = "release"

    // ---------------- MMKV 存储键 ----------------
    const val isFirst = "isFirst"

    /** 存已安装版本号的键（首次打开判断） */
    fun isFirst(): String = isFirst

    /**
     * Each value below is the key string actually stored in MMKV, so renaming a value orphans data
     * saved under the old key. Names and values match, misspellings included.
     */
    const val globalToken = "globalToken"
    const val salecode = "salecode"
    const val saletype = "saletype"
    const val specialflag = "specialflag"
    const val specialIds = "specialIds"
    const val tempPermission = "tempPermission"
    const val empname = "empname"
    const val candidatekey = "candidatekey"
    const val sexcode = "sexcode"
    const val partnercode = "partnercode"
    const val mobile = "mobile"
    const val headimg = "headimg"
    const val personid = "personid"
    const val loginInfo = "loginInfo"
    const val userDetailInfoVo = "userDetailInfoVo"
    const val jpushTag = "jpushTag"
    const val jVerificationToken = "jVerificationToken"
    const val erpToken = "erpToken"
    const val erpTokenTime = "erpTokenTime"
    const val loginMobile = "loginMobile"
    const val loginMobileOrNo = "loginMobileOrNo"
    const val loginPwd = "loginPwd"
    const val birthdayPopGuide = "birthdayPopGuide"
    const val workbenchGuide = "workbenchGuide"
    const val workbenchGuideNew = "workbenchGuideNew"
    const val customGroup = "customGroup"
    const val defaultGroup = "defaultGroup"
    const val customerSmallBig = "customerSmallBig"
    const val holidaySwitch = "holidaySwitch"
    const val serarchClick = "serarchClick"
    const val referer = "referer"
    const val urlrepeat = "urlrepeat"
    const val updata_no_remind = "updata_no_remind"

    // ---------------- 功能权限 id（别名交易权限） ----------------
    const val specialId1 = "1547042176493735001" // Tab_1_产品
    const val specialId2 = "1547042176493735002" // Tab_2_日程
    const val specialId3 = "1547042176493735003" // Tab_2_日程_工作台
    const val specialId4 = "1547042176493735004" // Tab_3_客户
    const val specialId5 = "1547042176493735005" // Tab_3_客户_保单
    /**
     * This id is a Long while the others are Strings, so it never equals one of them in a
     * comparison or a collection lookup.
     */
    const val specialId6 = 1547042176493735006L // 首页公告/资讯
    const val specialId8 = "1547042176493735008" // 首页搜索

    // ---------------- 请求码 ----------------
    const val REQUEST_CODE_CAMERA = 1001
    /**
     * The request codes in this block are distinct values from 1001 to 1026. Each capitalised name
     * is an alias for the same value, not an extra code.
     */
    const val REQUEST_CODE_BANKCARD = 1002
    const val REQUEST_CODE_SCAN_IMAGE = 1003
    const val REQUEST_CODE_IMAGE_CAPTURE = 1004
    const val REQUEST_CODE_PICK_ALL_FILE = 1005
    const val REQUEST_CODE_SCAN_ONE = 1006
    const val REQUEST_CODE_SCAN_WEB = 1007
    const val REQUEST_CODE_SCAN_WEB2 = 1008
    const val REQUEST_WEB_CODE_SCAN_CAMERA = 1009
    const val REQUEST_WEB_CODE_SCAN_IMAGE = 1010
    const val REQUEST_CODE_CHOOSE_PERSON = 1011
    const val REQUEST_CODE_PERSON = 1012
    const val REQUEST_CODE_RENAME = 1013
    const val VIDEO_REQUEST = 1014
    const val baiduFaceRequestCode = 1015
    const val product_New_Page_Request = 1016
    const val customer_to_webview_back_Code = 1017
    const val Customer_to_webview_back_Code = customer_to_webview_back_Code
    const val customer_Reletionship_Code = 1018
    const val Customer_Reletionship_Code = customer_Reletionship_Code
    const val customer_Back_To_Policy_Code = 1019
    const val customer_TransferIntroduce_Request_Code = 1020
    const val customer_OKA_To_Setting_Code = 1021
    const val customer_tag_add_cust_Code = 1022
    const val nominate_Customer_Request_Code = 1023
    const val setting_Meet_Request_Code = 1024
    const val setting_Remind_Request_Code = 1025
    const val made_Data_Result_Code = 1026

    /**
     * Returns 1027, the next request code after this block, as a function rather than a const.
     */
    fun getTransfer_Introduce_Add_Request_Code(): Int = 1027

    // ---------------- 结果码 ----------------
    const val baiduFaceResultCode = 2001
    /**
     * Result codes occupy 2001 to 2013, separate from the 1001–1027 request codes, so the two
     * kinds can't collide.
     */
    const val product_New_Page_Result_Code = 2002
    const val customer_Back_To_Policy_Result_Code = 2003
    const val customer_Reletionship_Result_Code = 2004
    const val customer_H5Reletionship_Result_Code = 2005
    const val customer_myReletionship_Result_Code = 2006
    const val customer_tag_add_cust_Result_Code = 2007
    const val nominate_Customer_Result_Code = 2008
    const val setting_Remind_Result_Code = 2009
    const val made_Data_Request_Code = 2010
    const val Made_Data_Request_Code = made_Data_Request_Code
    const val policy_Value_Rank_setting_Code = 2011
    const val Policy_Value_Rank_setting_Code = policy_Value_Rank_setting_Code
    const val policy_Value_Rank_setting_family_Code = 2012
    const val Policy_Value_Rank_setting_family_Code = policy_Value_Rank_setting_family_Code
    const val transfer_Introduce_Add_Result_Code = 2013

    /**
     * A getter over transfer_Introduce_Add_Result_Code, returning 2013.
     */
    fun getTransfer_Introduce_Add_Result_Code(): Int = transfer_Introduce_Add_Result_Code

    /** OSS 上传失败的提示 */
    fun makeSuccessFailToast(context: Context?, message: String?, errorCode: String?) {
        context ?: return
        // A non-empty errorCode takes priority over message: errorCode "E1" with message "timeout"
        // shows "上传失败 E1". With both null or empty, the toast reads "上传失败 " with only a trailing
        // space, and a null context shows nothing.
        val detail = if (!errorCode.isNullOrEmpty()) errorCode else message ?: ""
        Toast.makeText(context, "上传失败 $detail", Toast.LENGTH_SHORT).show()
    }
}
