/*
 * Binds one NotificationSettingButtonInfo per row of a list of notification types, each of which
 * can be expanded to show its configs in a nested list. Tapping the title opens an explanation
 * dialog. The add/edit button sends a tracking event and then opens
 * NotificationTypeSettingActivity with the row's type, name and configs. The expand image flips
 * the open flag on the shared list item, rebinds the row and reports the new state. Because open
 * is stored on the item, the expanded state survives scrolling and rebinding.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.NotificationTypeSettingActivity
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.NotifacationPushDialog
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import kotlinx.android.synthetic.main.item_notifacation_type_layout.view.*
import org.jetbrains.anko.internals.AnkoInternals

class NotificationTypeAdapter(var mContext: Context, var onItemClickListener: OnItemClickListener) :
    MyBaseAdapter<NotificationSettingButtonInfo>(R.layout.item_notifacation_type_layout) {

    var dp13 = DensityUtils.dip2px(mContext,-13f)
    var dp45 = DensityUtils.dip2px(mContext,45f)
    var dp56 = DensityUtils.dip2px(mContext,56f)

    /**
     * color1 marks rows that already have configs and color2 rows that have none; both are parsed
     * once rather than on every bind.
     */
    var color1 = Color.parseColor("#4682E2")
    var color2 = Color.parseColor("#FF8C00")


    override fun handleBindData(holder: MyHolder, position: Int) {
        list?.get(position)?.let { info ->
            holder.itemView.run {
                item_title_name?.run {
                    text = info.name.toString()
                    setOnClickListener {
                        // AURORA rows get their own push dialog, and every other type gets a
                        // generic dialog built from its name and notice.
                        if(info.type == "AURORA")
                            NotifacationPushDialog(mContext)
                        else
                            CommonCenterDialog(mContext, info.name + "说明", info.notice.toString(), Gravity.LEFT, "", "知道了")
                    }
                }
                item_open_close_btn?.run {
                    // Null and empty configs are treated alike and get the add-style label and
                    // color2.
                    text = if(info.configs.isNullOrEmpty()) "添加" else "编辑"
                    setTextColor(if(info.configs.isNullOrEmpty()) color2 else color1)
                    setOnClickListener {
                        BuryingPointUtils.uploadSpm(
                             mContext,"GZ01.11.2.1.1","","添加/编辑",
                            "APP-工作台-工作台首页-更多操作-通知设置入口-任务通知方式列表-添加/编辑",info.name.toString()
                        )

                        // The extras are read back under the keys type, title and configs.
                        AnkoInternals.internalStartActivity(mContext, NotificationTypeSettingActivity::class.java,
                            arrayOf("type" to info.type, "title" to info.name, "configs" to info.configs))
                    }
                }
                itemRecyclerView?.run {
                    // A null open counts as collapsed, so the list shows only when open is true.
                    visibility = if(info.open != null) {
                        if(info.open!!) View.VISIBLE else View.GONE
                    }else
                        View.GONE
                    // A new layout manager and a new NotificationItemAdapter are built on every
                    // bind, so the nested list always shows the current configs.
                    layoutManager = LinearLayoutManager(mContext)
                    adapter = NotificationItemAdapter(mContext).apply {
                        setList(info.configs)
                    }

                }
                item_open_close_img?.run {
                    // A row with no configs has a disabled image, and the click handler checks
                    // configs again before it toggles.
                    isEnabled = !info.configs.isNullOrEmpty()
                    // When open is null, the selected state is left as it is.
                    if(info.open != null){
                        isSelected = info.open!!
                    }
                    setOnClickListener {
                        if(!info.configs.isNullOrEmpty()){
                            // The toggle maps null to true, true to false and false to true.
                            if(info.open != null)
                                info.open = !info.open!!
                            else
                                info.open = true

                            // Rebinding this row applies the new visibility and selection from
                            // info.open.
                            notifyItemChanged(position)
                            // The value reported here is never null, because it was assigned just
                            // above.
                            onItemClickListener.onItemClick(position, info.open)
                        }
                    }
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, open : Boolean?)
    }

}
