/*
 * Binds HomeCenterInfo cells of a fixed height. Each cell shows its picture, an optional "x" count
 * and a "new" badge. A tap reports the position and item to mOnClickListener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.HomeCenterInfo
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.views.MediumBoldTextView

class HomeSmallBigAdapter(
    var mContext: Context,
    val itemHeight:Int,
    var mOnClickListener: OnClickListener?
) : MyBaseAdapter<HomeCenterInfo>(R.layout.item_small_big_layout) {

    override fun handleBindData(
        holder: MyHolder,
        position: Int
    ) {
        val info = list?.get(position) ?: return
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
            height= itemHeight
            holder.itemView.layoutParams = this
        }
        GlideUtils.load(holder.itemView.findViewById<ImageView>(R.id.small_big_img),info.pic)
        val number = info.number
        // number 5 shows "x5". A null or non-positive number hides the count view.
        if (number!=null&&number>0){
            holder.itemView.findViewById<MediumBoldTextView>(R.id.small_num)?.text="x$number"
            holder.itemView.findViewById<MediumBoldTextView>(R.id.small_num)?.visibility=View.VISIBLE
            // numberColor must be a string Color.parseColor accepts, for example "#F1551B". When
            // it is empty, the text color last set on this view is left in place.
            if (!info.numberColor.isNullOrEmpty()){
                holder.itemView.findViewById<MediumBoldTextView>(R.id.small_num)?.setTextColor(Color.parseColor(info.numberColor))
            }
        }else{
            holder.itemView.findViewById<MediumBoldTextView>(R.id.small_num)?.visibility=View.GONE

        }
        // The badge is visible only for newFlag "Y".
        holder.itemView.findViewById<ImageView>(R.id.new_img)?.visibility=if (info.newFlag=="Y") View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            mOnClickListener?.onClick(position,info)
        }
    }

    interface OnClickListener {
        fun onClick(position:Int,info:HomeCenterInfo)
    }


}
