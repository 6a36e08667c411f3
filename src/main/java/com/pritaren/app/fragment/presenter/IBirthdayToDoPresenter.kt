/*
 * Presenter contract for birthday to-dos: requests go in through getShows and doRemind, and
 * results come back through setResult and doRemindSuccessResult.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.CustomerToDoInfo

/**
 * 生日待办通信接口
 */
interface IBirthdayToDoPresenter: BaseInterface{
    fun setResult(info: List<CustomerToDoInfo>?, closeType: String?)
    fun getShows(closeType: String?)
    fun doRemind(list: List<String>, operateType: String)
    fun doRemindSuccessResult(operateType: String)
}
