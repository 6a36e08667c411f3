/*
 * View contract with the same nullable setPerson callback that IPickPerson declares.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ChoicePersonInfo

interface IPickTurnPerson : BaseInterface{
    fun setPerson(templates: List<ChoicePersonInfo>?)
}
