/*
 * View contract that receives a nullable ChoicePersonInfo list through setPerson.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ChoicePersonInfo

interface IPickPerson : BaseInterface{
    fun setPerson(templates: List<ChoicePersonInfo>?)
}
