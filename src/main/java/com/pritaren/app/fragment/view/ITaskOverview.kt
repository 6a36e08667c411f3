/*
 * View callback receiving dictionary entries grouped by string key, possibly null.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.DictionaryInfo

interface ITaskOverview : BaseInterface {
    fun taskDictResult(data: Map<String, List<DictionaryInfo>>?)
}
