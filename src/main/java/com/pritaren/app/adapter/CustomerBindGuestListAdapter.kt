/*
 * Binds each row of a list of customers linked to WeChat: it shows the avatar and nickname, copies
 * the nickname to the clipboard, and unlinks the customer through a confirmation dialog. Unlinking
 * calls the customer repository on an IO coroutine, then moves to the main dispatcher. There it
 * either sets the shared BindStatusChangeLiveData to true or shows the server's message. Each
 * button tap also reports an analytics event. mContext is shared by the toasts, the clipboard
 * helper and the dialog.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.bean.BindStatusChangeLiveData
import com.pritaren.app.bean.CustomerBindGuestListInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.ClipboardManagerUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.views.MediumBoldTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerBindGuestListAdapter(var mContext: Context) :
    MyBaseAdapter<CustomerBindGuestListInfo>(R.layout.item_cust_bind_layout) {


    override fun handleBindData(holder: MyHolder, position: Int) {
        // list!! throws if the adapter's list is null, so data must be set before rows are bound.
        val listInfo = list!![position]
        GlideUtils.load(holder.itemView.findViewById<ShapeableImageView>(R.id.bind_cust_avatar), listInfo.iconUrl)
        holder.itemView.findViewById<TextView>(R.id.bind_cust_name)?.apply {
            text=listInfo.petName
        }
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bind_cust_copy)?.setOnClickListener {
            // A null or empty nickname shows a toast instead of copying, and the analytics event
            // below is still sent in both cases.
            if (TextUtils.isEmpty(listInfo.petName)){
                ToastUtils.showToast(mContext,"昵称为空")
            }else{
                ClipboardManagerUtils.copy(mContext, listInfo.petName, object :
                    ClipboardManagerUtils.OnClipboardFinishCallBack {
                    override fun clipboardFinishCallBack() {
                        ToastUtils.showToast(mContext,"昵称复制成功")
                    }
                })

            }
            //埋点
            BuryingPointUtils.uploadCustSpm(mContext, "100.14.35.2.1", "已关联-复制", "客户列表—微信-已关联-复制")
        }
        holder.itemView.findViewById<MediumBoldTextView>(R.id.bind_cust_cancel)?.setOnClickListener {
            //取消关联
            val commonCenterDialog =
                CommonCenterDialog(
                    mContext,
                    "确定解除当前客户关联？",
                    "", 3, "取消", "确定", object : CommonCenterDialog.CommitCallBack {
                        // The unlink request runs only inside this dialog callback, not on the
                        // button tap itself.
                        override fun callBack() {
                            // The repository call runs on the IO dispatcher so the request stays
                            // off the main thread.
                            CoroutineScope(Dispatchers.IO).launch {
                                val unRelationshipCustomer = RepositoryCustomer().unRelationshipCustomer(
                                    listInfo.haveAgentCustCode, listInfo.wxOpenid, listInfo.wxUnionid
                                )
                                // The result moves to Main because LiveData.value and toasts must
                                // be touched on the main thread.
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (unRelationshipCustomer.isSuccess()) {
                                        // The row is not removed here; whatever observes this
                                        // shared LiveData reacts to the change in bind status.
                                        BindStatusChangeLiveData.getInstance().value = true
                                    } else {
                                        ToastUtils.showToast(mContext, unRelationshipCustomer.message.toString())
                                    }
                                }
                            }
                        }

                    })
            //埋点
            BuryingPointUtils.uploadCustSpm(mContext, "100.14.35.2.2", "已关联-取消关联", "客户列表—微信-已关联-取消关联")

        }
    }
}
