/*
 * Stores a fetched tag list on the model and, when it is non-empty, starts a data request for the
 * tag at index which, passing secondId along; the presenter then receives the list.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref

class GetTagListResultCoroutine(private val response: Ref.ObjectRef<ApiResponse<List<TagInfo>>>, private val model: WorkbenchHomeModel,private val which:Int?,private val secondId:String?) {
    fun run() {
        when (response.element.code) {
            200 -> {
                model.tags = response.element?.data
                if (!model.tags.isNullOrEmpty())
                    // Requires which to be non-null and a valid index into tags.
                    model.doDataRequest(TaskDataRequestInfo(secondId = secondId,firstType = model.tags!![which!!].id))
                else
                    model.presenter?.hideLoading()
                model.presenter?.onTagList(model.tags)
            }
            else -> {
                model.presenter.showToast(response.element.msg)
                model.presenter?.hideLoading()
            }
        }
    }
}
