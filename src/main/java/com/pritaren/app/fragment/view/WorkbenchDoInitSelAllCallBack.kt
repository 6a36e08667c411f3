/*
 * Receives select-all notifications and does nothing with them.
 */
package com.pritaren.app.fragment.view

class WorkbenchDoInitSelAllCallBack : WorkOverviewFragment.SelAllCallBack {
    override fun isSelectAll(sel: Boolean) {
    }
}
