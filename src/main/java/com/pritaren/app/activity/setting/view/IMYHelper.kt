/*
 * View contract that adds save-success and dictionary-result callbacks to BaseInterface.
 */
package com.pritaren.app.activity.setting.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.MyDictionaryInfo

interface IMYHelper : BaseInterface {
    fun saveSuccess()
    fun dicResult(map: Map<String, List<MyDictionaryInfo>>?)
}
