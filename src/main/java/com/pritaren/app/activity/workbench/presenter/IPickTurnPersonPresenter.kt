/*
 * Like the pick-person contract, but getPersonList takes no arguments and setPerson receives a
 * mutable list.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ChoicePersonInfo

interface IPickTurnPersonPresenter : BaseInterface {
    fun getPersonList()
    fun setPerson(templates: MutableList<ChoicePersonInfo>?)
}
