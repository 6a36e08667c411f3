/*
 * Forwards a hidden-result code to the fragment only when this callback's type matches the current
 * tab: "1" with STAR, "2" with CUSTOMER and "3" with PROSPECTIVE. Any other pairing drops the
 * code.
 */
package com.pritaren.app.fragment

import com.pritaren.app.utils.CheckHiddenResultUtil

class HiddenResultCallback(private val type: String, private val fragment: CustomerManagementFragment) :
    CheckHiddenResultUtil.HiddenResultCallBack {
    override fun resultCode(code: String?) {
        if (type == "1" && fragment.currentPageIndex == CustomerManagementFragment.ListType.STAR || type == "2" && fragment.currentPageIndex == CustomerManagementFragment.ListType.CUSTOMER || (type == "3" && fragment.currentPageIndex == CustomerManagementFragment.ListType.PROSPECTIVE)) {
            fragment.setHideResultTipStatus(code)
        }
    }
}
