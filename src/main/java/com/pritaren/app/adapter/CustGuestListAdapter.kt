/*
 * Shows a list of guest rows with an index letter, an avatar, the linked customer name and a
 * selection icon, and tracks which guests are chosen. Each row's state lives on its
 * CustomerBindGuestItemInfo object in list: taps change that object directly, then
 * notifyItemChanged rebinds the row from it. Tapping an unlinked guest flips its isSelect flag,
 * and getSelectedBindList later reads those flags. Tapping a linked guest opens a dialog whose
 * cancel callback calls unRelationshipCustomer on an IO coroutine, then clears the link fields on
 * the main thread.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerBindGuestItemInfo
import com.pritaren.app.dialog.CommonColorTextDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.LoadingUtils
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.views.MediumBoldTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustGuestListAdapter(
    var mContext:Context,

    ) : MyBaseAdapter<CustomerBindGuestItemInfo>(R.layout.item_guest_list_layout) {
    /**
     * Fetches the row object by position, so list must be non-null by the time rows are bound, or
     * list!! throws.
     */
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list!![position]
        // A null or empty letter hides the index header. A letter such as "A" is shown as the
        // group heading above this row.
        if (info.letter == null || info.letter?.length == 0){
            holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index).visibility = View.GONE
        }else{
            holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index).visibility = View.VISIBLE
            holder.itemView.findViewById<MediumBoldTextView>(R.id.tv_index).text = info.letter
        }
        // With no icon URL the row shows a text avatar made from the first character of petName,
        // so "Lucky" shows "L". An empty or null petName shows a blank avatar.
        if (info.iconUrl == null || info.iconUrl?.isEmpty() == true){
            holder.itemView.findViewById<TextView>(R.id.item_header_text)?.visibility = View.VISIBLE
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image)?.visibility = View.GONE
            if (info.petName != null && info.petName?.isNotEmpty() == true){
                holder.itemView.findViewById<TextView>(R.id.item_header_text)?.text = info.petName?.get(0).toString()
            }else{
                holder.itemView.findViewById<TextView>(R.id.item_header_text)?.text = ""
            }
        }else{
            holder.itemView.findViewById<TextView>(R.id.item_header_text)?.visibility = View.GONE
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image)?.visibility = View.VISIBLE
            GlideUtils.load(holder.itemView.findViewById<ShapeableImageView>(R.id.item_header_image),info.iconUrl)
        }
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_pet_name)?.text = info.petName
        holder.itemView.findViewById<TextView>(R.id.item_gl_name)?.text = "已关联客户：${info.haveAgentCustCodeName}"
        holder.itemView.findViewById<TextView>(R.id.item_gl_name)?.visibility = if (info.haveAgentCustCode == null || info.haveAgentCustCode?.isEmpty() == true){
            View.GONE
        }else{
            View.VISIBLE
        }
        // Guests already linked to a customer cannot be selected
        if (info.haveAgentCustCode != null && info.haveAgentCustCode?.isEmpty() == false){
            holder.itemView.findViewById<ImageView>(R.id.imgv_select).setImageResource(R.mipmap.btn_customer_edit_un_no)
        }else{
            // Only unlinked guests reach this branch. Their icon mirrors isSelect, which the click
            // handler flips.
            if (info.isSelect){
                holder.itemView.findViewById<ImageView>(R.id.imgv_select).setImageResource(R.mipmap.btn_customer_edit_sel)
            }else{
                holder.itemView.findViewById<ImageView>(R.id.imgv_select).setImageResource(R.mipmap.btn_customer_edit_un)
            }
        }
        // The listener keeps the info and position from this bind. Rebinding the view installs a
        // new listener with the current values.
        holder.itemView.setOnClickListener {
            if (info.haveAgentCustCode == null || info.haveAgentCustCode?.isEmpty() == true){
                // Flipping the flag on the shared item is what getSelectedBindList later filters
                // on. notifyItemChanged then redraws the selection icon.
                info.isSelect = !info.isSelect
                // The event code and label are picked from the new selection state, so select and
                // deselect are logged separately.
                BuryingPointUtils.uploadCustSpm(mContext, if (info.isSelect) "100.14.35.3.4" else "100.14.35.3.5",  if (info.isSelect) "关联陌生客户—选择客户页—选择未绑定陌生客户" else "关联陌生客户—选择客户页—取消选择未绑定客户","客户列表—微信-"+if (info.isSelect) "关联陌生客户—选择客户页—选择未绑定陌生客户" else "关联陌生客户—选择客户页—取消选择未绑定客户" )
                notifyItemChanged(position)
            }else{
                // The linked customer's name is picked out of the message and coloured #FF8C00.
                val builder = TextUtils.setTextSpecialStyle("一个微信号只能关联一位客户，当前微信已关联客户 ${info.haveAgentCustCodeName} ，确认解绑客户?", info.haveAgentCustCodeName.toString(),
                    "#FF8C00")
                // The commit callback only records an event and leaves the guest linked.
                CommonColorTextDialog(mContext, builder,3, "确认解绑","不用了", object : CommonColorTextDialog.CommitCallBack {
                    override fun callBack() {
                        BuryingPointUtils.uploadCustSpm(mContext, "100.14.35.3.9",  "关联陌生客户—选择客户页—已绑定客户-【不用了】","客户列表—微信-关联陌生客户—选择客户页—已绑定客户-【不用了】" )
                    }
                }, object : CommonColorTextDialog.CancelCallBack {
                    // The unbind request runs from the cancel callback, not the commit one.
                    override fun callBack() {
                        // The loading dialog opens before the request. The Main coroutine closes
                        // it whether the request fails or succeeds.
                        LoadingUtils.getLoadingDialog(mContext)
                        // The network call runs on an IO coroutine, and its result is handed to a
                        // separate Main coroutine to touch the UI.
                        CoroutineScope(Dispatchers.IO).launch {
                            val response =
                                RepositoryCustomer().unRelationshipCustomer(info.haveAgentCustCode,info.wxOpenid,info.wxUnionid)
                            CoroutineScope(Dispatchers.Main).launch {
                                LoadingUtils.closeLoadingView(mContext)
                                if (!response.isSuccess()) {
                                    ToastUtils.showToast(
                                        mContext,
                                        response.message.toString()
                                    )
                                } else {
                                    // Clearing both fields to "" makes the next bind hide the
                                    // linked label and show a selectable icon, so a later tap
                                    // toggles selection instead of reopening the dialog.
                                    info.haveAgentCustCode = ""
                                    info.haveAgentCustCodeName = ""
                                    notifyItemChanged(position)
                                }
                            }
                        }
                        // This event is sent right after the coroutine launches, before the
                        // response arrives.
                        BuryingPointUtils.uploadCustSpm(mContext, "100.14.35.3.8",  "关联陌生客户—选择客户页—已绑定客户-【确认解绑】","客户列表—微信-关联陌生客户—选择客户页—已绑定客户-【确认解绑】" )
                    }
                })
                // Logged on every tap on a linked guest, when the dialog is created, whatever the
                // user then chooses.
                BuryingPointUtils.uploadCustSpm(mContext, "100.14.35.3.6",  "关联陌生客户—选择客户页—选择已关联客户","客户列表—微信-关联陌生客户—选择客户页—选择已关联客户")
            }
        }
    }

    /**
     * Builds a new list of the items whose isSelect is set, or an empty list when list is null.
     */
    fun getSelectedBindList():List<CustomerBindGuestItemInfo>{
        return list?.filter {
            it.isSelect
        }?.toMutableList()?: mutableListOf()
    }
}
