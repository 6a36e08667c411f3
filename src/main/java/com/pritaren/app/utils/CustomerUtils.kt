/*
 * Builds customer-list views and runs customer actions from one stateless companion object. The
 * tag helpers turn a customer's labels into TextViews, a horizontal RecyclerView fed by
 * TagAdapter, or a ColorTagsLayout, each rebuilt from scratch on every call. Each action method
 * starts a coroutine on Dispatchers.IO that calls RepositoryCustomer, then starts a second
 * coroutine on Dispatchers.Main to touch the UI. On the Main side it shows a dialog, shows a
 * Toast, or calls UpdateListener.updateList so the caller can reload its list. Hide, recruit and
 * star actions first ask the user through a dialog where the code shows one, and only send the
 * request from that dialog's callback. getStrListByCustReqInfo turns a filter request into
 * readable condition strings without any network call.
 */
package com.pritaren.app.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.TagAdapter
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerAddAgentConnectReqInfo
import com.pritaren.app.bean.CustomerCancelMarkStarReqInfo
import com.pritaren.app.bean.CustomerHiddenSetReqInfo
import com.pritaren.app.bean.CustomerPhoneListReqInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerStarLabelInfo
import com.pritaren.app.bean.CustomerTagShowInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomerPhonesDialog
import com.pritaren.app.dialog.CustomerSellBackDialog
import com.pritaren.app.dialog.HideCustomerDialog
import com.pritaren.app.dialog.ShowCustomerDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.views.ColorTagsLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds no instance state; callers use the companion functions and the two listener types nested
 * below.
 */
class CustomerUtils {

    companion object {

        /**
         * Fills container with the non-empty values among oneLabel to fiveLabel, in that order,
         * separated by grey "  |  " TextViews, and writes the remark into tv. For example,
         * oneLabel "A", twoLabel null and threeLabel "B" give three children: "A", the separator,
         * "B".
         */
        fun handleTagsView(
            mContext: Context,
            container: LinearLayout,
            info: CustomerStarLabelInfo,
            tv: TextView
        ) {
            // Clears old children first; without this, every repeated call on the same container
            // would append another full set of labels.
            container.removeAllViews()
            val lables = mutableListOf<String?>()
            if (!info.oneLabel.isNullOrEmpty()) {
                lables.add(info.oneLabel)
            }
            if (!info.twoLabel.isNullOrEmpty()) {
                lables.add(info.twoLabel)
            }
            if (!info.threeLabel.isNullOrEmpty()) {
                lables.add(info.threeLabel)
            }
            if (!info.fourLabel.isNullOrEmpty()) {
                lables.add(info.fourLabel)
            }
            if (!info.fiveLabel.isNullOrEmpty()) {
                lables.add(info.fiveLabel)
            }
            for (pos in lables.indices) {
                // A separator goes before every label except the first, so there are no leading or
                // trailing bars; one label gives no separator and zero labels leave the container
                // empty.
                if (pos != 0) {
                    val tvX = TextView(mContext)
                    tvX.text = "  |  "
                    tvX.setTextColor(Color.parseColor("#CACACA"))
                    tvX.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                    container.addView(tvX)
                }
                val textView = TextView(mContext)
                textView.text = lables[pos]
                textView.setTextColor(Color.parseColor("#333333"))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                // Makes the label look bold by drawing with fake bold on the paint, not by
                // changing the typeface.
                textView.getPaint().setFakeBoldText(true)

                container.addView(textView)
            }
            // The remark view shows remark when it is non-empty; otherwise it is cleared.
            if (!info.remark.isNullOrEmpty()) {
                tv.text = info.remark
            } else {
                // Clearing is needed so that a remark set by an earlier call on the same TextView
                // does not stay visible.
                tv.text = ""
            }
        }


        //单行标签展示
        fun handleItemTagsView(
            context: Context,
            view: RecyclerView? = null,
            agentCustCode: String? = "",
            customPersonalizelabels: List<String>? = null,
            pageNum: String? = ""
        ) {

            // Without a RecyclerView the call does nothing; otherwise it is made visible and given
            // a fresh layout manager and adapter, replacing any previous ones.
            if (view == null) return
            view.setVisibility(View.VISIBLE)
            val lableList = ArrayList<CustomerTagShowInfo>()

            // Each personalised label becomes a grey tag with -1 in the slot where the trailing
            // add tag passes a mipmap resource.
            customPersonalizelabels?.forEach {
                lableList.add(
                    CustomerTagShowInfo(
                        it,
                        "#666666",
                        -1,
                        R.drawable.shape_all_stroke_f9f9f9_4_bg
                    )
                )
            }

            // The blue add tag is appended only while there are fewer than five labels. With 3
            // labels the row shows 4 items, ending with the add tag; with 5 or more labels no add
            // tag is added.
            if (lableList.size < 5) {
                lableList.add(
                    CustomerTagShowInfo(
                        "标签/来源",
                        "#4682E2",
                        R.mipmap.customer_tag_add,
                        R.drawable.shape_all_4682e2_f0f6ff_4_bg
                    )
                )
            }

            val tagList = ArrayList<CustomerTagShowInfo>()
            // Caps the row at five items. Because the add tag is only appended below five, any
            // list cut here holds only personalised labels. For example, 7 labels are cut to the
            // first 5, with no add tag.
            if (lableList.size > 5) {
                tagList.addAll(lableList.take(5))
            } else {
                tagList.addAll(lableList)
            }
            view.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // agentCustCode and pageNum are handed to TagAdapter unchanged, together with the
            // capped list.
            val adapter = TagAdapter(
                context,
                agentCustCode,

                data = tagList,
                pageNum = pageNum
            )
            view.adapter = adapter
        }

        //流式标签展示
        fun handleColorTagsView(
            context: Context,
            colorTagsContainer: ColorTagsLayout? = null,
            personalizelabels: List<String>? = null,
            tagCust: List<String>? = null,
            tagSys: List<String>? = null,
            tagSourceCust: List<String>? = null,
            tagSourceSys: List<String>? = null
        ) {
            // Collects tags in a fixed order: recognised personalised labels first, then tagCust,
            // tagSys, tagSourceCust and tagSourceSys, each kept in its own list order.
            val lableList = ArrayList<CustomerTagShowInfo>()

            personalizelabels?.forEach {
                // Only these four exact strings produce a tag, each with a shorter display text,
                // its own colour, an icon and a background. Any other personalised label is
                // silently dropped.
                when (it) {
                    "有车" -> lableList.add(
                        CustomerTagShowInfo(
                            "车",
                            "#7F64EE",
                            R.mipmap.custom_have_car,
                            R.drawable.shape_all_stroke_f6f4ff_4_bg
                        )
                    )
                    "有房" -> lableList.add(
                        CustomerTagShowInfo(
                            "房",
                            "#F55473",
                            R.mipmap.custom_have_house,
                            R.drawable.shape_all_stroke_ffebf1_4_bg
                        )
                    )
                    "有子女" -> lableList.add(
                        CustomerTagShowInfo(
                            "孩子",
                            "#FF8345",
                            R.mipmap.custom_have_child,
                            R.drawable.shape_all_stroke_fff1ef_4_bg
                        )
                    )
                    "有宠物" -> lableList.add(
                        CustomerTagShowInfo(
                            "宠物",
                            "#5FB500",
                            R.mipmap.custom_have_pet,
                            R.drawable.shape_all_stroke_f2fff5_4_bg
                        )
                    )
                    else -> {
                    }
                }
            }

            // The tagCust and tagSourceCust entries share one orange style, and the tagSys and
            // tagSourceSys entries share another, so source tags look the same as the matching
            // customer or system tags.
            tagCust?.forEach {
                lableList.add(
                    CustomerTagShowInfo(
                        it,
                        "#FF8C00",
                        -1,
                        R.drawable.shape_all_stroke_fff9f0_4_bg
                    )
                )
            }
            tagSys?.forEach {
                lableList.add(
                    CustomerTagShowInfo(
                        it,
                        "#F1551B",
                        -1,
                        R.drawable.shape_all_stroke_fff0ea_4_bg
                    )
                )
            }
            tagSourceCust?.forEach {
                lableList.add(
                    CustomerTagShowInfo(
                        it,
                        "#FF8C00",
                        -1,
                        R.drawable.shape_all_stroke_fff9f0_4_bg
                    )
                )
            }
            tagSourceSys?.forEach {
                lableList.add(
                    CustomerTagShowInfo(
                        it,
                        "#F1551B",
                        -1,
                        R.drawable.shape_all_stroke_fff0ea_4_bg
                    )
                )
            }
            // A null container makes every branch a no-op. An empty result hides the layout with
            // GONE, so it takes no space.
            if (lableList.isNotEmpty()) {
                colorTagsContainer?.setVisibility(View.VISIBLE)
                colorTagsContainer?.setLables(context, lableList)
            } else {
                colorTagsContainer?.setVisibility(View.GONE)
            }

        }

        /**
         * Shows the loading dialog, then requests the customer's phone numbers by agentCustCode.
         * custName is used only to hand on to the dialog or the dialer, not in the request.
         */
        fun getPhoneList(mContext: Context, agentCustCode: String? = "", custName: String? = "") {

            LoadingUtils.getLoadingDialog(mContext)
            CoroutineScope(Dispatchers.IO).launch {
                val param = CustomerPhoneListReqInfo()
                param.agentCustCode = agentCustCode
                val repository = RepositoryCustomer()
                val response = repository.getIphoneList(param)
                // Switches to Main because closing the loading view, building dialogs and starting
                // the dialer all touch the UI.
                CoroutineScope(Dispatchers.Main).launch {
                    LoadingUtils.closeLoadingView(mContext)
//                调用通讯录拨号
                    if (response.isSuccess) {
                        val data = response.data
                        // A null list and an empty list both fall through to dialing directly,
                        // just like a failed request. OpenUtils.callPhone then gets an empty
                        // string as its last argument.
                        if (!data.isNullOrEmpty()) {
                            CustomerPhonesDialog(
                                mContext,
                                agentCustCode!!,
                                custName!!,
                                data
                            )
                        } else {
                            OpenUtils.callPhone(mContext, agentCustCode, custName, "")
                        }
                    } else {
                        OpenUtils.callPhone(mContext, agentCustCode, custName, "")
                    }

                }
            }
        }

        // 标记或取消标记转招募人员
        fun showRecruitDialog(
            mContext: Context,
            info: CustomerSignPolicyItemInfo,
            isCancel: Boolean,
            updateListener: UpdateListener
        ) {
            // isCancel only chooses the prompt text; the request sent after confirmation is the
            // same markAndCancelRecruit call in both cases.
            val content = if (isCancel) "是否取消标记转招募？" else "是否标记为转招募人员？"
            // Nothing is sent until the user presses the confirm button and the CommitCallBack
            // fires; cancelling the dialog sends no request.
            CommonCenterDialog(
                mContext,
                content,
                "",
                Gravity.CENTER,
                "取消",
                "确认",
                object : CommonCenterDialog.CommitCallBack {
                    override fun callBack() {
                        CoroutineScope(Dispatchers.IO).launch {
                            val repository = RepositoryCustomer()
                            // Identifies the customer by agentCustCode together with the WeChat
                            // openid and unionid from the item.
                            val response = repository.markAndCancelRecruit(
                                info.agentCustCode,
                                info.wxOpenid,
                                info.wxUnionid
                            )
                            CoroutineScope(Dispatchers.Main).launch {
                                (mContext as? BaseActivity)?.closeLoadingView()
                                // The list is only refreshed on success; a failed request shows no
                                // message here.
                                if (response.isSuccess) {
                                    updateListener?.updateList()
                                }
                            }
                        }
                    }
                }
            )
        }

        /**
         * Uses info.hide as the current state. "Y" opens the dialog to show the customer again,
         * and any other value, null included, opens the dialog to hide them. Both paths finish in
         * custHiddenSet.
         */
        fun addAndCancelHide(
            mContext: Context,
            info: CustomerSignPolicyItemInfo,
            listType: String,
            updateListener: UpdateListener
        ) {

            if (info.hide == "Y") {
                ShowCustomerDialog(mContext, object : ShowCustomerDialog.CallBackListener {
                    override fun callBack(
                        openRemind: Boolean,
                        openPolicy: Boolean,
                    ) {
                        // In the unhide request, each option the user enabled is sent as "01" and
                        // each one left off as "". For example, openRemind true and openPolicy
                        // false give isOpen "01" and isRemindFollowedPolicy "". listType is not
                        // set on this path.
                        val params = CustomerHiddenSetReqInfo()
                        val ls = listOf(info.agentCustCode.toString())
                        params.agentCustCodeList = ls
                        params.isHide = "N"
                        params.isOpen = if (openRemind == true) "01" else ""
                        params.isRemindFollowedPolicy = if (openPolicy == true) "01" else ""
                        custHiddenSet(mContext = mContext, params, updateListener)
                    }} ).doShow()
            } else {
                HideCustomerDialog(
                    mContext,
                    object : HideCustomerDialog.CallBackListener {
                        override fun callBack(
                            closeWeitPolicy: Boolean,
                            closeRemind: Boolean,
                            hideTouBeiShou: Boolean,
                            hideTou: Boolean,
                            hideBei: Boolean,
                            hideShou: Boolean
                        ) {

                            // In the hide request, each chosen option is sent as "02" and the
                            // others as "". isHide is "Y" and listType comes from the caller. For
                            // example, hideTou true alone gives isAppnt "02", with isInsured and
                            // isBeneficiary "".
                            val params = CustomerHiddenSetReqInfo()
                            val ls = listOf(info.agentCustCode.toString())
                            params.agentCustCodeList = ls
                            params.isRemindFollowedPolicy = if (closeWeitPolicy == true) "02" else ""
                            params.isOpen=if (closeRemind == true) "02" else ""
                            params.isAppnt=if (hideTou == true) "02" else ""
                            params.isInsured=if (hideBei == true) "02" else ""
                            params.isBeneficiary=if (hideShou == true) "02" else ""
                            params.isHide = "Y"
                            params.listType = listType
                            custHiddenSet(mContext, params, updateListener)

                        }
                    },
                    info.isOnlyTx
                ).doShow()

            }


        }


        /**
         * Sends a hidden-state change built by addAndCancelHide. On success it refreshes the
         * caller's list; on failure it shows the server message as a Toast instead.
         */
        private fun custHiddenSet(
            mContext: Context,
            params: CustomerHiddenSetReqInfo,
            updateListener: UpdateListener
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                val repository = RepositoryCustomer()
                val response = repository.custhiddensetNew(params)
                CoroutineScope(Dispatchers.Main).launch {
                    if (response.isSuccess) {
                        updateListener?.updateList()
                    } else {
                        Toast.makeText(mContext, response.message.toString(), Toast.LENGTH_SHORT)
                            .show()
                    }


                }
            }
        }

        /**
         * Toggles the star mark from the item's current state. star equal to "1" is treated as
         * marked and sends the cancel request; any other value sends the mark request. Both
         * requests use the same agentCustCode, openid and unionid parameters.
         */
        fun addOrCancelStarMark(
            mContext: Context,
            itemInfo: CustomerSignPolicyItemInfo,
            updateListener: UpdateListener
        ) {
            val params = CustomerCancelMarkStarReqInfo()
            params.agentCustCode = itemInfo.agentCustCode
            params.wxOpenid = itemInfo.wxOpenid
            params.wxUnionid = itemInfo.wxUnionid

//            取消标记重点跟进
            if (itemInfo.star == "1") {
                CoroutineScope(Dispatchers.IO).launch {
                    val repository = RepositoryCustomer()
                    val response = repository.cancelMarkStarTarget(params)
                    CoroutineScope(Dispatchers.Main).launch {
                        if (response.isSuccess) {
                            updateListener.updateList()
                        }else{
                            // The cancel path stays silent on success and only shows a Toast when
                            // the request fails.
                            Toast.makeText(mContext, response.message.toString(), Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                }
            } else {
                //如果之前未被标记
                CoroutineScope(Dispatchers.IO).launch {
                    val repository = RepositoryCustomer()
                    val response = repository.markStarTarget(params)

                        CoroutineScope(Dispatchers.Main).launch {
                            if (response.isSuccess) {
                                updateListener?.updateList()
                            }

                            // The mark path shows the response message whether or not the request
                            // succeeded; the list refresh just above happens only on success.
                            Toast.makeText(mContext, response.message.toString(), Toast.LENGTH_SHORT)
                                .show()


                    }

                }
            }
        }

        /**
         * Adapts the older callback type. The lambda turns UpdateStarMarkCallBackListener into an
         * UpdateListener, so onResultSuccess fires exactly where updateList would: after a
         * successful mark or cancel.
         */
        fun addOrCancelStarMark(
            mContext: Context,
            itemInfo: CustomerSignPolicyItemInfo,
            callBackListener: UpdateStarMarkCallBackListener
        ) {
            addOrCancelStarMark(mContext, itemInfo, UpdateListener { callBackListener.onResultSuccess() })
        }

        /**
         * 标记重点跟进（星标）。type 为列表类型，"2" 为潜在客户
         */
        fun addStarLabels(mContext: Context, agentCustCode: String?, type: String?) {
            // Sends a mark request that carries only agentCustCode, with no openid or unionid.
            // Success is silent and the caller gets no callback, so any list refresh is up to the
            // caller.
            val params = CustomerCancelMarkStarReqInfo()
            params.agentCustCode = agentCustCode
            CoroutineScope(Dispatchers.IO).launch {
                val response = RepositoryCustomer().markStarTarget(params)
                CoroutineScope(Dispatchers.Main).launch {
                    if (!response.isSuccess) {
                        Toast.makeText(mContext, response.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * 取消重点跟进（星标）。starId 为已有星标记录，type 为列表类型，"2" 为潜在客户
         */
        fun updateRecordStarLabels(mContext: Context, starId: String?, agentCustCode: String?, type: String?) {
            // Sends the cancel request with only agentCustCode in the parameters. As with
            // addStarLabels, only a failure is reported, through a Toast.
            val params = CustomerCancelMarkStarReqInfo()
            params.agentCustCode = agentCustCode
            CoroutineScope(Dispatchers.IO).launch {
                val response = RepositoryCustomer().cancelMarkStarTarget(params)
                CoroutineScope(Dispatchers.Main).launch {
                    if (!response.isSuccess) {
                        Toast.makeText(mContext, response.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * 筛选条件的说明：每个设置了的条件一项，按筛选面板的顺序；onlyName 为 true 时只有条件名
         * （如 [客户来源, 性别]），否则为 "条件名:值"。未设置、"0" 等默认值不算
         */
        fun getStrListByCustReqInfo(info: CustomerSignPolicyReqInfo?, onlyName: Boolean = false): List<String> {
            // A null request gives an empty list. Otherwise each helper below adds at most one
            // entry, so the list order is the order of the calls that follow.
            val list = mutableListOf<String>()
            if (info == null) return list
            // The base rule is that null or empty values are skipped. With onlyName the entry is
            // just the name, otherwise "name:value". The helpers below add extra skip rules and
            // then call this one.
            fun add(name: String, value: String?) {
                if (!value.isNullOrEmpty()) list.add(if (onlyName) name else "$name:$value")
            }
            // Flag fields count as unset when they are "0", so only other non-empty values make an
            // entry.
            fun addFlag(name: String, value: String?) {
                if (!value.isNullOrEmpty() && value != "0") add(name, value)
            }
            // List values are joined with "、"; for example ["A","B"] gives "客户来源:A、B".
            fun addList(name: String, value: List<String>?) {
                if (!value.isNullOrEmpty()) add(name, value.joinToString("、"))
            }
            // A range counts as set when either bound is present, and a missing bound prints as
            // empty. For example, ageMin "18" and ageMax null give "客户年龄区间:18-".
            fun addRange(name: String, min: String?, max: String?) {
                if (!min.isNullOrEmpty() || !max.isNullOrEmpty()) add(name, "${min ?: ""}-${max ?: ""}")
            }
            addList("客户来源", info.tagList)
            addList("客户标签", info.personalizelabels)
            // The hide condition is listed only when its value is exactly "Y"; "N" or any other
            // value adds nothing.
            if (info.hide == "Y") add("隐藏客户", info.hide)
            add("关联微信", info.isBindWeChat)
            add("托管状态", info.trusteeshipStatus)
            add("在职状态", info.workFlag)
            addFlag("投保人", info.isAppnt)
            addFlag("被保人", info.isInsured)
            addFlag("受益人", info.isBeneficiary)
            addList("意向度", info.agreement)
            add("展业状态", info.supportStatus)
            add("孤儿单", info.orphanState)
            add("家庭状态", info.familyState)
            add("婚姻状况", info.maritalStatus)
            add("社保", info.socialSecurity)
            add("性别", info.sex)
            add("学历", info.educationName)
            add("地址", info.addresses)
            add("行业", info.industry)
            addFlag("招募", info.isRecruit)
            addFlag("理赔", info.isSettlementClaim)
            addFlag("仅看团单", info.isOnlyTx)
            addFlag("隐藏团单", info.hidGroup)
            addFlag("隐藏失效保单", info.hidLapsePolicy)
            addRange("累计缴费期总保费区间", info.lowestFeeSum, info.highestFeeSum)
            addRange("累计实收总保费区间", info.lowestPayFee, info.highestPayFee)
            addRange("年交保费区间", info.thisYearPremSumMin, info.thisYearPremSumMax)
            addRange("投保保单数量", info.prePolicyNumMin, info.prePolicyNumMax)
            addRange("被保保单数量", info.policyNumMin, info.policyNumMax)
            addRange("转介绍人数区间", info.lowestDownReferralNumber, info.highestDownReferralNumber)
            addRange("客户年龄区间", info.ageMin, info.ageMax)
            addRange("个人收入区间", info.incomeMin, info.incomeMax)
            addRange("家庭收入区间", info.familyIncomeMin, info.familyIncomeMax)
            add("家庭成员数", info.familyMemberNum)
            addRange("交单时间", info.receiveDateMin, info.receiveDateMax)
            return list
        }

        /**
         * First registers the connect record with agentCustCode, custName and type, passing null
         * as the third constructor argument. Only if that succeeds does it fetch the connect list,
         * and a non-empty list opens CustomerSellBackDialog.
         */
        fun addAgentConnect(
            context: Context,
            agentCustCode: String? = "",
            custName: String? = "",
            type: String? = "",
            phone: String? = ""
        ) {
            CoroutineScope(Dispatchers.IO).launch {

                val inFo: CustomerAddAgentConnectReqInfo =
                    CustomerAddAgentConnectReqInfo(agentCustCode, custName, null, type)

                val repository = RepositoryCustomer()
                val response = repository.addAgentConnect(inFo)

                CoroutineScope(Dispatchers.Main).launch {
                    if (response.isSuccess) {
                        CoroutineScope(Dispatchers.IO).launch {
                            // The async block is awaited right away, so this runs in order, just
                            // like calling getAgentConnectList directly inside the IO coroutine.
                            val response = async {
                                val backResponse = RepositoryCustomer().getAgentConnectList()
                                backResponse
                            }.await()
                            if (response.isSuccess) {
                                if (!response.data.isNullOrEmpty()) {
                                    // The dialog is built in a separate Main coroutine, because UI
                                    // work cannot run on the IO thread.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        val requestBeans = CustomerSellBackDialog(context)
                                        requestBeans.setInfo(response.data)
                                    }

                                    // The tracking upload runs on the IO coroutine right after the
                                    // dialog coroutine is only scheduled, so the upload may happen
                                    // before or after the dialog appears.
                                    BuryingPointUtils.uploadCustSpm(
                                        context,
                                        "100.14.8.1",
                                        "查看回销弹框",
                                        "查看回销弹框"
                                    )


                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Declared as a fun interface so it can be created from a lambda, as the star-mark adapter
     * overload above does.
     */
    fun interface UpdateListener {
        fun updateList()
    }

    /**
     * Called after the star mark was added or removed.
     */
    interface UpdateStarMarkCallBackListener {
        fun onResultSuccess()
    }
}
