/*
 * Lists PopTypeItemInfo entries with a toggle icon whose image reflects tipFlag: open for 1,
 * closed for any other value. Tapping the icon reports the item and its position to the listener.
 * Turning off an open entry first goes through a confirmation dialog, while turning one on reports
 * at once. The adapter never changes tipFlag itself.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import com.pritaren.app.R
import com.pritaren.app.bean.PopTypeItemInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.views.MediumBoldTextView

class PopTypeAdapter(var context: Context,
                     var onItemClickListener: OnItemClickListener?
): MyBaseAdapter<PopTypeItemInfo>(R.layout.item_pop_type_layout) {

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list?.get(position)?:return

        holder.itemView.findViewById<MediumBoldTextView>(R.id.type_tv)?.text = info.name.toString()

        holder.itemView.findViewById<ImageView>(R.id.type_btn)?.setImageResource(
            if (info.tipFlag == 1) {
                R.mipmap.helper_open_icon
            }else{
                R.mipmap.helper_close_icon
            }
        )

        holder.itemView.findViewById<ImageView>(R.id.type_btn)?.setOnClickListener {
            if (info.tipFlag == 1){
                // The listener is called only from the dialog's commit callback, so cancelling
                // leaves the entry untouched.
                CommonCenterDialog(context,"温馨提示","关闭后该业务类型待办事项将不再展示在弹窗列表中，请确认是否关闭？",Gravity.CENTER,"取消","确定",object: CommonCenterDialog.CommitCallBack{
                    override fun callBack() {
                        onItemClickListener?.onItemClickListener(info,position)
                    }
                })
            }else {
                onItemClickListener?.onItemClickListener(info,position)
            }
        }

    }

    interface OnItemClickListener{
        fun onItemClickListener(info: PopTypeItemInfo?, position: Int)
    }
}
