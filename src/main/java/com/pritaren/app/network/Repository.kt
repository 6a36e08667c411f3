/*
 * Wraps the app's server calls as suspend functions. Nearly every method builds its request
 * arguments from its parameters, from values stored in MMKV, from the current user LiveData, from
 * Build fields or from the JPush registration ID. It then hands one service call to executeHttp,
 * inherited from BaseRepository, and returns that call's ApiResponse. Most endpoints go through
 * mService, while oldService, customerService and policyCustodyService serve a few others, and
 * some calls pass a full URL built from Global.tempBaseUrl. Stored values such as the token and
 * salecode are read when the method runs, so they must be saved before the calls that need them.
 * getTopArticlesFromDB is the one method that reads the local Room database instead of the
 * network.
 */
package com.pritaren.app.network

import android.content.Context
import android.os.Build
import cn.jpush.android.api.JPushInterface
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.AchievementBoRequest
import com.pritaren.app.bean.AchievementBoResponse
import com.pritaren.app.bean.AddDeviceInfo
import com.pritaren.app.bean.AdvertisementInfo
import com.pritaren.app.bean.AvatarInfo
import com.pritaren.app.bean.CommonSwitchInfo
import com.pritaren.app.bean.ConfigInfo
import com.pritaren.app.bean.CustomTagBo
import com.pritaren.app.bean.CustomerDeleteFamilyReqInfo
import com.pritaren.app.bean.CustomerMeetUpdatePopReqInfo
import com.pritaren.app.bean.DataDTO
import com.pritaren.app.bean.DefaultPageSettingInfo
import com.pritaren.app.bean.DeleteFamilyResultInfo
import com.pritaren.app.bean.ErpTokenInfo
import com.pritaren.app.bean.ForgetInfo
import com.pritaren.app.bean.FunctionGuideBo
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.bean.FunctionPersonBo
import com.pritaren.app.bean.HelperIconInfo
import com.pritaren.app.bean.HelperPopShowInfo
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.bean.HolidayInfo
import com.pritaren.app.bean.HolidayResponseInfo
import com.pritaren.app.bean.HomeBannerInfo
import com.pritaren.app.bean.HomeHotResponseInfo
import com.pritaren.app.bean.HomeLocationInfo
import com.pritaren.app.bean.HomePageInfo
import com.pritaren.app.bean.HomePageInfoListRequestBo
import com.pritaren.app.bean.InfoClassifyRequestBo
import com.pritaren.app.bean.LoginInfo
import com.pritaren.app.bean.LoginQuestionParamInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.ModifyPasswordInfo
import com.pritaren.app.bean.ForgetPasswordInfo
import com.pritaren.app.bean.MonthAchieveInfo
import com.pritaren.app.bean.MyDictionaryInfo
import com.pritaren.app.bean.NewUserInfo
import com.pritaren.app.bean.NumControlNewRequestInfo
import com.pritaren.app.bean.NumControlRequestInfo
import com.pritaren.app.bean.OtherAchieveInfo
import com.pritaren.app.bean.OutCallTimeInfo
import com.pritaren.app.bean.PageTimesInfo
import com.pritaren.app.bean.PassWordRequestInfo
import com.pritaren.app.bean.PolicyReportLogReqInfo
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.bean.PopResponse
import com.pritaren.app.bean.PrivacyAgreementInfo
import com.pritaren.app.bean.QRInfoLoginInfo
import com.pritaren.app.bean.ProdectTypeInfo
import com.pritaren.app.bean.RecruitPopClickRequestInfo
import com.pritaren.app.bean.RecruitPopClickResponseInfo
import com.pritaren.app.bean.RecruitPopInfo
import com.pritaren.app.bean.RedirectUrlRequestInfo
import com.pritaren.app.bean.RedirectUrlResponseInfo
import com.pritaren.app.bean.ScanCodeInfo
import com.pritaren.app.bean.ScanCodeRequestInfo
import com.pritaren.app.bean.ShareRuleInfo
import com.pritaren.app.bean.SimpleSettingInfo
import com.pritaren.app.bean.SmallBigInfo
import com.pritaren.app.bean.SpecialFunctionsInfo
import com.pritaren.app.bean.SwitchInfo
import com.pritaren.app.bean.SwitchRequestInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.bean.UserDetailInfoVoLiveData
import com.pritaren.app.bean.UserIdParamInfo
import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.bean.VisitFailInfo
import com.pritaren.app.bean.WorkbenchPopSettingInfo
import com.pritaren.app.bean.WorkbenchRedInfo
import com.pritaren.app.bean.WorkbenchSwitchInfo
import com.pritaren.app.bean.WxInfo
import com.pritaren.app.db.RoomDB
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.ext.md5
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Extends BaseRepository only to use executeHttp. The class itself holds no fields other than the
 * lazily built service handles below.
 */
class Repository : BaseRepository() {

    /**
     * Created by ServiceProvider() on first access and reused afterwards. Kotlin's default lazy
     * mode is synchronized, so coroutines that touch it at the same moment still get a single
     * instance.
     */
    val mService: ApiService by lazy { ServiceProvider() }
    /**
     * Its type is BuriedPointApiService, whereas the other four handles are all ApiService built
     * by different providers.
     */
    val buriedPointService: BuriedPointApiService by lazy { BuriedPointServiceProvider() }
    /**
     * Shares the ApiService interface with mService but comes from its own provider. In this class
     * only reportShareLog calls through it.
     */
    val policyCustodyService: ApiService by lazy { PolicyCustodyServiceProvider() }
    /**
     * Same interface again from another provider. deleteFamily is the only method here that uses
     * it.
     */
    val customerService: ApiService by lazy { CustomerServiceProvider() }
    /**
     * Used by loginQuestionUrl, getServiceUrl and addDevice. Those endpoints are reached through
     * this provider rather than through mService.
     */
    val oldService: ApiService by lazy { OldServiceProvider() }

    suspend fun loginByJverify(): ApiResponse<LoginInfo> {
        return executeHttp {
            // The one-click login token is read from MMKV under Global.jVerificationToken when the
            // lambda runs, falling back to the given default. It must have been stored before this
            // method is called.
            mService.loginByJverify(MMKVUtils.decodeString(Global.jVerificationToken, ""))
        }
    }

    suspend fun loginByPwd(userId: String?, pwd: String?): ApiResponse<LoginInfo> {
        // The password is hashed with the md5 extension on the client before it is sent. A null
        // pwd stays null because of the safe call and is passed through without hashing.
        return executeHttp { mService.loginByPwd(userId, pwd?.md5()) }
    }

    suspend fun sendCaptcha(phone: String?): ApiResponse<String> {
        return executeHttp { mService.sendCaptcha(phone) }
    }

    suspend fun sendCaptcha2(phone: String?): ApiResponse<String> {
        return executeHttp { mService.sendCaptcha2(phone) }
    }

    suspend fun registry(phone: String?, pwd: String?, captcha: String?, inviteCode: String?): ApiResponse<String> {
        // Unlike loginByPwd, pwd is handed to the service exactly as given, together with the
        // captcha and the optional invite code.
        return executeHttp { mService.register(phone, pwd, captcha, inviteCode) }
    }

    suspend fun outCall(info: OutCallTimeInfo): ApiResponse<String> {
        return executeHttp { mService.outCall(info) }
    }

    /**
     * Takes the same OutCallTimeInfo as outCall and returns a Boolean answer instead of a String.
     */
    suspend fun isOutCallTime(info: OutCallTimeInfo): ApiResponse<Boolean> {
        return executeHttp { mService.isOutCallTime(info) }
    }

    suspend fun loginByCaptcha(phone: String?, captcha: String?): ApiResponse<LoginInfo> {
        return executeHttp { mService.loginByCaptcha(phone, captcha) }
    }

    suspend fun choiceUser(sysKey: String?): ApiResponse<LoginInfo> {
        return executeHttp { mService.choiceUser(sysKey) }
    }

    suspend fun logout(): ApiResponse<String> {
        return executeHttp { mService.logout() }
    }

    suspend fun authQR(): ApiResponse<QRInfoLoginInfo> {
        return executeHttp { mService.authQR() }
    }

    suspend fun forget(
        phone: String,
        pwd: String,
        captcha: String
    ): ApiResponse<ForgetInfo> {
        // The three values are packed into a ForgetPasswordInfo body, whereas cancel and codeBind
        // pass their fields to the service as separate arguments.
        return executeHttp { mService.forget(ForgetPasswordInfo(phone, pwd, captcha)) }
    }

    suspend fun modify(
        phone: String,
        pwd: String,
        captcha: String,
        saleCode: String
    ): ApiResponse<ForgetInfo> {
        return executeHttp {
            // The four fields are packed into one ModifyPasswordInfo body in the order phone, pwd,
            // captcha, saleCode. That order must match the constructor.
            mService.modify(
                ModifyPasswordInfo(
                    phone, pwd,
                    captcha, saleCode
                )
            )
        }
    }

    suspend fun cancel(
        phone: String,
        userName: String,
        captcha: String,
        saleCode: String
    ): ApiResponse<ForgetInfo> {
        return executeHttp { mService.cancel(phone, userName, captcha, saleCode) }
    }

    suspend fun codeBind(
        phone: String,
        pwd: String,
        captcha: String,
        saleCode: String
    ): ApiResponse<LoginInfo> {
        return executeHttp { mService.codeBind(phone, pwd, captcha, saleCode) }
    }

    /**
     * 获取应用页面资讯
     */
    suspend fun getAppPage(): ApiResponse<AdvertisementInfo> {
        return executeHttp { mService.getAppPage() }
    }

    /**
     * 获取轮播图
     */
    suspend fun getAppBanner(): ApiResponse<List<HomeBannerInfo>> {
        return executeHttp { mService.getAppBanner() }
    }

    /**
     * 获取业务办理
     */
    suspend fun getAppFunction(): ApiResponse<List<FunctionInfo>> {
        return executeHttp { mService.getAppFunction() }
    }

    /**
     * 获取业务办理
     */
    suspend fun getAppNoHolidayFunction(): ApiResponse<List<FunctionInfo>> {
        return executeHttp { mService.getAppNoHolidayFunction() }
    }

    suspend fun getAppPopup(): ApiResponse<PopResponse> {
        return executeHttp { mService.getAppPopup() }
    }

    suspend fun popQuery(): ApiResponse<HelperPopShowInfo> {
        return executeHttp { mService.popQuery() }
    }

    /**
     * 获取新产品弹窗通知
     */
    suspend fun getNewProductPopup(): ApiResponse<PopInfo> {
        return executeHttp { mService.getNewProductPopup() }
    }

    suspend fun getRecruitPopup(): ApiResponse<RecruitPopInfo> {
        // The platform value is the fixed string "ANDROID", so callers cannot choose it.
        return executeHttp { mService.getRecruitPopup("ANDROID") }
    }

    suspend fun clickRecruitPopup(buttonCode: Int?, code: String?, popId: String?): ApiResponse<RecruitPopClickResponseInfo> {
        // Named arguments tie each value to its field, so reordering the
        // RecruitPopClickRequestInfo constructor cannot swap buttonCode, code and popId.
        return executeHttp { mService.clickRecruitPopup(RecruitPopClickRequestInfo(buttonCode = buttonCode, code = code, popId = popId)) }
    }

    suspend fun getProductTypeArea(): ApiResponse<MutableList<ProdectTypeInfo>> {
        return executeHttp { mService.getProductTypeArea() }
    }

    /**
     * 获取首页业务办理等
     */
    suspend fun homePageInfoList(): ApiResponse<HomePageInfo> {
        return executeHttp {
            // The token is read from MMKV when the request runs, with no default given. Whatever
            // decodeString returns for a missing key is sent as accessToken.
            val token = MMKVUtils.decodeString(Global.globalToken)
            // begin and count are fixed at "0" and "5", so only that first window of entries is
            // requested. Paging further would need new parameters.
            val requestBo = HomePageInfoListRequestBo(accessToken = token, begin = "0", count = "5")
            mService.homePageInfoList(requestBo)
        }
    }

    /**
     * 消息列表主接口
     */
    suspend fun infoClassify(): ApiResponse<AdvertisementInfo> {
        return executeHttp {
            // Sends a default-constructed request object, so every field keeps its declared
            // default.
            val requestBo = InfoClassifyRequestBo()
            mService.infoClassify(requestBo)
        }
    }

    /**
     * Sends the salecode stored in MMKV, falling back to the given default. The return type is
     * inferred from the service method.
     */
    suspend fun rollNoticeList() = executeHttp { mService.rollNoticeList(MMKVUtils.decodeString(Global.salecode, "")) }

    suspend fun getUnReadMessage() = executeHttp { mService.getUnReadMessage() }

    suspend fun getAchievement(): ApiResponse<AchievementBoResponse> {
        // The request is built from the current user once, before the call is made
        val value: UserDetailInfoVo? = UserDetailInfoVoLiveData.getInstance().value
        // If the LiveData holds no user yet, both fields are sent as null. rankCode comes from
        // rankcode and user_id comes from salecode.
        val request = AchievementBoRequest(
            rankCode = value?.rankcode,
            user_id = value?.salecode,
        )
        // The lambda captures the request that was already built, so the user data is not read
        // again when executeHttp runs it.
        return executeHttp { mService.getAchievement(request) }
    }

    /**
     * Like the other expression-bodied methods that follow, its ApiResponse type is inferred from
     * the matching mService method.
     */
    suspend fun findMyFunctionList() = executeHttp { mService.findMyFunctionList() }

    suspend fun getQualifications() = executeHttp { mService.getQualifications() }

    suspend fun getProcessCount() = executeHttp { mService.getProcessCount() }

    suspend fun getSwitchInfo() = executeHttp { mService.getSwitchInfo() }

    suspend fun resetDefaultFunction() = executeHttp { mService.resetDefaultFunction() }

    suspend fun findDefaultFunctionCategoryList() = executeHttp { mService.findDefaultFunctionCategoryList() }

    suspend fun findAllTagAndFunctionList() = executeHttp { mService.findAllTagAndFunctionList() }

    // Suspending request helpers that wrap calls to the API service.
    suspend fun switch(saleCode: String?,switchState:String?): ApiResponse<SwitchInfo?> {
        // Both values are passed by name into SwitchRequestInfo, and either may be null. The
        // declared result allows a null SwitchInfo inside the response.
        return executeHttp {
            mService.switch(
                SwitchRequestInfo(
                    saleCode = saleCode,
                    switchState = switchState
                )
            )
        }
    }

    suspend fun saveFunction(functionPersonBoList: List<FunctionPersonBo>): ApiResponse<String> {
        // Sends the whole list as the request body in the order given by the caller.
        return executeHttp { mService.saveFunction(functionPersonBoList) }
    }

    suspend fun saveCustomTag(list: List<CustomTagBo?>): ApiResponse<String> {
        // The element type is nullable, so null entries in the list are sent along as they are.
        return executeHttp { mService.saveCustomTag(list) }
    }

    suspend fun avatarQuery(): ApiResponse<AvatarInfo> {
        return executeHttp { mService.avatarQuery() }
    }

    suspend fun getHolidayVibe(): ApiResponse<HolidayInfo?> {
        // The response type allows null data, so callers must handle a missing HolidayInfo.
        return executeHttp {
            mService.getHolidayVibe()
        }
    }

    suspend fun findVersionList(): ApiResponse<List<VersionInfo?>> {
        return executeHttp {
            // The list elements are nullable VersionInfo, so each entry needs a null check.
            mService.findVersionList()
        }
    }

    suspend fun findLatestVersion(): ApiResponse<VersionInfo?> {
        return executeHttp {
            mService.findLatestVersion()
        }
    }

    suspend fun functionGuideQuery(functionCode: String?): ApiResponse<String?> {
        return executeHttp {
            // functionCode may be null and is passed through unchanged. The guide result comes
            // back as a nullable String.
            mService.functionGuideQuery(functionCode)
        }
    }

    suspend fun functionGuideUpdate(info: FunctionGuideBo?): ApiResponse<Any?> {
        return executeHttp { mService.functionGuideUpdate(info) }
    }

    suspend fun postlocation(json: String): ApiResponse<String?> {
        return executeHttp {
            // Passes an explicit url made of the temporary base URL plus "/SERVER/service.html".
            // This URL overrides whatever the service's default endpoint address would be.
            mService.postlocation(
                json,
                url = Global.getTempBaseUrl() + "/SERVER/service.html"
            )
        }
    }

    suspend fun homelocation(info: HomeLocationInfo): ApiResponse<String?> {
        return executeHttp {
            // Same pattern as postlocation, except that the body is a HomeLocationInfo and the
            // path is the app-common location endpoint.
            mService.homelocation(
                info,
                url = Global.getTempBaseUrl() + "/api/common/app-common/location"
            )
        }
    }

    /** 请求设置中心 */
    suspend fun getShareConfigApi(): ApiResponse<List<ShareRuleInfo>> {
        // The service is resolved per call through the file-level getMService() rather than the
        // lazy mService. The query string fixes SERVERID and DIRVE=android in the URL.
        return executeHttp { getMService().getShareConfigApi("${Global.tempBaseUrl}/SERVER/service.html?SERVERID=PCONF-1000010&DIRVE=android") }
    }

    suspend fun getEncrypxtbdb(saleCode: String?): ApiResponse<String> {
        // saleCode is placed into the URL path by a string template, so a null value becomes the
        // text null in the path.
        return executeHttp { getMService().getEncrypxtbdb("${Global.tempBaseUrl}/api/common/app-common/encryp/xtbdb/${saleCode}") }
    }

    suspend fun getHKCode(saleCode: String?): ApiResponse<String> {
        // Passes a full token URL plus a UserIdParamInfo body that carries saleCode, again through
        // getMService().
        return executeHttp { getMService().getHKCode("${Global.tempBaseUrl}/api/myService/information/getToken",UserIdParamInfo(saleCode)) }
    }

    /** 特殊功能接口 */
    suspend fun getSpecFunction(): ApiResponse<SpecialFunctionsInfo> {
        return executeHttp {
            // Like the calls around it, this goes through getMService() at call time instead of
            // the cached mService property.
            getMService().getSpecFunction()
        }
    }

    /** 权益配置-根据功能获取跳转URL */
    suspend fun getRedirectUrl(info: RedirectUrlRequestInfo): ApiResponse<RedirectUrlResponseInfo> {
        return executeHttp {
            // The request info is passed through unchanged. The response carries the redirect
            // target for a single function.
            getMService().getRedirectUrl(info)
        }
    }

    /** 权益配置-根据功能获取跳转URL（加载页面缓存）*/
    suspend fun getCacheFunction(context: Context): ApiResponse<MutableMap<String, RedirectUrlResponseInfo>> {
        return executeHttp {
            // The app's version code is read from the Context and sent. The result is a map from a
            // String key to the redirect info, for caching a whole set at once.
            getMService().getCacheFunction(version = DeviceUtils.getVersionCode(context))
        }
    }

    /** 获取会员/隐私协议 */
    suspend fun findUserOrPrivacyAgreement(): ApiResponse<PrivacyAgreementInfo> {
        return executeHttp {
            getMService().findUserOrPrivacyAgreement()
        }
    }

    /** 用户假期开关查询 */
    suspend fun getUserHolidaySwitchControl(): ApiResponse<HolidayResponseInfo> {
        return executeHttp {
            getMService().getUserHolidaySwitchControl()
        }
    }

    /** 用户假期开关设置 */
    suspend fun userSwitchControl(holidaySwitch: Int? = 1): ApiResponse<String> {
        return executeHttp {
            // If the caller omits holidaySwitch it is sent as 1. An explicit null is passed
            // through as null.
            getMService().userSwitchControl(holidaySwitch)
        }
    }

    /** 通用开关统一配置接口 */
    suspend fun getCommonSwitchControl(functionCode:String): ApiResponse<String> {
        return executeHttp {
            // The response is a raw String, so the caller has to interpret the switch value
            // itself.
            getMService().getCommonSwitchControl(functionCode)
        }
    }

    /**
     * 公共开关按钮
     */
    suspend fun commonSwitchUpdate(functionCode: String, switchValue: String): ApiResponse<Any>? {
        // The salecode is read from MMKV when the method runs, with no default, and placed first
        // in CommonSwitchInfo ahead of functionCode and switchValue.
        val info = CommonSwitchInfo(
            MMKVUtils.decodeString(Global.salecode),
            functionCode, switchValue
        )
        // The declared return type is nullable, while the value returned is whatever executeHttp
        // produces.
        return executeHttp {
            mService.commonSwitchUpdate(info)
        }
    }

    /**
     * 按钮的栏目请求接口（消息，文章等等）
     */
    suspend fun visitNumControl(list: List<NumControlRequestInfo>): ApiResponse<String>? {

        return executeHttp {
            // The caller's list is forwarded as the request body without any changes.
            mService.visitNumControl(list)
        }
    }

    /**
     * 新的栏目请求接口（消息，文章等等）
     */
    suspend fun systemVisitNumControl(info: NumControlNewRequestInfo): ApiResponse<Any?>? {

        // The endpoint takes a list, so the single info is wrapped as a one-element list. For
        // example, one NumControlNewRequestInfo becomes a list of size 1.
        val list = mutableListOf<NumControlNewRequestInfo>().apply {
            add(info)
        }
        return executeHttp {
            mService.systemVisitNumControl(list)
        }
    }


    /**
     * 登录反馈
     */
    suspend fun getLoginQuestion(): ApiResponse<RedirectUrlResponseInfo> {
        // The JSON is built before executeHttp runs and is sent as its String form, not as an
        // object.
        val json = JSONObject()
        // With Build.VERSION.RELEASE "13" the value becomes "Android 13".
        json.put("system", "Android " + Build.VERSION.RELEASE)
        // Brand and model are joined by a single space. For example, brand X and model Y give "X
        // Y".
        json.put("device", "${Build.BRAND} ${Build.MODEL}")
        return executeHttp {
            mService.getLoginQuestion(json.toString())
        }
    }


    suspend fun loginQuestionUrl(device: String): ApiResponse<String>? {
        val info = LoginQuestionParamInfo(device)
        // The device text is wrapped in LoginQuestionParamInfo and sent through oldService rather
        // than mService.
        return executeHttp { oldService.loginQuestionUrl(info) }
    }

    suspend fun getServiceUrl(info: LoginQuestionParamInfo): ApiResponse<String>? {
        // Calls the same oldService endpoint as loginQuestionUrl, but with an info object the
        // caller has already built.
        return executeHttp { oldService.loginQuestionUrl(info) }
    }

    suspend fun addDevice(context: Context?): ApiResponse<Any>? {
        // Version name and version code are read from the Context, which may be null and is passed
        // to DeviceUtils as it is.
        val versionName = DeviceUtils.getVersionName(context)
        val versionCode = DeviceUtils.getVersionCode(context)
        // The first field is one semicolon-separated string in which imei is literal text. For
        // example, version name 2.1.0 and code 210 give "android;<brand>
        // <model>;<release>;imei;2.1.0;210". The JPush registration ID, the stored salecode and
        // the stored jpushTag follow in that order.
        val info = AddDeviceInfo(
            "android;" + Build.BRAND + " " + Build.MODEL + ";" + Build.VERSION.RELEASE + ";imei;" + versionName + ";" + versionCode,
            JPushInterface.getRegistrationID(context),
            MMKVUtils.decodeString(Global.salecode),
            MMKVUtils.decodeString(Global.jpushTag)
        )
        // Device registration goes through oldService.
        return executeHttp { oldService.addDevice(info) }
    }

    suspend fun saveError(context: Context?, errorStr: String?): ApiResponse<String>? {
        // Hands context and errorStr to saveErrorRequest inside executeHttp, so the request is
        // built only when executeHttp runs the block.
        return executeHttp { saveErrorRequest(context, errorStr) }
    }

    /**
     * Every argument after spm has a default, so callers pass only the ones they need, usually by
     * name.
     */
    suspend fun spmSave(
        context: Context?,
        spm: String?,
        url: String? = "",
        spmName: String? = "",
        routAdd: String? = "",
        dynamicName: String? = "",
        dynamicValue: String? = "",
        parentSpm: String? = "",
        parentDynamicValue: String? = "",
        pageTimesInfo: PageTimesInfo? = null,
        duration: String? = ""
    ): ApiResponse<String>? {
        return executeHttp {
            // spmSaveRequest takes its arguments by position in a different order from this
            // signature: url, pageTimesInfo and duration come first and routAdd comes last. A
            // change to either signature must keep this mapping aligned, or values will go to the
            // wrong fields.
            spmSaveRequest(
                url, pageTimesInfo, duration,
                context, spm, spmName, dynamicName, dynamicValue, parentSpm, parentDynamicValue, routAdd
            )
        }
    }

    suspend fun spmSaveHelper(
        context: Context?,
        spm: String?,
        spmName: String? = "",
        routAdd: String? = "",
        dynamicName: String? = "",
        dynamicValue: String? = "",
        parentSpm: String? = "",
        parentDynamicValue: String? = "",
        helperPic: String? = ""
    ): ApiResponse<String>? {
        return executeHttp {
            // The order here is also positional and differs from this signature: helperPic comes
            // first and routAdd last. Keep it in step with spmSaveHelperRequest.
            spmSaveHelperRequest(
                helperPic, context, spm, spmName,
                dynamicName, dynamicValue, parentSpm, parentDynamicValue, routAdd
            )
        }
    }

    /**
     * 小窗部件业绩数据，工号与职级取自本地缓存的用户信息
     */
    suspend fun getAppWidgetInfo(
        salecode: String?, rankcode: String?
    ): ApiResponse<AchievementBoResponse>? {
        // The user cached in MMKV as JSON is parsed with the app's Gson setup. The safe calls
        // below mean that when no cached user is parsed, both request fields are sent as null.
        val userInfo = GsonUtils().myGson().fromJson(
            MMKVUtils.decodeString(Global.userDetailInfoVo),
            UserDetailInfoVo::class.java
        )

        val cachedSalecode = userInfo?.salecode
        val cachedRankcode = userInfo?.rankcode
        // The request is built from the cached values, in the same shape getAchievement uses with
        // LiveData. Both methods then call the same achievement endpoint.
        val achievementBoRequest = AchievementBoRequest(
            rankCode = cachedRankcode,
            user_id = cachedSalecode,
        )
        return executeHttp {
            mService.getAchievement(achievementBoRequest)
        }
    }

    // Suspend calls that fetch achievements, visit failures, ERP and auth tokens,
    // workbench pop-up settings and the WeChat and password login or binding requests.
    // Members used here but declared elsewhere in the class:
    //   val mService: ApiService
    /**
     * 获取月绩效数据
     */
    suspend fun getMonthAchieve(): ApiResponse<MonthAchieveInfo> {
        return executeHttp { mService.getMonthAchieve() }
    }

    /**
     * 获取其他绩效数据
     */
    suspend fun getOtherAchieve(): ApiResponse<OtherAchieveInfo> {
        return executeHttp { mService.getOtherAchieve() }
    }

    /**
     * 获取拜访失败数据
     */
    suspend fun getVisitFail(): ApiResponse<VisitFailInfo> {
        return executeHttp { mService.getVisitFail() }
    }

    /**
     * 获取 ERP 令牌
     */
    suspend fun getErpToken(): ApiResponse<ErpTokenInfo> {
        return executeHttp { mService.getErpToken() }
    }

    /**
     * 认证中心登录
     */
    suspend fun getAuthCenterToken(): ApiResponse<String> {
        return executeHttp { mService.getAuthCenterToken() }
    }

    /**
     * 查询工作台弹窗设置
     */
    suspend fun queryWorkbenchPopSetting(): ApiResponse<WorkbenchPopSettingInfo> {
        return executeHttp { mService.queryWorkbenchPopSetting() }
    }

    /**
     * 保存工作台弹窗设置
     */
    suspend fun updateWorkbenchPopSetting(info: WorkbenchPopSettingInfo): ApiResponse<String> {
        return executeHttp { mService.updateWorkbenchPopSetting(info) }
    }

    /**
     * 微信登录
     */
    suspend fun loginByWxCode(code: String?): ApiResponse<LoginInfo> {
        return executeHttp { mService.loginByWxCode(code) }
    }

    /**
     * 密码登录
     */
    suspend fun password(body: PassWordRequestInfo?): ApiResponse<String> {
        return executeHttp {
            // The token is taken from the body and also passed as a separate argument. A null body
            // sends both the body and the token as null.
            mService.password(body, body?.token)
        }
    }

    /**
     * 微信绑定
     */
    suspend fun bindWx(captcha: String?, unionId: String?, phone: String?): ApiResponse<LoginInfo> {
        return executeHttp { mService.bindWx(captcha, unionId, phone) }
    }

    /**
     * 微信绑定
     */
    suspend fun bindWxSetting(code: String?): ApiResponse<LoginInfo> {
        // Despite its own name, this method calls the service's userBindWx with the authorization
        // code.
        return executeHttp { mService.userBindWx(code) }
    }

    /**
     * Every call here is a suspend function that hands one mService call to executeHttp, so each
     * result comes back as an ApiResponse of that endpoint's type.
     */
    //------------------------------------------工作台----------------------------------------------

    suspend fun workbenchSwitch(): ApiResponse<WorkbenchSwitchInfo> {
        return executeHttp {
            mService.workbenchSwitch()
        }
    }

    suspend fun isRead(id: String): ApiResponse<String> {
        return executeHttp {
            // Builds a full URL that carries the token stored in MMKV as the ACCESS_TOKEN query
            // parameter. The token is read inside the lambda, so its value at the time of the
            // request is used.
            val path = Global.tempBaseUrl + "/api/system/message/isRead?" + "ACCESS_TOKEN=" + MMKVUtils.decodeString(
                Global.globalToken
            )
            // The single message id is wrapped in a one-element list inside WorkbenchRedInfo,
            // because the body expects a list.
            mService.isRead(path, WorkbenchRedInfo(mutableListOf(id)))

        }
    }

    //------------------------------------------小助手----------------------------------------------

    suspend fun helperUpdate(info: HelperShowInfo?): ApiResponse<Any?> {
        return executeHttp {
            // info may be null and is passed through. The result data is untyped and nullable.
            mService.helperUpdate(info)
        }
    }

    suspend fun helperQuery(): ApiResponse<HelperShowInfo> {
        return executeHttp {
            mService.helperQuery()
        }
    }

    suspend fun queryGuideRecord(): ApiResponse<Int> {
        return executeHttp {
            // The guide record comes back as an Int inside the response.
            mService.queryGuideRecord()
        }
    }

    suspend fun showIcon(): ApiResponse<HelperIconInfo> {
        return executeHttp {
            mService.showIcon()
        }
    }

    suspend fun updateGuideRecord(): ApiResponse<Any?> {
        return executeHttp {
            mService.updateGuideRecord()
        }
    }


    // 类型数据
    suspend fun getTypeDataList(list: List<String>?): ApiResponse<MutableMap<String, MutableList<MyDictionaryInfo>>> {
        return executeHttp {
            // A null list is passed through as null. The result maps each requested type key to
            // its list of dictionary entries.
            mService.getTypeDataList(list)
        }
    }

    //-----------------------------------见客户接口------------------------------------------------

    // 见客户设置
    suspend fun seeCustomerQuery(): ApiResponse<MeetCustomerInfo> {
        return executeHttp {
            mService.seeCustomerQuery()
        }
    }

    //------------------------------------------微信绑定-------------------------------------------
    suspend fun unbindWx(unionId: String?): ApiResponse<String> {
        return executeHttp {
            // unionId may be null and is forwarded as it is.
            mService.unbindWx(unionId)
        }
    }

    suspend fun bindWxFlag(): ApiResponse<WxInfo> {
        return executeHttp {
            mService.bindWxFlag()
        }
    }

    /**
     * Remote calls for customer meetings, policy report sharing, default page settings,
     * user info and scan codes.
     */
    /**
     * 见面客户总览-修改客户
     *
     * @param info 请求参数
     * @return ApiResponse<Any>
     */
    suspend fun seeCustomerUpdate(info: MeetCustomerInfo): ApiResponse<Any> {
        return executeHttp { mService.seeCustomerUpdate(info) }
    }

    suspend fun seeCustomerQueryPop(): ApiResponse<Int> {
        return executeHttp {
            // The pop-up state is returned as an Int.
            mService.seeCustomerQueryPop()
        }
    }

    suspend fun seeCustomerUpdatePop(noRemind: Int?): ApiResponse<Any> {
        return executeHttp {
            // noRemind is wrapped in CustomerMeetUpdatePopReqInfo and may be null.
            mService.seeCustomerUpdatePop(CustomerMeetUpdatePopReqInfo(noRemind))
        }
    }
    /**
     * 记录分享日志
     */
    suspend fun reportShareLog(reportId: String,shareType: Int): ApiResponse<String>{
        return executeHttp {
            // The only call routed through policyCustodyService. reportId and shareType are packed
            // into PolicyReportLogReqInfo in that order.
            policyCustodyService.reportShareLog(PolicyReportLogReqInfo(reportId , shareType))
        }
    }

    /**
     * 默认启动页查询
     */
    suspend fun queryDefaultPageInfo(): ApiResponse<DefaultPageSettingInfo> {
        return executeHttp { mService.queryDefaultPageInfo() }
    }

    /**
     * 默认启动页设置
     * @param info
     * @return ApiResponse<Any>
     */
    suspend fun setDefaultPageInfo(info: DefaultPageSettingInfo): ApiResponse<Any> {
        // Sends the same DefaultPageSettingInfo type that queryDefaultPageInfo returns, so a
        // queried value can be edited and sent back.
        return executeHttp { mService.setDefaultPageInfo(info) }
    }

    /**
     * 个人信息查询
     */
    suspend fun mineInfo(): ApiResponse<NewUserInfo> {
        return executeHttp {
            mService.mineInfo()
        }
    }

    /**
     * 查询是否入职
     */
    suspend fun queryIsIn(): ApiResponse<Boolean> {
        return executeHttp {
            // The service receives the fixed argument "myba". Callers cannot change it.
            mService.queryIsIn("myba")
        }
    }

    /**
     * 获取授权二维码
     */
    suspend fun getScanCode(type: Int?): ApiResponse<ScanCodeInfo> {
        return executeHttp {
            // type may be null and is wrapped in ScanCodeRequestInfo.
            mService.getScanCode(ScanCodeRequestInfo(type))
        }
    }

    suspend fun simpleSettingQuery(functionCode: String): ApiResponse<SimpleSettingInfo> {
        // Reads a setting by functionCode. simpleSettingUpdate sends the same SimpleSettingInfo
        // type back.
        return executeHttp { mService.simpleSettingQuery(functionCode) }
    }

    suspend fun simpleSettingUpdate(info: SimpleSettingInfo): ApiResponse<Any>{
        return executeHttp { mService.simpleSettingUpdate(info) }
    }

    /**
     * 删除家庭：code 76001 时 data 为删除失败的成员
     */
    suspend fun deleteFamily(info: CustomerDeleteFamilyReqInfo): ApiResponse<MutableList<DeleteFamilyResultInfo>> {
        // Sent through customerService instead of mService, so this endpoint depends on that
        // provider's client.
        return executeHttp { customerService.deleteFamily(info) }
    }

    /**
     * 小产品大能量
     */
    suspend fun smallBig(): ApiResponse<SmallBigInfo> {
        return executeHttp { mService.smallBig() }
    }

    /**
     * 客经意识提升
     */
    suspend fun customerManagement(): ApiResponse<SmallBigInfo> {
        // Returns the same SmallBigInfo type as smallBig, although it calls a different endpoint.
        return executeHttp { mService.customerManagement() }
    }

    /**
     * 首页热搜
     */
    suspend fun homeHotList(): ApiResponse<HomeHotResponseInfo> {
        return executeHttp { mService.homeHotList() }
    }

    /**
     * 按 key 读取配置
     */
    suspend fun getConfig(configKey: String?): ApiResponse<ConfigInfo> {
        // configKey may be null and is forwarded unchanged.
        return executeHttp { mService.getConfig(configKey) }
    }

    /**
     * The articles stored in the Room database (data_info); read off the main thread, as Room
     * requires.
     */
    suspend fun getTopArticlesFromDB(): List<DataDTO> {
        // Unlike the other methods, this one makes no network call and does not go through
        // executeHttp. It returns the DAO's rows directly rather than an ApiResponse.
        return withContext(Dispatchers.IO) {
            // The !! throws if AppApplication.context has not been set, so this must run only
            // after the application has stored its context.
            RoomDB.getInstance(AppApplication.context!!).dataDao().getAllData()
        }
    }
}

// getMService(): the main ApiService as RetrofitClient holds it at the moment of the call
private fun getMService() = RepositoryMService()
