/*
 * Passes edit-type requests from the view to EditTypeModel and relays the model's callbacks back
 * to the IEditType view. These callbacks are menu data, loading state and toasts. The model
 * receives this presenter when it is created, so results come back through onWaitBind and the
 * BaseInterface methods.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.EditTypeModel
import com.pritaren.app.activity.workbench.view.IEditType
import com.pritaren.app.bean.MenuInfo
import com.pritaren.app.bean.TagAddRequestInfo

class EditTypePresenter : IEditTypePresenter {

    var viewInterface: IEditType

    /**
     * Property initializers run before the secondary constructor body, so viewInterface is not yet
     * assigned while EditTypeModel's constructor executes.
     */
    var model: EditTypeModel = EditTypeModel(this)

    constructor(viewInterface: IEditType) {
        this.viewInterface = viewInterface
    }

    override fun waitBind(firstType: Long?, type: Int?) {
        model.waitBind(firstType, type)
    }

    override fun tagAdd(info: TagAddRequestInfo?) {
        model.tagAdd(info)
    }

    override fun tagUpdate(info: TagAddRequestInfo?) {
        model.tagUpdate(info)
    }

    override fun onWaitBind(data: MutableList<MenuInfo>?, type: Int?) {
        viewInterface.onWaitBind(data, type)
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
