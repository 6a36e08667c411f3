package com.pritaren.app.base

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.pritaren.app.dialog.LoadingDialog
import com.pritaren.app.utils.BuryingPointUtils

open class BaseFragment : Fragment(), BaseInterface {

    var mLoadingDialog: LoadingDialog? = null
    var startTime: Long = 0L
    var spm: String? = ""
    var spmName: String? = ""
    var routAdd: String? = ""
    /**
     * Call this before onResume. An empty or null spm turns off both page-view uploads.
     */
    fun initSpm(spm: String? = "", spmName: String? = "", routAdd: String? = "") {
        this.spm = spm
        this.spmName = spmName
        this.routAdd = routAdd
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(spm)) {
            // startTime is kept so onPause can report how long the page was visible.
            startTime = System.currentTimeMillis()
            BuryingPointUtils.uploadSpm(requireActivity(), spm!!, "", spmName, routAdd = routAdd)
        }
    }

    override fun onPause() {
        super.onPause()
        if (!TextUtils.isEmpty(spm)) {
            val endTime = System.currentTimeMillis()
            // Whole seconds, truncated. For example, resume at 10000 ms and pause at 14500 ms
            // gives "4".
            val time = (endTime - startTime) / 1000
            BuryingPointUtils.uploadSpm(
                requireActivity(),
                spm!!,
                "",
                spmName,
                routAdd = routAdd,
                duration = time.toString()
            )
        }
    }

    open fun handleResume() {}

    override fun showToast(msg: String?) {
        // requireActivity throws when the fragment is detached, so the isAdded check comes first.
        if (isAdded && !TextUtils.isEmpty(msg)) {
            Toast.makeText(requireActivity(), msg.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLoading() {
        if (isAdded) {
            getLoadingDialog()
        }
    }

    override fun hideLoading() {
        if (isAdded) {
            closeLoadingView()
        }
    }

    /**
     * One dialog is reused. It is not shown once the activity is destroyed, and it is centred
     * after show().
     */
    open fun getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(requireActivity())
        }
        if (!requireActivity().isDestroyed) {
            if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {
                mLoadingDialog?.show()
            }
        }
        mLoadingDialog?.window?.let {
            val lp: WindowManager.LayoutParams = it.attributes
            lp.gravity = Gravity.CENTER
            it.attributes = lp
        }
    }

    open fun closeLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            if (!requireActivity().isDestroyed) {
                mLoadingDialog!!.dismiss()
                // The dialog is released only after a real dismiss. A dialog that is not showing
                // is kept for reuse.
                mLoadingDialog = null
            }
        }
    }
}
