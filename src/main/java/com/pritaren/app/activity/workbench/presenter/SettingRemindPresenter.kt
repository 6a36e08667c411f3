/*
 * Pairs an ISettingRemind view with a SettingRemindModel that is given this presenter; apart from
 * building both in init, it overrides no methods and passes nothing between them.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.SettingRemindModel
import com.pritaren.app.activity.workbench.view.ISettingRemind

class SettingRemindPresenter(viewInterface: ISettingRemind) : ISettingRemindPresenter {
    var viewInterface: ISettingRemind
    var model: SettingRemindModel

    init {
        this.viewInterface = viewInterface
        model = SettingRemindModel(this)
    }
}
