/*
 * View callback that receives the result of posting a remark.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.RemarkRequestInfo

interface TaskHistoryInterface : BaseInterface {
    fun remarkResult(info: RemarkRequestInfo?)
}
