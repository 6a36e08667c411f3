/*
 * Declares the presenter contract on top of BaseInterface: result callbacks saveSuccess and
 * dicResult, plus the requests doSave and getTypeDataList.
 */
package com.pritaren.app.activity.setting.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.bean.MyDictionaryInfo

interface IMYHelperPresenter : BaseInterface {
    fun saveSuccess()
    fun dicResult(map: Map<String, List<MyDictionaryInfo>>?)

    fun doSave(info: HelperShowInfo?)
    fun getTypeDataList(list: List<String>?)
}
