/*
 * Centred dialog that pages through WorkBenchDialogInfo items in a ViewPager2, with neighbouring
 * pages peeking in at the sides and an index/count indicator. setInfo stores the list and, only
 * when it is non-empty, builds the pager and shows the dialog. The adapter's remove callback
 * either closes the dialog once the list is empty or jumps to the given position and refreshes the
 * indicator. There are two exit paths: doDismiss clears the application's schedule flag and fires
 * dismissCallBack, while the adapter's onDismiss only dismisses and fires
 * dismissReExecuteCallBack. initCallBack must run before either exit for its callbacks to fire.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.adapter.SchedulePopAdapter
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.WorkBenchDialogInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.DismissReExecuteCallBack
import com.pritaren.app.utils.NewScaleInTransformer

class ScheduleRemindDialog(var mContext: Context) :
    BaseCenterDialog(mContext, R.layout.workbench_remind_layout, false) {

    var mAdapter: SchedulePopAdapter? = null
    var dismissCallBack: DismissCallBack? = null
    var dismissReExecuteCallBack: DismissReExecuteCallBack? = null
    var data: MutableList<WorkBenchDialogInfo>? = null

    init {
        setDialogFullW()

        // The adapter is created in init, so it exists before setInfo assigns its list in
        // initViews.
        mAdapter = SchedulePopAdapter(mContext, object : SchedulePopAdapter.OnItemClickListener {
            override fun onItemRemove(position: Int) {
                // Reads the adapter's own list after the removal, so removing the last item takes
                // the doDismiss path.
                if (mAdapter?.list.isNullOrEmpty()) {
                    doDismiss()
                } else {
                    val viewPager2: ViewPager2? = findViewById(R.id.viewpager)
                    viewPager2?.currentItem = position
                    val index: TextView = findViewById(R.id.indicator_index)
                    // Positions are zero-based; position 2 in a list of 5 shows "3" and "/5".
                    index.text = (position + 1).toString()
                    val count: TextView = findViewById(R.id.indicator_count)
                    count.text = "/" + data?.size
                }
            }

            override fun onDismiss() {
                dismiss()
                dismissReExecuteCallBack?.callBack()
            }

        })

    }

    fun initCallBack(dismissCallBack: DismissCallBack, dismissReExecuteCallBack: DismissReExecuteCallBack) {
        this.dismissCallBack = dismissCallBack
        this.dismissReExecuteCallBack = dismissReExecuteCallBack
    }

    fun setInfo(data: MutableList<WorkBenchDialogInfo>?) {
        // Empties the previously held list in place before replacing the reference, so whoever
        // passed the earlier list sees it cleared.
        this.data?.clear()
        this.data = data
        // A null or empty list leaves the pager unbuilt and the dialog hidden.
        if (!data.isNullOrEmpty()) {
            initViews()
        }
    }

    fun initViews() {
        val viewPager2: ViewPager2? = findViewById(R.id.viewpager)
        viewPager2?.apply {
            // 40 dp of horizontal padding, with clipping disabled on the next two lines, lets the
            // neighbouring pages draw into the padding beside the current one.
            val pagerMargin = DensityUtils.dip2px(mContext, 40f)
            setPadding(pagerMargin, 0, pagerMargin, 0)
            clipToPadding = false
            clipChildren = false
            // Keeps up to three pages on each side of the current one laid out, so the scaled
            // neighbours are ready while swiping.
            offscreenPageLimit = 3
            setPageTransformer(NewScaleInTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val index: TextView = this@ScheduleRemindDialog.findViewById(R.id.indicator_index)
                    index.text = (position + 1).toString()
                }
            })
            // ViewPager2's first child is its internal RecyclerView; overscroll glow is turned off
            // on it.
            val childAt: View = getChildAt(0) as View
            if (childAt is RecyclerView) {
                childAt.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            }
            // Touches on the pager itself are forwarded to the inner RecyclerView, and
            // performClick is called for accessibility.
            setOnTouchListener { _, event ->
                this@apply.performClick()
                return@setOnTouchListener childAt.onTouchEvent(event)
            }
            adapter = mAdapter
        }
        val cancel: ImageView? = findViewById(R.id.pop_cancel)
        cancel?.setOnClickListener { doDismiss() }
        val index: TextView = findViewById(R.id.indicator_index)
        // The indicator starts at the first page whenever the views are rebuilt.
        index.text = 1.toString()
        val count: TextView = findViewById(R.id.indicator_count)
        count.text = "/" + data?.size
        // The list is assigned after the adapter is attached, then the dialog is shown.
        mAdapter?.list = data
        doShow()
    }

    fun doShow() {
        // Only a HomePageActivity context can show this dialog; any other context leaves it
        // hidden.
        if (mContext is HomePageActivity) {
            val activity: HomePageActivity? = mContext as HomePageActivity
            if (activity?.isDestroyed == true) {
                return
            } else {
                if (!isShowing) {
                    show()
                }
            }
        }
    }

    fun doDismiss() {
        dismiss()
        // Clears the schedule flag on AppApplication before notifying the listener through goOn.
        AppApplication.setScheduleFlag(false)
        goOn()
    }

    fun goOn() {
        dismissCallBack?.callBack()
    }

}
