/*
 * Sends the user to the value-rank settings when the segment dialog's confirm button is pressed.
 */
package com.pritaren.app.fragment

import com.pritaren.app.dialog.CommonCenterDialog

class ValueRankSettingCommitCallback(
    private val fragment: CustomerManagementFragment
) : CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        fragment.goSettingValueRank()
    }
}
