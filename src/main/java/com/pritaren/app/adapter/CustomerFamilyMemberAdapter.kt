/*
 * Binds family-member cards for a list, showing the member name, an optional relation badge and up
 * to two tag names per card. The card background depends on isSemple: only true picks the
 * alternate shape. The init block reads the cached meet-customer info and the meet-mode flag from
 * MMKV once. Changing those keys later does not affect an adapter that already exists. A click on
 * a card goes to onClickListener and then to iEvent, whichever of them is set.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerFamilyMenberInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.views.MediumBoldTextView

class CustomerFamilyMemberAdapter(
    mContext: Context,
    isSemple: Boolean?,
    onClickListener: OnClickListener? = null,
) : MyBaseAdapter<CustomerFamilyMenberInfo>(R.layout.item_custom_family_member_layout) {

    var mContext = mContext
    var onClickListener: OnClickListener? = onClickListener
    var isSemple: Boolean? =isSemple
    /**
     * Read once in init from the MMKV key "meetCustomerInfo". When meetMode is on, a customerLabel
     * of 1 hides every card's tags.
     */
    var meetCustomerInfo: MeetCustomerInfo?
    var meetMode: Boolean
    /**
     * Set only by the secondary constructor, so with the primary constructor just onClickListener
     * can fire.
     */
    var iEvent: IEvent? = null

    /** 点成员卡片时回调 iEvent（位置和成员总数） */
    constructor(mContext: Context, isSemple: Boolean?, iEvent: IEvent) : this(mContext, isSemple) {
        this.iEvent = iEvent
    }

    init {
        // An absent key gives the empty default string, which Gson parses to null, so the fallback
        // below applies.
        val customerInfoStr = MMKVUtils.decodeString("meetCustomerInfo", "")
        // 解析失败或无缓存时使用空的会客信息
        meetCustomerInfo = GsonUtils().myGson().fromJson(customerInfoStr, MeetCustomerInfo::class.java)
            ?: MeetCustomerInfo()
        meetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode", false)
    }

    interface OnClickListener {
        fun onClick(menberInfo: CustomerFamilyMenberInfo)
    }

    fun interface IEvent {
        fun onClickMemberCell(view: View, position: Int, allPosition: Int)
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = getList()!![position]
        // 用holder设置每个item的值
        if (isSemple!=null){
            if (isSemple==true){
                holder.itemView.findViewById<ConstraintLayout>(R.id.card_bg)
                    .setBackgroundResource(R.drawable.shape_custom_family_member_s_bg)
            }else{
                holder.itemView.findViewById<ConstraintLayout>(R.id.card_bg)
                    .setBackgroundResource(R.drawable.shape_custom_family_member_bg)
            }
        }else{
            holder.itemView.findViewById<ConstraintLayout>(R.id.card_bg)
                .setBackgroundResource(R.drawable.shape_custom_family_member_bg)
        }
        // One click can run both callbacks, onClickListener first. position is the one captured at
        // bind time, while allPosition is the list size at click time, or 0 if the list is null.
        holder.itemView.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(view: View?) {
                onClickListener?.onClick(info)
                iEvent?.onClickMemberCell(holder.itemView, position, getList()?.size ?: 0)
            }

        })
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_member_name).text = info.custName
        if (info.relation.isNullOrEmpty()){
            // 不显示标签
            holder.itemView.findViewById<TextView>(R.id.tv_family_relationship).visibility = View.GONE
        }else{
            // 显示标签
            holder.itemView.findViewById<TextView>(R.id.tv_family_relationship).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_family_relationship).text = info.relation
            // The relation "本人" gets its own text colour and background; every other non-empty
            // relation shares the second style.
            if (info.relation =="本人"){
                holder.itemView.findViewById<TextView>(R.id.tv_family_relationship)
                    .setTextColor(Color.parseColor("#FFA800"))
                holder.itemView.findViewById<TextView>(R.id.tv_family_relationship)
                    .setBackgroundResource(R.drawable.shape_all_stroke_fff9ed_4_bg)
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_family_relationship)
                    .setTextColor(Color.parseColor("#4682E2"))
                holder.itemView.findViewById<TextView>(R.id.tv_family_relationship)
                    .setBackgroundResource(R.drawable.shape_all_stroke_f0f6ff_4_bg)
            }
        }
        // Tags have three outcomes: no tags, or meet mode with customerLabel 1, hides both views;
        // one tag shows only item_tag; two or more show the first two names. For example, tags [A,
        // B, C] displays A and B.
        if (info.tags.isNullOrEmpty()){
            holder.itemView.findViewById<TextView>(R.id.item_tag).visibility = View.GONE
            // item_tag2 is set INVISIBLE rather than GONE, so it keeps its layout space while
            // item_tag collapses.
            holder.itemView.findViewById<TextView>(R.id.item_tag2).visibility = View.INVISIBLE
        }else if (meetMode&&meetCustomerInfo?.customerLabel==1 ){
            holder.itemView.findViewById<TextView>(R.id.item_tag).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_tag2).visibility = View.INVISIBLE
        }else{
            if (info.tags!!.size==1){
                holder.itemView.findViewById<TextView>(R.id.item_tag).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_tag2).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_tag).text = info.tags!![0].name
            }else{
                holder.itemView.findViewById<TextView>(R.id.item_tag).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_tag2).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_tag).text = info.tags!![0].name
                holder.itemView.findViewById<TextView>(R.id.item_tag2).text = info.tags!![1].name

            }
        }

    }
}
