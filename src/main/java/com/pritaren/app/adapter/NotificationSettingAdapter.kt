/*
 * Binds each NotificationSettingButtonInfo row to its name, notice, on/off toggle image and a tip
 * layout that only rows of type AURORA show. Tapping the toggle reports the row through
 * OnItemClickListener, either at once or after a confirmation dialog. The adapter never changes
 * flag itself, so the listener must update the data and refresh the list.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import com.pritaren.app.R
import com.pritaren.app.dialog.CommonCenterDialog
import kotlinx.android.synthetic.main.item_notifacation_setting_layout.view.*

class NotificationSettingAdapter(var context: Context, var closeConfirm: Int? = null, var onItemClickListener: OnItemClickListener? = null) :
    MyBaseAdapter<NotificationSettingButtonInfo>(R.layout.item_notifacation_setting_layout) {

    override fun handleBindData(holder: MyHolder, position: Int) {
        list?.get(position)?.let { info ->
            holder.itemView.run {
                type_tv?.text = info.name.toString()
                type_tip?.text = info.notice.toString()

                // Only flag == 1 counts as on; a null flag or any other value shows the off icon.
                type_btn?.setImageResource(if(info.flag == 1) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)

                type_btn?.setOnClickListener {
                    // closeConfirm == 0 switches without asking; otherwise turning a channel off needs confirmation
                    if(this@NotificationSettingAdapter.closeConfirm == 0){
                        onItemClickListener?.onItemClickListener(info, position)
                    }else{
                        // A row that is currently off is being turned on, which never asks for
                        // confirmation.
                        if(info.flag != 1){
                            onItemClickListener?.onItemClickListener(info, position)
                        }else{
                            // Here the listener runs only from the dialog's commit callback, so
                            // closing the dialog another way leaves the row unchanged.
                            CommonCenterDialog(this@NotificationSettingAdapter.context, "温馨提示", "关闭后，您将不再通过【${info.name}】接收系统消息提醒和重要通知",
                                Gravity.CENTER, "保持开启", "确认关闭", object : CommonCenterDialog.CommitCallBack{
                                override fun callBack() {
                                    onItemClickListener?.onItemClickListener(info, position)
                                }
                            })
                        }
                    }
                }

                tip_layout?.visibility = if(info.type == "AURORA") View.VISIBLE else View.GONE

            }
        }
    }

    interface OnItemClickListener {
        fun onItemClickListener(info : NotificationSettingButtonInfo?, position: Int)
    }

}
