/*
 * Shows a bottom dialog listing CustomerFamilyH5UrlListInfo entries in a height-capped recycler
 * and shows itself as soon as it is constructed. Tapping an entry starts WebViewActivity with the
 * entry's url under the "url" extra, which may be null, and then dismisses the dialog; the cancel
 * area only dismisses.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.adapter.FamilyH5UrlAdapter
import com.pritaren.app.bean.CustomerFamilyH5UrlListInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.MaxHeightRecyclerView

import org.jetbrains.anko.startActivity

class CustomerToFamilyH5Dialog(var mContext: Context, list: List<CustomerFamilyH5UrlListInfo>) : BaseBottomDialog(mContext, R.layout.dialog_customer_tofimilyh5_layout, false) {

    init {
        findViewById<MaxHeightRecyclerView>(R.id.recycle_view)?.run {
            layoutManager = LinearLayoutManager(mContext)
            val adapter = FamilyH5UrlAdapter(mContext, object : FamilyH5UrlAdapter.OnItemClickListener {
                override fun onItemClickListener(url: String?) {
                    mContext.startActivity<WebViewActivity>("url" to url)
                    dismiss()

                }
            })
            // Caps the list at 420dp converted to pixels, so longer lists scroll inside the
            // dialog.
            setMaxHeight(DensityUtils.dip2px(context, 420f))
            this.adapter = adapter
            adapter.setList(list)
        }

        findViewById<FrameLayout>(R.id.layout_cancel)?.setOnClickListener {
            dismiss()
        }
        doShow()
    }


    /**
     * Shows only when the context is a live Activity and the dialog is not already showing.
     */
    fun doShow() {
        if (mContext is Activity && !(mContext as Activity).isDestroyed && !isShowing) {
            show()
        }
    }
}
