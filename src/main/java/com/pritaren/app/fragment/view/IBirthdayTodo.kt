/*
 * View callbacks for birthday to-dos: grouped results with a close type, and reminder success.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.CustomerToDoInfo

interface IBirthdayTodo : BaseInterface {
    fun setResult(info: List<CustomerToDoInfo>?, closeType: String?)

    fun doRemindSuccessResult(operateType: String)


}
