/*
 * Empty interface that, unlike the other contracts here, does not extend BaseInterface.
 */
package com.pritaren.app.activity.workbench.view

interface ISettingRemind {

}
