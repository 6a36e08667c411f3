/*
 * Empty view contract that adds nothing to BaseInterface.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface

interface INotifaction : BaseInterface {
}
