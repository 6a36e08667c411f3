package com.pritaren.app.network

import com.pritaren.app.bean.AdvertisementInfo
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.bean.HelperPopShowInfo
import com.pritaren.app.bean.HomeBannerInfo
import com.pritaren.app.bean.HomePageInfo
import com.pritaren.app.bean.HomePageInfoListRequestBo
import com.pritaren.app.bean.InfoClassifyRequestBo
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.bean.PopResponse
import com.pritaren.app.bean.ProdectTypeInfo
import com.pritaren.app.bean.RecruitPopClickResponseInfo
import com.pritaren.app.bean.RecruitPopInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

class Repository : BaseRepository() {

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
        // The platform value is always the literal "ANDROID"; the caller cannot choose it.
        return executeHttp { mService.getRecruitPopup("ANDROID") }
    }

    /**
     * All three arguments may be null and are passed to the service as they are.
     */
    suspend fun clickRecruitPopup(buttonCode: Int?, code: String?, popId: String?): ApiResponse<RecruitPopClickResponseInfo> {
        return executeHttp { mService.clickRecruitPopup(buttonCode, code, popId) }
    }

    suspend fun getProductTypeArea(): ApiResponse<MutableList<ProdectTypeInfo>> {
        return executeHttp { mService.getProductTypeArea() }
    }

    /**
     * 获取首页业务办理等
     */
    suspend fun homePageInfoList(): ApiResponse<HomePageInfo> {
        return executeHttp {
            // The token is read inside the executeHttp block, so each call sends whatever token is
            // stored at that moment rather than one captured earlier.
            val token = MMKVUtils.decodeString(Global.globalToken)
            // Paging is fixed: this always requests page "0" with five items, passed as strings.
            val requestBo = HomePageInfoListRequestBo(token = token, pageNum = "0", pageSize = "5")
            mService.homePageInfoList(requestBo)
        }
    }

    /**
     * 消息列表主接口
     */
    suspend fun infoClassify(): ApiResponse<AdvertisementInfo> {
        return executeHttp {
            // The request is built from the default constructor, so no fields are set here.
            val requestBo = InfoClassifyRequestBo()
            mService.infoClassify(requestBo)
        }
    }
}
