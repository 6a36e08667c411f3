/*
 * Contract for requesting people with an optional Int type and menu id, and for receiving
 * ChoicePersonInfo results in setPerson.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ChoicePersonInfo

interface IPickPersonPresenter : BaseInterface {
    fun getPersonList(type: Int?, menuId: String?)
    fun setPerson(templates: List<ChoicePersonInfo>?)
}
