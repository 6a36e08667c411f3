/*
 * Shows a right-side filter dialog for enterprise customers and turns the user's choices into a
 * CustomerEnterpriseRequestInfo. The filters are single-choice toggle pairs, multi-select
 * agreement options, industry labels loaded in the background, and four numeric min/max ranges.
 * Confirm validates the ranges, copies every view's state into `info`, passes it to the callback
 * and dismisses. setShowData works the other way: it writes a previous `info` back into the views
 * and then shows the dialog. The industry list lives in `allIndustry` and is filled by
 * queryAllIndustry; `showIndustry` cuts it to ten entries unless "查看全部" is expanded.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritaren.app.R
import com.pritaren.app.bean.CustomerEnterpriseRequestInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.views.DrawableTextView
import com.pritaren.app.views.LineBreakLayout
import com.pritaren.app.views.MediumBoldTextView

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The callback is nullable; when it is null, confirm still validates, fills `info` and dismisses,
 * but nobody receives the result.
 */
class CustomEnterpriseScreenDialog(var mContext: Context, onCustomScreenDialogCallBack: OnCustomScreenDialogCallBack?) :
    BaseRightDialog(mContext, R.layout.customer_screen_enterprise_filter, false) {

    /**
     * setShowData replaces this with the caller's object, so a later confirm writes into that same
     * instance rather than into a fresh copy.
     */
    var info = CustomerEnterpriseRequestInfo()

    /**
     * Each toggle list holds exactly two views and is made single-choice by handleClick; getTag
     * turns the selected one into the value sent in `info`.
     */
    var isRelay_list: MutableList<TextView> = mutableListOf(findViewById<DrawableTextView>(R.id.tv_relay_y), findViewById<DrawableTextView>(R.id.tv_relay_n))

    var unpolicyflag_list: MutableList<TextView> =
        mutableListOf(findViewById<DrawableTextView>(R.id.tv_unpolicy_y), findViewById<DrawableTextView>(R.id.tv_unpolicy_n))

    var isPolicy_list: MutableList<TextView> =
        mutableListOf(findViewById<DrawableTextView>(R.id.tv_isPolicy_un), findViewById<DrawableTextView>(R.id.tv_isPolicy_had))

    /**
     * This pair is single-choice through handleClick, but confirm reads its two views separately
     * into ifholder and ifinsured. setShowData can select both of them when both flags are "1".
     */
    var enterpriseType_list: MutableList<TextView> = mutableListOf(findViewById<DrawableTextView>(R.id.tv_type_tou), findViewById<DrawableTextView>(R.id.tv_type_bei))

    /**
     * Unlike the lists above, this list is multi-select through handleMoreSelClick; confirm
     * collects the tag of every selected view.
     */
    var agreement_list: MutableList<TextView> = mutableListOf(findViewById<TextView>(R.id.tv_agreement_yi), findViewById<TextView>(R.id.tv_agreement_wei))

    /**
     * The views are stored as TextView so reset and setShowData can call setText on them all; they
     * come in low/high pairs in the same order as the confirm checks.
     */
    var edit_list: MutableList<TextView> =
        mutableListOf(
            findViewById<EditText>(R.id.input_yearFee_low),
            findViewById<EditText>(R.id.input_yearFee_high),

            findViewById<EditText>(R.id.input_policynum_low),
            findViewById<EditText>(R.id.input_policynum_high),

            findViewById<EditText>(R.id.input_group_insurance_low),
            findViewById<EditText>(R.id.input_group_insurance_high),

            findViewById<EditText>(R.id.input_property_insurance_low),
            findViewById<EditText>(R.id.input_property_insurance_high)
        )


    /**
     * Stays empty until a query succeeds; setShowData uses that emptiness to decide whether to
     * query again.
     */
    var allIndustry: MutableList<String> = mutableListOf()
    /**
     * Holds the labels to preselect when a query started with a null selection finishes.
     */
    var selList = listOf<String>()

    /**
     * Holds the eight single-choice views, without the agreements. setShowData sets isSelected
     * directly, which runs no click listener, so it recolours these afterwards.
     */
    var btn_list: MutableList<TextView> =
        mutableListOf(
            findViewById<DrawableTextView>(R.id.tv_relay_y),
            findViewById<DrawableTextView>(R.id.tv_relay_n),
            findViewById<DrawableTextView>(R.id.tv_unpolicy_y),
            findViewById<DrawableTextView>(R.id.tv_unpolicy_n),
            findViewById<DrawableTextView>(R.id.tv_isPolicy_un),
            findViewById<DrawableTextView>(R.id.tv_isPolicy_had),
            findViewById<DrawableTextView>(R.id.tv_type_tou),
            findViewById<DrawableTextView>(R.id.tv_type_bei)
        )

    var color_33 = Color.parseColor("#ff333333")
    var color_FE7E2D = Color.parseColor("#FE7E2D")

    init {
        window?.setWindowAnimations(R.style.ActionSheetDialogRight)
        //行业标签
        queryAllIndustry(null)

        //重置按钮
        findViewById<MediumBoldTextView>(R.id.filter_reset_btn)?.setOnClickListener {
            // Reset only clears the views. `info` and the callback are untouched, so nothing
            // changes for the caller until confirm is pressed.
            findViewById<LineBreakLayout>(R.id.container_industry_type)?.let { it.reset() }
            resetText(isRelay_list)
            resetText(unpolicyflag_list)
            resetText(isPolicy_list)
            resetText(enterpriseType_list)
            resetText(agreement_list)
            edit_list.forEach {
                it.setText("")
                it.clearFocus()
            }
        }


        //确定按钮
        findViewById<MediumBoldTextView>(R.id.filter_confirm_btn)?.setOnClickListener {

            // Each range is compared only when both of its fields have text. The first inverted
            // range shows a toast and returns, so the dialog stays open and `info` keeps its old
            // values. For example, low "500" with high "200" is rejected.
            if (findViewById<EditText>(R.id.input_yearFee_low).text.isNotEmpty()) {//年保费下限编辑框
                if (findViewById<EditText>(R.id.input_yearFee_high).text.isNotEmpty()) {//年保费上限编辑框
                    // Text that does not parse as a decimal number skips the comparison.
                    val numMin: BigDecimal? = findViewById<EditText>(R.id.input_yearFee_low).text.toString().toBigDecimalOrNull()// 最低保费
                    val countMax: BigDecimal? = findViewById<EditText>(R.id.input_yearFee_high).text.toString().toBigDecimalOrNull()// 最高保费
                    // BigDecimal.compareTo ignores scale, so "200" against "200.00" gives 0 and
                    // passes.
                    val res: Int = if (numMin != null && countMax != null) numMin.compareTo(countMax) else 0
                    if (res == 1) {
                        //大于1，1表示大于 ，0表示等于 ，-1表示小于
                        Toast.makeText(mContext, "保费/合计保费区间:最低保费不能大于最高保费", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
            }
            if (findViewById<EditText>(R.id.input_policynum_low).text.isNotEmpty()) {//保单数量下限编辑框
                if (findViewById<EditText>(R.id.input_policynum_high).text.isNotEmpty()) {//保单数量上限编辑框
                    val numMin: BigDecimal? = findViewById<EditText>(R.id.input_policynum_low).text.toString().toBigDecimalOrNull()// 最低有效保单数量
                    val countMax: BigDecimal? = findViewById<EditText>(R.id.input_policynum_high).text.toString().toBigDecimalOrNull()// 最高有效保单数量
                    val res: Int = if (numMin != null && countMax != null) numMin.compareTo(countMax) else 0
                    if (res == 1) {
                        //大于1，1表示大于 ，0表示等于 ，-1表示小于
                        Toast.makeText(mContext, "有效保单数量:最低数量不能大于最高数量", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
            }


            if (findViewById<EditText>(R.id.input_group_insurance_low).text.isNotEmpty()) {// 团险被保人数量下限
                if (findViewById<EditText>(R.id.input_group_insurance_high).text.isNotEmpty()) {//  团险被保人数量上限
                    val numMin: BigDecimal? = findViewById<EditText>(R.id.input_group_insurance_low).text.toString().toBigDecimalOrNull()// 最低人数
                    val countMax: BigDecimal? = findViewById<EditText>(R.id.input_group_insurance_high).text.toString().toBigDecimalOrNull()// 最高人数
                    val res: Int = if (numMin != null && countMax != null) numMin.compareTo(countMax) else 0
                    if (res == 1) {
                        //大于1，1表示大于 ，0表示等于 ，-1表示小于
                        Toast.makeText(mContext, "团险被保人数量:最低人数不能大于最高人数", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
            }

            if (findViewById<EditText>(R.id.input_property_insurance_low).text.isNotEmpty()) {// 财险被保人数量下限
                if (findViewById<EditText>(R.id.input_property_insurance_high).text.isNotEmpty()) {// 财险被保人数量上限
                    val numMin: BigDecimal? = findViewById<EditText>(R.id.input_property_insurance_low).text.toString().toBigDecimalOrNull()// 最低人数
                    val countMax: BigDecimal? = findViewById<EditText>(R.id.input_property_insurance_high).text.toString().toBigDecimalOrNull()// 最高人数
                    val res: Int = if (numMin != null && countMax != null) numMin.compareTo(countMax) else 0
                    if (res == 1) {
                        //大于1，1表示大于 ，0表示等于 ，-1表示小于
                        Toast.makeText(mContext, "财险被保人数量:最低人数不能大于最高人数", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
            }

            // This checks the number of characters, not the value: "10000000" has 8 characters and
            // is rejected, while "9999999" passes. It runs only after all range checks, so an
            // inverted range is reported first.
            if (findViewById<EditText>(R.id.input_group_insurance_high).text.isNotEmpty()) {// 团险被保人数量上限
                if (findViewById<EditText>(R.id.input_group_insurance_high).text.toString().trim().length > 7) {
                    Toast.makeText(mContext, "团险被保人数量:最高人数不能大于9999999", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            if (findViewById<EditText>(R.id.input_property_insurance_high).text.isNotEmpty()) {// 财险被保人数量上限
                if (findViewById<EditText>(R.id.input_property_insurance_high).text.toString().trim().length > 7) {
                    Toast.makeText(mContext, "财险被保人数量:最高人数不能大于9999999", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            //保单类型
            info.custType = getTag(isPolicy_list)
            // Each flag is "1" when its view is selected and an empty string otherwise.
            info.ifholder = if (findViewById<DrawableTextView>(R.id.tv_type_tou).isSelected) "1" else ""

            info.ifinsured = if (findViewById<DrawableTextView>(R.id.tv_type_bei).isSelected) "1" else ""
            info.industry = findViewById<LineBreakLayout>(R.id.container_industry_type).getSelectedLables()
            // getTag yields an empty string when neither view of the pair is selected.
            info.orphanFlag = getTag(isRelay_list)
            //非保单类型
            info.unpolicyFlag = getTag(unpolicyflag_list)
            //签约状态
            val agrements = mutableListOf<String>()
            agreement_list.forEach {
                // The cast requires every agreement view to carry a String tag; a missing tag
                // throws here.
                if (it.isSelected) agrements.add(it.tag as String)
            }
            info.agreement = agrements

            //区间编辑框
            info.policyFeeMin = findViewById<EditText>(R.id.input_yearFee_low).text.toString().trim()
            // Every range is stored as trimmed text, so an empty field becomes an empty string,
            // never null.
            info.policyFeeMax = findViewById<EditText>(R.id.input_yearFee_high).text.toString().trim()
            info.policyNumMin = findViewById<EditText>(R.id.input_policynum_low).text.toString().trim()
            info.policyNumMax = findViewById<EditText>(R.id.input_policynum_high).text.toString().trim()
            info.groupNumMin = findViewById<EditText>(R.id.input_group_insurance_low).text.toString().trim()
            info.groupNumMax = findViewById<EditText>(R.id.input_group_insurance_high).text.toString().trim()
            info.propertyNumMin =
                findViewById<EditText>(R.id.input_property_insurance_low).text.toString().trim()
            info.propertyNumMax =
                findViewById<EditText>(R.id.input_property_insurance_high).text.toString().trim()

            // The callback gets the same `info` instance each time and runs before dismiss.
            onCustomScreenDialogCallBack?.customScreenDialogCallBackInfo(info)
            dismiss()
        }


        //提示按钮
        findViewById<ImageView>(R.id.industry_question)?.setOnClickListener {

            val popWindow = AgePopWindow(mContext)
            popWindow.showText("当前列表中已有企业的行业标签")
            popWindow.showAsDropDown(findViewById(R.id.industry_question), -120, -10)
        }

        // Tapping the area outside the panel closes the dialog without calling the callback, so no
        // filter values are sent.
        findViewById<ConstraintLayout>(R.id.filter_left)?.setOnClickListener { this@CustomEnterpriseScreenDialog.dismiss() }

        //点击处理
        handleClick(isRelay_list)
        // The four toggle pairs become single-choice groups; agreements are wired separately below
        // as independent toggles.
        handleClick(unpolicyflag_list)
        handleClick(isPolicy_list)
        handleClick(enterpriseType_list)
        handleMoreSelClick(agreement_list)

        //查看全部
        findViewById<MediumBoldTextView>(R.id.btn_look_all)?.setOnClickListener {
            // The button's selected state is the expanded flag that showIndustry reads. The labels
            // are laid out again with the current selection so that chosen labels are kept when
            // switching between ten and all.
            val isOpen = findViewById<MediumBoldTextView>(R.id.btn_look_all).isSelected
            findViewById<MediumBoldTextView>(R.id.btn_look_all).isSelected = !isOpen
            findViewById<MediumBoldTextView>(R.id.btn_look_all).text = if (findViewById<MediumBoldTextView>(R.id.btn_look_all).isSelected) "收起" else "查看全部"
            //重新设置
            findViewById<LineBreakLayout>(R.id.container_industry_type).setLables(showIndustry, findViewById<LineBreakLayout>(R.id.container_industry_type).getSelectedLables(), false)
        }
    }

    override fun onStart() {
        super.onStart()
        // The immersive flags are set again on every start, so they apply each time the dialog is
        // shown again.
        window!!.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    fun resetText(list: List<TextView>) {
        // This sets the unselected colour directly instead of calling setItemTextColor; the result
        // is the same.
        list.forEach { it.isSelected = false;it.setTextColor(Color.parseColor("#ff333333")) }

    }

    fun getTag(list: List<TextView>): String {
        // Returns the first selected tag. In single-choice groups at most one view is selected;
        // with none selected it returns an empty string.
        list.forEach { if (it.isSelected) return it.tag as String }
        return ""

    }

    /**
     * A tap sets the tapped view to the opposite of its current state and every other view to
     * false. For example, with relay_y selected, tapping relay_n selects only n; tapping n again
     * clears the whole group.
     */
    fun handleClick(list: List<TextView>) {
        list.forEach {
            it.setOnClickListener { v ->
                list.forEach { item ->
                    item.isSelected = item == v && !item.isSelected
                    setItemTextColor(item)
                }
            }
        }
    }

    /**
     * Each view toggles on its own. The trailing setItemTextColor colours the views to match their
     * state at wiring time.
     */
    fun handleMoreSelClick(list: List<TextView>) {
        list.forEach {
            it.setOnClickListener { _ ->
                it.isSelected = !it.isSelected
                setItemTextColor(it)
            }
            setItemTextColor(it)
        }
    }

    /**
     * Selection is shown only through text colour, so any code that changes isSelected directly
     * must call this afterwards.
     */
    fun setItemTextColor(v: TextView) {
        if (v.isSelected) {
            v.setTextColor(Color.parseColor("#FE7E2D"))
        } else {
            v.setTextColor(Color.parseColor("#ff333333"))
        }
    }


    /**
     * Before the industry list has loaded, this starts a query that will preselect
     * newInfo.industry; afterwards it lays out the labels directly. Every view is then set from
     * newInfo and the dialog is shown.
     */
    fun setShowData(newInfo: CustomerEnterpriseRequestInfo) {
        this.info = newInfo
        // A null industry list clears selList.
        selList = newInfo.industry ?: listOf()
        //行业标签
        if (allIndustry.isEmpty()) queryAllIndustry(newInfo.industry) else findViewById<LineBreakLayout>(R.id.container_industry_type).setLables(
            showIndustry,
            newInfo.industry,
            false
        )
        //保单类型
        findViewById<DrawableTextView>(R.id.tv_isPolicy_un).isSelected = newInfo.custType == "1"//非保单
        // custType "1" selects the first view and "0" the second; any other value, including null,
        // leaves both unselected.
        findViewById<DrawableTextView>(R.id.tv_isPolicy_had).isSelected = newInfo.custType == "0"//已有保单

        //企业状态
        findViewById<DrawableTextView>(R.id.tv_relay_y).isSelected = newInfo.orphanFlag == "Y"//是 Y
        findViewById<DrawableTextView>(R.id.tv_relay_n).isSelected = newInfo.orphanFlag == "N"//否 N

        //企业状态
        findViewById<DrawableTextView>(R.id.tv_unpolicy_y).isSelected = newInfo.unpolicyFlag == "Y"//是 Y
        findViewById<DrawableTextView>(R.id.tv_unpolicy_n).isSelected = newInfo.unpolicyFlag == "N"//否 N
        //保险人类型
        findViewById<DrawableTextView>(R.id.tv_type_tou).isSelected = newInfo.ifholder == "1"//投保
        findViewById<DrawableTextView>(R.id.tv_type_bei).isSelected = newInfo.ifinsured == "1"//被保
        //签约状态
        agreement_list.forEach {
            // Comparing with `== true` turns a null agreement list into "not selected".
            it.isSelected = newInfo.agreement?.contains(it.tag as String) == true
            setItemTextColor(it)
        }
        //区间输入框
        edit_list.forEach { it.setText("") }
        // All fields were cleared first, so a null or empty value in newInfo leaves the field
        // blank instead of keeping the text from an earlier session.
        if (!newInfo.policyFeeMin.isNullOrEmpty()) {
            findViewById<EditText>(R.id.input_yearFee_low).setText(newInfo.policyFeeMin)
        }
        if (!newInfo.policyFeeMax.isNullOrEmpty()) {
            findViewById<EditText>(R.id.input_yearFee_high).setText(newInfo.policyFeeMax)
        }
        if (!newInfo.policyNumMin.isNullOrEmpty()) {
            findViewById<EditText>(R.id.input_policynum_low).setText(newInfo.policyNumMin)
        }

        if (!newInfo.policyNumMax.isNullOrEmpty()) {
            findViewById<EditText>(R.id.input_policynum_high).setText(newInfo.policyNumMax)
        }

        if (!newInfo.groupNumMin.isNullOrEmpty()) {
            findViewById<EditText>(R.id.input_group_insurance_low).setText(newInfo.groupNumMin)
        }
        if (!newInfo.groupNumMax.isNullOrEmpty()) {
            findViewById<EditText>(R.id.input_group_insurance_high).setText(newInfo.groupNumMax)
        }

        if (!newInfo.propertyNumMin.isNullOrEmpty()) {
            findViewById<EditText>(R.id.input_property_insurance_low).setText(newInfo.propertyNumMin)
        }

        if (!newInfo.propertyNumMax.isNullOrEmpty()) {
            findViewById<EditText>(R.id.input_property_insurance_high).setText(newInfo.propertyNumMax)
        }
        btn_list.forEach { setItemTextColor(it) }

        show()
    }

    fun doShow() {
        // Shows the dialog with whatever the views already hold, without restoring any `info`.
        show()
    }

    fun queryAllIndustry(selItem: List<String>?) {
        // The request runs on the IO dispatcher and the result is applied on Main. On failure
        // nothing changes, not even `allIndustry`.
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().getAgentIndustryLevel()
            CoroutineScope(Dispatchers.Main).launch {
                if (result.isSuccess()) {
                    // The list is cleared before names are added, so a repeated query replaces the
                    // entries instead of duplicating them.
                    allIndustry.clear()
                    result.data?.let {
                        if (it.isNotEmpty()) {
                            it.forEachIndexed { index, s ->
                                allIndustry.add(s.name)
                            }
                        }
                    }
                    // With 12 industries the button is visible and the collapsed list shows 10;
                    // with 10 or fewer it is hidden.
                    findViewById<MediumBoldTextView>(R.id.btn_look_all)?.visibility = if (allIndustry.size > 10) View.VISIBLE else View.GONE
                    // Labels are laid out even when selItem is null (the init query); they then
                    // take selList, which setShowData may have set while this query ran.
                    findViewById<LineBreakLayout>(R.id.container_industry_type).setLables(showIndustry, selItem ?: selList, false)
                }
            }
        }
    }

    val showIndustry: List<String>
        get() {
            val result: MutableList<String> = mutableListOf()
            result.addAll(allIndustry)
            if (result.size <= 10) return result
            return if (findViewById<MediumBoldTextView>(R.id.btn_look_all).isSelected) result
            else result.take(10)
        }

    interface OnCustomScreenDialogCallBack {
        /**
         * Receives the filled `info` only after every range check has passed.
         */
        fun customScreenDialogCallBackInfo(info: CustomerEnterpriseRequestInfo)
    }
}
