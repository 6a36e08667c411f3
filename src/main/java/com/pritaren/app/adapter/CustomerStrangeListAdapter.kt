/*
 * Shows groups of stranger-customer entries in one RecyclerView as a flat sequence: each group
 * contributes a title row followed by one row per entry. getItemViewType, getItemCount and
 * onBindViewHolder each recompute that flat layout by walking the groups with a running index, so
 * all three must follow the same order to stay consistent. Binding an entry row wires its star
 * toggle, avatar, tags, link state and more-menu, and those actions go to CustomerUtils, popups,
 * dialogs and BuryingPointUtils event reports. New data arrives through setList; a confirmed
 * delete rebuilds the list locally, while other changes ask updateListener to reload.
 */
package com.pritaren.app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.activity.customer.RelationshipCustomerActivity
import com.pritaren.app.bean.CustomerDeleteStrangReqInfo
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.dialog.LabelRemarksDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.ShadowLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * updateListener is the host's hook for a full reload after a remark is added or a popup action
 * reports a change; when it is null those changes are not reflected until the host calls setList
 * again.
 */
class CustomerStrangeListAdapter(var context: Context, var updateListener: UpdateListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Groups in display order; each group's name becomes a title row and its list becomes the
     * entry rows beneath it.
     */
    var mList: List<CustomerSignPolicyInfo>? = ArrayList()
    /**
     * View-type codes that onCreateViewHolder uses to pick a layout.
     */
    private val TITLE = 1
    private val VIEW = 2
    override fun getItemViewType(position: Int): Int {
        // index walks the flat positions in the same order as getItemCount: group title first,
        // then its entries, then the next group.
        var index = 0
        for (i in 0 until mList?.size!!) {
            if (position == index++) {
                return TITLE
            }
            for (j in 0 until mList?.get(i)?.list!!.size) {
                if (position == index++) {
                    return VIEW
                }
            }
        }
        // Positions past the last row fall back to the default type, which onCreateViewHolder
        // treats like an entry row.
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        // Starts with one row per group title, then adds each group's entry count; for groups of 2
        // and 1 entries the total is 2 + 3 = 5, laid out as title, entry, entry, title, entry.
        var num = mList?.size!!
        for (i in 0 until mList?.size!!) {
            num += mList?.get(i)?.list?.size!!
        }
        return num
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than TITLE gets the entry layout.
        if (viewType == TITLE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_common_tile_layout, parent, false)
            return MyBaseAdapter.MyHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_customer_strange_layout, parent, false)
        return MyBaseAdapter.MyHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Same running-index walk as getItemViewType, so position 3 in the example above binds the
        // second group's title.
        var index = 0
        for (i in 0 until mList?.size!!) {
            val custom = mList!![i]
            if (position == index++) {
                ///分组标题
                viewHolder.itemView?.findViewById<TextView>(R.id.tv_item_common_title)?.text = custom.name
            } else {
                // Only reached when this group's title is not the requested position; index then
                // advances through the entries until one matches.
                for (j in 0 until custom.list?.size!!) {
                    val listData: CustomerSignPolicyItemInfo? = custom.list!![j]
                    if (listData != null) {
                        if (position == index++) {
                            ///点击item Id
                            viewHolder.itemView.setOnClickListener { }
                            ///是否标记星客户
                            viewHolder.itemView.findViewById<ImageView>(R.id.imgv_star_strange)!!.setImageResource(if (listData.star == "1") R.mipmap.custom_star_have else R.mipmap.custom_star_no)
                            // Holders are reused, so the listener is replaced on every bind and
                            // captures the entry currently bound here.
                            viewHolder.itemView.findViewById<ImageView>(R.id.imgv_star_strange)!!.setOnClickListener {
                                // The star flag and icon change only inside updateList, so the
                                // local state follows the callback from CustomerUtils rather than
                                // the tap itself.
                                CustomerUtils.addOrCancelStarMark(context, listData, object : CustomerUtils.UpdateListener {
                                    override fun updateList() {
                                        if (listData.star == "1") {///取消星客户
                                            listData.star = "0"
                                            viewHolder.itemView?.findViewById<ImageView>(R.id.imgv_star_strange)!!.setImageResource(R.mipmap.custom_star_no)
                                            BuryingPointUtils.uploadCustSpm(context, "100.14.4.4", "取消标记星客户", "陌生客户-客户列表页-取消标记星客户")
                                        } else {///标记星客户
                                            listData.star = "1"
                                            viewHolder.itemView?.findViewById<ImageView>(R.id.imgv_star_strange)!!.setImageResource(R.mipmap.custom_star_have)
                                            BuryingPointUtils.uploadCustSpm(context, "100.14.4.3", "标记星客户", "陌生客户-客户列表页-标记星客户")
                                        }
                                    }
                                })
                            }
                            ///客户头像
                            if (listData.iconUrl.isNullOrEmpty()) {
                                viewHolder.itemView?.findViewById<ShapeableImageView>(R.id.item_article_image_strange)!!.visibility = View.GONE
                                viewHolder.itemView?.findViewById<TextView>(R.id.item_header_text_strange)!!.visibility = View.VISIBLE
                                if (!listData.custName.isNullOrEmpty()) {
                                    viewHolder.itemView?.findViewById<TextView>(R.id.item_header_text_strange)!!.text = "${listData.custName?.get(0)}"
                                } else {
                                    viewHolder.itemView?.findViewById<TextView>(R.id.item_header_text_strange)!!.text = ""
                                }
                            } else {
                                viewHolder.itemView?.findViewById<ShapeableImageView>(R.id.item_article_image_strange)!!.visibility = View.VISIBLE
                                viewHolder.itemView?.findViewById<TextView>(R.id.item_header_text_strange)!!.visibility = View.GONE
                                GlideUtils.load(viewHolder.itemView?.findViewById(R.id.item_article_image_strange), listData.iconUrl, R.drawable.placeholder_square)
                            }
                            ///性别
                            viewHolder.itemView?.findViewById<ImageView>(R.id.imgv_sex_strange)?.visibility = View.VISIBLE
                            if (listData.sex == "01") {///男
                                viewHolder.itemView?.findViewById<ImageView>(R.id.imgv_sex_strange)!!.setImageResource(R.mipmap.icon_customer_man)
                            } else if (listData.sex == "02") {///女
                                viewHolder.itemView?.findViewById<ImageView>(R.id.imgv_sex_strange)!!.setImageResource(R.mipmap.icon_customer_woman)
                            } else {
                                viewHolder.itemView?.findViewById<ImageView>(R.id.imgv_sex_strange)!!.visibility = View.GONE
                            }
                            ///客户昵称
                            val custName = if (listData.nickName.isNullOrEmpty()) "" else listData.nickName!!
                            viewHolder.itemView?.findViewById<MediumBoldTextView>(R.id.item_article_name_strange)!!.text = custName
                            ///标签栏位及标签展示列表
                            if (listData.starLabel == null) {
                                viewHolder.itemView?.findViewById<ShadowLayout>(R.id.layout_bottom_strange)!!.visibility = View.GONE
                            } else {
                                viewHolder.itemView?.findViewById<ShadowLayout>(R.id.layout_bottom_strange)!!.visibility = View.VISIBLE
                                CustomerUtils.handleTagsView(context, viewHolder.itemView?.findViewById<LinearLayout>(R.id.custom_tags_container_strange)!!, listData.starLabel!!, viewHolder.itemView?.findViewById<TextView>(R.id.remarks_strange)!!)
                                viewHolder.itemView?.findViewById<ConstraintLayout>(R.id.layout_tags_log_strange)!!.setOnClickListener {
                                    ///查看客户标记记录
                                    addLabelsMark(listData.wxOpenid, listData.wxUnionid, true)
                                    BuryingPointUtils.uploadCustSpm(context, "100.14.4.8", "查看备注记录", "查看陌生客户列表页-点击查看备注记录")
                                }
                            }
                            ///判断 是否已关联客户
                            viewHolder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_connect_strange)!!.visibility = if (listData.state == "0") View.GONE else View.VISIBLE
                            // The linked-customer bar appears only when haveCustName is non-empty;
                            // tapping it jumps to that customer's detail by haveAgentCustCode.
                            viewHolder.itemView?.findViewById<ConstraintLayout>(R.id.layout_connect_cust)!!.visibility = if (listData.haveCustName.isNullOrEmpty()) View.GONE else View.VISIBLE
                            viewHolder.itemView?.findViewById<TextView>(R.id.item_connect_name)!!.text = "已关联客户：" + listData.haveCustName
                            /// 跳转至关联客户
                            viewHolder.itemView?.findViewById<ConstraintLayout>(R.id.layout_connect_cust)!!.setOnClickListener {
                                OpenUtils.getUrlJump(context, "clientDetail", listData.haveAgentCustCode)
                            }
                            viewHolder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_more_strange)!!.setOnClickListener {
                                // The menu is rebuilt on each tap from the entry's current fields:
                                // add-remark always, unbind when state is "0", delete when no
                                // customer is linked.
                                val menuItems = ArrayList<CustomerPopWindowInfo>()
                                menuItems.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
                                if (listData.state == "0") {
                                    ///已关联客户  解绑客户
                                    menuItems.add(CustomerPopWindowInfo("解绑客户", R.mipmap.icon_cust_unconnect))
                                }
                                if (listData.haveCustName.isNullOrEmpty()) {
                                    ///未关联客户  删除客户
                                    menuItems.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
                                }
                                val popWindow = CustomListMorePopWindow(context)
                                popWindow.setData(menuItems)
                                popWindow.setInfo(listData.agentCustCode, listData.custName, listData.wxOpenid, listData.wxUnionid, null, null, listData.haveAgentCustCode, null, "4")
                                // Changes reported by the popup are passed on to the adapter's own
                                // listener for a reload.
                                popWindow.setUpdateListener(object : CustomListMorePopWindow.UpdateListener {
                                    override fun updateList() {
                                        updateListener?.updateList()
                                    }
                                })
                                popWindow.doSetOnRowItemClickListener(object : CustomListMorePopWindow.OnRowItemClickListener {
                                    override fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?) {
                                        // Only the delete entry is handled here, by matching its
                                        // label; other choices are left to the popup.
                                        when (customPopWindowInfo?.name) {
                                            "删除客户" -> deleteCustom(listData.pkId)
                                        }
                                    }
                                })
                                popWindow.inRight(false)
                                popWindow.showAsDropDown(viewHolder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_more_strange))
                                // isAboveAnchor is only known after the popup has been shown, so
                                // the direction is applied after showAsDropDown.
                                popWindow.isAbove(popWindow.isAboveAnchor)
                            }
                            /// 关联客户
                            viewHolder.itemView?.findViewById<MediumBoldTextView>(R.id.bt_connect_strange)!!.setOnClickListener {
                                // Launches the linking screen for a result with
                                // Global.customer_Reletionship_Code, so context must be an
                                // Activity, and that Activity receives the result.
                                val intent = Intent(context, RelationshipCustomerActivity::class.java)
                                intent.putExtra("wxOpenid", listData.wxOpenid)
                                intent.putExtra("wxUnionid", listData.wxUnionid)
                                (context as Activity).startActivityForResult(intent, Global.customer_Reletionship_Code)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setList(list: List<CustomerSignPolicyInfo>?) {
        // Keeps the caller's list reference and rebinds every row, since the flat positions may
        // all shift.
        mList = list
        notifyDataSetChanged()
    }

    ///删除 陌生客户
    fun deleteCustom(visitId: String?) {
        // Nothing is sent until the user confirms in the dialog.
        CommonCenterDialog(context, "是否确定删除陌生客户？", "", 17, "取消", "确定", object : CommonCenterDialog.CommitCallBack {
            override fun callBack() {
                ///删除客户
                val req = CustomerDeleteStrangReqInfo()
                req.visitId = visitId
                // The request runs on the IO dispatcher, then switches to Main before touching the
                // list, views or toast.
                CoroutineScope(Dispatchers.IO).launch {
                    val response = RepositoryCustomer().deleteGuestInfo(req)
                    CoroutineScope(Dispatchers.Main).launch {
                        if (response.isSuccess) {
                            val newList = ArrayList<CustomerSignPolicyInfo>()
                            // Rebuilds each group without the entries whose pkId equals visitId
                            // and drops any group left empty, so deleting the only entry of a
                            // group also removes its title row.
                            for (i in 0 until mList!!.size) {
                                val info = mList!![i]
                                val newInfo = ArrayList<CustomerSignPolicyItemInfo>()
                                for (j in 0 until info.list!!.size) {
                                    if (info?.list?.get(j)?.pkId != visitId) {
                                        newInfo.add(info?.list?.get(j)!!)
                                    }
                                }
                                if (newInfo.isNotEmpty()){
                                    newList?.add(CustomerSignPolicyInfo(info.name, newInfo))
                                }
                            }
                            setList(newList)
                            BuryingPointUtils.uploadCustSpm(context, "100.14.4.6", "删除客户", "查看陌生客户列表页-点击更多操作-删除客户")
                        }
                        // The server message is shown whether or not the delete succeeded; on
                        // failure the list is left unchanged.
                        ToastUtils.showToast(context, response.message.toString())
                    }
                }
            }
        })
    }

    fun addLabelsMark(wxOpenid: String?, wxUnionid: String?, showDetails: Boolean) {
        // showDetails selects detail mode; a successful add asks the host to reload, and
        // cancelling changes nothing.
        val mAddRemarkPopup = LabelRemarksDialog(context, showDetails, "", wxOpenid, wxUnionid,object : LabelRemarksDialog.AddMarkCallBackListener {
            override fun addMarkCallBack() {
                updateListener?.updateList()
            }

            override fun unAddCallBack() {
            }
        })
        mAddRemarkPopup.doShow()
    }

    /**
     * Implemented by the host screen to reload the list from its own data source.
     */
    interface UpdateListener {
        fun updateList()
    }
}
