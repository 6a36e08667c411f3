package com.pritaren.app.fragment.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.RemarkRequestInfo

/**
 * 描    述：任务相关（评分、评论）
 */

interface ITaskHistoryPresenter: BaseInterface {

    /**
     * 保存打分和评论
     */
    fun doRemark(info: RemarkRequestInfo?)

    /**
     * 保存打分和评论结果
     */
    fun remarkResult(info: RemarkRequestInfo?)
}
