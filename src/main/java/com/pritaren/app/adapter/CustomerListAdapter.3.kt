package com.pritaren.app.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.PolicyinfoModel
import com.pritaren.app.dialog.CommonColorTextDialog
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.views.MediumBoldTextView
import java.util.Calendar
import java.util.Date

/**
 * Binds customer policy rows, each showing name, tags, policy roles and confirmation status.
 */
class CustomerListAdapter(var mContext: Context, private var mList: List<CustomerSignPolicyItemInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fills one row from mList[position]. Every view state is set explicitly because holders are
     * reused across positions.
     */
    private fun handleAllocationViewCell(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList != null) {
            val info = mList[position]
            if (info != null) {
                holder.itemView.findViewById<TextView>(R.id.item_last_name_a)?.visibility = View.VISIBLE
                // Shows only the first character of the name. A null name leaves the text null.
                holder.itemView.findViewById<TextView>(R.id.item_last_name_a)?.text = info.custName?.take(1)
                // This builds "name-nickname", for example "A" and "B" give "A-B". A missing name
                // with a nickname gives "-B".
                var name = if(info.custName.isNullOrEmpty()) { "" } else { info.custName!! }
                if (info.nicknNme.isNullOrEmpty()) { } else {
                    name += "-${info.nicknNme}"
                }
                holder.itemView.findViewById<MediumBoldTextView>(R.id.item_name_allocation)?.text = name
                if (info.orphanid.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.item_order_type_a)?.visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.item_question)?.visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.item_order_type_a)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.item_question)?.visibility = View.VISIBLE
                    // The explanation dialog is reachable only when orphanid is set. Otherwise the
                    // icon is hidden.
                    holder.itemView.findViewById<ImageView>(R.id.item_question)?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val span: SpannableStringBuilder =
                                TextUtils.setTextSpecialStyle(
                                    "确认接收接力单后，保单中投保人、被保人、受益人同时展示在您的客户列表，并为该客户展示“接力单”标签",
                                    "“接力单”", "#FF8C00"
                                )
                            CommonColorTextDialog(
                                mContext,
                                span,
                                3,
                                "",
                                "关闭"
                            )
                        }

                    })
                }
                val infoList = arrayListOf<String>()
                // Age comes before the assignment time, and the row is hidden when neither value
                // exists.
                if (info.age !=null) infoList.add(info.age.toString() + "岁")
                if (info.assignDate !=null) infoList.add("分配时间：" + DateUtils.getStandTimeMillise( info.assignDate!!,"yyyy-MM-dd HH:mm:ss"))
                if (infoList.isNotEmpty()) {

                    holder.itemView.findViewById<RecyclerView>(R.id.item_information_a)?.let { recyclerView ->
                        recyclerView.visibility = View.VISIBLE
                        recyclerView.layoutManager =
                            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        val tagTextAdapter = TagTextAdapter(mContext)
                        recyclerView.adapter = tagTextAdapter
                        tagTextAdapter.setList(infoList)
                    }

                } else {
                    holder.itemView.findViewById<RecyclerView>(R.id.item_information_a)?.visibility = View.GONE
                }

                //申请人 被保人 受益人
                val holderList = arrayListOf<String>()//申请人
                val insureList = arrayListOf<String>() //被保人
                val beneficiaryList = arrayListOf<String>()//受益人
                if (info.policyinfoModelList != null && !info.policyinfoModelList.isNullOrEmpty()) {
                    for (policysModel: PolicyinfoModel in info.policyinfoModelList!!) {
                        if (! policysModel.benefName.isNullOrEmpty()) {
                            // Each field may hold several names joined by commas, so "A,B" becomes
                            // two tags. Names repeated across policies are added again.
                            beneficiaryList.addAll(policysModel.benefName!!.split(","))
                        }
                        if (!policysModel.holderName.isNullOrEmpty()) {
                            holderList.addAll(policysModel.holderName!!.split(","))
                        }
                        if (!policysModel.insureName.isNullOrEmpty()) {
                            insureList.addAll(policysModel.insureName!!.split(","))
                        }
                    }
                }
                // The group is shown first and hidden only when all three role lists are empty.
                // This ensures a recycled row never keeps an earlier visibility.
                holder.itemView.findViewById<Group>(R.id.applicant_group)?.visibility = View.VISIBLE
                if (holderList.isEmpty() && insureList.isEmpty() && beneficiaryList.isEmpty()) {
                    holder.itemView.findViewById<Group>(R.id.applicant_group)?.visibility = View.GONE
                }
                // The row position is stored as a string tag so handlers can find the row from the
                // clicked view.
                holder.itemView.findViewById<ConstraintLayout>(R.id.item_applicant_view).tag = position.toString()
                // A new listener is bound on every bind. It carries the info, holder and position
                // of this bind and replaces the one from any earlier row.
                val applicantClickListener = ApplicantClickListener(info, this@CustomerListAdapter,holder, position)
                holder.itemView.findViewById<ConstraintLayout>(R.id.item_applicant_view).setOnClickListener(applicantClickListener)
                if (!holderList.isEmpty()) {
                    holder.itemView.findViewById<RecyclerView>(R.id.item_applicant_recycler)?.let { recyclerView ->
                        recyclerView.layoutManager =
                            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = TagTextAdapter(mContext, 1)
                        recyclerView.adapter = adapter
                        adapter.setList(holderList)
                    }
                }
                if (!insureList.isEmpty()) {
                    holder.itemView.findViewById<Group>(R.id.insured_group)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<RecyclerView>(R.id.item_insured_recycler)?.let { recyclerView ->
                        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = TagTextAdapter(mContext, 1)
                        recyclerView.adapter = adapter
                        adapter.setList(insureList)
                    }
                } else {
                    holder.itemView.findViewById<Group>(R.id.insured_group)?.visibility = View.GONE
                }
                if (!beneficiaryList.isEmpty()) {
                    holder.itemView.findViewById<Group>(R.id.beneficiary_group)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<RecyclerView>(R.id.item_beneficiary_recycler)?.let { recyclerView ->
                        recyclerView.layoutManager =
                            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = TagTextAdapter(mContext, 1)
                        recyclerView.adapter = adapter
                        adapter.setList(beneficiaryList)
                    }
                } else {
                    holder.itemView.findViewById<Group>(R.id.beneficiary_group)?.visibility = View.GONE
                }
                // Rows are recycled, so the button and agreement label are reset here before each
                // status branch sets them.
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.visibility = View.GONE
                // Status codes: 1 confirmed, 2 awaiting confirmation (selected style), 3 timed
                // out. Null or any other value hides the button.
                if (info.confirm != null && info.confirm == 1) {
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = "已确认"
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = false
                    // createTime is read as epoch milliseconds. Only records created after the
                    // fixed cut-off show the agreement label; older confirmed rows keep it hidden
                    // from the reset above.
                    if (info.createTime != null && Date(info.createTime!!).after(
                            DateUtils.getDate(
                                "2022-09-01 00:00:00"
                            )
                        )
                    ) {
                        holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.let { tv_oaccept ->
                            tv_oaccept.visibility = View.VISIBLE
                            // "Y" means the agreement is already signed. Any other value,
                            // including null, is treated as pending share.
                            if (info.isSign == "Y") { //判断是否已经处理过承诺书
                                tv_oaccept.text = "承诺书已签署"
                                tv_oaccept.isSelected = true
                            } else {
                                tv_oaccept.isSelected = false //待分享
                                if (info.confirmTime != null) {
                                    val compareCal = Calendar.getInstance()
                                    compareCal.timeInMillis = info.confirmTime!!
                                    // The share window is five calendar days after confirmTime.
                                    // Confirmed at 1 March 10:00, the label stays activated until
                                    // 6 March 10:00 on the device clock.
                                    compareCal.add(Calendar.DAY_OF_YEAR, 5)
                                    val nowCal = Calendar.getInstance()
                                    tv_oaccept.isActivated = compareCal.after(nowCal) //有时效
                                }
                                // The trailing ">" tells the user the share is still possible, so
                                // the text must follow isActivated.
                                tv_oaccept.text =
                                    if (tv_oaccept.isActivated) "承诺书分享>" else "承诺书分享"
                            }
                            // The handler is attached whether the agreement is signed or pending.
                            tv_oaccept.setOnClickListener(AgreementClickListener(tv_oaccept, info, this@CustomerListAdapter, holder, position))
                        }
                    }
                } else if (info.confirm != null && info.confirm == 2) {
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = "确认"
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = true
                } else if (info.confirm != null && info.confirm == 3) {
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = "超时"
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = false
                } else {
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = ""
                }
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.setOnClickListener(ButtonClickListener(info, this@CustomerListAdapter, holder, position))
            }
        }
    }

    /**
     * Carries the row data so the status button's click can act on that row.
     */
    private class ButtonClickListener(
        private val info: CustomerSignPolicyItemInfo,
        private val adapter: CustomerListAdapter,
        private val viewHolder: RecyclerView.ViewHolder,
        private val position: Int
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
        }

    }

    private class ApplicantClickListener(
        private val info: CustomerSignPolicyItemInfo,
        private val adapter: CustomerListAdapter,
        private val viewHolder: RecyclerView.ViewHolder,
        private val position: Int
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    /**
     * Also keeps the agreement view so the click can work with that label.
     */
    private class AgreementClickListener(private val view: View,
                                         private val info: CustomerSignPolicyItemInfo,
                                         private val adapter: CustomerListAdapter,
                                         private val viewHolder: RecyclerView.ViewHolder,
                                         private val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

}
