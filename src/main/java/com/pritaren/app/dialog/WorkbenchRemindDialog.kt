/*
 * Shows a full-width dialog holding a paged carousel of WorkBenchDialogInfo items and a
 * "current/total" indicator. setInfo stores the list and, when it is non-empty, sets up the
 * ViewPager2, hands the list to SchedulePopAdapter and shows the dialog. The adapter reports
 * removals back to the dialog. Once its list is empty, the dialog closes and goOn calls
 * doDialogRequest on HomePageActivity. The cancel button does the same after clearing the
 * workbench flag. Showing the dialog and goOn act only when the context is a HomePageActivity.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.adapter.SchedulePopAdapter
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.WorkBenchDialogInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.NewScaleInTransformer
import kotlinx.android.synthetic.main.workbench_remind_layout.*

class WorkbenchRemindDialog(mContext: Context) :
    BaseCenterDialog(mContext, R.layout.workbench_remind_layout, false) {
    var mContext: Context
    var data: MutableList<WorkBenchDialogInfo>? = null
    var mAdapter: SchedulePopAdapter? = null

    init {
        this.mContext = mContext
        setDialogWidth(DensityUtils.getDisplayWidth(mContext))
        mAdapter = SchedulePopAdapter(mContext, object : SchedulePopAdapter.OnItemClickListener {
            override fun onItemRemove(position: Int) {
                // Emptiness is read from the adapter's list, while the count below comes from
                // data.
                if (mAdapter?.list.isNullOrEmpty()) {
                    dismiss()
                    goOn()
                } else {
                    // Otherwise the pager moves to the reported position and the indicator is
                    // reset; position 1, for example, shows "2".
                    viewpager?.setCurrentItem(position)
                    indicator_index.text = "${position + 1}"
                    indicator_count.text = "/${data?.size}"
                }
            }

            override fun onDismiss() {
                dismiss()
            }
        }
        )
    }


    fun setInfo(data: MutableList<WorkBenchDialogInfo>?) {
        // Clears the old list in place before replacing it, so a caller still holding that list
        // sees it emptied; null or empty data leaves the dialog unshown.
        this.data?.clear()
        this.data = data
        if (!this.data.isNullOrEmpty()) {
            initViews()
        }
    }

    private fun initViews() {
        viewpager?.apply {
            // 设置左右预留区域（两边露出部分）
            val padding = DensityUtils.dip2px(mContext, 40f) // 40dp
            setPadding(padding, 0, padding, 0)
            clipToPadding = false
            clipChildren = false
            // Keeps up to three pages on each side attached, so the peeking neighbours are already
            // laid out for the transformer.
            offscreenPageLimit = 3
            this.setPageTransformer(NewScaleInTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // position is zero-based, so the indicator adds one.
                    indicator_index.text = "${position + 1}"
                }
            })
            // 关闭过度滑动
            val view = getChildAt(0)
            if (view is RecyclerView) {
                view.overScrollMode = View.OVER_SCROLL_NEVER
            }
            // Touches on the pager are forwarded to that child, and its result decides whether the
            // touch is consumed.
            setOnTouchListener { _, event ->
                // 将点击事件传递给 ViewPager2
                performClick()
                view.onTouchEvent(event)
            }
            adapter = mAdapter
        }
        pop_cancel?.setOnClickListener {
            // Cancel clears the workbench flag in AppApplication before closing and continuing.
            AppApplication.setWorkbenchFlag(false)
            dismiss()
            goOn()
        }
        indicator_index.text = "1"
        // With three items, the indicator starts as "1" and "/3".
        indicator_count.text = "/${data?.size}"
        mAdapter?.setList(data)
        // The dialog is shown only after the adapter has its list.
        doShow()
    }

    fun doShow() {
        // Shown only for a HomePageActivity that is not destroyed and only when not already
        // showing; otherwise nothing happens.
        if (mContext != null && mContext is HomePageActivity) {
            if (!(mContext as HomePageActivity).isDestroyed) {
                if (!isShowing) {
                    show()
                }
            }
        }
    }

    private fun doDismiss() {
        dismiss()
    }

    interface DismissCallBack {
        fun callBack()
    }

    fun goOn() {
        // For any other context, goOn does nothing.
        if (mContext is HomePageActivity) {
            (mContext as HomePageActivity).doDialogRequest()
        }
    }
}
