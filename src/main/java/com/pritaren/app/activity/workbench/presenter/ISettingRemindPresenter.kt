/*
 * An empty marker interface; unlike the other contracts here, it does not extend BaseInterface.
 */
package com.pritaren.app.activity.workbench.presenter

interface ISettingRemindPresenter
