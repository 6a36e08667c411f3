/*
 * Shows a centered confirmation dialog for deleting a family, optionally together with some of its
 * members. The caller passes the family id and member list through setMemberInfo before calling
 * doShow. Tapping the toggle row shows the member list in the adapter, where items can be marked
 * as chosen. Confirming collects the codes of the chosen members and sends the delete request on
 * an IO coroutine. It then, on the main thread, either notifies the listener, opens the failure
 * dialog for a partial result, or toasts the server message, and finally dismisses itself.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.CustDeleteFamilyListAdapter
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustDeleteFamilyMemberInfo
import com.pritaren.app.bean.CustomerDeleteFamilyReqInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.views.MediumBoldTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerDeleteFamilyDialog
constructor(
        mContext: Context,
        deleteCallBackListener: DeleteCallBackListener? = null,
    ) : BaseCenterDialog(mContext, R.layout.pop_customer_delete_family_layout, false) {

    var mContext: Context
    var mFamilyId: String? = null
    var mInfo: MutableList<CustDeleteFamilyMemberInfo>? = null
    var mAdapter: CustDeleteFamilyListAdapter? = null

    init {
        this.mContext = mContext
        val mMember: ConstraintLayout = findViewById(R.id.member_layout)
        // The member list starts hidden; only the toggle click below can reveal it.
        mMember.visibility = View.GONE

        val mSelectShowLayout: LinearLayoutCompat = findViewById(R.id.select_show_layout)
        mSelectShowLayout.setOnClickListener {
            val mShowImg = findViewById<ImageView>(R.id.img_show_member)
            // The image's selected state serves as the toggle flag. The list is shown only when
            // the toggle is selected and mInfo is non-empty. Otherwise the list is hidden and
            // every mInfo item has isChoice cleared, so members chosen earlier are not kept once
            // the list is hidden.
            mShowImg.isSelected = !mShowImg.isSelected
            if (mShowImg.isSelected) {
                if (mInfo != null && mInfo!!.isNotEmpty()) {
                    mMember.visibility = View.VISIBLE
                    // The adapter is reloaded from mInfo each time the list is revealed.
                    mAdapter?.setList(this.mInfo)
                } else {
                    mMember.visibility = View.GONE
                    mInfo?.let { info -> info.forEach { it.isChoice = false } }
                }
            } else {
                mMember.visibility = View.GONE
                mInfo?.let { info -> info.forEach { it.isChoice = false } }
            }
        }

        // If the recycler is not in the layout, mAdapter stays null, so confirming never collects
        // member codes.
        val mRecycleView: RecyclerView? = findViewById(R.id.recycle_view)
        if (mRecycleView != null) {
            mRecycleView.layoutManager = LinearLayoutManager(mContext)
            mAdapter = CustDeleteFamilyListAdapter(mContext)
            mRecycleView.adapter = mAdapter
        }

        val btnCancel: TextView? = findViewById(R.id.btn_cancel)
        if (btnCancel != null) {
            btnCancel.setOnClickListener { dismiss() }
        }

        val btnSure: MediumBoldTextView? = findViewById(R.id.sure_delete)
        if (btnSure != null) {
            btnSure.setOnClickListener {
                // Codes are read from the adapter's list, and only when both mInfo and that list
                // are non-empty. For example, three items with two chosen and both codes set yield
                // two codes. A chosen item whose agentCustCode is null is skipped.
                var delCustCodes = arrayListOf<String>()
                val tempList = mAdapter?.getList()
                if (
                    mInfo != null &&
                        mInfo!!.isNotEmpty() &&
                        tempList != null &&
                        tempList.isNotEmpty()
                ) {
                    for (info in tempList) {
                        if (info.isChoice) {
                            info.agentCustCode?.let { code -> delCustCodes.add(code) }
                        }
                    }
                }

                var deleteFamilyRequest = CustomerDeleteFamilyReqInfo()
                deleteFamilyRequest.familyId = mFamilyId
                // isDelCust is true only when at least one code was collected; otherwise it is
                // false and an empty list is sent.
                deleteFamilyRequest.isDelCust = delCustCodes.isNotEmpty()
                deleteFamilyRequest.delCustCodes = delCustCodes

                // The loading view is requested on the main thread only when the context is a
                // BaseActivity; the IO launch below does not wait for it.
                CoroutineScope(Dispatchers.Main).launch {
                    (this@CustomerDeleteFamilyDialog.mContext as? BaseActivity)?.getLoadingDialog()
                }
                // The repository call runs on IO, and its result is handled in a new Main
                // coroutine because every branch touches the UI.
                CoroutineScope(Dispatchers.IO).launch {
                    val deleteFamilyResponse =
                        Repository().deleteFamily(deleteFamilyRequest)
                    CoroutineScope(Dispatchers.Main).launch {
                        val deleteResultList = deleteFamilyResponse.data
                        // A code of 200 only notifies the listener.
                        if (deleteFamilyResponse.code != null && deleteFamilyResponse.code!! == 200) {
                            deleteCallBackListener?.deleteCallBack()
                        } else if (
                            deleteFamilyResponse.code != null &&
                                deleteFamilyResponse.code!! == 76001 &&
                                !deleteResultList.isNullOrEmpty()
                        ) {
                            // For code 76001 with non-empty data, the listener is still notified,
                            // and then the failure dialog lists the returned entries.
                            deleteCallBackListener?.deleteCallBack()
                            val customerDeleteFamilyFailedDialog =
                                CustomerDeleteFamilyFailedDialog(this@CustomerDeleteFamilyDialog.mContext)
                            customerDeleteFamilyFailedDialog.setMemberInfo(deleteResultList)
                            customerDeleteFamilyFailedDialog.doShow()
                        } else {
                            // This covers any other code, a null code, or 76001 with empty data.
                            ToastUtils.showToast(
                                this@CustomerDeleteFamilyDialog.mContext,
                                deleteFamilyResponse.msg.toString()
                            )
                        }
                        (this@CustomerDeleteFamilyDialog.mContext as? BaseActivity)?.closeLoadingView()
                        // The loading view is closed and this dialog is dismissed after every one
                        // of the three branches.
                        dismiss()
                    }
                }
            }
        }
    }

    // Call this before doShow, because the confirm request uses the stored id. The toggle row is
    // hidden when the list is null or empty, so the member list cannot be opened.
    fun setMemberInfo(famiyId: String, info: MutableList<CustDeleteFamilyMemberInfo>?) {
        mFamilyId = famiyId
        mInfo = info
        val mSelectShowLayout: LinearLayoutCompat = findViewById(R.id.select_show_layout)
        mSelectShowLayout.visibility =
            if (mInfo != null && mInfo!!.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun doShow() {
        // This guard avoids calling show on a dialog that is already showing.
        if (!this.isShowing) this.show()
    }

    // Implemented by the caller and invoked on the main thread after a 200 response or a 76001
    // response with data.
    interface DeleteCallBackListener {
        fun deleteCallBack()
    }
}
