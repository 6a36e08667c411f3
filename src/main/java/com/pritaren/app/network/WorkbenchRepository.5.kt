package com.pritaren.app.network

import com.pritaren.app.adapter.NotificationSettingButtonInfo
import com.pritaren.app.bean.Config
import com.pritaren.app.bean.FileRenameInfo
import com.pritaren.app.bean.FileUploadInfo
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TagMoveInfo
import com.pritaren.app.bean.TaskJumpInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.UpdateNameInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse

/**
 * Each method wraps exactly one mService call in executeHttp and returns its ApiResponse as is.
 * Every method is suspend, so it must be called from a coroutine.
 */
class WorkbenchRepository : BaseRepository() {

    /*=======================================Workbench Frgment接口================================*/
    // 重命名
    suspend fun rename(info: FileRenameInfo): ApiResponse<String> = executeHttp {
        mService.rename(info)
    }

    // 文件上传
    suspend fun upload(info: FileUploadInfo): ApiResponse<Any> = executeHttp {
        mService.upload(info)
    }

    // 状态统计
    suspend fun statusCount(): ApiResponse<List<Int>> = executeHttp {
        mService.statusCount()
    }
    /*=======================================move接口================================*/
    suspend fun move(info: TagMoveInfo): ApiResponse<String> = executeHttp {
        mService.move(info)
    }

    /*=======================================update接口================================*/
    suspend fun updateName(info: UpdateNameInfo): ApiResponse<Any> = executeHttp {
        mService.updateName(info)
    }

    /*=======================================executors接口================================*/
    suspend fun executors(): ApiResponse<List<TaskPersonInfo>> = executeHttp {
        mService.executors()
    }

    /*=======================================tag(tag的增删改查)接口================================*/
    suspend fun tagRemove(id: Long?): ApiResponse<Any> = executeHttp {
        mService.tagRemove(id)
    }

    /*=======================================moveTags(移动tag)接口================================*/
    suspend fun moveTags(id: String?): ApiResponse<List<TagInfo>> = executeHttp {
        mService.moveTags(id)
    }

    /*=======================================taskGo接口================================*/
    suspend fun taskGo(id: String?, source: String? = "LIST"): ApiResponse<TaskJumpInfo> = executeHttp {
        mService.taskGo(id, source)
    }


    /*======================================tag设置接口================================*/
    suspend fun tagList(): ApiResponse<List<NotifactionTaskTypeInfo>> = executeHttp {
        mService.tagList()
    }

    suspend fun typeList(): ApiResponse<List<NotificationSettingButtonInfo>> = executeHttp {
        mService.typeList()
    }

    /**
     * A null config is forwarded to mService.tagConfig without a check.
     */
    suspend fun tagConfig(config: Config?): ApiResponse<Any> = executeHttp {
        mService.tagConfig(config)
    }
}
