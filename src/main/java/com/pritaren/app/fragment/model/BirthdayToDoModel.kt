package com.pritaren.app.fragment.model

import com.pritaren.app.fragment.presenter.IBirthdayToDoPresenter
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BirthdayToDoModel(var presenter: IBirthdayToDoPresenter) : IBirthdayToDoModel {
    override fun getShows(closeType: String?) {
        // Request on IO; presenter callbacks go to Main since they touch the UI.
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().getBirthdayReminderList(closeType)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess) {
                    // closeType is returned unchanged so the presenter knows which filter
                    // answered.
                    presenter.setResult(response.data, closeType)
                } else {
                    presenter.showToast(response.message)
                }

            }
        }
    }

    override fun doRemind(list: MutableList<String>, operateType: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().onRemind(list, operateType)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess) {
                    presenter.doRemindSuccessResult(operateType)
                }
                // Toast and hideLoading run on success and failure alike; only success triggers
                // doRemindSuccessResult.
                presenter.showToast(response.message)
                presenter.hideLoading()
            }
        }
    }

}
