/*
 * Shows a centered notice that lists the result entries returned by a family deletion. The delete
 * dialog fills it through setMemberInfo and then calls doShow. The entries are drawn by an adapter
 * attached in init, and the single button only dismisses the dialog.
 */
package com.pritaren.app.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.CustDeleteFamilyFailedListAdapter
import com.pritaren.app.bean.DeleteFamilyResultInfo
import com.pritaren.app.views.MediumBoldTextView

class CustomerDeleteFamilyFailedDialog(mContext: Context) :
    BaseCenterDialog(mContext, R.layout.pop_delete_family_failed_layout, false) {

    var mAdapter: CustDeleteFamilyFailedListAdapter? = null
    var mContext: Context
    var mInfo: MutableList<DeleteFamilyResultInfo>? = null

    init {
        this.mContext = mContext
        val mRecycleView: RecyclerView? = findViewById(R.id.recycle_view)
        if (mRecycleView != null) {
            mRecycleView.layoutManager = LinearLayoutManager(mContext)
            mAdapter = CustDeleteFamilyFailedListAdapter(mContext)
            mRecycleView.adapter = mAdapter
        }

        val btnISee: MediumBoldTextView? = findViewById(R.id.btn_i_know)
        // The lookup is nullable; if the button is absent, no click handler is set.
        btnISee?.setOnClickListener { dismiss() }
    }

    fun setMemberInfo(infos: MutableList<DeleteFamilyResultInfo>?) {
        mInfo = infos
        // If the recycler was not found, mAdapter is null, so the entries are stored but never
        // displayed.
        mAdapter?.setList(mInfo)
    }

    fun doShow() {
        if (!this.isShowing) this.show()
    }

    interface DeleteCallBackListener {
        fun deleteCallBack()
    }
}
