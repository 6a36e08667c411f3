/*
 * Declares, as Retrofit annotations on suspend functions, the app's HTTP calls for login and
 * account, home page and workbench settings, customer, family and arrangement data, and forum
 * notices. Retrofit generates the implementation, and each call suspends until the response body
 * has been converted into its envelope type, with the declared data type inside. Paths under myapp
 * return ApiResponse, and ecif, bss and docm paths mostly return ApiResponseCustomer.
 * deleteFamily, though, pairs an ecif path with ApiResponse, so the envelope has to be checked for
 * each function. The return types are bodies, not Response wrappers, so a non-2xx status or a
 * network failure is thrown, and the caller must catch it.
 */
package com.pritaren.app.network

import com.google.gson.JsonObject
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.AchievementBoRequest
import com.pritaren.app.bean.AchievementBoResponse
import com.pritaren.app.bean.AddDeviceInfo
import com.pritaren.app.bean.AdvertisementInfo
import com.pritaren.app.bean.AsrCreateReqInfo
import com.pritaren.app.bean.AsrQueryReqInfo
import com.pritaren.app.bean.AudioTransformInfo
import com.pritaren.app.bean.AvatarInfo
import com.pritaren.app.bean.CheckHiddenCustReqInfo
import com.pritaren.app.bean.CheckUserTokenInfo
import com.pritaren.app.bean.CommonSwitchInfo
import com.pritaren.app.bean.ConfigInfo
import com.pritaren.app.bean.CustBindGuestAllInfo
import com.pritaren.app.bean.CustBingWeChatListReqInfo
import com.pritaren.app.bean.CustDelLabelRemarkReqInfo
import com.pritaren.app.bean.CustomMadeGapTypeInfo
import com.pritaren.app.bean.CustomMadeRecordInfo
import com.pritaren.app.bean.CustomTagBo
import com.pritaren.app.bean.CustomeOneKeyArrangeInfo
import com.pritaren.app.bean.CustomeStrangeSourceListInfo
import com.pritaren.app.bean.CustomerAddAgentConnectReqInfo
import com.pritaren.app.bean.CustomerAddGapStatisticsReqInfo
import com.pritaren.app.bean.CustomerAddLabelRemarksReqInfo
import com.pritaren.app.bean.CustomerAddProducelistReqInfo
import com.pritaren.app.bean.CustomerAgentCustCodeListReqInfo
import com.pritaren.app.bean.CustomerAgentWorthInfo
import com.pritaren.app.bean.CustomerAllMsgDataInfo
import com.pritaren.app.bean.CustomerAllMsgListReqInfo
import com.pritaren.app.bean.CustomerAllocationParamInfo
import com.pritaren.app.bean.CustomerBindGuestInfo
import com.pritaren.app.bean.CustomerCancelMarkStarReqInfo
import com.pritaren.app.bean.CustomerCommonListReqInfo
import com.pritaren.app.bean.CustomerCommonToDoReqInfo
import com.pritaren.app.bean.CustomerDeleteCustReqInfo
import com.pritaren.app.bean.CustomerDeleteFamilyReqInfo
import com.pritaren.app.bean.CustomerDeleteListInfo
import com.pritaren.app.bean.CustomerDeleteListReqInfo
import com.pritaren.app.bean.CustomerDeleteStrangReqInfo
import com.pritaren.app.bean.CustomerEnterpriseRequestInfo
import com.pritaren.app.bean.CustomerFamilyCommonRequestInfo
import com.pritaren.app.bean.CustomerFamilyH5UrlInfo
import com.pritaren.app.bean.CustomerFamilyListInfo
import com.pritaren.app.bean.CustomerFamilyMenberInfo
import com.pritaren.app.bean.CustomerFamilyPageInfo
import com.pritaren.app.bean.CustomerFamilyPhoneNumberInfo
import com.pritaren.app.bean.CustomerFamilyRequestInfo
import com.pritaren.app.bean.CustomerGapTypeReqInfo
import com.pritaren.app.bean.CustomerGetFamilyUrlReqInfo
import com.pritaren.app.bean.CustomerGetUrlReqInfo
import com.pritaren.app.bean.CustomerHiddenSetReqInfo
import com.pritaren.app.bean.CustomerHideNumReqInfo
import com.pritaren.app.bean.CustomerIndustryLevelOneInfo
import com.pritaren.app.bean.CustomerIndustryLevelReqInfo
import com.pritaren.app.bean.CustomerLabelRemarksListReqInfo
import com.pritaren.app.bean.CustomerLevelInfo
import com.pritaren.app.bean.CustomerLevelRequestInfo
import com.pritaren.app.bean.CustomerListTypeInfo
import com.pritaren.app.bean.CustomerListTypeSaveInfo
import com.pritaren.app.bean.CustomerMarkStarListInfo
import com.pritaren.app.bean.CustomerMeetUpdatePopReqInfo
import com.pritaren.app.bean.CustomerOKAHaveHideInfo
import com.pritaren.app.bean.CustomerOKAIntroduceInfo
import com.pritaren.app.bean.CustomerOKAQueryByWorthReqInfo
import com.pritaren.app.bean.CustomerOKASetIntroduceNumReqInfo
import com.pritaren.app.bean.CustomerOneKeyArrangeCustReqInfo
import com.pritaren.app.bean.CustomerOperateCustLabelReqInfo
import com.pritaren.app.bean.CustomerPersonValueRankReqInfo
import com.pritaren.app.bean.CustomerPersonalHideNumInfo
import com.pritaren.app.bean.CustomerPersonalMenuNumInfo
import com.pritaren.app.bean.CustomerPersonalPhoneInfo
import com.pritaren.app.bean.CustomerPersonalityListReqInfo
import com.pritaren.app.bean.CustomerPhoneListReqInfo
import com.pritaren.app.bean.CustomerPushStateInfo
import com.pritaren.app.bean.CustomerQueryGapArrangeRequestInfo
import com.pritaren.app.bean.CustomerRefineVolunterFlagInfo
import com.pritaren.app.bean.CustomerRelationshipCustReqInfo
import com.pritaren.app.bean.CustomerRelationshipListInfo
import com.pritaren.app.bean.CustomerRelationshipListReqInfo
import com.pritaren.app.bean.CustomerResourcesConfirmReqInfo
import com.pritaren.app.bean.CustomerResourcesParamInfo
import com.pritaren.app.bean.CustomerResultInfo
import com.pritaren.app.bean.CustomerSeeBackReqInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.bean.CustomerSubscribeReqInfo
import com.pritaren.app.bean.CustomerToDoInfo
import com.pritaren.app.bean.CustomerToDoRequestInfo
import com.pritaren.app.bean.CustomerUnRelationshipReqInfo
import com.pritaren.app.bean.CustomerUpdateWxNickNameReqInfo
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.bean.CustomerWorthLevelReqInfo
import com.pritaren.app.bean.DefaultPageSettingInfo
import com.pritaren.app.bean.DeleteFamilyResultInfo
import com.pritaren.app.bean.DictInfo
import com.pritaren.app.bean.ErpTokenInfo
import com.pritaren.app.bean.ForgetInfo
import com.pritaren.app.bean.FunctionGroupInfo
import com.pritaren.app.bean.FunctionGuideBo
import com.pritaren.app.bean.ForumAllInfo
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
import com.pritaren.app.bean.HomeNotificationInfo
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
import com.pritaren.app.bean.MyFunctionData
import com.pritaren.app.bean.MyPageTipInfo
import com.pritaren.app.bean.NewAssignRequestInfo
import com.pritaren.app.bean.NewUserInfo
import com.pritaren.app.bean.NominateCustomerListInfo
import com.pritaren.app.bean.NumControlNewRequestInfo
import com.pritaren.app.bean.NumControlRequestInfo
import com.pritaren.app.bean.OtherAchieveInfo
import com.pritaren.app.bean.OutCallTimeInfo
import com.pritaren.app.bean.PassWordRequestInfo
import com.pritaren.app.bean.PolicyReportLogReqInfo
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.bean.PopResponse
import com.pritaren.app.bean.PrivacyAgreementInfo
import com.pritaren.app.bean.ProdectTypeInfo
import com.pritaren.app.bean.QRInfoLoginInfo
import com.pritaren.app.bean.QueryRemindDayNumResInfo
import com.pritaren.app.bean.RecruitPopClickRequestInfo
import com.pritaren.app.bean.RecruitPopClickResponseInfo
import com.pritaren.app.bean.RecruitPopInfo
import com.pritaren.app.bean.RedirectUrlRequestInfo
import com.pritaren.app.bean.RedirectUrlResponseInfo
import com.pritaren.app.bean.ScanCodeInfo
import com.pritaren.app.bean.ScanCodeRequestInfo
import com.pritaren.app.bean.SearchconditionReqInfo
import com.pritaren.app.bean.SeeBackInfo
import com.pritaren.app.bean.SeeBackSaveInfo
import com.pritaren.app.bean.SeeBackSaveResInfo
import com.pritaren.app.bean.ServiceAgentIdRequestInfo
import com.pritaren.app.bean.ServiceCtlRequestInfo
import com.pritaren.app.bean.ServiceCtlRespInfo
import com.pritaren.app.bean.ServiceDataIdRequestInfo
import com.pritaren.app.bean.ShareRuleInfo
import com.pritaren.app.bean.SimpleSettingInfo
import com.pritaren.app.bean.SmallBigFlagInfo
import com.pritaren.app.bean.SmallBigInfo
import com.pritaren.app.bean.SmallBigShowInfo
import com.pritaren.app.bean.SmallBigUserInfo
import com.pritaren.app.bean.SpecialFunctionsInfo
import com.pritaren.app.bean.SwitchInfo
import com.pritaren.app.bean.SwitchRequestInfo
import com.pritaren.app.bean.ToDoInfos
import com.pritaren.app.bean.ToDoResponseInfo
import com.pritaren.app.bean.UnReadMessageReponse
import com.pritaren.app.bean.UserIdParamInfo
import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.bean.VisitFailInfo
import com.pritaren.app.bean.WorkbenchPopSettingInfo
import com.pritaren.app.bean.WorkbenchRedInfo
import com.pritaren.app.bean.WorkbenchSwitchInfo
import com.pritaren.app.bean.WxInfo
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.network.entity.ApiResponseForum
import com.pritaren.app.utils.DeviceUtils

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    /*
     * 获取初始化功能接口,首页
     */
    @GET("myapp/app/index/getAppFunction")
    suspend fun getAppFunction(): ApiResponse<List<FunctionInfo>>

    /**
     * 获取工作台配置
     */
    @GET("myapp/app/workbenchPopSetting/query")
    suspend fun queryWorkbenchPopSetting(): ApiResponse<WorkbenchPopSettingInfo>

    /**
     * 修改工作台配置
     */
    @POST("myapp/app/workbenchPopSetting/update")
    suspend fun updateWorkbenchPopSetting(@Body info: WorkbenchPopSettingInfo): ApiResponse<String>

    /*
     * 获取初始化功能接口(忽略节假日),首页
     */
    @GET("myapp/app/index/getAppNoHolidayFunction")
    suspend fun getAppNoHolidayFunction(): ApiResponse<List<FunctionInfo>>

    /*
     * 获取初始化配置接口
     */
    @GET("myapp/app/index/getCacheFunction")
    suspend fun getCacheFunction(
        @Query("platform") platform: String = "ANDROID",
        @Query("version") version: Int
    ): ApiResponse<MutableMap<String, RedirectUrlResponseInfo>>

    /*
     * 获取用户节假日开关配置信息
     */
    @GET("myapp/app/index/getUserHolidaySwitchControl")
    suspend fun getUserHolidaySwitchControl(): ApiResponse<HolidayResponseInfo>

    /*
     * 设置用户节假日开关
     */
    @GET("myapp/app/index/userSwitchControl")
    suspend fun userSwitchControl(@Query("holidaySwitch") holidaySwitch: Int? = 1): ApiResponse<String>

    /*
     * 底部消息红点，首页
     */
    @GET("myapp/app/index/myCount")
    suspend fun getUnReadMessage(): ApiResponse<UnReadMessageReponse>

    /*
     * 获取节日氛围，首页
     */
    @GET("myapp/app/index/getHolidayVibe")
    suspend fun getHolidayVibe(): ApiResponse<HolidayInfo?>

    /*
     * 获取首页banner，首页
     */
    @GET("myapp/app/index/getAppBanner")
    suspend fun getAppBanner(): ApiResponse<List<HomeBannerInfo>>

    /**
     * 获取首页广播信息
     */
    @GET("myapp/app/index/rollNoticeList")
    suspend fun rollNoticeList(@Query("user_id") user_id: String?): ApiResponse<List<HomeNotificationInfo?>?>

    /*
     * 获取首页弹窗，首页
     */
    @GET("myapp/app/index/getAppPopup")
    suspend fun getAppPopup(): ApiResponse<PopResponse>

    /*
     * 获取ERP token
     */
    @GET("myapp/app/index/getErpToken")
    suspend fun getErpToken(): ApiResponse<ErpTokenInfo>

    /*
     * 获取重点产品，首页
     */
    @GET("myapp/app/index/getProductTypeArea")
    suspend fun getProductTypeArea(): ApiResponse<MutableList<ProdectTypeInfo>>

    /*
     * 获取资格信息，首页
     */
    @GET("myapp/app/index/getQualifications")
    suspend fun getQualifications(): ApiResponse<MyPageTipInfo?>

    /**
     * 获取最新的版本信息
     */
    @GET("myapp/app/version/findLatestVersion")
    suspend fun findLatestVersion(
        @Query("versionCode") versionCode: String = DeviceUtils.getVersionName(AppApplication.context),
        @Query("versionType") versionType: String = "1"
    ): ApiResponse<VersionInfo?>

    /**
     * 获取用户协议或隐私协议
     */
    @GET("myapp/app/ProtocolConf/findUserOrPrivacyAgreement")
    suspend fun findUserOrPrivacyAgreement(@Query("appType") appType: Int? = 1): ApiResponse<PrivacyAgreementInfo>

    /**
     * app子页面
     */
    @GET("myapp/app/index/getAppPage")
    suspend fun getAppPage(): ApiResponse<AdvertisementInfo>

    /**
     * 获取特殊功能
     */
    @GET("myapp/app/index/getSpecFunction")
    suspend fun getSpecFunction(): ApiResponse<SpecialFunctionsInfo>

    //查询版本信息接口
    @GET("myapp/app/version/list")
    suspend fun findVersionList(
        @Query("versionType") versionType: String = "1",
        @Query("pageNum") pageNum: Int = 0,
        @Query("pageSize") pageSize: Int = 200
    ): ApiResponse<List<VersionInfo?>>

    /**
     * The annotation gives no path, so the whole request target comes from url. A relative value
     * is resolved against the base URL, and an absolute one is used as it is. The envelope's data
     * is declared as a String, so callers get only that one value, whatever address they pass.
     */
    @GET
    suspend fun getEncrypxtbdb(@Url url: String): ApiResponse<String>

    //保存设备信息
    @POST("common/app-common/pushDevice/addDevice")
    suspend fun addDevice(@Body info: AddDeviceInfo): ApiResponse<Any>

    //获取认证中心token
    @GET("myapp/app/index/authCenterToken")
    suspend fun getAuthCenterToken(): ApiResponse<String>

    /*
     * 忘记密码接口
     */
    @POST("myapp/user/password/forget")
    suspend fun forget(@Body info: ForgetPasswordInfo): ApiResponse<ForgetInfo>

    /*
     * 获取跳转地址
     */
    @POST("myapp/app/commonRedirectUrl/getRedirectUrl")
    suspend fun getRedirectUrl(@Body info: RedirectUrlRequestInfo): ApiResponse<RedirectUrlResponseInfo>

    /*
     * 获取登录问题跳转地址
     */
    @GET("myapp/app/index/getLoginQuestion")
    suspend fun getLoginQuestion(@Query("deviceInfo") deviceInfo: String?): ApiResponse<RedirectUrlResponseInfo>

    /**
     * service-服务控制
     */
    @POST("bss-1.0/ServiceCtl")
    suspend fun serviceCtl(@Body info: ServiceCtlRequestInfo?): ApiResponseCustomer<ServiceCtlRespInfo>

    /**
     * service-服务控制
     */
    @POST("bss-1.0/ServiceCtl")
    suspend fun serviceCtlPermission(@Body info: ServiceCtlRequestInfo?): ApiResponseCustomer<List<Any>>

    /**
     * 修改密码接口
     */
    @POST("myapp/user/password/modify")
    suspend fun modify(@Body info: ModifyPasswordInfo): ApiResponse<ForgetInfo>

    /*
     * 切换，工作台
     */
    @POST("myapp/app/system/switch/add")
    suspend fun switch(@Body info: SwitchRequestInfo): ApiResponse<SwitchInfo?>

    /*
     * 获取，工作台
     */
    @GET("myapp/app/system/switch/getInfo")
    suspend fun getSwitchInfo(): ApiResponse<SwitchInfo?>

    /*
     * 工作台开关
     */
    @GET("myapp/app/system/switch")
    suspend fun workbenchSwitch(): ApiResponse<WorkbenchSwitchInfo>

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("myapp/user/cancel")
    suspend fun cancel(
        @Field("phone") phone: String,
        @Field("userName") userName: String,
        @Field("captcha") captcha: String,
        @Field("saleCode") saleCode: String
    ): ApiResponse<ForgetInfo>

    /*
     * 新登录,验证码登录
     */
    @FormUrlEncoded
    @POST("myapp/user-auth/Login/loginByCaptcha")
    suspend fun loginByCaptcha(
        @Field("phoneNumber") phoneNumber: String?,
        @Field("captcha") captcha: String?
    ): ApiResponse<LoginInfo>

    /*
     * 新登录,发送短信
     */
    @FormUrlEncoded
    @POST("myapp/user-auth/Login/sendCaptcha")
    suspend fun sendCaptcha(@Field("phoneNumber") phoneNumber: String?): ApiResponse<String>

    /* 注册: 验证码, 注册, 语音验证码及其可用时段 */
    @FormUrlEncoded
    @POST("myapp/user-auth/Login/sendCaptcha2")
    suspend fun sendCaptcha2(@Field("phoneNumber") phoneNumber: String?): ApiResponse<String>

    /**
     * Sends the four values as application/x-www-form-urlencoded fields in one POST. In Retrofit,
     * a null argument drops that field from the form instead of sending it empty. For example, a
     * null inviteCode produces a body holding only phone, pwd and captcha. The envelope carries a
     * plain String, not the LoginInfo that the login calls below return.
     */
    @FormUrlEncoded
    @POST("myapp/user/register")
    suspend fun register(@Field("phone") phone: String?, @Field("pwd") pwd: String?, @Field("captcha") captcha: String?, @Field("inviteCode") inviteCode: String?): ApiResponse<String>

    /**
     * Posts OutCallTimeInfo as a JSON body, not as form fields like the neighbouring captcha and
     * register calls, and reads only a String from the envelope. It uses the same request type as
     * isOutCallTime, so one built OutCallTimeInfo can be passed to both calls.
     */
    @POST("myapp/user-auth/Login/outCall")
    suspend fun outCall(@Body info: OutCallTimeInfo): ApiResponse<String>

    /**
     * Takes the same JSON body as outCall but reads a Boolean as the envelope's data. Nothing in
     * this interface links the two calls: whether outCall is sent only after this returns true is
     * up to the caller.
     */
    @POST("myapp/user-auth/Login/isOutCallTime")
    suspend fun isOutCallTime(@Body info: OutCallTimeInfo): ApiResponse<Boolean>

    /*
     * 新登录,账号密码登录
     */
    @FormUrlEncoded
    @POST("myapp/user-auth/Login/loginByPwd")
    suspend fun loginByPwd(
        @Field("userId") userId: String?,
        @Field("pwd") pwd: String?
    ): ApiResponse<LoginInfo>

    /*
     * 新登录,选择登录用户
     */
    @FormUrlEncoded
    @POST("myapp/user-auth/Login/choiceUser")
    suspend fun choiceUser(@Field("sysKey") sysKey: String?): ApiResponse<LoginInfo>

    /*
     * 新登录,一键登录
     */
    @FormUrlEncoded
    @POST("myapp/user-auth/Login/loginByJverify")
    suspend fun loginByJverify(@Field("loginToken") format: String?): ApiResponse<LoginInfo>

    /*
     * 新登录,微信登录
     */
    @FormUrlEncoded
    @POST("myapp/user-auth/Login/loginByWxCode")
    suspend fun loginByWxCode(@Field("code") code: String?): ApiResponse<LoginInfo>

    /*
     * 绑定登录,微信登录
     */
    @FormUrlEncoded
    @POST("myapp/user-auth/Login/bindWx")
    suspend fun bindWx(
        @Field("captcha") captcha: String?,
        @Field("unionId") unionId: String?,
        @Field("phone") phone: String?
    ): ApiResponse<LoginInfo>

    /*
     * 登录,微信解绑
     */
    @FormUrlEncoded
    @POST("myapp/user/unbindWx")
    suspend fun unbindWx(@Field("unionId") unionId: String?): ApiResponse<String>

    /*
     * 绑定登录,已有账号绑定
     */
    @FormUrlEncoded
    @POST("myapp/user/bindWx")
    suspend fun userBindWx(@Field("code") code: String?): ApiResponse<LoginInfo>

    /*
     * 未绑定验证码登录+账号密码登录绑定
     */
    @POST("myapp/user/codeBind")
    @FormUrlEncoded
    suspend fun codeBind(
        @Field("phone") phone: String,
        @Field("pwd") pwd: String,
        @Field("captcha") captcha: String,
        @Field("saleCode") saleCode: String
    ): ApiResponse<LoginInfo>

    /*
     * 新登录,退出登录
     */
    @POST("myapp/user/logout")
    suspend fun logout(): ApiResponse<String>

    /*
     * 登录二维码(loginKey 与 base64 图片)
     */
    @POST("myapp/user-auth/Login/authQR")
    suspend fun authQR(): ApiResponse<QRInfoLoginInfo>

    /*
     * 获取分享配置
     */
    @GET
    suspend fun getShareConfigApi(@Url url: String): ApiResponse<List<ShareRuleInfo>>

    /*
     * 判断微信有没有绑定
     */
    @POST("myapp/user/bindWxFlag")
    suspend fun bindWxFlag(): ApiResponse<WxInfo>

    /*
     * 我的-头像查询
     */
    @GET("myapp/app/mine/avatarQuery")
    suspend fun avatarQuery(): ApiResponse<AvatarInfo>

    /*
     * 我的-待处理数量
     */
    @GET("myapp/app/mine/getProcessCount")
    suspend fun getProcessCount(): ApiResponse<JsonObject>

    /*
     * 设置密码
     */
    @POST("myapp/user/password/set")
    suspend fun password(
        @Body body: PassWordRequestInfo?,
        @Query("MY-TOKEN") token: String? = ""
    ): ApiResponse<String>

    /*
     *获取扫码url
     */
    @POST("myapp/recording/doubleRecordingScan/getScanCode")
    suspend fun getScanCode(@Body info: ScanCodeRequestInfo): ApiResponse<ScanCodeInfo>

    /*
     * 提交定位信息
     */
    @FormUrlEncoded
    @POST
    suspend fun postlocation(
        @Field("JSON") body: String,
        @Field("SERVERID") serverId: String = "ZCMS-110006",
        @Field("APP_ID") appId: String = "10006",
        @Url url: String
    ): ApiResponse<String?>

    /*
     * 定位记录
     */
    @POST
    suspend fun homelocation(@Body info: HomeLocationInfo, @Url url: String): ApiResponse<String?>

    /*
     *我的-获取用户信息
     */
    @GET("myapp/app/mine/info")
    suspend fun mineInfo(): ApiResponse<NewUserInfo>

    /*
     * 获取HK码
     */
    @POST
    suspend fun getHKCode(@Url url: String, @Body info: UserIdParamInfo?): ApiResponse<String>

    /*
     * 标记已读
     */
    @POST
    suspend fun isRead(@Url url: String, @Body info: WorkbenchRedInfo): ApiResponse<String>

    /**
     * 获取登录问题链接
     */
    @POST("wxkf/kf/dynamicUrl/get")
    suspend fun loginQuestionUrl(@Body info: LoginQuestionParamInfo): ApiResponse<String>

    /*
     * 功能指引
     */
    @GET("myapp/app/functionGuide/query")
    suspend fun functionGuideQuery(@Query("functionCode") functionCode: String?): ApiResponse<String?>

    /*
     * 更新功能指引
     */
    @POST("myapp/app/functionGuide/update")
    suspend fun functionGuideUpdate(@Body info: FunctionGuideBo?): ApiResponse<Any?>

    /*
     * 看见客户
     */
    @GET("myapp/app/seeCustomer/query")
    suspend fun seeCustomerQuery(): ApiResponse<MeetCustomerInfo>

    /*
     * 看见客户pop查询
     */
    @GET("myapp/app/seeCustomer/queryPop")
    suspend fun seeCustomerQueryPop(): ApiResponse<Int>

    /**
     * 更新看见客户
     */
    @POST("myapp/app/seeCustomer/update")
    suspend fun seeCustomerUpdate(@Body body: MeetCustomerInfo): ApiResponse<Any>

    /**
     * 更看见客户pop
     */
    @POST("myapp/app/seeCustomer/updatePop")
    suspend fun seeCustomerUpdatePop(@Body body: CustomerMeetUpdatePopReqInfo): ApiResponse<Any>

    /*
     *访问次数控制
     */
    @POST("myapp/app/visitRecord/visitNumControl")
    suspend fun visitNumControl(@Body list: List<NumControlRequestInfo>): ApiResponse<String>

    //系统公告
    @GET("myapp/app/index/getReleaseNoticePopup")
    suspend fun getNewProductPopup(): ApiResponse<PopInfo>

    //招募弹窗
    @GET("myapp/app/index/getRecruitPopup")
    suspend fun getRecruitPopup(
        @Query("platform") platform: String?
    ): ApiResponse<RecruitPopInfo>

    /**
     * Reports a click to the server with a JSON RecruitPopClickRequestInfo body and reads a
     * RecruitPopClickResponseInfo from the envelope. getRecruitPopup above fetches the popup with
     * platform as a query value. This call has no parameter besides the body, so any platform or
     * popup detail can only travel inside that object.
     */
    @POST("myapp/app/index/clickRecruitPopup")
    suspend fun clickRecruitPopup(
        @Body body: RecruitPopClickRequestInfo
    ): ApiResponse<RecruitPopClickResponseInfo>

    /*
     *访问次数控制
     */
    @POST("myapp/app/visitRecord/visitNumControl")
    suspend fun systemVisitNumControl(@Body list: MutableList<NumControlNewRequestInfo>): ApiResponse<Any?>

    /*
     *信息分类
     */
    @POST("myapp/app/index/infoClassify")
    suspend fun infoClassify(@Body body: InfoClassifyRequestBo): ApiResponse<AdvertisementInfo>

    /*
     *回访失败
     */
    @POST("myapp/system/widgets/getVisitFail")
    suspend fun getVisitFail(): ApiResponse<VisitFailInfo>

    /*
     * 获取业务参数
     */
    @POST("myapp/commonApi/getTypeDataList")
    suspend fun getTypeDataList(@Body list: List<String>?): ApiResponse<MutableMap<String, MutableList<MyDictionaryInfo>>>

    /*
     * 获取业绩
     */
    @POST("myapp/app/mine/getAchievement")
    suspend fun getAchievement(
        @Body body: AchievementBoRequest
    ): ApiResponse<AchievementBoResponse>

    /**
    重点佣金    POST   myapp/system/widgets/getMonthAchieve
    组织绩效    POST   myapp/system/widgets/getOtherAchieve
     */
    /*
     *重点佣金
     */
    @POST("myapp/system/widgets/getMonthAchieve")
    suspend fun getMonthAchieve(): ApiResponse<MonthAchieveInfo>

    /*
     *组织绩效
     */
    @POST("myapp/system/widgets/getOtherAchieve")
    suspend fun getOtherAchieve(): ApiResponse<OtherAchieveInfo>

    /*
     *首页轮播
     */
    @POST("myapp/app/index/homePageInfoList")
    suspend fun homePageInfoList(@Body body: HomePageInfoListRequestBo): ApiResponse<HomePageInfo>

    /*
     *我的常用功能
     */
    @GET("myapp/app/function/findMyFunctionList")
    suspend fun findMyFunctionList(): ApiResponse<MyFunctionData>

    /**
     * 获取默认功能列表
     */
    @GET("myapp/app/function/findDefaultFunctionCategoryList")
    suspend fun findDefaultFunctionCategoryList(): ApiResponse<MutableList<FunctionGroupInfo>>

    /**
     * 获取全部标签及功能列表
     */
    @GET("myapp/app/customTag/findAllTagAndFunctionList")
    suspend fun findAllTagAndFunctionList(): ApiResponse<MutableList<FunctionGroupInfo>>

    /*
     *重置默认功能
     */
    @GET("myapp/app/index/resetDefaultFunction")
    suspend fun resetDefaultFunction(): ApiResponse<MutableList<FunctionInfo>>

    /*
     *保存功能列表顺序（保存首页顺序）
     */
    @POST("myapp/app/functionPerson/add")
    suspend fun saveFunction(@Body functionPersonBoList: List<FunctionPersonBo>): ApiResponse<String>

    /*
     *保存自定义标签
     */
    @POST("myapp/app/customTag/add")
    suspend fun saveCustomTag(@Body customTagBoList: List<CustomTagBo?>): ApiResponse<String>

    /*
     *获取个人菜单数量
     */
    @POST("ecif-1.0/customerManage/getPersonalMenuNum")
    suspend fun getPersonalMenuNum(): ApiResponseCustomer<CustomerPersonalMenuNumInfo>

    /*
     *待办版本配置查询
     */
    @POST("ecif-1.0/followedUp/queryAgentVersion")
    suspend fun queryAgentVersion(@Body body: CustomerListTypeSaveInfo): ApiResponseCustomer<CustomerListTypeInfo>

    /*
     *待办版本调整
     */
    @POST("ecif-1.0/followedUp/agentVersionAdjust")
    suspend fun agentVersionAdjust(@Body body: CustomerListTypeSaveInfo): ApiResponseCustomer<Boolean>

    /*
     *待办列表类型
     */
    @POST("ecif-1.0/followedUp/getPendingTypeList")
    suspend fun getPendingTypeList(@Body info: CustomerToDoRequestInfo): ApiResponseCustomer<ToDoInfos>

    /*
     *新分配确认
     */
    @POST("ecif-1.0/newAssignAgent/getConfirm")
    suspend fun getConfirm(@Body info: NewAssignRequestInfo): ApiResponseCustomer<Any>

    /*
     *agent待办 -档案分配
     */
    @POST("ecif-1.0/newAssignAgent/getnewgetcusAssignAgentList")
    suspend fun getnewgetcusAssignAgentList(@Body info: CustomerAllocationParamInfo): ApiResponseCustomer<ToDoResponseInfo>

    /*
     *agent待办 -待签单客户
     */
    @POST("ecif-1.0/followedUp/getPendingPolicyList")
    suspend fun getPendingPolicyList(@Body info: CustomerToDoRequestInfo): ApiResponseCustomer<List<CustomerToDoInfo>>

    /*
     *agent待办 -今日日程
     */
    @POST("ecif-1.0/followedUp/getScheduleList")
    suspend fun getScheduleList(@Body info: CustomerToDoRequestInfo): ApiResponseCustomer<List<CustomerToDoInfo>>

    //生日提醒
    @POST("ecif-1.0/followedUp/getBirthdayReminderList")
    suspend fun getBirthdayReminderList(@Body info: CustomerToDoRequestInfo): ApiResponseCustomer<List<CustomerToDoInfo>>

    //全部消息-跟进
    @POST("ecif-1.0/agent/getAllMsgFollowed")
    suspend fun getAllMsgFollowed(@Body info: CustomerCommonToDoReqInfo): ApiResponseCustomer<List<CustomerToDoInfo>>

    //全部消息-搜索
    @POST("ecif-1.0/agent/getAllMsgSearch")
    suspend fun getAllMsgSearch(@Body body: CustomerAllMsgListReqInfo): ApiResponseCustomer<CustomerAllMsgDataInfo>


    /**
     * 营销记录-回访失败 - 新增
     */
    @POST("ecif-1.0/customerManage/addAgentConnect")
    suspend fun addAgentConnect(@Body body: CustomerAddAgentConnectReqInfo): ApiResponseCustomer<Boolean>

    /**
     * 营销记录-回访失败 - 修改
     */
    @POST("ecif-1.0/customerManage/updateAgentConnect")
    suspend fun updateAgentConnect(@Body body: SeeBackSaveInfo?): ApiResponseCustomer<SeeBackSaveResInfo>

    /**
     * 营销记录-回访失败 - 删除
     */
    @POST("ecif-1.0/customerManage/deleteAgentConnect")
    suspend fun deleteAgentConnect(@Body body: CustomerSeeBackReqInfo): ApiResponseCustomer<Any>

    /**
     * 营销记录-回访失败 - 列表
     */
    @POST("ecif-1.0/customerManage/getAgentConnectList")
    suspend fun getAgentConnectList(@Body body: CustomerSeeBackReqInfo): ApiResponseCustomer<MutableList<SeeBackInfo>>

    /**
     * 语音识别任务创建
     */
    @POST("ecif-1.0/customerManage/asrCreate")
    suspend fun asrCreate(@Body body: AsrCreateReqInfo): ApiResponseCustomer<String>

    /**
     * 添加产品清单
     */
    @POST("ecif-1.0/customerManage/addproducelist")
    suspend fun addproducelist(@Body body: CustomerAddProducelistReqInfo?): ApiResponseCustomer<Any>

    /**
     * 语音识别结果查询
     */
    @POST("ecif-1.0/customerManage/asrQuery")
    suspend fun asrQuery(@Body body: AsrQueryReqInfo): ApiResponseCustomer<String>

    /**
     * 添加缺口统计
     */
    @POST("ecif-1.0/arrange/addGapStatistics")
    suspend fun addGapStatistics(@Body body: CustomerAddGapStatisticsReqInfo): ApiResponseCustomer<Any>

    /**
     * 客户添加标签释义 - 新增
     */
    @POST("ecif-1.0/customerManage/addLabelRemarks")
    suspend fun addLabelRemarks(@Body body: CustomerAddLabelRemarksReqInfo): ApiResponseCustomer<String>

    /**
     * 客户删除标签释义 - 删除
     */
    @POST("ecif-1.0/customerManage/deleteLabelRemarks")
    suspend fun deleteLabelRemarks(@Body body: CustDelLabelRemarkReqInfo): ApiResponseCustomer<String>

    /**
     * 客户标签释义 - 查询
     */
    @POST("ecif-1.0/customerManage/getLabelRemarksList")
    suspend fun getLabelRemarksList(@Body body: CustomerLabelRemarksListReqInfo): ApiResponseCustomer<List<CustomerMarkStarListInfo>>

    /**
     * 缺口记录列表
     */
    @POST("ecif-1.0/arrange/queryGapRecordList")
    suspend fun queryGapRecordList(@Body body: CustomerAddGapStatisticsReqInfo): ApiResponseCustomer<List<CustomMadeRecordInfo>>

    /**
     * 更新定制类型
     */
    @POST("ecif-1.0/arrange/updateArrangeDataCustomizedType")
    suspend fun updateArrangeDataCustomizedType(@Body body: CustomerAddGapStatisticsReqInfo): ApiResponseCustomer<Any>

    /**
     * 缺口类型
     */
    @POST("ecif-1.0/arrange/queryGapType")
    suspend fun queryGapType(): ApiResponseCustomer<List<CustomMadeGapTypeInfo>>

    /**
     * 按版本查询缺口类型
     */
    @POST("ecif-1.0/arrange/queryGapTypeVersion")
    suspend fun queryGapTypeVersion(@Body body: CustomerGapTypeReqInfo): ApiResponseCustomer<List<CustomMadeGapTypeInfo>>

    /**
     * 语音转文字
     */
    @POST("ecif-1.0/customerManage/tencentApi")
    suspend fun baiduApi(@Body body: AudioTransformInfo): ApiResponseCustomer<String>

    /**
     * 提醒
     */
    @POST("ecif-1.0/followedUp/onRemind")
    suspend fun onRemind(@Body info: CustomerToDoRequestInfo): ApiResponseCustomer<String>

    /*
     * 添加提醒日程
     */
    @POST("ecif-1.0/followedUp/addRemindDay")
    suspend fun addRemindDay(@Body info: CustomerToDoRequestInfo): ApiResponseCustomer<String>

    /*
     * 滚动通知
     */
    @POST("ecif-1.0/arrange/scrollTip")
    suspend fun scrollTip(): ApiResponseCustomer<List<String>>

    /**
     * 一键布防数据
     */
    @POST("ecif-1.0/customerManage/oneClickArrangeData")
    suspend fun oneClickArrangeData(): ApiResponseCustomer<CustomeOneKeyArrangeInfo>

    //签单客户列表
    @POST("ecif-1.0/customerManage/getCustomerList")
    suspend fun getSignPolicyCustomerList(@Body body: CustomerSignPolicyReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>>

    //客户简单列表
    @POST("ecif-1.0/agent/getCustListSimple")
    suspend fun getCustListSimple(): ApiResponseCustomer<List<NominateCustomerListInfo>>

    //单客户名单查询
    @POST("ecif-1.0/customerManage/getOneClickCustomerList")
    suspend fun getOneClickCustomerList(@Body body: CustomerOneKeyArrangeCustReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>>

    //常用客户列表
    @POST("ecif-1.0/customerManage/getCommonCustomerList")
    suspend fun getCommonCustomerList(@Body body: CustomerCommonListReqInfo): ApiResponseCustomer<MutableList<CustomerSignPolicyInfo>>

    //按客户来源查询签单
    @POST("ecif-1.0/customerManage/getSignPolicyByCustSourceList")
    suspend fun getSignPolicyByCustSourceList(): ApiResponseCustomer<MutableList<String>>

    /**
     * One endpoint serves both marking and cancelling, so the path alone does not say which action
     * is taken. It takes the same CustomerCancelMarkStarReqInfo body type as markStarTarget and
     * cancelMarkStarTarget below. Its result is a String in the customer envelope, while those two
     * calls read a nullable Boolean.
     */
    @POST("ecif-1.0/customerManage/markAndCancelRecruit")
    suspend fun markAndCancelRecruit(@Body body: CustomerCancelMarkStarReqInfo): ApiResponseCustomer<String>

    /**
     * 获取电话列表
     */
    @POST("ecif-1.0/customerManage/getIphoneList")
    suspend fun getIphoneList(@Body body: CustomerPhoneListReqInfo): ApiResponseCustomer<List<CustomerPersonalPhoneInfo>>

    /**
     * 获取客户隐藏数量
     */
    @POST("ecif-1.0/customerManage/getCustomerHideNum")
    suspend fun getCustomerHideNum(@Body body: CustomerHideNumReqInfo?): ApiResponseCustomer<CustomerPersonalHideNumInfo>

    /**
     * 标记客户
     */
    @POST("ecif-1.0/customerManage/markStarTarget")
    suspend fun markStarTarget(@Body body: CustomerCancelMarkStarReqInfo): ApiResponseCustomer<Boolean?>

    /**
     * 取消标记客户
     */
    @POST("ecif-1.0/customerManage/cancelMarkStarTarget")
    suspend fun cancelMarkStarTarget(@Body body: CustomerCancelMarkStarReqInfo): ApiResponseCustomer<Boolean?>

    /**
     * 获取标记列表
     */
    @POST("ecif-1.0/customerManage/getMarkStarTargetListByFilter")
    suspend fun getMarkStarTargetListByFilter(): ApiResponseCustomer<MutableList<String>>

    /**
     * 添加客户价值等级
     */
    @POST("ecif-1.0/customerManage/addCustomerValueRank")
    suspend fun addCustomerValueRank(@Body body: CustomerPersonValueRankReqInfo): ApiResponseCustomer<Any>

    /**
     * 获取客户价值等级
     */
    @POST("ecif-1.0/customerManage/getCustomerValueRank")
    suspend fun getCustomerValueRank(): ApiResponseCustomer<CustomerValueRankInfo>

    /**
     * 搜索单个客户
     */
    @POST("ecif-1.0/agent/getCustByAgentCustCodeList")
    suspend fun getCustByAgentCustCodeList(@Body body: CustomerAgentCustCodeListReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>>

    /**
     * 获取客户列表
     */
    @POST("ecif-1.0/agent/getCustList")
    suspend fun getCustList(@Body body: CustomerRelationshipListReqInfo): ApiResponseCustomer<List<CustomerRelationshipListInfo>>

    /**
     * 删除客户当前列表
     */
    @POST("ecif-1.0/agent/deleteCustList")
    suspend fun deleteCustList(@Body body: CustomerDeleteListReqInfo): ApiResponseCustomer<MutableList<CustomerDeleteListInfo>>

    /**
     * 删除
     */
    @POST("ecif-1.0/agent/deleteCust")
    suspend fun deleteCust(@Body body: CustomerDeleteCustReqInfo): ApiResponseCustomer<CustomerDeleteListInfo>

    /**
     * 删除陌生客户信息
     */
    @POST("ecif-1.0/customerManage/deleteGuestInfo")
    suspend fun deleteGuestInfo(@Body body: CustomerDeleteStrangReqInfo): ApiResponseCustomer<String>

    /**
     * 关联客户
     */
    @POST("ecif-1.0/customerManage/relationshipCustomer")
    suspend fun relationshipCustomer(@Body body: CustomerRelationshipCustReqInfo): ApiResponseCustomer<String>

    /**
     * 取消关联客户
     */
    @POST("ecif-1.0/customerManage/unRelationshipCustomer")
    suspend fun unRelationshipCustomer(@Body body: CustomerUnRelationshipReqInfo?): ApiResponseCustomer<Any>

    /**
     * 获取家庭分享url
     */
    @POST("ecif-1.0/customerManage/getViewFamilyH5Url")
    suspend fun getViewFamilyH5Url(@Body body: CustomerGetFamilyUrlReqInfo): ApiResponseCustomer<CustomerFamilyH5UrlInfo>

    /**
     * 客户获取url
     */
    @POST("ecif-1.0/apphandle/getUrl")
    suspend fun getUrl(@Body body: CustomerGetUrlReqInfo): ApiResponseCustomer<String>

    /**
     * 获取代理人价值
     */
    @POST("ecif-1.0/arrange/getAgentWorth")
    suspend fun getAgentWorth(): ApiResponseCustomer<CustomerAgentWorthInfo>

    /**
     * 操作自定义个性客户来源
     */
    @POST("ecif-1.0/customerManage/operateCustomizePersonalityCustSource")
    suspend fun operateCustomizePersonalityCustSource(@Body body: CustomerOperateCustLabelReqInfo): ApiResponseCustomer<CustomerResultInfo>

    /**
     * 获取个性客户列表
     */
    @POST("ecif-1.0/customerManage/getHavePersonalityList")
    suspend fun getHavePersonalityList(@Body body: CustomerPersonalityListReqInfo): ApiResponseCustomer<MutableList<CustomerSignPolicyInfo>>

    /**
     * 按设置获取客户列表
     */
    @POST("ecif-1.0/customersetting/getCustListBySetting")
    suspend fun getCustListByBirthDay(@Body body: CustomerSignPolicyReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>>

    /**
     * 代理人确认
     */
    @POST("ecif-1.0/volunteer/agentConfirm")
    suspend fun agentConfirm(@Body info: CustomerResourcesConfirmReqInfo): ApiResponseCustomer<String>

    /**
     * 客户领取反馈清单
     */
    @POST("ecif-1.0/volunteer/getCustReceiveFeedBackList")
    suspend fun getCustReceiveFeedBackList(@Body info: CustomerResourcesParamInfo): ApiResponseCustomer<List<CustomerSignPolicyItemInfo>>

    /**
     * 客户隐藏设置
     */
    @POST("ecif-1.0/customersetting/custhiddenset")
    suspend fun custhiddenset(@Body body: CustomerHiddenSetReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>>

    /**
     * 客户隐藏设置2
     */
    @POST("ecif-1.0/customersetting/hiddencust")
    suspend fun custhiddensetNew(@Body body: CustomerHiddenSetReqInfo): ApiResponseCustomer<Any>

    /**
     * 校验隐藏客户
     */
    @POST("ecif-1.0/customersetting/checkHiddencust")
    suspend fun checkHiddencust(@Body body: CheckHiddenCustReqInfo): ApiResponseCustomer<String>

    /**
     * 确认隐藏状态
     */
    @POST("ecif-1.0/customersetting/confirmhiddenstate")
    suspend fun confirmhiddenstate(@Body body: CheckHiddenCustReqInfo): ApiResponseCustomer<Any>

    /**
     * 二开查询配置开关列表
     */
    @GET("myapp/app/commonSwitch/query")
    suspend fun getCommonSwitchControl(@Query("functionCode") functionCode: String): ApiResponse<String>

    /**
     * 二开修改配置开关列表
     */
    @POST("myapp/app/commonSwitch/update")
    suspend fun commonSwitchUpdate(@Body info: CommonSwitchInfo): ApiResponse<Any>

    //查询提醒天数
    @POST("ecif-1.0/customersetting/queryRemindDayNum")
    suspend fun queryRemindDayNum(): ApiResponseCustomer<QueryRemindDayNumResInfo>

    //修改日程提醒状态
    @POST("ecif-1.0/customersetting/updateSchedulePushState")
    suspend fun updateSchedulePushState(@Body body: CustomerPushStateInfo): ApiResponseCustomer<Any>

    //查询是否开启日程提醒状态
    @POST("ecif-1.0/customersetting/querySchedulePushState")
    suspend fun querySchedulePushState(): ApiResponseCustomer<CustomerPushStateInfo>

    /**
     * 查询是否私密客户
     */
    @POST("ecif-1.0/customersetting/queryHaveHide")
    suspend fun queryHaveHide(): ApiResponseCustomer<CustomerOKAHaveHideInfo>

    /**
     * 修改私密客户
     */
    @POST("ecif-1.0/customersetting/updateHaveHide")
    suspend fun updateHaveHide(@Body body: CustomerOKAHaveHideInfo): ApiResponseCustomer<Any>

    /**
     * 查询助手图标
     */
    @GET("myapp/app/helper/showIcon")
    suspend fun showIcon(): ApiResponse<HelperIconInfo>

    /**
     * 修改助手设置
     */
    @POST("myapp/app/helper/update")
    suspend fun helperUpdate(@Body info: HelperShowInfo?): ApiResponse<Any?>

    /**
     * 查询助手设置
     */
    @GET("myapp/app/helper/query")
    suspend fun helperQuery(): ApiResponse<HelperShowInfo>

    /**
     * 查询是否有弹窗
     */
    @GET("myapp/app/helper/popQuery")
    suspend fun popQuery(): ApiResponse<HelperPopShowInfo>

    /**
     * 更新指引记录
     */
    @GET("myapp/app/helper/updateGuideRecord")
    suspend fun updateGuideRecord(): ApiResponse<Any?>

    /**
     * 查询指引记录
     */
    @GET("myapp/app/helper/queryGuideRecord")
    suspend fun queryGuideRecord(): ApiResponse<Int>

    /**
     * 查询功能白名单
     */
    @FormUrlEncoded
    @POST("myapp/appconfig/functionWhite/queryIsIn")
    suspend fun queryIsIn(@Field("functionCode") functionCode: String): ApiResponse<Boolean>

    /**
     * 查询简单配置开关
     */
    @GET("myapp/app/simpleSetting/query")
    suspend fun simpleSettingQuery(@Query("functionCode") functionCode: String?): ApiResponse<SimpleSettingInfo>

    /**
     * 修改简单配置开关
     */
    @POST("myapp/app/simpleSetting/update")
    suspend fun simpleSettingUpdate(@Body info: SimpleSettingInfo): ApiResponse<Any>


    /**
     * 默认跳转页面
     */
    @GET("myapp/customerOrderSetting/query")
    suspend fun queryDefaultPageInfo(): ApiResponse<DefaultPageSettingInfo>

    /**
     * 默认跳转页面
     */
    @POST("myapp/customerOrderSetting/update")
    suspend fun setDefaultPageInfo(@Body body: DefaultPageSettingInfo): ApiResponse<Any>

    //查询疑似重复客户数量
    @POST("ecif-1.0/merge/queryDoubtfullNum")
    suspend fun queryDoubtfullNum(): ApiResponseCustomer<Int>

    //一键布防-定制数据
    @POST("ecif-1.0/arrange/oneClickArrangeDataCustomized")
    suspend fun oneClickArrangeDataCustomized(): ApiResponseCustomer<CustomeOneKeyArrangeInfo>

    //一键布防-转介绍数量设置查询
    @POST("ecif-1.0/arrange/queryIntroduceNumSet")
    suspend fun queryIntroduceNumSet(): ApiResponseCustomer<CustomerOKAIntroduceInfo>

    //一键布防-设置转介绍数量
    @POST("ecif-1.0/arrange/setIntroduceNum")
    suspend fun setIntroduceNum(@Body body: CustomerOKASetIntroduceNumReqInfo): ApiResponseCustomer<Any>

    //一键布防-获取转介绍数量
    @POST("ecif-1.0/arrange/getIntroduceNum")
    suspend fun getIntroduceNum(): ApiResponseCustomer<CustomerOKAIntroduceInfo>

    //一键布防-按价值查询客户列表
    @POST("ecif-1.0/arrange/queryCustListByWorth")
    suspend fun queryCustListByWorth(@Body body: CustomerOKAQueryByWorthReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>>

    //一键布防-按转介绍查询客户列表
    @POST("ecif-1.0/arrange/queryCustListByIntroduce")
    suspend fun queryCustListByIntroduce(@Body body: CustomerOKAQueryByWorthReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>>

    //查询家庭
    @POST("ecif-1.0/family/queryFamilyList")
    suspend fun queryFamilyList(@Body body: CustomerFamilyRequestInfo): ApiResponseCustomer<CustomerFamilyPageInfo>

    //查询家庭-联系方式
    @POST("ecif-1.0/family/queryCommunicationList")
    suspend fun queryCommunicationList(@Body body: CustomerFamilyCommonRequestInfo): ApiResponseCustomer<List<CustomerFamilyPhoneNumberInfo>>

    //查询成员列表
    @POST("ecif-1.0/family/queryMenberList")
    suspend fun queryMenberList(@Body body: CustomerFamilyCommonRequestInfo): ApiResponseCustomer<List<CustomerFamilyMenberInfo>>

    //查询价值等级
    @POST("ecif-1.0/family/queryWorthLevel")
    suspend fun queryWorthLevel(@Body body: CustomerWorthLevelReqInfo): ApiResponseCustomer<CustomerValueRankInfo>

    //保存价值等级
    @POST("ecif-1.0/family/saveWorth")
    suspend fun saveWorth(@Body body: CustomerValueRankInfo): ApiResponseCustomer<String>

    //志愿者标记查询
    @POST("ecif-1.0/volunteer/refineVolunteerFlag")
    suspend fun refineVolunteerFlag(): ApiResponseCustomer<CustomerRefineVolunterFlagInfo>

    //查询缺口布防数据
    @POST("ecif-1.0/arrange/queryGapArrangeData")
    suspend fun queryGapArrangeData(@Body body: CustomerQueryGapArrangeRequestInfo): ApiResponseCustomer<CustomeOneKeyArrangeInfo>

    //上报分享日志
    @POST("policy-api/family/report/share/log")
    suspend fun reportShareLog(@Body body: PolicyReportLogReqInfo?): ApiResponse<String>

    //论坛-评论提醒（page 从 1 开始）
    @GET("forum/notice/commentNotice")
    suspend fun commentNotice(@Query("page") page: String?): ApiResponseForum<ForumAllInfo>

    //论坛-收藏关注提醒
    @GET("forum/notice/postCollectionNotice")
    suspend fun postCollectionNotice(@Query("page") page: String?): ApiResponseForum<ForumAllInfo>

    //论坛-最新帖子
    @GET("forum/post/lastPost")
    suspend fun lastPost(@Query("page") page: String?): ApiResponseForum<ForumAllInfo>

    /**
     * service-服务控制：客经小组件（sid mk021）
     */
    @POST("bss-1.0/ServiceCtl")
    suspend fun customerManagementWidget(@Body info: com.pritaren.app.bean.ServiceAgentIdRequestInfo?): ApiResponseCustomer<com.pritaren.app.bean.CustomerManagementWidgetInfo>

    //省市区
    @POST("ecif-1.0/dict/area")
    suspend fun dictArea(@Body body: Map<String, String>): ApiResponseCustomer<List<DictInfo>>

    //按类型查字典（学历）
    @POST("ecif-1.0/dict/dictByType")
    suspend fun dictByType(@Body body: DictInfo): ApiResponseCustomer<MutableList<DictInfo>>

    //行业
    @POST("ecif-1.0/dict/industry")
    suspend fun getIndustry(@Body body: CustomerIndustryLevelReqInfo): ApiResponseCustomer<MutableList<DictInfo>>

    //客户标签
    @POST("ecif-1.0/customerManage/getCustomerLabelList")
    suspend fun getCustomerLabelList(): ApiResponseCustomer<List<String>>

    //常用筛选查询
    @POST("ecif-1.0/customerManage/querySearchcondition")
    suspend fun querySearchcondition(): ApiResponseCustomer<List<SearchconditionReqInfo>>

    //常用筛选保存
    @POST("ecif-1.0/customerManage/saveSearchcondition")
    suspend fun saveSearchcondition(@Body body: SearchconditionReqInfo): ApiResponseCustomer<Any>

    //常用筛选删除
    @POST("ecif-1.0/customerManage/delSearchcondition")
    suspend fun delSearchcondition(@Body body: SearchconditionReqInfo): ApiResponseCustomer<Any>

    //陌生客户来源
    @POST("ecif-1.0/customerManage/getStrangeSourceList")
    suspend fun getStrangeSourceList(): ApiResponseCustomer<List<CustomeStrangeSourceListInfo>>

    //企业客户行业
    @POST("ecif-1.0/customerManage/getAgentIndustryLevel")
    suspend fun getAgentIndustryLevel(): ApiResponseCustomer<List<CustomerIndustryLevelOneInfo>>

    //企业客户列表
    @POST("ecif-1.0/corp/getCorpList")
    suspend fun getCorpList(@Body body: CustomerEnterpriseRequestInfo): ApiResponseCustomer<List<CustomerFamilyListInfo>>

    //客户绑定的微信
    @POST("ecif-1.0/customerManage/getCustomerBindGuestList")
    suspend fun getCustomerBindGuestList(@Body body: CustBingWeChatListReqInfo): ApiResponseCustomer<CustomerBindGuestInfo>

    //可关联的陌生客户
    @POST("ecif-1.0/customerManage/getExcludeCurrentBindGuestList")
    suspend fun getExcludeCurrentBindGuestList(@Body body: CustBingWeChatListReqInfo): ApiResponseCustomer<List<CustBindGuestAllInfo>>

    //批量关联客户
    @POST("ecif-1.0/customerManage/relationshipCustomerBatch")
    suspend fun relationshipCustomerBatch(@Body body: MutableList<CustomerRelationshipCustReqInfo>): ApiResponseCustomer<String>

    //修改客户微信昵称
    @POST("ecif-1.0/customerManage/updateCustomerWxNickName")
    suspend fun updateCustomerWxNickName(@Body body: CustomerUpdateWxNickNameReqInfo): ApiResponseCustomer<Any>

    //人脉链路
    @POST("ecif-1.0/customerManage/getCustomerVisitChain")
    suspend fun getCustomerVisitChain(@Body body: CustomerLevelRequestInfo): ApiResponseCustomer<List<CustomerLevelInfo>>

    //商机客户列表
    @POST("ecif-1.0/customerManage/getBusinessOpportunityList")
    suspend fun getBusinessOpportunityList(@Body body: CustomerSignPolicyReqInfo): ApiResponseCustomer<List<CustomerToDoInfo>>

    //生日提醒开关
    @POST("ecif-1.0/followedUp/subscribe")
    suspend fun subscribe(@Body body: CustomerSubscribeReqInfo): ApiResponseCustomer<Any>

    //ERP：客户数量（sid mk003）
    @POST("bss-1.0/ServiceCtl")
    suspend fun serviceCustomer(@Body info: ServiceDataIdRequestInfo?): ApiResponseCustomer<SmallBigShowInfo>

    //ERP：客户标记（sid mk022）
    @POST("bss-1.0/ServiceCtl")
    suspend fun serviceCustomerFlag(@Body info: ServiceDataIdRequestInfo?): ApiResponseCustomer<List<String>>

    //ERP：小产品大能量数量（sid bmt001）
    @POST("bss-1.0/ServiceCtl")
    suspend fun serviceSmallBig(@Body info: ServiceDataIdRequestInfo?): ApiResponseCustomer<SmallBigShowInfo>

    //ERP：小产品大能量新标记（sid bmt018）
    @POST("bss-1.0/ServiceCtl")
    suspend fun serviceSmallBigNewFlag(@Body info: ServiceAgentIdRequestInfo?): ApiResponseCustomer<SmallBigFlagInfo>

    //ERP：功能权限
    @POST("bss-1.0/ServiceCtl")
    suspend fun serviceSmallBigPermission(@Body info: ServiceAgentIdRequestInfo?): ApiResponseCustomer<String>

    //ERP：用户信息（sid 100005）
    @POST("bss-1.0/ServiceCtl")
    suspend fun serviceSmallBigUserInfo(@Body info: ServiceDataIdRequestInfo?): ApiResponseCustomer<SmallBigUserInfo>

    //校验用户令牌
    @POST("docm-1.0/user/checkUserToken")
    suspend fun docmCheckUserToken(): ApiResponseCustomer<CheckUserTokenInfo>

    //删除家庭
    @POST("ecif-1.0/family/deleteFamily")
    suspend fun deleteFamily(@Body body: CustomerDeleteFamilyReqInfo): ApiResponse<MutableList<DeleteFamilyResultInfo>>

    //小产品大能量
    @GET("myapp/app/index/smallBig")
    suspend fun smallBig(): ApiResponse<SmallBigInfo>

    //客经意识提升
    @GET("myapp/app/index/customerManagement")
    suspend fun customerManagement(): ApiResponse<SmallBigInfo>

    //首页热搜
    @GET("myapp/app/index/homeHotList")
    suspend fun homeHotList(): ApiResponse<HomeHotResponseInfo>

    //按 key 读取配置
    @GET("myapp/app/config/getConfig")
    suspend fun getConfig(@Query("configKey") configKey: String?): ApiResponse<ConfigInfo>
}
