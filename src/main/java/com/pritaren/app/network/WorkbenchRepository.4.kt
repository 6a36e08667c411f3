package com.pritaren.app.network

import com.pritaren.app.bean.ButtonInfo
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.bean.FileRenameInfo
import com.pritaren.app.bean.RemarkRequestInfo
import com.pritaren.app.bean.ScoreRequestInfo
import com.pritaren.app.bean.TagMoveInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.TurnRequestInfo
import com.pritaren.app.bean.UndoRequestInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse

/**
 * Each method passes its arguments unchanged to getMService() inside executeHttp; nullable
 * arguments are not checked here.
 */
class WorkbenchRepository : BaseRepository() {

    /**
     * 判断是否可以办理
     */
    suspend fun could(id: String?): ApiResponse<String> {
        return executeHttp { getMService().could(id) }
    }

    /**
     * 备注
     */
    suspend fun remark(info: RemarkRequestInfo?): ApiResponse<String> {
        return executeHttp { getMService().remark(info) }
    }

    /**
     * 读取签收人
     */
    suspend fun notifier(taskId: String?): ApiResponse<List<TaskPersonInfo>> {
        return executeHttp { getMService().notifier(taskId) }
    }

    /**
     * 获取按钮信息
     */
    suspend fun button(taskId: String?, source: String? = "LIST"): ApiResponse<List<ButtonInfo>> {
        // The "LIST" default applies only when the argument is omitted; an explicit null is passed
        // on as null, not replaced.
        return executeHttp { getMService().button(taskId, source) }
    }

    /**
     * 添加标签
     */
    suspend fun add(info: TagMoveInfo?): ApiResponse<String> {
        return executeHttp { getMService().add(info) }
    }

    /**
     * 退出标签
     */
    suspend fun del(id: String?): ApiResponse<String> {
        return executeHttp { getMService().del(id) }
    }

    /**
     * 评分
     */
    suspend fun score(info: ScoreRequestInfo?): ApiResponse<String> {
        return executeHttp { getMService().score(info) }
    }

    /**
     * 撤回
     */
    suspend fun undo(info: UndoRequestInfo?): ApiResponse<String> {
        return executeHttp { getMService().undo(info) }
    }

    /**
     * 读取转办、委托人
     */
    suspend fun turnUser(menuId: String?): ApiResponse<List<ChoicePersonInfo>> {
        return executeHttp { getMService().turnUser(menuId) }
    }

    /**
     * 转办、委托
     */
    suspend fun turn(info: TurnRequestInfo?): ApiResponse<String> {
        return executeHttp { getMService().turn(info) }
    }

    /**
     * 流转文编编辑
     */
    suspend fun modify(info: TurnRequestInfo?): ApiResponse<String> {
        // Shares TurnRequestInfo with turn, so changing that class affects both calls.
        return executeHttp { getMService().modify(info) }
    }

    /**
     * Unlike the other calls, this takes a non-null request and returns ApiResponse<Any>, so
     * callers get no typed payload.
     */
    suspend fun delete(info: FileRenameInfo): ApiResponse<Any> {
        return executeHttp {
            getMService().delete(info)
        }
    }

}
