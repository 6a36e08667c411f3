/*
 * Contract with one call, doRemark, taking a nullable RemarkRequestInfo.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.RemarkRequestInfo

interface ITaskHistoryModel {
    fun doRemark(remarkRequest: RemarkRequestInfo?)
}
