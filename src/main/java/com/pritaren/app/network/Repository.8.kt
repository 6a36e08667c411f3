package com.pritaren.app.network

import com.pritaren.app.bean.HelperIconInfo
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.MyDictionaryInfo
import com.pritaren.app.bean.WorkbenchRedInfo
import com.pritaren.app.bean.WorkbenchSwitchInfo
import com.pritaren.app.bean.WxInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

/**
 * Every call here is a suspend function that hands one mService call to executeHttp, so each
 * result comes back as an ApiResponse of that endpoint's type.
 */
object Repository : BaseRepository() {
    //------------------------------------------工作台----------------------------------------------

    suspend fun workbenchSwitch(): ApiResponse<WorkbenchSwitchInfo> {
        return executeHttp {
            mService.workbenchSwitch()
        }
    }

    suspend fun isRead(id: String): ApiResponse<String> {
        return executeHttp {
            // The URL is rebuilt on each call from Global.tempBaseUrl, and the token is read from
            // MMKV at that moment, so a changed base URL or token applies to the next call.
            val path = Global.tempBaseUrl + "/api/system/message/isRead?" + "ACCESS_TOKEN=" + MMKVUtils.decodeString(
                Global.globalToken
            )
            // The single id is wrapped in a one-element list because WorkbenchRedInfo carries a
            // list of ids.
            mService.isRead(path, WorkbenchRedInfo(mutableListOf(id)))

        }
    }

    //------------------------------------------小助手----------------------------------------------

    suspend fun helperUpdate(info: HelperShowInfo?): ApiResponse<Any?> {
        return executeHttp {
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
        // A null list is passed on as is. The result maps each key to its dictionary entries.
        return executeHttp {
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
            mService.unbindWx(unionId)
        }
    }

    suspend fun bindWxFlag(): ApiResponse<WxInfo> {
        return executeHttp {
            mService.bindWxFlag()
        }
    }


}
