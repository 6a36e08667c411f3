/*
 * Declares the two helper-settings operations a model must implement: saving the info and fetching
 * type data.
 */
package com.pritaren.app.activity.setting.model

import com.pritaren.app.bean.HelperShowInfo

interface IMYHelperMode {

    //辅助设置更新
    fun doSave(info: HelperShowInfo?)

    //获取返回前端所需数组
    fun getTypeDataList(list:List<String>?)
}
