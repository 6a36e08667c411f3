/*
 * A RecyclerView adapter that flattens a list of customer groups into one scrolling list, where
 * each group gives a title row followed by one row per customer. getItemCount, getItemViewType and
 * onBindViewHolder each rebuild the mapping from flat position to row by walking mList in order,
 * so all three must keep the same "title, then items" layout for each group. Tapping a customer
 * row either builds a CommonCenterDialog explaining why it cannot be picked, or toggles it in
 * selectedList and reports the change through onClickListener. hadList marks customers that are
 * already added, and isDefault lifts the tag-count limit.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.views.MediumBoldTextView

// 客户选择列表适配器：分组标题 + 组内客户
class CustomerSelectCustsAdapter(
    var mContext: Context,
    var hadList: MutableList<CustomerSignPolicyItemInfo>,
    var isDefault: Boolean,
    var onClickListener: OnClickListener? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for a group title row; VIEW is the type for a customer row.
     */
    private val TITLE = 1
    private val VIEW = 2

    /**
     * Groups to display, where each group gives one title row plus one row per entry in its list.
     * Replace it through setList so the adapter is told to redraw.
     */
    var mList: MutableList<CustomerSignPolicyInfo>? = arrayListOf()

    /**
     * Customers picked in this adapter. Row taps toggle entries here, and binding reads it to
     * choose the checked icon. contains and remove use the equality of CustomerSignPolicyItemInfo
     * to find matches.
     */
    var selectedList: MutableList<CustomerSignPolicyItemInfo>? = arrayListOf()


    /**
     * A TITLE type gets the common title layout. Every other type gets the customer row layout,
     * including the fallback value from getItemViewType. Both are wrapped in
     * MyBaseAdapter.MyHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TITLE) {
            val titleView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_custom_common_tile_layout,
                parent, false
            )
            return MyBaseAdapter.MyHolder(titleView)
        }
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_taggroup_setting_layout, parent, false)
        return MyBaseAdapter.MyHolder(view)
    }

    /**
     * temp holds the flat position of the current group's title. For example, with groups of sizes
     * 2 and 3: position 0 is title A, 1–2 are A's customers, 3 is title B, and 4–6 are B's
     * customers.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var temp = 0

        for (client in mList!!) {
            if (position == temp) {
                // A title row only sets the group name. The safe call leaves the view untouched if
                // the layout has no title text view.
                holder.itemView.apply {
                    findViewById<MediumBoldTextView>(R.id.tv_item_common_title)?.text = client.name
                }
            } else {
                for ((itemIndex, signedClient) in client.list.withIndex()) {
                    // The customer at itemIndex sits one past the title. In the example above, B's
                    // item 1 is at 3 + 1 + 1 = 5.
                    val index = temp + 1 + itemIndex

                    if (position == index) {

                        //点击事件
                        if (!signedClient.tagList!!.contains("合并中") && !hadList.contains(signedClient) && (signedClient.personalityNum!! < 5 || isDefault)) {
                            holder.itemView.setOnClickListener(object : PreventDoubleClickListener() {
                                override fun onClickListener(v: View?) {
                                    //选中
                                    if (selectedList!!.contains(signedClient)) {
                                        holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                            .setImageResource(R.mipmap.btn_customer_edit_un)

                                        //取消勾选
                                        selectedList!!.remove(signedClient)
                                        onClickListener?.removeCustFromList(signedClient)
                                    } else {
                                        holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                            .setImageResource(
                                                R.mipmap.btn_customer_edit_sel
                                            )

                                        selectedList!!.add(signedClient)
                                        onClickListener?.addCustToList(signedClient)
                                    }
                                }
                            })
                        }

                        // A tap is checked in priority order. A customer tagged 合并中 gets the merge
                        // dialog. A customer over the tag limit without isDefault gets the limit
                        // dialog. A customer already in hadList gets the already-added dialog.
                        // Otherwise the tap toggles selection, swaps the icon on this holder at
                        // once and notifies the listener.
                        holder.itemView.setOnClickListener(object : PreventDoubleClickListener() {
                            override fun onClickListener(v: View?) {
                                // 当前策略标签：合并中
                                if (signedClient.tagList!!.contains("合并中")) {
                                    val dialog = CommonCenterDialog(
                                        mContext,
                                        "该客户处于合并流程中不支持添加",
                                        "",
                                        Gravity.CENTER,
                                        "我知道了",
                                        ""
                                    )
                                } else if (signedClient.personalityNum!! > 4 && !isDefault) {
                                    // 标签数已达上限
                                    val dialog = CommonCenterDialog(
                                        mContext,
                                        "每位客户最多可标记5个标签，该客户已有5个标签，可删除部分标签后再进行添加",
                                        "",
                                        Gravity.CENTER,
                                        "我知道了",
                                        ""
                                    )
                                } else {
                                    // 已添加的客户
                                    if (hadList.contains(signedClient)) {
                                        val dialog = CommonCenterDialog(
                                            mContext,
                                            "该客户已添加",
                                            "",
                                            Gravity.CENTER,
                                            "我知道了",
                                            ""
                                        )
                                    } else {

                                        //选中
                                        if (selectedList!!.contains(signedClient)) {
                                            holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                                .setImageResource(R.mipmap.btn_customer_edit_un)

                                            //取消勾选
                                            selectedList!!.remove(signedClient)
                                            onClickListener?.removeCustFromList(signedClient)
                                        } else {
                                            holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                                .setImageResource(
                                                    R.mipmap.btn_customer_edit_sel
                                                )

                                            selectedList!!.add(signedClient)
                                            onClickListener?.addCustToList(signedClient)
                                        }
                                    }
                                }
                            }
                        })


                        // 中间列表布局
                        if (signedClient.iconUrl.isNullOrEmpty()) {
                            holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.item_header_text).text =
                                if (signedClient.custName.isNullOrEmpty()) "" else signedClient.custName!![0].toString()
                        } else {
                            holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility =
                                View.GONE
                            GlideUtils.load(
                                holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image),
                                signedClient.iconUrl,
                                R.drawable.placeholder_square
                            )
                        }

                        // The view is made visible again first, because a reused holder may have
                        // hidden it for an earlier row. "01" shows the man icon, "02" shows the
                        // woman icon, and any other value, including null, hides it.
                        holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility = View.VISIBLE
                        if (signedClient.sex.equals("01")) {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_sex)
                                .setImageResource(R.mipmap.icon_customer_man)
                        } else if (signedClient.sex.equals("02")) {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_sex)
                                .setImageResource(R.mipmap.icon_customer_woman)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility =
                                View.GONE
                        }

                        // The merge badge is shown only for the 合并中 tag. This is the same test the
                        // click handler uses.
                        holder.itemView.findViewById<TextView>(R.id.tv_hebingzhong).visibility =
                            if (!signedClient.tagList!!.contains("合并中")) View.GONE else View.VISIBLE

                        // The limit badge uses the same condition as the limit dialog, so the row
                        // explains why a tap is refused.
                        holder.itemView.findViewById<TextView>(R.id.tv_5label).visibility =
                            if (signedClient.personalityNum!! > 4 && !isDefault)
                                View.VISIBLE else View.GONE

                        // If there is a nickName, the row shows "custName-nickName", e.g.
                        // "Li-Xiao". Otherwise it shows custName alone.
                        holder.itemView.findViewById<MediumBoldTextView>(R.id.cust_name).text =
                            if (signedClient.nickName.isNullOrEmpty()) signedClient.custName
                            else "${signedClient.custName}-${signedClient.nickName}"

                        // The age text gets the 岁 suffix, so an age of "30" shows as "30岁".
                        if (signedClient.age.isNullOrEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.item_age).visibility = View.GONE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.item_age).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.item_age).text =
                                signedClient.age + "岁"
                        }

                        holder.itemView.findViewById<TextView>(R.id.item_birthday).text =
                            signedClient.certificateBirthday

                        // The separator appears only when both age and birthday are shown, so no
                        // line hangs next to a single field.
                        holder.itemView.findViewById<View>(R.id.line_1).visibility =
                            if (!signedClient.age.isNullOrEmpty() && !signedClient.certificateBirthday.isNullOrEmpty())
                                View.VISIBLE else View.GONE

                        holder.itemView.findViewById<TextView>(R.id.item_birthday).visibility =
                            if (!signedClient.certificateBirthday.isNullOrEmpty())
                                View.VISIBLE else View.GONE


                        // Icon precedence: a customer in hadList shows the selected-but-disabled
                        // icon. Otherwise, a customer in selectedList shows the selected icon.
                        // Otherwise, a blocked customer (merging or at the limit) shows the
                        // disabled icon. Everyone else shows the plain unselected icon. This order
                        // mirrors the click rules, so the icon matches what a tap would do.
                        if (hadList.contains(signedClient)) {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                .setImageResource(R.mipmap.btn_customer_edit_sel_un)

                        } else {
                            if (selectedList!!.contains(signedClient)) {
                                holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                    .setImageResource(R.mipmap.btn_customer_edit_sel)
                            } else {
                                // 拦截不可选择情况
                                if (signedClient.tagList!!.contains("合并中")) {
                                    holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                        .setImageResource(R.mipmap.btn_customer_edit_un_no)
                                } else if (signedClient.personalityNum!! > 4 && !isDefault) {
                                    holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                        .setImageResource(R.mipmap.btn_customer_edit_un_no)
                                } else {
                                    holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                        .setImageResource(R.mipmap.btn_customer_edit_un)
                                }
                            }
                        }
                    }
                }
            }
            // Moves temp past this group's title and all of its items, to where the next group's
            // title starts.
            temp += client.list.size + 1
        }

    }

    /**
     * Counts one title per group plus every customer. Groups of sizes 2 and 3 give 2 + 2 + 3 = 7
     * rows.
     */
    override fun getItemCount(): Int {
        //标题数+列表内个数
        var count = mList!!.size
        for (i in 0 until mList!!.size) {
            count += mList!![i].list.size
        }
        return count
    }

    /**
     * Uses the same walk as onBindViewHolder. A position past the last row falls through to the
     * base type, which onCreateViewHolder treats as a customer row.
     */
    override fun getItemViewType(position: Int): Int {
        var temp = 0

        for (i in mList!!.indices) {
            if (position == temp) {
                return TITLE
            } else {
                for (miniM in mList!![i].list.indices) {
                    if (position == temp + 1 + miniM) {
                        return VIEW
                    }
                }
            }
            // Advances by the group's size plus its title, matching the step in onBindViewHolder.
            temp += mList!![i].list.size + 1
        }
        return super.getItemViewType(position)
    }

    /**
     * Stores the given list reference as mList and redraws every row. selectedList is not cleared,
     * so picks that match entries in the new data still show as checked.
     */
    fun setList(list: MutableList<CustomerSignPolicyInfo>?) {
        mList = list
        notifyDataSetChanged()
    }

    /**
     * Receives selection changes. addCustToList and removeCustFromList are called after
     * selectedList has already been updated by a tap.
     */
    interface OnClickListener {
        fun onClick()
        fun addCustToList(custInfo: CustomerSignPolicyItemInfo)
        fun removeCustFromList(custInfo: CustomerSignPolicyItemInfo)
    }

}
