/*
 * On commit, wraps the dialog's current view settings from getViewSetInfo in a new search
 * condition and saves it through saveSearchcondition.
 */
package com.pritaren.app.dialog

import com.pritaren.app.bean.SearchconditionReqInfo

class SetCommonCommitCallBack(private val dialog: CustomerScreenDialog) :
    SetCommonDialog.CommitCallBack {
    override fun callBack() {

        dialog.saveSearchcondition(SearchconditionReqInfo(searchCondition = dialog.getViewSetInfo()))
    }
}
