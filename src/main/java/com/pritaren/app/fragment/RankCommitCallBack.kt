/*
 * Commit hook for CommonCenterDialog that hands the confirmation to the fragment's
 * goSettingValueRank.
 */
package com.pritaren.app.fragment

import com.pritaren.app.dialog.CommonCenterDialog

class RankCommitCallBack(
    private val fragment: CustomerManagementFragment
):CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        fragment.goSettingValueRank()
    }
}
