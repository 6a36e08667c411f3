/*
 * Holds its presenter but implements no model operations.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.ISettingRemindPresenter

class SettingRemindModel(var presenter: ISettingRemindPresenter) : ISettingRemindModel {

}
