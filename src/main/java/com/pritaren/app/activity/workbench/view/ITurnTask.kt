/*
 * View contract with a finish callback carrying an operation string, and a person-list callback
 * whose show flag defaults to false.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ChoicePersonInfo

interface ITurnTask : BaseInterface {

    fun finishActivity(operate: String)
    fun turnUserResult(list: List<ChoicePersonInfo>?, show: Boolean = false)
}
