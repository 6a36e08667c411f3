/*
 * Binds the top level of a notification setting list: each NotifactionTypeFirstInfo becomes a card
 * with a title, an add-or-edit button and a collapsible inner list of NotifacationItemAdapter rows
 * built from its children. The open flag on each bean sets the header height, background, inner
 * list visibility and inner list top margin. Tapping the header flips that flag and rebinds the
 * row, but only when children is non-empty. Tapping the title opens a dialog, and the button
 * starts NotifacationTypeSettingActivity with the row's position and children.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.NotifacationTypeSettingActivity
import com.pritaren.app.bean.NotifactionTypeFirstInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.NotifacationPushDialog
import com.pritaren.app.utils.DensityUtils
import org.jetbrains.anko.startActivity

class NotifacationTypeAdapter constructor(var mContext: Context) : MyBaseAdapter<NotifactionTypeFirstInfo>(R.layout.item_notifacation_type_layout) {
    /**
     * titleList and tipList are read with the row position, so entry i goes with row i for every
     * row except the last.
     */
    var titleList = mutableListOf("企业微信通知说明","手机短信通知说明","电子邮件通知说明")
    var tipList = mutableListOf("注：系统将通过企业微信-示例通知的方式为您推送提醒","注：系统将通过公司官方手机短信的方式为您推送提醒，请您同时留意手机骚扰拦截或垃圾信息清单。", "注：系统将通过电子邮件的方式为您推送提醒，请您同时留意垃圾邮件。")
    /**
     * Pixel sizes are computed once from the constructor context. dp13 is negative, so used as a
     * top margin it pulls the inner list up toward the header.
     */
    var dp13 = DensityUtils.dip2px(mContext,-13f)
    var dp45 =  DensityUtils.dip2px(mContext,45f)
    var dp56 =  DensityUtils.dip2px(mContext,56f)

    var color1 = Color.parseColor("#4682E2")
    var color2 = Color.parseColor("#FF8C00")

    override fun handleBindData(holder: MyHolder, position: Int) {
        list?.let {
            it[position]?.let { info ->
                holder.itemView.findViewById<TextView>(R.id.item_title_name)?.let { titleView ->
                    titleView.text = info.title.toString()
                    titleView.setOnClickListener {view->
                        // The last entry shows the push dialog, the others their explanation
                        if(position!=list!!.size-1){
                            CommonCenterDialog(mContext,titleList[position],tipList[position],3,"","知道了")
                        }else{
                            NotifacationPushDialog(mContext)
                        }
                    }
                }
                holder.itemView.findViewById<ConstraintLayout>(R.id.item_title_layout).let { layout ->
                    if (layout.layoutParams is ConstraintLayout.LayoutParams) {
                        (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // An open card gets the 56dp header; a closed card, or one whose flag
                            // is null, gets the 45dp one.
                            height = if (info.open == true) dp56 else dp45
                        }.let { itLayoutParams ->
                            layout.layoutParams = itLayoutParams
                        }
                    }
                    layout.setBackgroundResource(if (info.open == true) R.drawable.shape_gradien_ff_f6_12_bg else R.drawable.shape_all_ff_12_bg)
                }

                holder.itemView.findViewById<TextView>(R.id.item_open_close_btn)?.let {
                    // Label and color depend only on whether children is null or empty, so an
                    // empty card shows the first label in color2.
                    it.text =  if (info.children.isNullOrEmpty()) "添加" else "编辑"
                    it.setTextColor(if (info.children.isNullOrEmpty()) color2 else color1)
                    // The activity receives the adapter position and the children list as extras
                    // named position and configs.
                    it.setOnClickListener {view->
                        mContext.startActivity<NotifacationTypeSettingActivity>("position" to position,"configs" to info.children)
                    }
                }
                holder.itemView?.findViewById<RecyclerView>(R.id.itemRecyclerView)?.let {recyclerView->
                    recyclerView.visibility = if(info.open==true) View.VISIBLE else View.GONE
                    val layoutManager = LinearLayoutManager(mContext)
                    recyclerView.layoutManager = layoutManager
                    val adapter = NotifacationItemAdapter(mContext)
                    recyclerView.adapter = adapter
                    adapter.list = info.children
                    if (recyclerView.layoutParams is ConstraintLayout.LayoutParams) {
                        (recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // The negative margin applies only while the card is open. Closed
                            // cards reset it to 0, so a recycled view does not keep the old
                            // offset.
                            topMargin = if (info.open == true) dp13 else 0
                        }.let { itLayoutParams ->
                            recyclerView.layoutParams = itLayoutParams
                        }
                    }
                }
                holder.itemView?.findViewById<ConstraintLayout>(R.id.item_title_layout)?.let {
                    it.setOnClickListener {
                        // Cards without children never toggle, so they stay closed unless open was
                        // already true on the bean.
                        if (info.children!=null && !info.children.isNullOrEmpty()){
                            if (info.open != null) {
                                info.open = !(info.open!!)
                            }else{
                                info.open =true
                            }
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }
}
