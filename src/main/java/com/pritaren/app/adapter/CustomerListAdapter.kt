package com.pritaren.app.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.ShareInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.LabelRemarksDialog
import com.pritaren.app.dialog.OnAlertSelectId
import com.pritaren.app.utils.Base64Util
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerAddUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DeleteCustUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MyShareUtils
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.UUID

class CustomerListAdapter(var mContext: Context, var updateListener: UpdateListener? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface UpdateListener {
        fun updateList()
    }

    private var onOpenMoreCallBack: OnOpenMoreCallBack? = null

    /**
     * This returns the adapter so the call can be chained after construction.
     */
    fun setOnOpenMoreCallBack(onOpenMoreCallBack: OnOpenMoreCallBack?): CustomerListAdapter {
        this.onOpenMoreCallBack = onOpenMoreCallBack
        return this
    }

    var mList: MutableList<CustomerSignPolicyItemInfo> = ArrayList()
    private val COMMON_VIEW = 1    /// 普通的客户Cell
    private val STRANGE_VIEW = 2    /// 陌生客户的Cell
    private val ALLOCATION_VIEW = 3    /// 待分配客户的Cell
    private val FAMILY_VIEW = 4    /// 家庭客户Cell
    var cellType = 4        /// Cell的界面样式
    var dp12: Int
    var simple = false
    var meetCustomerInfo: MeetCustomerInfo?
    var meetMode: Boolean
    /**
     * Only cell types 1, 4, 7 and 8 map to special layouts; any other value falls back to the
     * common cell.
     */
    override fun getItemViewType(position: Int): Int {
        /// Cell的界面样式
        return when (cellType) {
            /// 待分配客户样式的Cell
            1 -> {
                ALLOCATION_VIEW
            }
            4 -> {
                // With the default cell type 4, each row picks its own layout: a row whose type is
                // "2" gets the stranger layout, and any other row gets the common one.
                if (mList.get(position).type == "2") {
                    STRANGE_VIEW
                } else {
                    COMMON_VIEW
                }
            }
            7 -> {
                STRANGE_VIEW
            }
            8 -> {
                FAMILY_VIEW
            }
            else -> {
                COMMON_VIEW
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList.isEmpty()) 0 else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == STRANGE_VIEW) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_customer_strange_layout, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else if (viewType == ALLOCATION_VIEW) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_customer_allocation, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else if (viewType == FAMILY_VIEW) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_custom_family_layout, parent, false)
            MyBaseAdapter.MyHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_todo, parent, false)
            MyBaseAdapter.MyHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding dispatches on holder.itemViewType, which RecyclerView takes from getItemViewType
        // for the same position.
        if (mList?.get(position) != null) {
            /// 根据 不同的 Cell类型绑定不同的View
            when (holder.itemViewType) {
                COMMON_VIEW -> {
                    /// 普通客户样式的数据显示
                    handleCommonViewCell(holder, position)
                }
                STRANGE_VIEW -> {
                    /// 陌生客户样式的数据显示
                    handleStrangeViewCell(holder, position)
                }
                ALLOCATION_VIEW -> {
                    /// 待分配客户样式的数据显示
                    handleAllocationViewCell(holder, position)
                }
                FAMILY_VIEW -> {
                    /// 家庭客户样式的的数据显示
                    handleFamilyViewCell(holder, position)
                }
            }
        }
    }

    fun setList(list: List<CustomerSignPolicyItemInfo>?, cType: Int) {
        mList.clear()
        // cellType is set before notifyDataSetChanged so that the rebind uses the new layout
        // mapping. A null list leaves the adapter empty.
        cellType = cType
        if (list != null) mList.addAll(list)
        notifyDataSetChanged()
    }


    fun shareToWX(info: CustomerSignPolicyItemInfo) {
        // custName and idNumber must be non-null, or the !! throws. Each is Base64 of its UTF-8
        // bytes, so "abc" becomes "YWJj".
        val custormName = Base64Util.getEncoder().encodeToString(
            info.custName!!.toByteArray(Charset.forName("utf-8"))
        )
        val idNo = Base64Util.getEncoder().encodeToString(
            info.idNumber!!.toByteArray(Charset.forName("utf-8"))
        )
        val customerid = info.customerid
        val shareDate = DateUtils.getCurrentDate("YYYY-MM-dd")
        val saleCode = info.agentCode
        val url = Global.tempBaseUrl + "/app-v2/#/clientManager/customerLetter?custormName=" +
                custormName + "&idNo=" + idNo + "&customerid=" + customerid + "&shareDate=" +
                shareDate + "&saleCode=" + saleCode

        val shareInfo = ShareInfo(
            UUID.randomUUID().toString(), "云帆邀请您签署客户服务承诺书啦", "点击进行签署",
            url, Global.getsharelogo()
        )

        val myShareUtils = MyShareUtils(mContext)
        // The share sheet offers only the WechatSession platform.
        val list = myShareUtils.getPlatFormFromString("WechatSession")
        myShareUtils.showCustomDisplayList(shareInfo, true, *list.toTypedArray())
    }

    fun deleteOneCust(
        context: Context,
        signPolicyInfo: CustomerSignPolicyItemInfo
    ) {
        val isFamily = signPolicyInfo.isFamilyLabel == "Y"
        val agenCustCode = signPolicyInfo.agentCustCode
        DeleteCustUtils.deleteOneCust(
            context, isFamily, agenCustCode,
            object : DeleteCustUtils.DeleteCallBackListener {
                override fun deleteCallBack() {
                    val list: MutableList<CustomerSignPolicyItemInfo> = ArrayList()
                    if (!mList.isEmpty()) {
                        for (info in mList) {
                            // This removes every row equal to the deleted one, not just the first
                            // match.
                            if (info != signPolicyInfo) {
                                list.add(info)
                            }
                        }
                    }
                    // A fresh list is built and passed because setList clears mList before copying
                    // from its argument. The current cellType is kept.
                    setList(list, cellType)
                }

                override fun unDelCallBack() {}
            })
    }

    fun deleteStrangeCust(visitId: String?) {
        CommonCenterDialog(mContext, "是否确定删除陌生客户？", "", Gravity.CENTER, "取消", "确定",
            object : OnAlertSelectId {
                override fun selectId(id: Int) {
                    // Only selection id 2 triggers the network delete. Any other id closes without
                    // deleting.
                    if (id == 2) {
                        CustomerAddUtils.networkStrangerCustomerDelete(mContext, visitId)
                    }
                }
            }
        )

    }

    fun addLabelsMark(
        agenCustCode: String?,
        wxOpenid: String?,
        wxUnionid: String?,
        showDetails: Boolean
    ) {
        LabelRemarksDialog(
            mContext,
            showDetails,
            agenCustCode,
            wxOpenid,
            wxUnionid,
            object : LabelRemarksDialog.AddMarkCallBackListener {
                override fun addMarkCallBack() {
                    // The owner reloads only after a mark is saved. Cancelling leaves the list as
                    // it is.
                    updateListener?.updateList()
                }

                override fun unAddCallBack() {}
            }).doShow()
        // The tracking event is sent as soon as the dialog opens, whatever the user then does.
        BuryingPointUtils.uploadCustSpm(
            mContext,
            "100.14.4.8",
            "查看备注记录", "查看陌生客户列表页-点击查看备注记录"
        )
    }

    init {
        // This is 12dp converted to pixels, so a density of 3.0 gives 36.
        dp12 = DensityUtils.dip2px(mContext, 12f)
        val meetCustomerInfoString = MMKVUtils.decodeString("meetCustomerInfo", "")
        // Gson returns null for an empty string, so a missing stored value becomes an empty
        // MeetCustomerInfo rather than null.
        meetCustomerInfo = GsonUtils().myGson().fromJson(meetCustomerInfoString, MeetCustomerInfo::class.java)
            ?: MeetCustomerInfo()
        meetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode", false)
    }

    interface OnOpenMoreCallBack {
        fun openMore(open: Boolean?)
    }
}
