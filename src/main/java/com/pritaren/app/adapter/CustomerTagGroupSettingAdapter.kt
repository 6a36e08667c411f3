/*
 * Displays customer groups as one flat RecyclerView list, where each group adds a title row
 * followed by one row per customer. getItemCount, getItemViewType and onBindViewHolder all walk
 * mList in the same order to turn an adapter position back into a group title or a group entry. In
 * remove mode, rows show a selection icon, and a tap toggles the entry in selectedList and reports
 * it through OnClickListener. Outside remove mode, a tap goes to onClick. Entries tagged 合并中
 * cannot be selected, and setSelectList and setIsDelete only swap state, so the caller must
 * refresh the adapter afterwards.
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

//可编辑的标签组
class CustomerTagGroupSettingAdapter(var mContext: Context, var onClickListener: OnClickListener? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder checks only TITLE, so every
     * other code, including a fallback value, inflates the customer row layout.
     */
    private val TITLE = 1
    private val VIEW = 2
    /**
     * Every read uses !!, so this must be non-null whenever the adapter is counted or bound.
     */
    var mList: MutableList<CustomerSignPolicyInfo>? = ArrayList<CustomerSignPolicyInfo>()
    /**
     * Shared with the caller through setSelectList: row taps add and remove entries directly in
     * that list, and membership is decided by equals through contains.
     */
    var selectedList: MutableList<CustomerSignPolicyItemInfo>? = ArrayList<CustomerSignPolicyItemInfo>()
    /**
     * When true, rows show selection icons and taps toggle selection; when false, taps go to
     * onClick.
     */
    var isRemoving = false
    /**
     * Both branches wrap the view in MyBaseAdapter.MyHolder; only the inflated layout differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TITLE) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_custom_common_tile_layout, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else {
            //包含多个holderView
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_taggroup_setting_layout, parent, false)
            MyBaseAdapter.MyHolder(view)
        }
    }

    /**
     * Recomputes the position mapping on each call: count starts at 0, each group's title takes
     * the current count, then each entry takes the next one. With group sizes 2 and 3, position 4
     * passes title 0, entries 1–2 and title 3, and binds entry 0 of the second group.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var count = 0
        for (index in 0 until mList!!.size) {
            val list: CustomerSignPolicyInfo = mList!![index]
            if (position == count) {
                // The safe call means a title layout without this view leaves the row unchanged.
                val title: MediumBoldTextView? = holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_item_common_title)
                title?.text = list.name
                count++
            } else {
                count++
                for (x in 0 until list.list.size) {
                    val detilInfo = list.list[x]
                    if (position == count) {
                        // Rows are recycled, so every branch sets the icon's visibility and image
                        // again instead of relying on the previous binding.
                        if (isRemoving) {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_select).visibility = View.VISIBLE
                            // A merging entry gets its own icon whether or not it is in
                            // selectedList.
                            if(detilInfo.tagList!!.contains("合并中")){
                                holder.itemView.findViewById<ImageView>(R.id.imgv_select).setImageResource(R.mipmap.btn_customer_edit_un_no)
                            }else{
                                if (selectedList!!.contains(detilInfo)) {
                                    holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                        .setImageResource(R.mipmap.btn_customer_edit_sel)
                                } else {
                                    holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                        .setImageResource(R.mipmap.btn_customer_edit_un)
                                }
                            }
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.imgv_select).visibility = View.GONE
                        }
                        // A new listener is set on every bind and captures this row's detilInfo,
                        // so a recycled view never reports the item it showed before; isRemoving
                        // is read at tap time, not bind time.
                        holder.itemView.setOnClickListener(object : PreventDoubleClickListener() {
                            override fun onClickListener(view: View?) {
                                if (isRemoving) {
                                    // The icon is updated directly and the list and callback are
                                    // changed together, so the tapped row reflects the toggle
                                    // without a rebind.
                                    if(!detilInfo.tagList!!.contains("合并中")){
                                        if (selectedList!!.contains(detilInfo)) {
                                            holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                                .setImageResource(R.mipmap.btn_customer_edit_un)
                                            selectedList!!.remove(detilInfo)
                                            onClickListener?.removeCustFromList(detilInfo)
                                        } else {
                                            holder.itemView.findViewById<ImageView>(R.id.imgv_select)
                                                .setImageResource(R.mipmap.btn_customer_edit_sel)
                                            selectedList!!.add(detilInfo)
                                            onClickListener?.addCustToList(detilInfo)
                                        }
                                    }else{
                                        // Merging entries are never added to or removed from
                                        // selectedList; the tap only builds this notice dialog.
                                        CommonCenterDialog(
                                            mContext,
                                            "该客户处于合并流程中不支持移除", "", Gravity.CENTER, "我知道了", ""
                                        )
                                    }
                                } else {
                                    // Outside remove mode, the tap is forwarded with the entry,
                                    // merging or not.
                                    onClickListener?.onClick(detilInfo)
                                }
                            }
                        })

                        // tagList must be non-null for every entry, as it is dereferenced with !!
                        // here and above.
                        holder.itemView.findViewById<TextView>(R.id.tv_hebingzhong).visibility = if(detilInfo.tagList!!.contains("合并中")) View.VISIBLE else View.GONE

                        //客户名称或头像
                        if(detilInfo.iconUrl.isNullOrEmpty()){
                            // Without an icon URL the avatar falls back to a text badge: custName
                            // "Ana" shows "A", and an empty or null name gives a blank badge.
                            holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility = View.GONE
                            holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.item_header_text).text = if(detilInfo.custName.isNullOrEmpty()) "" else detilInfo.custName!!.first().toString()
                        }else{
                            holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility =  View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility = View.GONE
                            GlideUtils.load(holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image),detilInfo.iconUrl, R.drawable.placeholder_square)
                        }
                        //客户性别
                        holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility = View.VISIBLE
                        // The sex icon is made visible first so that a recycled row hidden by the
                        // else branch shows again for a known code.
                        when (detilInfo.sex) {
                            "01" -> {//男
                                holder.itemView.findViewById<ImageView>(R.id.imgv_sex).setImageResource(R.mipmap.icon_customer_man)
                            }

                            "02" -> {//女
                                holder.itemView.findViewById<ImageView>(R.id.imgv_sex).setImageResource(R.mipmap.icon_customer_woman)
                            }

                            else -> {//未获取到性别
                                holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility = View.GONE
                            }
                        }

                        //拼接客户名称与昵称
                        var custName = detilInfo.custName ?: ""
                        if(!detilInfo.nickName.isNullOrEmpty()){
                            // Name and nickname are joined by a dash: "A" and "B" give "A-B", and
                            // a null name with nickname "B" gives "-B".
                            custName = custName + "-"+detilInfo.nickName
                        }
                        holder.itemView.findViewById<MediumBoldTextView>(R.id.cust_name).text = custName

                        //设置年龄，生日，以及中间使用的间隔线
                        if (detilInfo.age.isNullOrEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.item_age).visibility = View.GONE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.item_age).visibility = View.VISIBLE
                            // The suffix is appended to the raw age string, so age "30" displays
                            // as "30岁".
                            holder.itemView.findViewById<TextView>(R.id.item_age).text = "${detilInfo.age}岁"
                        }
                        holder.itemView.findViewById<TextView>(R.id.item_birthday).text = detilInfo.certificateBirthday

                        // The divider between age and birthday appears only when both are
                        // non-empty.
                        holder.itemView.findViewById<View>(R.id.line_1).visibility = if(detilInfo.age.isNullOrEmpty() || detilInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE
                        //生日
                        holder.itemView.findViewById<TextView>(R.id.item_birthday).visibility = if(detilInfo.certificateBirthday.isNullOrEmpty()) View.GONE else View.VISIBLE

                    }
                    // Advances past every entry, matched or not, so positions in later groups stay
                    // aligned with getItemCount.
                    count++
                }
            }
        }

    }

    /**
     * One title row per group plus all entries: group sizes 2 and 3 give 2 + 5 = 7 rows, and an
     * empty group still contributes its title.
     */
    override fun getItemCount(): Int {
        var count = mList!!.size
        for (index in 0 until mList!!.size) {
            count += mList!![index].list.size
        }
        return count
    }

    /**
     * Uses the same walk as onBindViewHolder, so the type returned here matches what gets bound at
     * that position.
     */
    override fun getItemViewType(position: Int): Int {
        var count = 0
        for (index in 0 until mList!!.size) {
            val list: CustomerSignPolicyInfo = mList!![index]
            if (position == count) {
                return TITLE
            } else {
                count++
                for (x in 0 until list.list.size) {
                    //包含多个holderView
                    if (position == count) {
                        return VIEW
                    }
                    count++
                }

            }
        }
        // Reached only for a position past the last row; RecyclerView's default type is 0, which
        // onCreateViewHolder treats as a customer row.
        return super.getItemViewType(position)
    }

    /**
     * addCustToList and removeCustFromList fire only in remove mode, after selectedList has
     * changed; onClick fires only outside remove mode.
     */
    interface OnClickListener {
        fun addCustToList(info: CustomerSignPolicyItemInfo)
        fun removeCustFromList(info: CustomerSignPolicyItemInfo)
        fun onClick(info: CustomerSignPolicyItemInfo)
    }

    /**
     * Replaces the groups by reference and redraws every row.
     */
    fun setList(list: MutableList<CustomerSignPolicyInfo>?) {
        this.mList = list
        notifyDataSetChanged()
    }

    /**
     * Stores the caller's list by reference without notifying, so icons already bound update only
     * after the caller refreshes.
     */
    fun setSelectList(list: MutableList<CustomerSignPolicyItemInfo>) {
        this.selectedList = list
    }

    /**
     * Does not redraw; rows keep their current icon visibility until the caller notifies the
     * adapter.
     */
    fun setIsDelete(isDelete: Boolean) {
        this.isRemoving = isDelete
    }
}
