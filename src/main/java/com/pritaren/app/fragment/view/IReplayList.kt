/*
 * View callback receiving ReplayInfo lists, with separate methods for the first result and further
 * pages.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ReplayInfo

interface IReplayList : BaseInterface {
    fun setResult(list: List<ReplayInfo>?, type: String?)
    fun onListLoadMoreResult(list: List<ReplayInfo>?, type: String?)
}
