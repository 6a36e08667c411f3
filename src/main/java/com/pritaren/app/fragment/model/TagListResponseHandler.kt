package com.pritaren.app.fragment.model

import com.pritaren.app.bean.TagInfo
import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref

/**
 * The tag list answer on the main thread. With a tag chosen (which), the tags are stored and that
 * tag's tasks are requested; without one, the list only goes to the presenter.
 */
class TagListResponseHandler(
    private val model: WorkbenchHomeModel,
    private val which: Int?,
    private val secondId: String?,
    private val response: ApiResponse<List<TagInfo>>
) {
    fun handle() {
        val ref = Ref.ObjectRef<ApiResponse<List<TagInfo>>>()
        ref.element = response
        if (which == null) {
            GetTagListDoneCoroutine(ref, model).run()
        } else {
            GetTagListResultCoroutine(ref, model, which, secondId).run()
        }
    }
}
