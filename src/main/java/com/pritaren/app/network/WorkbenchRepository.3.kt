package com.pritaren.app.network

import com.pritaren.app.bean.MarkRequestInfo
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TaskTemplateInfo
import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.network.base.BaseRepository

/**
 * Request functions for workbench tasks, tags, marks and task details.
 */
class WorkbenchRepository : BaseRepository() {

    suspend fun abandon(info: UrgeRequestInfo) = executeHttp { mService.abandon(info) }

    /**
     * Nullable arguments pass through unchanged; nothing here checks them for null before the
     * request.
     */
    suspend fun waitBind(firstType: Long?, id: Long?) =
        executeHttp { mService.waitBind(firstType, id) }

    suspend fun tagMenu(firstType: Long?) = executeHttp { mService.tagMenu(firstType) }

    suspend fun tagAdd(info: TagAddRequestInfo?) = executeHttp { mService.tagAdd(info) }

    /**
     * Updating a tag reuses the add request type, TagAddRequestInfo.
     */
    suspend fun tagUpdate(info: TagAddRequestInfo?) = executeHttp { mService.tagUpdate(info) }

    suspend fun users() = executeHttp { mService.users() }

    suspend fun mark(taskId: String?, type: Int) =
        executeHttp { mService.mark(MarkRequestInfo(taskId, type)) }

    /**
     * unMark sends the same MarkRequestInfo built from taskId and type as mark does; only the
     * service call differs.
     */
    suspend fun unMark(taskId: String?, type: Int) =
        executeHttp { mService.unMark(MarkRequestInfo(taskId, type)) }

    suspend fun createPreview(info: TaskTemplateInfo?) =
        executeHttp { mService.createPreview(info) }

    suspend fun confirm(taskNo: String?) = executeHttp { mService.confirm(taskNo) }

    suspend fun taskDetail(id: String?) = executeHttp { mService.taskDetail(id) }

}
