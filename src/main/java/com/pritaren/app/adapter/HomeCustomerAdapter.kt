/*
 * Binds HomeCenterInfo cells of a fixed height. Each cell shows the item's picture, a count line
 * and a "new" badge. When the item's own number is not positive, the count text and color depend
 * on the adapter-wide bigNum. A tap passes the position and item to mOnClickListener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.HomeCenterInfo
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.TextUtils

class HomeCustomerAdapter(
    var mContext: Context,
    val bigNum: Int?,
    val itemHeight:Int,
    var mOnClickListener: OnClickListener?
) : MyBaseAdapter<HomeCenterInfo>(R.layout.item_customer_layout) {

    override fun handleBindData(
        holder: MyHolder,
        position: Int
    ) {
        val info = list?.get(position) ?: return
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
            height= itemHeight
            holder.itemView.layoutParams = this
        }
        GlideUtils.load(holder.itemView.findViewById<ImageView>(R.id.customer_img),info.pic)
        val textView = holder.itemView.findViewById<TextView>(R.id.customer_num)
        textView?.apply {
            // The count line is dark (#333333) when number is positive or bigNum is positive, and
            // grey (#999999) otherwise.
            when {
                info.number!=null&&info.number!!>0 -> {
                    setTextColor(Color.parseColor("#333333"))
                }
                bigNum!=null&&bigNum > 0 -> {
                    setTextColor(Color.parseColor("#333333"))
                }
                else -> {
                    setTextColor(Color.parseColor("#999999"))
                }
            }
            // number 3 gives "有 3 枚" with "3" styled in #F1551B. A null or zero number with bigNum
            // above 0 gives "有 0 枚". Otherwise the cell shows "暂未获得".
            text = when {
                info.number!=null&&info.number!! > 0 -> {
                    TextUtils.setTextColorAndBoldSpecialStyle("有 ${info.number} 枚","${info.number}","#F1551B")
                }
                bigNum!=null&&bigNum > 0 -> {
                    TextUtils.setTextColorAndBoldSpecialStyle("有 0 枚","${0}","#F1551B")
                }
                else -> "暂未获得"
            }
        }
        // The badge shows only when newFlag is exactly "Y".
        holder.itemView.findViewById<ImageView>(R.id.new_img)?.visibility=if (info.newFlag=="Y") View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            mOnClickListener?.onClick(position,info)
        }
    }

    interface OnClickListener {
        fun onClick(position:Int,info:HomeCenterInfo)
    }


}
