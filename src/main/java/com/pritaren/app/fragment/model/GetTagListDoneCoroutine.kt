/*
 * Routes a tag-list response to the presenter: the tags on code 200, otherwise the message as a
 * toast.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.TagInfo
import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref

class GetTagListDoneCoroutine(private val response: Ref.ObjectRef<ApiResponse<List<TagInfo>>>,private val model: WorkbenchHomeModel) {
    fun run() {
        when(response.element.code) {
            200 -> model.presenter.onTagList(response.element.data)
            else -> model.presenter.showToast(response.element.msg)
        }
        // Runs after either branch, so loading ends on success and error alike.
        model.presenter.hideLoading()
    }
}
