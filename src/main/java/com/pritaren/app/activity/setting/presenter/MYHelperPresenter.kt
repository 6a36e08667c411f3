/*
 * Presenter that passes save and dictionary-type requests on to a MYHelperMode, and relays
 * results, loading state and toasts unchanged to the IMYHelper view.
 */
package com.pritaren.app.activity.setting.presenter

import com.pritaren.app.activity.setting.model.MYHelperMode
import com.pritaren.app.activity.setting.view.IMYHelper
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.bean.MyDictionaryInfo

class MYHelperPresenter(view: IMYHelper) : IMYHelperPresenter {
    var view = view
    /**
     * Built eagerly with this presenter as its argument, so the model already exists before any
     * doSave or getTypeDataList call.
     */
    var model = MYHelperMode(this)

    override fun saveSuccess() {
        view.saveSuccess()
    }

    override fun dicResult(map: Map<String, List<MyDictionaryInfo>>?) {
        view.dicResult(map)
    }

    override fun doSave(info: HelperShowInfo?) {
        model.doSave(info)
    }

    override fun getTypeDataList(list: List<String>?) {
        model.getTypeDataList(list)
    }

    override fun showLoading() {
        view.showLoading()
    }

    override fun hideLoading() {
        view.hideLoading()
    }

    override fun showToast(message: String?) {
        view.showToast(message)
    }

}
