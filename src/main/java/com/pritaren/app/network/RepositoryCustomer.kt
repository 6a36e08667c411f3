/*
 * Sends the app's customer-side and ERP-side requests through two ApiService instances and returns
 * the ApiResponseCustomer that executeHttp, inherited from BaseRepositoryCustomer, gives back for
 * each service call. Many methods forward a request object the caller has already built. Others
 * build one from plain arguments, fixed constants, or the sales code that MMKVUtils.decodeString
 * returns for Global.salecode. Both services are lazy properties, so neither is created until a
 * method first uses it. Customer calls reach the same instance whether they name customerService
 * directly or go through the file-private getCustomerService().
 */
package com.pritaren.app.network

import com.pritaren.app.bean.AsrCreateReqInfo
import com.pritaren.app.bean.AsrQueryReqInfo
import com.pritaren.app.bean.AudioTransformInfo
import com.pritaren.app.bean.CheckHiddenCustReqInfo
import com.pritaren.app.bean.CheckUserTokenInfo
import com.pritaren.app.bean.CustBindGuestAllInfo
import com.pritaren.app.bean.CustBingWeChatListReqInfo
import com.pritaren.app.bean.CustDelLabelRemarkReqInfo
import com.pritaren.app.bean.CustomMadeGapTypeInfo
import com.pritaren.app.bean.CustomMadeRecordInfo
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
import com.pritaren.app.bean.DictInfo
import com.pritaren.app.bean.NewAssignRequestInfo
import com.pritaren.app.bean.NominateCustomerListInfo
import com.pritaren.app.bean.QueryRemindDayNumResInfo
import com.pritaren.app.bean.SearchconditionReqInfo
import com.pritaren.app.bean.SeeBackInfo
import com.pritaren.app.bean.SeeBackSaveInfo
import com.pritaren.app.bean.SeeBackSaveResInfo
import com.pritaren.app.bean.ServiceAgentIdRequestInfo
import com.pritaren.app.bean.ServiceCtlRequestInfo
import com.pritaren.app.bean.ServiceCtlRespInfo
import com.pritaren.app.bean.ServiceDataIdRequestInfo
import com.pritaren.app.bean.SmallBigFlagInfo
import com.pritaren.app.bean.SmallBigShowInfo
import com.pritaren.app.bean.SmallBigUserInfo
import com.pritaren.app.bean.ToDoInfos
import com.pritaren.app.bean.ToDoResponseInfo
import com.pritaren.app.network.base.BaseRepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

/**
 * The class keeps no mutable fields of its own. Every public method is a suspend function whose
 * body is, or returns, a single executeHttp call. A caller therefore always receives whatever
 * executeHttp produces for the wrapped service call, never the service result directly.
 */
class RepositoryCustomer : BaseRepositoryCustomer() {


    //客户service
    val customerService: ApiService by lazy {
        // by lazy uses the default synchronized mode, so CustomerServiceInitializer runs at most
        // once per RepositoryCustomer instance, on first access, even when coroutines on different
        // threads reach it together. Each repository instance builds its own service.
        CustomerServiceInitializer()
    }


    /**
     * This is a second ApiService of the same interface type, built by ServiceErpInitializer. It
     * is reached only through getServiceErp(), by serviceCtl, serviceCtlPermission,
     * customerManagementWidget and the serviceCustomer/serviceSmallBig methods. Calling any other
     * method never builds it.
     */
    val serviceErp: ApiService by lazy {
        ServiceErpInitializer()
    }

    /**
     * 获取所有待办类型
     */
    suspend fun getPendingTypeList(): ApiResponseCustomer<ToDoInfos> = executeHttp {
        // The sales code is read inside the block rather than cached in a field. Each request
        // therefore carries the value stored when the block runs. If nothing is stored, the
        // request gets whatever decodeString yields for a missing key.
        val param = CustomerToDoRequestInfo(MMKVUtils.decodeString(Global.salecode))
        customerService.getPendingTypeList(param)

    }

    /**
     * 获取分配名单
     */
    suspend fun getnewgetcusAssignAgentList(pageNum: Int): ApiResponseCustomer<ToDoResponseInfo> =
        executeHttp {
            // The sales code is passed positionally and pageNum by name. The repository keeps no
            // page counter, so the caller must track and pass each page number itself.
            val param = CustomerAllocationParamInfo(
                MMKVUtils.decodeString(Global.salecode),
                pageNum = pageNum
            )
            customerService.getnewgetcusAssignAgentList(param)
        }


    /**
     * 分配反馈列表
     */
    suspend fun getCustReceiveFeedBackList(operatetype: String): ApiResponseCustomer<List<CustomerSignPolicyItemInfo>> =
        executeHttp {
            // Only operatetype is set, and the other fields of CustomerResourcesParamInfo keep
            // their defaults. Unlike the salecode-based methods above, this request carries no
            // stored sales code.
            customerService.getCustReceiveFeedBackList(
                CustomerResourcesParamInfo(
                    operatetype = operatetype
                )
            )
        }

    /**
     * 代理人名单确认
     */
    suspend fun agentConfirm(
        busid: String?,
        bustype: String?
    ): ApiResponseCustomer<String> = executeHttp {
        // Both values are nullable and are passed positionally without checks, so a null busid or
        // bustype goes into the request as it is. Swapping them would go unnoticed because both
        // are String?.
        customerService.agentConfirm(
            CustomerResourcesConfirmReqInfo(
                busid,
                bustype
            )
        )
    }


    /**
     * 获取志愿者标识
     */
    suspend fun refineVolunteerFlag(): ApiResponseCustomer<CustomerRefineVolunterFlagInfo> = executeHttp {
        customerService.refineVolunteerFlag()
    }

    /**
     * 新客户待办(生日提醒)
     */
    suspend fun getBirthdayReminderList(closeType: String?): ApiResponseCustomer<List<CustomerToDoInfo>> =
        executeHttp {

            // getAllMsgFollowed also serves getScheduleList ("3") and getPendingPolicyList ("1").
            // The type literal is what separates the three requests, and closeType is set only on
            // this path.
            val customerParam = CustomerCommonToDoReqInfo(type = "2", closeType = closeType)

            customerService.getAllMsgFollowed(customerParam)
        }

    /**
     * 生日提醒
     */
    suspend fun addRemindDay(dayNum: String?): ApiResponseCustomer<String> = executeHttp {
        // dayNum is nullable and is forwarded unchecked, together with the stored sales code read
        // at call time.
        customerService.addRemindDay(
            CustomerToDoRequestInfo(
                MMKVUtils.decodeString(Global.salecode),
                dayNum = dayNum
            )
        )
    }

    /**
     * 立即提醒(生日提醒)
     */
    suspend fun onRemind(
        agentCustCode: List<String>,
        operateType: String?,
        schedulePushState: String? = ""
    ): ApiResponseCustomer<String> = executeHttp {
        // One request carries the whole agentCustCode list, so all the listed customers go out in
        // a single call. When a caller omits schedulePushState, the signature's default is what
        // gets sent.
        customerService.onRemind(
            CustomerToDoRequestInfo(
                MMKVUtils.decodeString(Global.salecode),
                agentCustCode = agentCustCode,
                operateType = operateType,
                schedulePushState = schedulePushState
            )
        )
    }

    /**
     * 获取日程
     */
    suspend fun getScheduleList() = executeHttp {
        // No return type is declared, so it is inferred from executeHttp over getAllMsgFollowed. A
        // change to that service method's return type therefore changes this signature, and
        // getPendingPolicyList's, without any edit here.
        customerService.getAllMsgFollowed(
            CustomerCommonToDoReqInfo(
                type = "3",
            )
        )
    }

    /**
     * 获取待洽保单
     */
    suspend fun getPendingPolicyList() = executeHttp {
        customerService.getAllMsgFollowed(
            CustomerCommonToDoReqInfo(
                type = "1",
            )
        )
    }

    /**
     * 找AA确认
     */
    suspend fun getConfirm(info: NewAssignRequestInfo) = executeHttp {
        // The caller's NewAssignRequestInfo is passed unchanged, so every field the endpoint needs
        // must already be set by the caller.
        customerService.getConfirm(info)
    }

    /**
     * 客户标星
     */
    suspend fun operateCustomizePersonalityCustSource(info: CustomerOperateCustLabelReqInfo) =
        executeHttp {
            customerService.operateCustomizePersonalityCustSource(
                info
            )
        }

    /**
     * 获取最新标星列表
     */
    suspend fun getMarkStarTargetListByFilter() = executeHttp {
        customerService.getMarkStarTargetListByFilter()
    }

    /**
     * 获取标记类型
     */
    suspend fun getSignPolicyByCustSourceList() = executeHttp {
        customerService.getSignPolicyByCustSourceList()
    }

    /**
     * 标记可招募
     *
     * @param wxOpenid 微信OPENID
     * @param agentCustCode 客户编码
     * @param wxUnionid 微信UNIONID
     */
    suspend fun markAndCancelRecruit(
        agentCustCode: String?,
        wxOpenid: String?,
        wxUnionid: String?,
    ) = executeHttp {
        // Named arguments set only these three fields. The same request type is sent whole by
        // markStarTarget and cancelMarkStarTarget below, where the caller fills it.
        customerService.markAndCancelRecruit(
            CustomerCancelMarkStarReqInfo(
                agentCustCode = agentCustCode, wxOpenid = wxOpenid, wxUnionid = wxUnionid
            )
        )
    }

    /**
     * 删除标签备注
     */
    suspend fun deleteLabelRemarks(
        id: String?,
    ) = executeHttp {
        // A null id is wrapped and sent as it is; this method does not check for it.
        customerService.deleteLabelRemarks(
            CustDelLabelRemarkReqInfo(
                id
            )
        )
    }

    /**
     * 添加客户价值规则
     */
    suspend fun addCustomerValueRank(
        info: CustomerPersonValueRankReqInfo,
    ) = executeHttp {
        customerService.addCustomerValueRank(info)
    }

    /**
     * 查询带核实订单数
     */
    suspend fun queryDoubtfullNum() = executeHttp {
        customerService.queryDoubtfullNum()
    }

    // Customer-related request functions; each calls the customer API service through executeHttp.
    /**
     * 当前员工和商户首页个人中心分栏提醒信息
     */
    suspend fun getPersonalMenuNum(): ApiResponseCustomer<CustomerPersonalMenuNumInfo> {
        // getCustomerService() only returns the lazy customerService property. This call and the
        // direct customerService calls elsewhere therefore share one ApiService instance.
        return executeHttp { getCustomerService().getPersonalMenuNum() }
    }

    /**
     * 查询通讯录 家庭列表
     */
    suspend fun queryFamilyList(info: CustomerFamilyRequestInfo): ApiResponseCustomer<CustomerFamilyPageInfo> {
        return executeHttp { getCustomerService().queryFamilyList(info) }
    }

    /**
     * 查询通讯录 成员列表
     */
    suspend fun queryMenberList(info:CustomerFamilyCommonRequestInfo): ApiResponseCustomer<List<CustomerFamilyMenberInfo>> {
        return executeHttp { getCustomerService().queryMenberList(info) }
    }

    /**
     * 客户-通讯录-查询通讯录列表
     */
    suspend fun queryCommunicationList(info: CustomerFamilyCommonRequestInfo): ApiResponseCustomer<List<CustomerFamilyPhoneNumberInfo>> {
        return executeHttp { getCustomerService().queryCommunicationList(info) }
    }

    /**
     * 客户价值等级保存
     */
    suspend fun saveWorth (info: CustomerValueRankInfo): ApiResponseCustomer<String> {
        return executeHttp { getCustomerService().saveWorth(info) }
    }

    /**
     * 查询客户标签等级
     */
    suspend fun queryWorthLevel (info: CustomerWorthLevelReqInfo): ApiResponseCustomer<CustomerValueRankInfo> {
        return executeHttp { getCustomerService().queryWorthLevel(info) }
    }

    /**
     * 查询客服——系统设置——客户自动提醒天数
     */
    suspend fun queryRemindDayNum(): ApiResponseCustomer<QueryRemindDayNumResInfo> {
        return executeHttp { getCustomerService().queryRemindDayNum() }
    }

    /**
     * 签单客户回访 完成签单退费客户回访
     */
    suspend fun getCustListByBirthDay(info: CustomerSignPolicyReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>> {
        return executeHttp { getCustomerService().getCustListByBirthDay(info) }
    }

    /**
     * 查询客服——系统设置——自定义隐藏菜单项
     */
    suspend fun custhiddenset(info: CustomerHiddenSetReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>> {
        return executeHttp { getCustomerService().custhiddenset(info) }
    }

    /**
     * This takes the same request type as custhiddenset but calls a different endpoint, and the
     * payload is typed as Any. Callers cannot read a typed list from it.
     */
    suspend fun custhiddensetNew(info: CustomerHiddenSetReqInfo): ApiResponseCustomer<Any> {
        return executeHttp { customerService.custhiddensetNew(info) }
    }

    /**
     * checkHiddencust and confirmhiddenstate wrap listType in the same CheckHiddenCustReqInfo. The
     * same value can therefore be passed to both for one list.
     */
    suspend fun checkHiddencust(listType:String): ApiResponseCustomer<String> {
        return executeHttp { customerService.checkHiddencust(CheckHiddenCustReqInfo(listType)) }
    }

    suspend fun confirmhiddenstate(listType:String): ApiResponseCustomer<Any> {
        return executeHttp { customerService.confirmhiddenstate(CheckHiddenCustReqInfo(listType)) }
    }

    /**
     * querySchedulePushState returns CustomerPushStateInfo, and updateSchedulePushState takes that
     * same type. A caller can send back an edited copy of what it read.
     */
    suspend fun querySchedulePushState(): ApiResponseCustomer<CustomerPushStateInfo> {
        return executeHttp { customerService.querySchedulePushState() }
    }

    suspend fun updateSchedulePushState(info: CustomerPushStateInfo): ApiResponseCustomer<Any> {
        return executeHttp { customerService.updateSchedulePushState(info) }
    }

    suspend fun getSignPolicyCustomerList(info: CustomerSignPolicyReqInfo): ApiResponseCustomer<List<CustomerSignPolicyInfo>> {
        return executeHttp { customerService.getSignPolicyCustomerList(info) }
    }
    /**
     * custList may be null and is forwarded as it is. queryName is passed by name, so it lands in
     * that field whatever the constructor's parameter order.
     */
    suspend fun getCustByAgentCustCodeList(custList: List<String>?,queryName: String?): ApiResponseCustomer<List<CustomerSignPolicyInfo>> {
        return executeHttp { customerService.getCustByAgentCustCodeList(CustomerAgentCustCodeListReqInfo(custList,queryName=queryName)) }
    }

    suspend fun getLabelRemarksList(info: CustomerLabelRemarksListReqInfo): ApiResponseCustomer<List<CustomerMarkStarListInfo>> {
        return executeHttp { customerService.getLabelRemarksList(info) }
    }

    suspend fun addLabelRemarks(info: CustomerAddLabelRemarksReqInfo): ApiResponseCustomer<String> {
        return executeHttp { customerService.addLabelRemarks(info) }
    }

    /**
     * markStarTarget and cancelMarkStarTarget send the same request type to different endpoints.
     * Which operation happens depends only on the method called, not on any flag in the request.
     */
    suspend fun markStarTarget(info:CustomerCancelMarkStarReqInfo): ApiResponseCustomer<Boolean?>{
        return executeHttp { customerService.markStarTarget(info) }
    }

    suspend fun cancelMarkStarTarget(info:CustomerCancelMarkStarReqInfo): ApiResponseCustomer<Boolean?>{
        return executeHttp { customerService.cancelMarkStarTarget(info) }
    }

    suspend fun getCustomerValueRank(): ApiResponseCustomer<CustomerValueRankInfo> {
        return executeHttp { customerService.getCustomerValueRank() }
    }

    suspend fun getUrl( info: CustomerGetUrlReqInfo): ApiResponseCustomer<String> {
        return executeHttp { customerService.getUrl(info) }
    }

    suspend fun getViewFamilyH5Url(info: CustomerGetFamilyUrlReqInfo): ApiResponseCustomer<CustomerFamilyH5UrlInfo> {
        return executeHttp { customerService.getViewFamilyH5Url(info) }
    }

    /**
     * 删除陌生人客户
     */
    suspend fun deleteGuestInfo(info: CustomerDeleteStrangReqInfo): ApiResponseCustomer<String> {
        return executeHttp { customerService.deleteGuestInfo(info) }
    }

    /**
     * 删除客户
     */
    suspend fun deleteCust(info: CustomerDeleteCustReqInfo): ApiResponseCustomer<CustomerDeleteListInfo> {
        return executeHttp { customerService.deleteCust(info) }
    }

    /**
     * This is the list form of deleteCust: it takes a list request and returns a MutableList of
     * the per-customer CustomerDeleteListInfo that deleteCust returns singly.
     */
    suspend fun deleteCustList(info: CustomerDeleteListReqInfo): ApiResponseCustomer<MutableList<CustomerDeleteListInfo>> {
        return executeHttp { customerService.deleteCustList(info) }
    }

    // 一键整理客户资料
    suspend fun oneClickArrangeData(): ApiResponseCustomer<CustomeOneKeyArrangeInfo> {
        return executeHttp { customerService.oneClickArrangeData() }
    }

    /**
     * oneClickArrangeData and this method take no arguments and return the same
     * CustomeOneKeyArrangeInfo type. queryGapArrangeData returns it too, for a given id.
     */
    suspend fun oneClickArrangeDataCustomized(): ApiResponseCustomer<CustomeOneKeyArrangeInfo> {
        return executeHttp { customerService.oneClickArrangeDataCustomized() }
    }

    /**
     * Each method wraps exactly one customerService call in executeHttp and returns its result.
     */
    // 获取一键撮合客户列表
    suspend fun getOneClickCustomerList(
        info: CustomerOneKeyArrangeCustReqInfo,
    ): ApiResponseCustomer<List<CustomerSignPolicyInfo>> {
        return executeHttp { customerService.getOneClickCustomerList(info) }
    }

    suspend fun getAgentWorth(): ApiResponseCustomer<CustomerAgentWorthInfo> = executeHttp {
        customerService.getAgentWorth()
    }

    /**
     * getIntroduceNum and queryIntroduceNumSet both return CustomerOKAIntroduceInfo from different
     * endpoints. setIntroduceNum writes a value by wrapping its String argument into the num
     * field.
     */
    suspend fun getIntroduceNum(): ApiResponseCustomer<CustomerOKAIntroduceInfo>  = executeHttp {
        customerService.getIntroduceNum()
    }

    suspend fun setIntroduceNum(number: String): ApiResponseCustomer<Any>  = executeHttp {
        customerService.setIntroduceNum(CustomerOKASetIntroduceNumReqInfo(num = number))
    }

    suspend fun queryIntroduceNumSet(): ApiResponseCustomer<CustomerOKAIntroduceInfo>  = executeHttp {
        customerService.queryIntroduceNumSet()
    }

    /**
     * 查询 是否隐藏手机号
     */
    suspend fun queryHaveHide(): ApiResponseCustomer<CustomerOKAHaveHideInfo>  = executeHttp {
        customerService.queryHaveHide()
    }

    /**
     * 修改 是否隐藏手机号
     */
    suspend fun updateHaveHide(haveHide: String): ApiResponseCustomer<Any>  = executeHttp {
        // The response type of queryHaveHide is reused as the request here, with only haveHide
        // set. Its other fields stay at their defaults rather than being copied from a previous
        // read.
        customerService.updateHaveHide(CustomerOKAHaveHideInfo(haveHide = haveHide))
    }

    suspend fun scrollTip(): ApiResponseCustomer<List<String>> = executeHttp {
        customerService.scrollTip()
    }

    /**
     * queryCustListByWorth and queryCustListByIntroduce send the same request type. The first sets
     * worthType; the second sends a default-constructed instance with worthType left unset.
     */
    suspend fun queryCustListByWorth(worthType: String): ApiResponseCustomer<List<CustomerSignPolicyInfo>> = executeHttp {
        customerService.queryCustListByWorth(CustomerOKAQueryByWorthReqInfo(worthType = worthType))
    }

    suspend fun queryCustListByIntroduce(): ApiResponseCustomer<List<CustomerSignPolicyInfo>> = executeHttp {
        customerService.queryCustListByIntroduce(CustomerOKAQueryByWorthReqInfo())
    }

    // Customer network calls for gap types, gap records and arrangements, and customer relationships.
    suspend fun queryGapType(): ApiResponseCustomer<List<CustomMadeGapTypeInfo>> = executeHttp {
        getCustomerService().queryGapType()
    }

    suspend fun queryGapTypeVersion(): ApiResponseCustomer<List<CustomMadeGapTypeInfo>> = executeHttp {
        // The request argument is a fixed literal, so callers cannot choose it. queryGapType, just
        // above, sends no request body at all.
        getCustomerService().queryGapTypeVersion(CustomerGapTypeReqInfo("2"))
    }

    /**
     * addGapStatistics, updateArrangeDataCustomizedType and queryGapRecordList all wrap their type
     * string in CustomerAddGapStatisticsReqInfo. A type value that works for one can be passed
     * unchanged to the others.
     */
    suspend fun addGapStatistics(type: String): ApiResponseCustomer<Any> = executeHttp {
        getCustomerService().addGapStatistics(CustomerAddGapStatisticsReqInfo(type))
    }

    suspend fun updateArrangeDataCustomizedType(type: String): ApiResponseCustomer<Any> = executeHttp {
        getCustomerService().updateArrangeDataCustomizedType(CustomerAddGapStatisticsReqInfo(type))
    }

    suspend fun queryGapRecordList(type: String): ApiResponseCustomer<List<CustomMadeRecordInfo>> = executeHttp {
        getCustomerService().queryGapRecordList(CustomerAddGapStatisticsReqInfo(type))
    }

    suspend fun queryGapArrangeData(id: String): ApiResponseCustomer<CustomeOneKeyArrangeInfo> = executeHttp {
        getCustomerService().queryGapArrangeData(CustomerQueryGapArrangeRequestInfo(id))
    }

    suspend fun getIphoneList(info: CustomerPhoneListReqInfo): ApiResponseCustomer<List<CustomerPersonalPhoneInfo>> = executeHttp {
        getCustomerService().getIphoneList(info)
    }

    suspend fun getCustList(info: CustomerRelationshipListReqInfo): ApiResponseCustomer<List<CustomerRelationshipListInfo>> = executeHttp {
        getCustomerService().getCustList(info)
    }

    suspend fun getCustListSimple(): ApiResponseCustomer<List<NominateCustomerListInfo>> = executeHttp {
        getCustomerService().getCustListSimple()
    }

    /**
     * This links one customer per call; relationshipCustomerBatch further down sends a list of the
     * same request type in one call.
     */
    suspend fun relationshipCustomer(info: CustomerRelationshipCustReqInfo): ApiResponseCustomer<String> = executeHttp {
        getCustomerService().relationshipCustomer(info)
    }

    /**
     * Each method wraps exactly one getCustomerService() call in executeHttp and returns its
     * ApiResponseCustomer. No argument is checked here, so nullable ids, versions and urls reach the
     * request unchanged. Being suspend functions, they must be called from a coroutine.
     */
    // 普通政策列表
    suspend fun getCommonCustomerList(info: CustomerCommonListReqInfo): ApiResponseCustomer<MutableList<CustomerSignPolicyInfo>> {
        return executeHttp {
            getCustomerService().getCommonCustomerList(info)
        }
    }

    // 统一搜索
    suspend fun getAllMsgSearch(info: CustomerAllMsgListReqInfo): ApiResponseCustomer<CustomerAllMsgDataInfo> {
        return executeHttp {
            getCustomerService().getAllMsgSearch(info)
        }
    }

    // 个性推荐
    suspend fun getHavePersonalityList(info: CustomerPersonalityListReqInfo): ApiResponseCustomer<MutableList<CustomerSignPolicyInfo>> {
        return executeHttp {
            getCustomerService().getHavePersonalityList(info)
        }
    }

    // 千帆版本信息
    suspend fun queryAgentVersion(): ApiResponseCustomer<CustomerListTypeInfo> {
        return executeHttp {
            // A default-constructed CustomerListTypeSaveInfo is sent to read the version.
            // agentVersionAdjust below uses the same type with only version set, so both read and
            // write share one request shape.
            getCustomerService().queryAgentVersion(CustomerListTypeSaveInfo())
        }
    }

    // 千帆版本调整
    suspend fun agentVersionAdjust(version: String?): ApiResponseCustomer<Boolean> {
        return executeHttp {
            getCustomerService().agentVersionAdjust(CustomerListTypeSaveInfo(version = version))
        }
    }

    // 千帆 => 添加通道
    suspend fun addAgentConnect(info: CustomerAddAgentConnectReqInfo): ApiResponseCustomer<Boolean> {
        return executeHttp {
            getCustomerService().addAgentConnect(info)
        }
    }

    // 千帆 => 所有通道信息
    suspend fun getAgentConnectList(): ApiResponseCustomer<MutableList<SeeBackInfo>> {
        return executeHttp {
            // Only agentCustCode is set on this request. deleteAgentConnect uses the same
            // CustomerSeeBackReqInfo type but sets only id, so the two calls differ in which field
            // is filled.
            getCustomerService().getAgentConnectList(CustomerSeeBackReqInfo(agentCustCode = ""))
        }
    }

    // 删除通道
    suspend fun deleteAgentConnect(id: String?): ApiResponseCustomer<Any> {
        return executeHttp {
            getCustomerService().deleteAgentConnect(CustomerSeeBackReqInfo(id = id))
        }
    }

    // 语音转文字接口
    suspend fun baiduApi(url: String?): ApiResponseCustomer<String> {
        return executeHttp {
            // A null url is wrapped into AudioTransformInfo and sent; nothing here checks it.
            getCustomerService().baiduApi(AudioTransformInfo(url))
        }
    }

    /**
     * 更新连接
     */
    suspend fun updateAgentConnect(info: SeeBackSaveInfo?): ApiResponseCustomer<SeeBackSaveResInfo> {
        return executeHttp {
            // info may be null and is forwarded unchecked. The response type SeeBackSaveResInfo
            // differs from the SeeBackInfo list that getAgentConnectList returns.
            getCustomerService().updateAgentConnect(info)
        }
    }

    /**
     * 文件转写
     */
    suspend fun asrCreate(url: String?): ApiResponseCustomer<String> {
        return executeHttp {
            // The request is built inside the block passed to executeHttp. The same pattern is
            // used in asrQuery, unRelationshipCustomer and getCustomerHideNum.
            val info = AsrCreateReqInfo(url)
            getCustomerService().asrCreate(info)
        }
    }

    /**
     * 转写查询
     */
    suspend fun asrQuery(taskId: String?): ApiResponseCustomer<String> {
        return executeHttp {
            // taskId is nullable and wrapped unchecked into AsrQueryReqInfo.
            val info = AsrQueryReqInfo(taskId)
            getCustomerService().asrQuery(info)
        }
    }

    /**
     * 解绑客户
     */
    suspend fun unRelationshipCustomer(
        haveAgentCustCode: String?,
        wxOpenid: String?,
        wxUnionid: String?
    ): ApiResponseCustomer<Any> {
        return executeHttp {
            // The three nullable strings are passed positionally and all share the type String?.
            // Their order must match the CustomerUnRelationshipReqInfo constructor, or the values
            // land in the wrong fields without a compile error.
            val reqInfo = CustomerUnRelationshipReqInfo(
                haveAgentCustCode,
                wxOpenid,
                wxUnionid
            )
            getCustomerService().unRelationshipCustomer(reqInfo)
        }
    }

    /**
     * 隐号
     */
    suspend fun getCustomerHideNum(type: String): ApiResponseCustomer<CustomerPersonalHideNumInfo> {
        return executeHttp {
            val info = CustomerHideNumReqInfo(type)
            getCustomerService().getCustomerHideNum(info)
        }
    }

    suspend fun addproducelist(info: CustomerAddProducelistReqInfo): ApiResponseCustomer<Any> {
        return executeHttp {
            getCustomerService().addproducelist(info)
        }
    }

    suspend fun serviceCtl(info: ServiceCtlRequestInfo?): ApiResponseCustomer<ServiceCtlRespInfo> {
        return executeHttp {
            // This is the first of the methods that use the ERP service. A call here builds
            // serviceErp if no earlier ERP call has done so, and a null info is forwarded as it
            // is.
            getServiceErp().serviceCtl(info)
        }
    }

    /**
     * 权限列表接口
     */
    suspend fun serviceCtlPermission(info: ServiceCtlRequestInfo?): ApiResponseCustomer<List<Any>> {
        return executeHttp {
            getServiceErp().serviceCtlPermission(info)
        }
    }

    /**
     * 客经小组件
     */
    suspend fun customerManagementWidget(info: com.pritaren.app.bean.ServiceAgentIdRequestInfo?): ApiResponseCustomer<com.pritaren.app.bean.CustomerManagementWidgetInfo> {
        return executeHttp {
            // Parameter and return types are written fully qualified. They resolve to the same
            // package as the imports, and a null info is forwarded unchecked.
            getServiceErp().customerManagementWidget(info)
        }
    }

    /**
     * 省市区（按父级编码）
     */
    suspend fun dictArea(parentId: String): ApiResponseCustomer<List<DictInfo>> = executeHttp {
        // The request is a plain map, not a bean. The key must be spelled exactly "parentId" to
        // match what the endpoint reads, because nothing checks it at compile time.
        customerService.dictArea(mapOf("parentId" to parentId))
    }

    /**
     * 学历字典
     */
    suspend fun dictByType(): ApiResponseCustomer<MutableList<DictInfo>> = executeHttp {
        // Only dictType is set, to a fixed literal, so this method always asks for the same
        // dictionary. Other DictInfo fields keep their defaults.
        customerService.dictByType(DictInfo(dictType = "education"))
    }

    /**
     * 行业（两级）
     */
    suspend fun getIndustry(): ApiResponseCustomer<MutableList<DictInfo>> = executeHttp {
        // A default-constructed request is sent, so the caller cannot narrow the result.
        customerService.getIndustry(CustomerIndustryLevelReqInfo())
    }

    /**
     * 客户标签
     */
    suspend fun getCustomerLabelList(): ApiResponseCustomer<List<String>> = executeHttp {
        customerService.getCustomerLabelList()
    }

    /**
     * 常用筛选
     */
    suspend fun querySearchcondition(): ApiResponseCustomer<List<SearchconditionReqInfo>> = executeHttp {
        customerService.querySearchcondition()
    }

    suspend fun saveSearchcondition(info: SearchconditionReqInfo): ApiResponseCustomer<Any> = executeHttp {
        // saveSearchcondition and delSearchcondition take the same SearchconditionReqInfo type
        // that querySearchcondition returns in its list. An item read there can be passed straight
        // to either.
        customerService.saveSearchcondition(info)
    }

    suspend fun delSearchcondition(info: SearchconditionReqInfo): ApiResponseCustomer<Any> = executeHttp {
        customerService.delSearchcondition(info)
    }

    /**
     * 陌生客户来源
     */
    suspend fun getStrangeSourceList(): ApiResponseCustomer<List<CustomeStrangeSourceListInfo>> = executeHttp {
        customerService.getStrangeSourceList()
    }

    /**
     * 企业客户行业
     */
    suspend fun getAgentIndustryLevel(): ApiResponseCustomer<List<CustomerIndustryLevelOneInfo>> = executeHttp {
        customerService.getAgentIndustryLevel()
    }

    /**
     * 企业客户列表
     */
    suspend fun getCorpList(info: CustomerEnterpriseRequestInfo): ApiResponseCustomer<List<CustomerFamilyListInfo>> = executeHttp {
        customerService.getCorpList(info)
    }

    /**
     * 当前客户绑定的微信
     */
    suspend fun getCustomerBindGuestList(info: CustBingWeChatListReqInfo): ApiResponseCustomer<CustomerBindGuestInfo> = executeHttp {
        customerService.getCustomerBindGuestList(info)
    }

    /**
     * 可关联的陌生客户（不含当前客户已绑定的）
     */
    suspend fun getExcludeCurrentBindGuestList(info: CustBingWeChatListReqInfo): ApiResponseCustomer<List<CustBindGuestAllInfo>> = executeHttp {
        customerService.getExcludeCurrentBindGuestList(info)
    }

    /**
     * 批量关联客户
     */
    suspend fun relationshipCustomerBatch(infos: MutableList<CustomerRelationshipCustReqInfo>): ApiResponseCustomer<String> = executeHttp {
        // The whole list goes out in one request and returns one String. There is no per-item
        // result, and an empty list is still sent.
        customerService.relationshipCustomerBatch(infos)
    }

    /**
     * 修改客户微信昵称（delFlag "Y" 删除）
     */
    suspend fun updateCustomerWxNickName(info: CustomerUpdateWxNickNameReqInfo): ApiResponseCustomer<Any> = executeHttp {
        customerService.updateCustomerWxNickName(info)
    }

    /**
     * 人脉链路
     */
    suspend fun getCustomerVisitChain(info: CustomerLevelRequestInfo): ApiResponseCustomer<List<CustomerLevelInfo>> = executeHttp {
        // The caller's CustomerLevelRequestInfo is passed unchanged, and the result is a flat list
        // of CustomerLevelInfo.
        customerService.getCustomerVisitChain(info)
    }

    /**
     * 商机客户列表
     */
    suspend fun getBusinessOpportunityList(info: CustomerSignPolicyReqInfo): ApiResponseCustomer<List<CustomerToDoInfo>> = executeHttp {
        // This uses the same request type as getSignPolicyCustomerList but returns
        // CustomerToDoInfo items, the type the to-do lists above return.
        customerService.getBusinessOpportunityList(info)
    }

    /**
     * 生日提醒开关
     */
    suspend fun subscribe(info: CustomerSubscribeReqInfo): ApiResponseCustomer<Any> = executeHttp {
        customerService.subscribe(info)
    }

    /**
     * Like serviceCtl, the ERP calls below go to getServiceErp(); the sid of the request picks the
     * data.
     */
    suspend fun serviceCustomer(info: ServiceDataIdRequestInfo?): ApiResponseCustomer<SmallBigShowInfo> = executeHttp {
        getServiceErp().serviceCustomer(info)
    }

    suspend fun serviceCustomerFlag(info: ServiceDataIdRequestInfo?): ApiResponseCustomer<List<String>> = executeHttp {
        getServiceErp().serviceCustomerFlag(info)
    }

    suspend fun serviceSmallBig(info: ServiceDataIdRequestInfo?): ApiResponseCustomer<SmallBigShowInfo> = executeHttp {
        getServiceErp().serviceSmallBig(info)
    }

    suspend fun serviceSmallBigNewFlag(info: ServiceAgentIdRequestInfo?): ApiResponseCustomer<SmallBigFlagInfo> = executeHttp {
        // serviceSmallBigNewFlag and serviceSmallBigPermission take ServiceAgentIdRequestInfo. The
        // neighbouring ERP methods take ServiceDataIdRequestInfo, so request objects are not
        // interchangeable between the two groups.
        getServiceErp().serviceSmallBigNewFlag(info)
    }

    /**
     * 功能权限："Y" 可进入
     */
    suspend fun serviceSmallBigPermission(info: ServiceAgentIdRequestInfo?): ApiResponseCustomer<String> = executeHttp {
        getServiceErp().serviceSmallBigPermission(info)
    }

    suspend fun serviceSmallBigUserInfo(info: ServiceDataIdRequestInfo?): ApiResponseCustomer<SmallBigUserInfo> = executeHttp {
        // info is nullable and forwarded unchecked to the ERP service.
        getServiceErp().serviceSmallBigUserInfo(info)
    }

    /**
     * 校验用户令牌（checkResult false 时打开 authenticationUrl 认证）
     */
    suspend fun docmCheckUserToken(): ApiResponseCustomer<CheckUserTokenInfo> = executeHttp {
        // No request body is sent; this method only passes the service result through executeHttp.
        customerService.docmCheckUserToken()
    }
}

// getCustomerService()/getServiceErp(): the services this repository holds
private fun RepositoryCustomer.getCustomerService() = customerService
/**
 * These extensions are private to this file, so only RepositoryCustomer's own methods use them.
 * Being extensions, they can reach only public members, which is why both service properties are
 * public vals.
 */
private fun RepositoryCustomer.getServiceErp() = serviceErp
