/*
 * Binds one collapsible group row per MenuCountInfo: a title, a task count, an arrow, and a nested
 * task list shown only while the item's open flag is true. That flag lives on the data and is
 * shared with the host through GroupClick. Tapping an open row clears it and rebinds the row here,
 * while tapping a closed row or load more is only reported for the host to handle. Each bind
 * builds a fresh WorkbenchAdapter over tempList with the current firstTypeName.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.bean.MenuCountInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.MediumBoldTextView

class WorkbenchGroupAdapter(
    var mContext: Context,
    var groupClick: GroupClick? = null,
) : MyBaseAdapter<MenuCountInfo>(R.layout.item_workbench_group_layout) {

    /**
     * Pixel sizes are worked out once from the context at construction; 50 and 40 are the open and
     * closed row heights.
     */
    var dp50: Int = DensityUtils.dip2px(mContext, 50.0f)
    var dp40: Int = DensityUtils.dip2px(mContext, 40.0f)
    var dp10: Int = DensityUtils.dip2px(mContext, 10.0f)
    var firstTypeName: String? = ""
    // Background of a closed group row; nested under a tag it takes the tag's own.
    var groupBackground: Int = R.drawable.shape_all_ff_8_bg

    constructor(mContext: Context, groupBackground: Int, groupClick: GroupClick? = null) : this(mContext, groupClick) {
        this.groupBackground = groupBackground
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        // With no list, or no item at this position, nothing is set on the holder.
        val data: MenuCountInfo? = list?.get(position)
        data?.apply groupInfo@{
            holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_group_name)
                ?.text = menuName

            holder.itemView.findViewById<TextView>(R.id.tv_group_num)
                ?.apply {
                    text = "$taskNum 条"
                }
            holder.itemView.findViewById<ImageView>(R.id.img_group)
                ?.apply {
                    setImageResource(if (open == true) R.mipmap.birthday_remind_up else R.mipmap.birthday_remind_down)
                }

            // group_layout must exist and be laid out in a ConstraintLayout, or this cast throws.
            val layoutParams: ViewGroup.MarginLayoutParams =
                (holder.itemView.findViewById<LinearLayout>(R.id.group_layout)?.layoutParams) as ConstraintLayout.LayoutParams
            layoutParams.apply {
                height = if (open == true) dp50 else dp40
            }

            holder.itemView.findViewById<LinearLayout>(R.id.group_layout)
                ?.apply {
                    setLayoutParams(layoutParams)
                }

            holder.itemView.findViewById<LinearLayout>(R.id.group_layout)
                ?.setBackgroundResource(
                    if (open == true) R.drawable.shape_gradient_ffffff_f6f6f6_bg else groupBackground
                )

            holder.itemView.findViewById<LinearLayout>(R.id.group_layout)
                ?.apply {
                    setOnClickListener {
                        // Closing is done locally, but opening is left to the host, so the row
                        // stays closed until the host sets open and notifies.
                        if (open == true) {
                            open = false
                            notifyItemChanged(position)
                            groupClick?.onGroupClickClose(position, this@groupInfo)
                        } else {
                            groupClick?.onGroupClick(position, this@groupInfo)
                        }
                    }
                }

            // The empty callbacks mean taps and removals inside the nested list are not passed on
            // from here.
            val workbenchAdapter = WorkbenchAdapter(mContext, object : WorkbenchAdapter.ItemClickCallBack {
                override fun onItemClick(position: Int) {
                }
            }, object : WorkbenchAdapter.ItemRemoveCallBack {
                override fun onItemRemove() {
                }

            })

            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                ?.apply {
                    // Scrolled-off nested rows are not kept in the cache, so showing them again
                    // goes through bind.
                    setItemViewCacheSize(0)
                    visibility = if (open == true) View.VISIBLE else View.GONE
                    layoutManager = LinearLayoutManager(mContext)
                    adapter = workbenchAdapter
                    workbenchAdapter.setFirstName(firstTypeName)
                    workbenchAdapter.setList(tempList)
                    // The inner list does not scroll on its own; scroll gestures go to the
                    // enclosing scrolling parent.
                    isNestedScrollingEnabled = false
                }

            holder.itemView.findViewById<TextView>(R.id.load_more)
                ?.apply {
                    // Shown only for an open group holding fewer tasks than taskNum: 12 tasks with
                    // 10 loaded shows it, while 10 of 10 or a closed group hides it.
                    visibility =
                        if ((taskNum != null) && (tempList != null) && (open == true) && (taskNum!! > tempList!!.size)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    setOnClickListener {
                        groupClick?.onLoadMore(position, this@groupInfo)
                    }
                }
        }

    }

    /**
     * Does not notify, so rows already bound keep the old name until they are bound again.
     */
    fun setFirstName(firstName: String?) {
        firstTypeName = firstName
    }

    interface GroupClick {

        fun onGroupClick(position: Int, listInfo: MenuCountInfo)

        fun onLoadMore(position: Int, listInfo: MenuCountInfo)

        // A group closed by a tap, and a tap on a task of group groupId; hosts without them
        // do nothing.
        fun onGroupClickClose(position: Int, listInfo: MenuCountInfo) {}
        fun onItemClick(groupId: Int, child: Int) {}
    }


}
