/*
 * Shows one card per MyDictionaryInfo, with an image loaded from dictValue, a name, a description
 * and a button. The button reads the selected label when the card's dictSort equals choiceType.
 * choiceType holds the current selection; tapping another card's button updates it, notifies
 * onItemClickListener, redraws every card and logs an analytics event. Edge cards get wider outer
 * margins than inner ones.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.bean.MyDictionaryInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.views.MediumBoldTextView

class HelperIconAdapter(
    var context: Context,
    var choiceType:Int?,
    var onItemClickListener: OnItemClickListener?
) : MyBaseAdapter<MyDictionaryInfo>(R.layout.item_helper_icon_layout) {

    /**
     * Both pixel sizes are computed once from the constructor's context and reused for every
     * card's margins.
     */
    var dp8:Int = DensityUtils.dip2px(context,8f)
    var dp16:Int = DensityUtils.dip2px(context,16f)


    interface OnItemClickListener{
        fun onItemClickListener(choiceType:Int?,position:Int)
    }
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = this.getList()?.get(position)
        info ?: return

        holder.itemView.let {
            val itemViewLayoutParams = it.layoutParams as RecyclerView.LayoutParams
            // With three cards, card 0 gets 16dp left and 8dp right, card 1 gets 0 and 8dp, and
            // card 2 gets 0 and 16dp. With a single card, only the first branch runs, so it gets
            // 8dp on the right.
            if (position == 0){
                itemViewLayoutParams.leftMargin = dp16
                itemViewLayoutParams.rightMargin = dp8
            }else if (position == this.getList()!!.size - 1){
                itemViewLayoutParams.leftMargin = 0
                itemViewLayoutParams.rightMargin = dp16
            }else{
                itemViewLayoutParams.leftMargin = 0
                itemViewLayoutParams.rightMargin = dp8
            }

            // Assigning layoutParams back makes the view re-measure with the new margins.
            it.layoutParams = itemViewLayoutParams

            GlideUtils.load(it.findViewById<ImageView>(R.id.item_helper_bg),info.dictValue)
            it.findViewById<MediumBoldTextView>(R.id.item_helper_name).also { itemView ->
                itemView.text = "${info.dictLabel}"
            }
            it.findViewById<TextView>(R.id.item_helper_desc).also { itemView ->
                itemView.text = "${info.remark}"
            }
            it.findViewById<TextView?>(R.id.item_helper_btn)?.let { itemView ->
                itemView.text = if (info.dictSort == choiceType) "当前" else "切换"
                itemView.isSelected = info.dictSort == choiceType
                itemView.setOnClickListener {
                    // Tapping the already selected card does nothing: no callback, no refresh and
                    // no event.
                    if (info.dictSort != choiceType){
                        choiceType = info.dictSort
                        onItemClickListener?.onItemClickListener(choiceType,position)
                        // A full refresh is needed so the previously selected card's button
                        // switches back to the unselected text and state.
                        this.notifyDataSetChanged()

                        BuryingPointUtils.uploadSpm(context,
                            "100.2.9.9.4", "",
                            "小助手形象",
                            "APP-首页-联系我们-小助手设置-小助手形象",
                            "${info.dictLabel}",
                            "${info.dictSort}"
                        )
                    }
                }
            }
        }
    }

}
