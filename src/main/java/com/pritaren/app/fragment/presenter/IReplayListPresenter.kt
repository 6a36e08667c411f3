/*
 * Presenter contract for loading ReplayInfo lists by type, with separate callbacks for results and
 * load-more results that each echo the type.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ReplayInfo

interface IReplayListPresenter: BaseInterface {
    fun doGetData(type: String)
    fun setResult(list: List<ReplayInfo>?,type: String?)

    fun onListLoadMoreResult(list: List<ReplayInfo>?, type: String?)
}
