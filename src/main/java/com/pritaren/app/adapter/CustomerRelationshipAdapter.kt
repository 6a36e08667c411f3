/*
 * Shows customer groups in one flat RecyclerView: each CustomerSignPolicyInfo contributes a title
 * row and then one row per entry in its list. getItemCount, getItemViewType and onBindViewHolder
 * each walk mList with a running index to turn a flat position into a group title or an entry. So
 * a change to the row order must be made in all three. setList swaps the data and refreshes every
 * row, and taps on entry rows go to OnClickListener with that entry.
 */
package com.pritaren.app.adapter

import android.content.Context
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
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.views.MediumBoldTextView

class CustomerRelationshipAdapter constructor(
    var mContext: Context,
    var onClickListener:OnClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type values: TITLE marks group header rows and VIEW marks entry rows.
     */
    val TITLE = 1
    val VIEW = 2

    /**
     * setList may set this to null; getItemCount then returns 0, so the !! walks in binding and
     * type lookup are not reached.
     */
    var mList: List<CustomerSignPolicyInfo>? = ArrayList()

    /**
     * Only TITLE gets the common title layout; VIEW and any other type, including the fallback
     * from getItemViewType, get the entry layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TITLE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_common_tile_layout, parent, false)
            return MyBaseAdapter.MyHolder(view)

        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_customer_relationship_layout, parent, false)
        return MyBaseAdapter.MyHolder(view)
    }

    /**
     * Each group takes one position for its title, then one per entry. For groups A with 2 entries
     * and B with 1, positions are 0 title A, 1 and 2 A's entries, 3 title B, 4 B's entry. For
     * position 4: A's title moves index to 1 and its entries to 3; B's title moves it to 4, and
     * B's entry moves it to 5, which matches because index - 1 is 4.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var index = 0
        mList!!.forEach{
            val info = it
            if (position == index) {
                holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_item_common_title)?.text =
                    info.name
                index++
            } else {
                // skip the group title position
                index++
                info.list?.forEach {signPolicyInfo->
                    if (signPolicyInfo != null) {
                        // The index is advanced before the comparison, so this entry's own
                        // position is index - 1.
                        index++
                        if (position == index - 1) {
                            // The listener is set again on every bind, so a recycled holder
                            // reports the entry it now shows.
                            holder.itemView.setOnClickListener(object: PreventDoubleClickListener() {
                                override fun onClickListener(view: View?) {
                                    if(onClickListener != null){
                                        onClickListener!!.onClick(signPolicyInfo)
                                    }
                                }
                            })
                            // With no icon URL, the row shows the first character of custName as a
                            // text avatar, or blank text if there is no name. Otherwise GlideUtils
                            // loads the URL with placeholder_square. Both views are toggled each
                            // time because recycled rows keep their old visibility.
                            if(signPolicyInfo.iconUrl.isNullOrEmpty()){//头像是空
                                holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility = View.GONE
                                holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility = View.VISIBLE
                                if(!signPolicyInfo.custName.isNullOrEmpty()){
                                    holder.itemView.findViewById<TextView>(R.id.item_header_text).text = signPolicyInfo.custName?.get(0).toString()
                                }else{
                                    holder.itemView.findViewById<TextView>(R.id.item_header_text).text = ""
                                }
                            }else{//头像有
                                holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image).visibility = View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.item_header_text).visibility = View.GONE
                                GlideUtils.load(holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image),signPolicyInfo.iconUrl,R.drawable.placeholder_square)
                            }

                            holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility = View.VISIBLE
                            // The sex icon is made visible first so a recycled row can show it
                            // again. "01" and "02" pick the two icons, and any other value hides
                            // it.
                            if(signPolicyInfo.sex == "01"){//男
                                holder.itemView.findViewById<ImageView>(R.id.imgv_sex).setImageResource(R.mipmap.icon_customer_man)
                            }else if(signPolicyInfo.sex == "02"){//女
                                holder.itemView.findViewById<ImageView>(R.id.imgv_sex).setImageResource(R.mipmap.icon_customer_woman)
                            }else{
                                holder.itemView.findViewById<ImageView>(R.id.imgv_sex).visibility = View.GONE
                            }

                            //名字是否显示别名
                            var custName = signPolicyInfo.custName ?: ""
                            // A nickname is joined after a hyphen, e.g. custName "A" with nickName
                            // "B" shows "A-B"; a null custName becomes empty first.
                            if (!signPolicyInfo.nickName.isNullOrEmpty()){
                                custName = custName + "-" + signPolicyInfo.nickName
                            }
                            holder.itemView.findViewById<MediumBoldTextView>(R.id.cust_name).text = custName
                            holder.itemView.findViewById<TextView>(R.id.item_age).text = "${signPolicyInfo.age}岁"
                            holder.itemView.findViewById<TextView>(R.id.item_birthday).text = signPolicyInfo.certificateBirthday
                            // The age and certificateBirthday texts are always set. But whether
                            // age, the line_1 divider and the birthday are shown depends only on
                            // the birthday field.
                            if (signPolicyInfo.birthday.isNullOrEmpty()){
                                holder.itemView.findViewById<TextView>(R.id.item_age).visibility = View.GONE
                                holder.itemView.findViewById<View>(R.id.line_1).visibility = View.GONE
                                holder.itemView.findViewById<TextView>(R.id.item_birthday).visibility = View.GONE
                            }else {
                                holder.itemView.findViewById<TextView>(R.id.item_age).visibility = View.VISIBLE
                                holder.itemView.findViewById<View>(R.id.line_1).visibility = View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.item_birthday).visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null mList or group list counts as empty. The count is the
        // number of groups plus all their entries.
        var count = mList?.size ?: 0
        val groupCount = count
        var index = 0
        // A null group or group list adds nothing. Groups with 2 and 1 entries give 2 titles + 3
        // entries = 5.
        while (index < groupCount) {
            val itemSize = mList?.get(index)?.list?.size
            count += itemSize ?: 0
            index++
        }
        return count
    }

    /**
     * Uses the same walk as binding. It counts every entry slot, and a position past the end falls
     * to RecyclerView's default type 0, which onCreateViewHolder inflates as an entry row.
     */
    override fun getItemViewType(position: Int): Int {
        var index = 0
        mList!!.forEach {
            if (position == index) {
                return TITLE
            }
            index++
            val list = it.list
            for (value in list.orEmpty()) {
                if (position == index) {
                    return VIEW
                }
                index++
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * The passed list is stored as it is. notifyDataSetChanged rebinds every row, with no per-item
     * change events.
     */
    fun setList(list: List<CustomerSignPolicyInfo>?){
        mList = list
        notifyDataSetChanged()
    }

    /**
     * onClick receives the entry of the tapped row. Title rows never call it.
     */
    interface OnClickListener{
        fun onClick(info:CustomerSignPolicyItemInfo)
    }
}
