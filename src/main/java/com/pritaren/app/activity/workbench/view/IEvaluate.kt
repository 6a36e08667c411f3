/*
 * View contract with a single callback reporting that a score succeeded.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface

interface IEvaluate : BaseInterface{

    fun scoreSuccess()

}
