package com.pritaren.app.fragment.model

import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.fragment.model.doTagCount as requestTagCount
import com.pritaren.app.fragment.model.functionGuideQuery as requestFunctionGuide
import com.pritaren.app.fragment.model.getDict as requestDict

/**
 * The requests that WorkbenchHomeModel starts on Dispatchers.IO, each handed to its request
 * helper, which posts the result to the presenter on the main thread. info is the task request
 * the counts are about; it is null for the calls that need none.
 */
class TaskDataRequestClient(private val model: WorkbenchHomeModel, private val info: TaskDataRequestInfo?) {

    // 标签数量
    suspend fun executeCount() {
        info?.let { model.requestTagCount(it) }
    }

    // 菜单数量
    suspend fun menuCount() {
        info?.let { MenuCountRequestCoroutine(it, model).run() }
    }

    suspend fun tagAdd(tagInfo: TagAddRequestInfo?) {
        tagInfo?.let { TagAddRequestCoroutine(it, model).run() }
    }

    // 字典数据
    suspend fun getDict(dict: List<String>?) {
        dict?.let { model.requestDict(it) }
    }

    suspend fun userConfigSave(config: UserConfigSave?) {
        config?.let { model.saveUserConfig(it) }
    }

    suspend fun functionGuideQuery(functionCode: String?) {
        functionCode?.let { model.requestFunctionGuide(it) }
    }
}
