/*
 * Presenter contract that requests dictionaries for a list of keys and receives a nullable map
 * from string keys to DictionaryInfo lists.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.DictionaryInfo

interface ITaskOverviewPresenter: BaseInterface {

    /**
     * 获取字典
     */
    fun getDict(dict: List<String>?)

    /**
     * 获取字典结果
     */
    fun taskDictResult(map: Map<String,List<DictionaryInfo>>?)

}
