/*
 * Handles a tap on a row's commitment-letter status text. If the text reads as signed, it opens
 * the customerLetter page for the row's custCode. Otherwise an activated view builds a
 * confirmation dialog whose confirm callback shares the row through adapter.shareToWX. An inactive
 * view shows a short toast instead.
 */
package com.pritaren.app.adapter

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CommonColorTextDialog
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.TextUtils

/**
 * 承诺书执行内容
 */
class CustomerListAdapterLetterClickListener(private val thisRun: TextView, private val info: CustomerSignPolicyItemInfo, private val adapter: CustomerListAdapter,  private val holder: RecyclerView.ViewHolder, private val position: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        // The branch compares the exact displayed string, so changing that label where it is set
        // changes which path a tap takes.
        if (thisRun.text == "承诺书已签署")
            OpenUtils.getUrlJump(adapter.mContext, "customerLetter", null, null, null, null, info.custCode, null)
        else {
            // If isActivated is false, the tap only shows the toast saying sharing has expired.
            if (thisRun.isActivated){
                val content = TextUtils.setTextSpecialStyle("请5日内将链接分享给客户，客户在30天内完成签署将赠送3000星禾积分，超时链接失效。\n\n" +
                        "注：客户指定以及公司指定的经纪人不可享受该服务。",
                    "注：客户指定以及公司指定的经纪人不可享受该服务。", "#FF8C00")
                CommonColorTextDialog(adapter.mContext, content, 3, "取消", "确定", object : CommonColorTextDialog.CommitCallBack {
                    override fun callBack() {
                        adapter.shareToWX(info)
                    }
                })
            } else {
                Toast.makeText(adapter.mContext, "承诺书分享已失效", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
