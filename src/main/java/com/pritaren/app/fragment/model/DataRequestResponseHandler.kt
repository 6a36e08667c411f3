/*
 * Turns one task list response into presenter calls. It first asks for tag counts for the same
 * request, then delivers the records and page count, or shows the error message, and finishes by
 * hiding loading.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskResponseInfo
import com.pritaren.app.network.entity.ApiResponse

class DataRequestResponseHandler(
    private val model: WorkbenchHomeModel,
    private val info: TaskDataRequestInfo?,
    private val response: ApiResponse<TaskResponseInfo>
) {
    fun handle() {
        model.doTagCount(info)
        if (response.code == 200) {
            val records = response.data?.records
            // Page 1 replaces the list. Any other page is appended as load-more, and so is a null
            // request or a null page.
            if (info?.current == 1) {
                model.presenter.onDataResult(records, response.data?.pages)
            } else {
                model.presenter.onDataLoadMoreResult(records, response.data?.pages)
            }
        } else {
            model.presenter.showToast(response.msg)
        }
        model.presenter.hideLoading()
    }
}
