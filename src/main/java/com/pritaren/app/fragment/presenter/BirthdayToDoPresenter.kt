/*
 * Connects the birthday to-do view to BirthdayToDoModel. Requests from the view, such as loading
 * the list for a closeType or sending batch reminders, go to the model. The model's callbacks for
 * the list result, reminder success, loading and toasts are forwarded to the view unchanged.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.bean.CustomerToDoInfo
import com.pritaren.app.fragment.model.BirthdayToDoModel
import com.pritaren.app.fragment.view.IBirthdayTodo

class BirthdayToDoPresenter(var viewInterface: IBirthdayTodo) :
    IBirthdayToDoPresenter {
    /**
     * The model is built with this presenter as its callback target.
     */
    var model: BirthdayToDoModel =
        BirthdayToDoModel(
            this
        )

    //获取未跟进生日列表
    override fun getShows(closeType: String?) {
        model.getShows(closeType)
    }
    //生日：批量生日跟进
    override fun doRemind(list: List<String>, operateType: String) {
        model.doRemind(list,operateType)
    }

    /**
     * The closeType given with the result is passed on to the view alongside the list.
     */
    override fun setResult(info: List<CustomerToDoInfo>?, closeType: String?) {
        viewInterface.setResult(info, closeType)
    }

    override fun doRemindSuccessResult(operateType: String) {
        viewInterface.doRemindSuccessResult(operateType)
    }

    override fun showLoading() {
        viewInterface.showLoading()
    }

    override fun hideLoading() {
        viewInterface.hideLoading()
    }

    override fun showToast(message: String?) {
        viewInterface.showToast(message)
    }


}
