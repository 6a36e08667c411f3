/*
 * Binds each NewgetcusAssignAgent in the list into an item_customer_allocation row, showing the
 * customer's name, an optional relay-order marker, age and assignment-time tags, and the policy
 * holder, insured and beneficiary names collected from policyinfoModelList. The confirm field
 * picks the state of the action button. For confirmed rows created after a fixed cutoff, it also
 * picks the state of the commitment-letter link. Tapping the "确认" button calls
 * RepositoryCustomer.getConfirm on an IO coroutine, then updates the row, the shared refresh
 * LiveData and the analytics on the main thread. The applicant area stores its adapter position as
 * a view tag, and OnClick reads that tag to open CustomerOrderDialog for the row's policies.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerAllocationRefreshLiveData
import com.pritaren.app.bean.NewAssignRequestInfo
import com.pritaren.app.bean.NewgetcusAssignAgent
import com.pritaren.app.bean.ShareInfo
import com.pritaren.app.dialog.CommonColorTextDialog
import com.pritaren.app.dialog.CustomerOrderDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.Base64Util
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MyShareUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.utils.URLUtils
import com.pritaren.app.views.MediumBoldTextView
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerAllocationAdapter(var mContext: Context) :
    MyBaseAdapter<NewgetcusAssignAgent>(R.layout.item_customer_allocation) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        // Returns without binding only when list is null; every view below is rewritten on each
        // bind because rows are recycled and may still show another customer's state.
        val data = list?.get(position) ?: return
        holder.itemView.findViewById<TextView>(R.id.item_last_name)?.visibility = View.VISIBLE
        // Shows only the first character of custName; a null custName leaves the text null.
        holder.itemView.findViewById<TextView>(R.id.item_last_name)?.text =
            data.custName?.take(1)
        // The display name is custName, plus "-" and nicknNme when a nickname exists: "Li" with
        // nickname "Xiao" gives "Li-Xiao", and a missing custName with that nickname gives
        // "-Xiao".
        var name = ""
        if (!data.custName.isNullOrEmpty()) {
            name = data.custName!!
        }
        if (!data.nicknNme.isNullOrEmpty()) {
            name += "-" + data.nicknNme
        }
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_name)?.text = name.toString()

        // A non-empty orphanid marks a relay order, which shows the order-type label and a
        // question icon; the icon builds a CommonColorTextDialog whose text has the quoted
        // relay-order phrase highlighted in orange.
        if (!data.orphanid.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.item_order_type)?.visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.item_question)?.visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.item_question)?.setOnClickListener {
                val text = TextUtils.setTextSpecialStyle(
                    "确认接收接力单后，保单中投保人、被保人、受益人同时展示在您的客户列表，并为该客户展示“接力单”标签",
                    "“接力单”",
                    "#FF8C00"
                )
                CommonColorTextDialog(
                    mContext,
                    text,
                    3,
                    "",
                    "关闭"
                )
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_order_type)?.visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.item_question)?.visibility = View.GONE
        }

        // Collects the small info tags in order: age 30 becomes "30岁", then the formatted
        // assignment time; the information strip is hidden when neither field is present.
        val inforList = ArrayList<String>()
        if (data.age != null) {
            inforList.add(data.age.toString() + "岁")
        }
        if (data.assignDate != null) {
            inforList.add(
                "分配时间：" + DateUtils.getStandTimeMillise(
                    data.assignDate!!, "yyyy-MM-dd HH:mm:ss"
                )
            )
        }
        if (inforList.isNotEmpty()) {
            val mInformation = holder.itemView.findViewById<RecyclerView>(R.id.item_information)
            if (mInformation != null) {
                mInformation.visibility = View.VISIBLE
                // A fresh horizontal layout manager and TagTextAdapter are attached on every bind
                // rather than reused.
                mInformation.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                val adapter = TagTextAdapter(mContext)
                mInformation.adapter = adapter
                adapter.list = inforList
            }
        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.item_information)?.visibility =
                View.GONE
        }



        val holderNameList = ArrayList<String>()
        val insureNameList = ArrayList<String>()
        val benefNameList = ArrayList<String>()
        // Each policy stores names as comma-separated strings, so "A,B" adds two tags; names are
        // appended policy by policy with no de-duplication across policies.
        if (!data.policyinfoModelList.isNullOrEmpty()) {
            for (policy in data.policyinfoModelList!!) {
                if (!policy.benefName.isNullOrEmpty()) {
                    benefNameList.addAll(policy.benefName.split(","))
                }
                if (!policy.holderName.isNullOrEmpty()) {
                    holderNameList.addAll(policy.holderName.split(","))
                }
                if (!policy.insureName.isNullOrEmpty()) {
                    insureNameList.addAll(policy.insureName.split(","))
                }
            }
        }
        // Reset to VISIBLE first so a recycled row that was hidden earlier reappears; the whole
        // applicant section is hidden only when all three name lists are empty.
        holder.itemView.findViewById<Group>(R.id.applicant_group)?.visibility = View.VISIBLE
        if (holderNameList.isEmpty() && insureNameList.isEmpty() && benefNameList.isEmpty()) {
            holder.itemView.findViewById<Group>(R.id.applicant_group)?.visibility = View.GONE
        }
        // The position is kept as a string tag; OnClick and the confirm callback parse it back
        // with toInt to find the row's data.
        holder.itemView.findViewById<ConstraintLayout>(R.id.item_applicant_view).tag =
            position.toString()
        holder.itemView.findViewById<ConstraintLayout>(R.id.item_applicant_view)
            .setOnClickListener(OnClick())

        if (holderNameList.isNotEmpty()) {
            val mApplicant = holder.itemView.findViewById<RecyclerView>(R.id.item_applicant_recycler)
            if (mApplicant != null) {
                mApplicant.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                val adapter = TagTextAdapter(mContext, 1)
                mApplicant.adapter = adapter
                adapter.list = holderNameList
            }
        } else {
            // When there are no holder names, the recycler's adapter is cleared so stale tags from
            // a recycled row do not remain.
            holder.itemView.findViewById<RecyclerView>(R.id.item_applicant_recycler)?.adapter = null
        }
        if (insureNameList.isNotEmpty()) {
            holder.itemView.findViewById<Group>(R.id.insured_group)?.visibility = View.VISIBLE
            val mInsured = holder.itemView.findViewById<RecyclerView>(R.id.item_insured_recycler)
            if (mInsured != null) {
                mInsured.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                val adapter = TagTextAdapter(mContext, 1)
                mInsured.adapter = adapter
                adapter.list = insureNameList
            }
        } else {
            holder.itemView.findViewById<Group>(R.id.insured_group)?.visibility = View.GONE
        }

        if (benefNameList.isNotEmpty()) {
            holder.itemView.findViewById<Group>(R.id.beneficiary_group)?.visibility = View.VISIBLE
            val mBeneficiary = holder.itemView.findViewById<RecyclerView>(R.id.item_beneficiary_recycler)
            if (mBeneficiary != null) {
                mBeneficiary.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                val adapter = TagTextAdapter(mContext, 1)
                mBeneficiary.adapter = adapter
                adapter.list = benefNameList
            }
        } else {
            holder.itemView.findViewById<Group>(R.id.beneficiary_group)?.visibility = View.GONE
        }

        // Defaults for each bind: the button is shown and the agreement link is hidden, and only
        // the confirmed branch may show the link again.
        holder.itemView.findViewById<TextView>(R.id.item_btn)?.visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.visibility = View.GONE
        // confirm 1 shows a non-selected "已确认" label, 2 shows a selected "确认" that can be tapped,
        // 3 shows a non-selected "超时" label, and any other value hides the button.
        when (data.confirm) {
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = "已确认"
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = false
                if (data.createTime != null && Date(data.createTime!!).after(DateUtils.getDate("2022-09-01 00:00:00"))) {
                    holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.visibility = View.VISIBLE
                    // isSign "Y" marks the letter as signed; any other value, including null, is
                    // treated as unsigned.
                    if (data.isSign == "Y") {
                        holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.text =
                            "承诺书已签署"
                        holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.isSelected = true
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.isSelected =
                            false
                        holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.isActivated = false
                        if (data.confirmTime != null) {
                            // the share link stays valid for five days after confirmation
                            val shareDeadline = Calendar.getInstance()
                            // For example, a confirmTime of noon on the 1st gives a deadline of
                            // noon on the 6th. Until then isActivated is true, and after it
                            // isActivated becomes false.
                            shareDeadline.timeInMillis = data.confirmTime!!
                            shareDeadline.add(Calendar.DAY_OF_YEAR, 5)
                            val time = shareDeadline.after(Calendar.getInstance())
                            holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.isActivated =
                                time
                        }
                        // The ">" suffix is shown only while the share link is still active, so
                        // the label also signals whether a tap will do anything.
                        holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.text =
                            if (holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.isActivated == true) "承诺书分享>" else "承诺书分享"
                    }
                    holder.itemView.findViewById<TextView>(R.id.item_oagreement)?.setOnClickListener {
                        // The click handler decides from the label text set during binding: the
                        // signed label opens the customerLetter page, an expired link shows a
                        // toast, and an active link shows the explanation dialog whose confirm
                        // action calls shareToWX.
                        if (holder.itemView.findViewById<TextView>(R.id.item_oagreement).text == "承诺书已签署") {
                            OpenUtils.getUrlJump(
                                mContext,
                                "customerLetter",
                                custCode = data.custCode
                            )
                        } else {
                            if (!holder.itemView.findViewById<TextView>(R.id.item_oagreement).isActivated) {
                                Toast.makeText(mContext, "承诺书分享已失效", Toast.LENGTH_SHORT).show()
                            } else {
                                val text = TextUtils.setTextSpecialStyle(
                                    "请5日内将链接分享给客户，客户在30天内完成签署将赠送3000明亚积分，超时链接失效。\n\n" +
                                            "注：客户指定以及公司指定的经纪人不可享受该服务。",
                                    "注：客户指定以及公司指定的经纪人不可享受该服务。",
                                    "#FF8C00"
                                )
                                CommonColorTextDialog(
                                    mContext,
                                    text,
                                    3,
                                    "取消",
                                    "确定",
                                    object : CommonColorTextDialog.CommitCallBack {
                                        override fun callBack() {
                                            shareToWX(data)
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = "确认"
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = true
            }
            3 -> {
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = "超时"
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = false
            }
            else -> {
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = ""
            }
        }
        holder.itemView.findViewById<TextView>(R.id.item_btn)?.setOnClickListener {
            // The button acts only while its text is "确认", that is, only for confirm 2. After a
            // successful confirm the text changes, so later taps do nothing.
            if (holder.itemView.findViewById<TextView>(R.id.item_btn)?.text == "确认") {
                (mContext as BaseActivity).getLoadingDialog()
                // The network request runs on an IO scope, and the result is handled in a separate
                // Main scope because toasts, views and LiveData values are set there.
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    val response = RepositoryCustomer().getConfirm(
                        NewAssignRequestInfo(
                            MMKVUtils.decodeString(Global.salecode), data.custCode
                        )
                    )
                    val main = CoroutineScope(Dispatchers.Main)
                    main.launch {
                        if (response.isSuccess) {
                            // Posting true to the shared refresh LiveData lets observers reload,
                            // and data.confirm is updated in place so a later rebind shows the
                            // confirmed state.
                            CustomerAllocationRefreshLiveData.getInstance().value = true
                            data.confirm = 1
                            // The holder may have been recycled for another row while the request
                            // ran, so the button is updated only if the position in its tag still
                            // points to this same data object, compared by identity.
                            if (list?.getOrNull(holder.itemView.findViewById<ConstraintLayout>(R.id.item_applicant_view).tag.toString().toInt()) === data) {
                                holder.itemView.findViewById<TextView>(R.id.item_btn)?.text = "已确认"
                                holder.itemView.findViewById<TextView>(R.id.item_btn)?.isSelected = false
                            }
                            BuryingPointUtils.uploadCustSpm(
                                mContext,
                                "100.14.19.2",
                                "确认接收接力单",
                                "查看客户分配列表页-确认接收接力单"
                            )
                        } else {
                            // On failure the server message is shown and data.confirm stays
                            // unchanged.
                            Toast.makeText(
                                mContext as BaseActivity,
                                response.message.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        (mContext as BaseActivity).closeLoadingView()
                    }
                }
            }
        }
    }

    /**
     * A null custName or idNumber is sent as an empty string. Both go into the URL as URL-encoded Base64
     * of their UTF-8 bytes, for example "AB" becomes "QUI%3D".
     */
    internal fun shareToWX(data: NewgetcusAssignAgent) {
        var encodedText = Base64Util.getEncoder()
            .encodeToString(data.custName.orEmpty().toByteArray(Charset.forName("utf-8")))
        var encodedIdNo = Base64Util.getEncoder()
            .encodeToString(data.idNumber.orEmpty().toByteArray(Charset.forName("utf-8")))
        // customerid, shareDate (today, formatted as "yyyy-MM-dd") and agentCode are appended to
        // the URL as they are. Only the two Base64 values pass through
        // URLUtils.handlesEncryptionParamOfUrl.
        var customerid = data.customerid
        var shareDate = DateUtils.getCurrentDate("yyyy-MM-dd")
        var shareUrl =
            Global.tempBaseUrl + "/app-v2/#/clientManager/customerLetter?custormName=" + URLUtils.handlesEncryptionParamOfUrl(encodedText) + "&idNo=" + URLUtils.handlesEncryptionParamOfUrl(encodedIdNo) + "&customerid=" + customerid + "&shareDate=" + shareDate + "&saleCode=" + data.agentCode
        val shareInfo = ShareInfo(
            UUID.randomUUID().toString(), "明亚邀请您签署客户服务承诺书啦",
            "点击进行签署", shareUrl, Global.getsharelogo()
        )
        var utils = MyShareUtils(mContext)
        // The share sheet is limited to the platform list built from the single name
        // "WechatSession".
        var platformList = utils.getPlatFormFromString("WechatSession")
        utils.showCustomDisplayList(shareInfo, true, platformList.toTypedArray())
    }

    /**
     * Opens the policy dialog for the row whose position string was stored in the clicked view's
     * tag during binding; with a null list, the dialog receives null policies.
     */
    inner class OnClick : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v != null) {
                val data = list?.get(v.tag.toString().toInt())
                CustomerOrderDialog(mContext, data?.policyinfoModelList)
            }
        }
    }


}
