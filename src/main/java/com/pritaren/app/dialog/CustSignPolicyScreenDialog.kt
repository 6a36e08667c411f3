/*
 * A right-side filter dialog that loads a customer filter request into toggle views and range
 * inputs, lets the user change them, and writes them back. The constructor copies setInfo into
 * selection flags and EditText text and wires the click handlers. doShow then calls initLabel,
 * which loads source tags in the background and fills the tag layout with selList preselected, and
 * shows the dialog. Confirm checks each numeric range, and only when all pass copies every
 * control's state into the same setInfo object, hands it to the callback and dismisses. Reset
 * clears the controls but leaves setInfo untouched until confirm.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.views.DrawableTextView
import com.pritaren.app.views.LineBreakLayout
import com.pritaren.app.views.MediumBoldTextView

import java.math.BigDecimal
import java.math.BigInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * setInfo is both the source of the initial state and the object that confirm overwrites in place
 * and passes to the callback. haveHidden shows the remind section, and isSetHide, where null
 * counts as false, shows the year fee, policy count and insured count sections.
 */
class CustSignPolicyScreenDialog(
    var mContext: Context,
    haveHidden: Boolean,
    setInfo: CustomerSignPolicyReqInfo,
    onCustomScreenDialogCallBack: OnCustomScreenDialogCallBack?,
    isSetHide: Boolean? = false,
) : BaseRightDialog(mContext, R.layout.cust_sign_policy_screen_filter, true) {

    /**
     * Tags chosen earlier, taken from setInfo at construction and updated on confirm. initLabel
     * passes them to setLables so they appear preselected.
     */
    var selList: List<String>? = null
    /**
     * Option groups are kept as lists so click wiring, reset and the write-back loops can walk
     * each group in one pass; the write-back loops take the first selected view in list order.
     */
    var empower_list: List<TextView>
    var sale_type_list: List<TextView>
    var agreement_list: List<TextView>
    /**
     * Fourteen range inputs in low/high pairs, typed as TextView because EditText extends it;
     * reset walks this list to empty and unfocus every input.
     */
    var edit_list: List<TextView>
    /**
     * Hide options in the order not, hide, all; their click handlers form a strict radio group.
     */
    var hidden_list: List<TextView>
    /**
     * Three independent toggles; confirm reads each one by id rather than through this list.
     */
    var other_list: List<TextView>
    var remind_list: List<TextView>
    var supportStatus_list: List<TextView>
    /**
     * Runs on every start after super.onStart, so the flags are applied again each time the dialog
     * is shown; window!! throws if the dialog has no window.
     */
    override fun onStart() {
        super.onStart()
        // Immersive full screen with hidden navigation bar
        window!!.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    init {
        selList = setInfo.tagList
        // requireNoNulls throws IllegalArgumentException if any lookup returned null, so the
        // layout must contain every id listed in these groups.
        empower_list = mutableListOf<TextView>(
            findViewById(R.id.tv_custom_empower),
            findViewById(R.id.tv_custom_unempower)
        ).requireNoNulls()
        sale_type_list = mutableListOf<TextView>(
            findViewById(R.id.tv_onjob),
            findViewById(R.id.tv_depart)
        ).requireNoNulls()
        agreement_list = mutableListOf<TextView>(
            findViewById(R.id.tv_agreement_yi),
            findViewById(R.id.tv_agreement_dai),
            findViewById(R.id.tv_agreement_wei)
        ).requireNoNulls()
        supportStatus_list = mutableListOf<TextView>(
            findViewById(R.id.support_status_on),
            findViewById(R.id.support_status_not)
        ).requireNoNulls()
        edit_list = mutableListOf<TextView>(
            findViewById(R.id.input_valueRank_low),
            findViewById(R.id.input_valueRank_high),
            findViewById(R.id.input_payFee_low),
            findViewById(R.id.input_payFee_high),
            findViewById(R.id.input_downreferral_low),
            findViewById(R.id.input_downreferral_high),
            findViewById(R.id.input_yearFee_low),
            findViewById(R.id.input_yearFee_high),
            findViewById(R.id.input_policy_num_low),
            findViewById(R.id.input_policy_num_high),
            findViewById(R.id.input_bei_num_low),
            findViewById(R.id.input_bei_num_high),
            findViewById(R.id.input_age_low),
            findViewById(R.id.input_age_high)
        ).requireNoNulls()
        hidden_list = mutableListOf<TextView>(
            findViewById(R.id.hidden_not),
            findViewById(R.id.hidden_hide),
            findViewById(R.id.hidden_all)
        ).requireNoNulls()
        other_list = mutableListOf<TextView>(
            findViewById(R.id.is_recruit),
            findViewById(R.id.is_settlement_claim),
            findViewById(R.id.is_just_group)
        ).requireNoNulls()
        remind_list = mutableListOf<TextView>(
            findViewById(R.id.tv_had_add),
            findViewById(R.id.tv_no_add)
        ).requireNoNulls()
        window?.setWindowAnimations(R.style.ActionSheetDialogRight)
        // Section visibility comes only from the constructor flags; a hidden section's inputs are
        // still restored, validated and written back below.
        findViewById<ConstraintLayout>(R.id.layout_remind).visibility =
            if (haveHidden) View.VISIBLE else View.GONE

        findViewById<ConstraintLayout>(R.id.layout_year_fee).visibility =
            if (isSetHide == true) View.VISIBLE else View.GONE

        findViewById<ConstraintLayout>(R.id.layout_policy_num).visibility =
            if (isSetHide == true) View.VISIBLE else View.GONE

        findViewById<ConstraintLayout>(R.id.layout_bei_num).visibility =
            if (isSetHide == true) View.VISIBLE else View.GONE

        // Each of "N", "Y" and "" selects one hide option; any other value, null included, selects
        // none here, and the chain further down covers that case.
        findViewById<TextView>(R.id.hidden_not).isSelected = setInfo.hide == "N"

        findViewById<TextView>(R.id.hidden_hide).isSelected = setInfo.hide == "Y"

        findViewById<TextView>(R.id.hidden_all).isSelected = setInfo.hide == ""

        // Single-choice groups restore from one string field each, and a value matching none of
        // the listed codes leaves the whole group unselected; e.g. trusteeshipStatus "1" selects
        // tv_custom_empower and "0" selects tv_custom_unempower.
        findViewById<TextView>(R.id.tv_custom_empower).isSelected =
            setInfo.trusteeshipStatus == "1"

        findViewById<TextView>(R.id.tv_custom_unempower).isSelected =
            setInfo.trusteeshipStatus == "0"

        findViewById<TextView>(R.id.tv_onjob).isSelected = setInfo.workFlag == "1"

        findViewById<TextView>(R.id.tv_depart).isSelected = setInfo.workFlag == "2"

        // These three toggles restore as selected only when their field is exactly "1"; confirm
        // writes "1" or "" back.
        findViewById<DrawableTextView>(R.id.tv_policy_tou).isSelected = setInfo.isAppnt == "1"

        findViewById<DrawableTextView>(R.id.tv_policy_bei).isSelected = setInfo.isInsured == "1"

        findViewById<DrawableTextView>(R.id.tv_policy_shou).isSelected =
            setInfo.isBeneficiary == "1"

        // An input gets text only when the stored bound is non-null and non-empty, so a blank
        // bound leaves the EditText as the layout created it.
        if (setInfo.lowestFeeSum != null && setInfo.lowestFeeSum?.length != 0) {
            findViewById<EditText>(R.id.input_valueRank_low).setText(setInfo.lowestFeeSum)
        }
        if (setInfo.highestFeeSum != null && setInfo.highestFeeSum?.length != 0) {
            findViewById<EditText>(R.id.input_valueRank_high).setText(setInfo.highestFeeSum)
        }

        if (setInfo.lowestPayFee != null && setInfo.lowestPayFee?.length != 0) {
            findViewById<EditText>(R.id.input_payFee_low).setText(setInfo.lowestPayFee)
        }
        if (setInfo.highestPayFee != null && setInfo.highestPayFee?.length != 0) {
            findViewById<EditText>(R.id.input_payFee_high).setText(setInfo.highestPayFee)
        }

        // agreement must be non-null here or !! throws; each option is selected when the value
        // contains its code, so several can be selected at once.
        findViewById<TextView>(R.id.tv_agreement_yi).isSelected =
            setInfo.agreement!!.contains("01")

        findViewById<TextView>(R.id.tv_agreement_dai).isSelected =
            setInfo.agreement!!.contains("02")
        findViewById<TextView>(R.id.tv_agreement_wei).isSelected =
            setInfo.agreement!!.contains("03")

        // supportStatus restores from "Y" or "N"; confirm converts the selected view's tag back
        // into those letters.
        findViewById<DrawableTextView>(R.id.support_status_on).isSelected =
            setInfo.supportStatus == "Y"
        findViewById<DrawableTextView>(R.id.support_status_not).isSelected =
            setInfo.supportStatus == "N"

        if (setInfo.lowestDownReferralNumber != null && setInfo.lowestDownReferralNumber?.length != 0) {
            findViewById<EditText>(R.id.input_downreferral_low).setText(setInfo.lowestDownReferralNumber)
        }
        if (setInfo.highestDownReferralNumber != null && setInfo.highestDownReferralNumber?.length != 0) {
            findViewById<EditText>(R.id.input_downreferral_high).setText(setInfo.highestDownReferralNumber)
        }

        // isRecruit and isSettlementClaim are selected on "Y" and isOnlyTx on "1"; confirm writes
        // "Y"/"" and "1"/"0" respectively.
        findViewById<TextView>(R.id.is_recruit).isSelected = setInfo.isRecruit == "Y"

        findViewById<TextView>(R.id.is_settlement_claim).isSelected =
            setInfo.isSettlementClaim == "Y"

        findViewById<TextView>(R.id.is_just_group).isSelected = setInfo.isOnlyTx == "1"

        // isRemind uses "01" and "02", and confirm copies the selected view's tag verbatim, so
        // those views' tags must carry the same strings for the choice to survive reopening.
        findViewById<TextView>(R.id.tv_had_add).isSelected = setInfo.isRemind == "01"

        findViewById<TextView>(R.id.tv_no_add).isSelected = setInfo.isRemind == "02"

        if (setInfo.thisYearPremSumMin != null && setInfo.thisYearPremSumMin?.length != 0) {
            findViewById<EditText>(R.id.input_yearFee_low).setText(setInfo.thisYearPremSumMin)
        }
        if (setInfo.thisYearPremSumMax != null && setInfo.thisYearPremSumMax?.length != 0) {
            findViewById<EditText>(R.id.input_yearFee_high).setText(setInfo.thisYearPremSumMax)
        }

        if (setInfo.prePolicyNumMin != null && setInfo.prePolicyNumMin?.length != 0) {
            findViewById<EditText>(R.id.input_policy_num_low).setText(setInfo.prePolicyNumMin)
        }
        if (setInfo.prePolicyNumMax != null && setInfo.prePolicyNumMax?.length != 0) {
            findViewById<EditText>(R.id.input_policy_num_high).setText(setInfo.prePolicyNumMax)
        }

        if (setInfo.policyNumMin != null && setInfo.policyNumMin?.length != 0) {
            findViewById<EditText>(R.id.input_bei_num_low).setText(setInfo.policyNumMin)
        }
        if (setInfo.policyNumMax != null && setInfo.policyNumMax?.length != 0) {
            findViewById<EditText>(R.id.input_bei_num_high).setText(setInfo.policyNumMax)
        }
        if (setInfo.ageMin != null && setInfo.ageMin?.length != 0) {
            findViewById<EditText>(R.id.input_age_low).setText(setInfo.ageMin)
        }
        if (setInfo.ageMax != null && setInfo.ageMax?.length != 0) {
            findViewById<EditText>(R.id.input_age_high).setText(setInfo.ageMax)
        }

        // Ensures one hide option is selected after restore: "Y" and "N" pick their view, and
        // anything else falls back to hidden_all. For hide = null the lines above select nothing
        // and this line selects hidden_all.
        if (setInfo.hide == "Y") findViewById<TextView>(R.id.hidden_hide).isSelected = true
        else if (setInfo.hide == "N") findViewById<TextView>(R.id.hidden_not).isSelected = true
        else findViewById<TextView>(R.id.hidden_all).isSelected = true

        // Reset only changes the controls and the tag layout; setInfo keeps its values until
        // confirm, so dismissing after a reset keeps the old filter.
        findViewById<MediumBoldTextView>(R.id.filter_reset)?.setOnClickListener {
            val lineLayout = findViewById<LineBreakLayout>(R.id.lineBreakLayout)
            lineLayout?.reset()
            hidden_list.forEach { it.isSelected = false }
            // After the group is cleared, the hide default becomes hidden_not, not hidden_all.
            findViewById<TextView>(R.id.hidden_not).isSelected = true

            // Each group is cleared and given the unselected text color, matching what the click
            // handlers set when a view is deselected.
            empower_list.forEach {
                it.isSelected = false
                it.setTextColor(Color.parseColor("#ff333333"))
            }
            sale_type_list.forEach {
                it.isSelected = false
                it.setTextColor(Color.parseColor("#ff333333"))
            }
            findViewById<DrawableTextView>(R.id.tv_policy_tou).isSelected = false
            findViewById<DrawableTextView>(R.id.tv_policy_tou).setTextColor(
                Color.parseColor("#ff333333")
            )
            findViewById<DrawableTextView>(R.id.tv_policy_bei).isSelected = false
            findViewById<DrawableTextView>(R.id.tv_policy_bei).setTextColor(
                Color.parseColor("#ff333333")
            )
            findViewById<DrawableTextView>(R.id.tv_policy_shou).isSelected = false
            findViewById<DrawableTextView>(R.id.tv_policy_shou).setTextColor(
                Color.parseColor("#ff333333")
            )

            // Emptying the inputs also drops any bounds that were restored from setInfo.
            edit_list.forEach {
                it.setText("")
                it.clearFocus()
            }
            agreement_list.forEach {
                it.isSelected = false
                it.setTextColor(Color.parseColor("#ff333333"))
            }

            supportStatus_list.forEach {
                it.isSelected = false
                it.setTextColor(Color.parseColor("#ff333333"))
            }

            remind_list.forEach {
                it.isSelected = false
                it.setTextColor(Color.parseColor("#ff333333"))
            }

            findViewById<TextView>(R.id.is_recruit).isSelected = false
            findViewById<TextView>(R.id.is_recruit).setTextColor(Color.parseColor("#ff333333"))
            findViewById<TextView>(R.id.is_settlement_claim).isSelected = false
            findViewById<TextView>(R.id.is_settlement_claim).setTextColor(Color.parseColor("#ff333333"))
            findViewById<TextView>(R.id.is_just_group).isSelected = false
            findViewById<TextView>(R.id.is_just_group).setTextColor(Color.parseColor("#ff333333"))
        }

        // Confirm runs the range checks in a fixed order: fee sum, pay fee, year fee, policy
        // count, insured count, referral count, age. The first failing pair shows a toast and
        // returns, so nothing is written to setInfo, the callback is not called and the dialog
        // stays open.
        findViewById<MediumBoldTextView>(R.id.filter_confirm)?.setOnClickListener {
            // fromNumStr holds only the low fee sum text; the other checks read their inputs again
            // by id.
            val fromNumStr = findViewById<EditText>(R.id.input_valueRank_low).text

            if(fromNumStr.isNotEmpty() && findViewById<EditText>(R.id.input_valueRank_high).text.isNotEmpty()){
                // BigDecimal compares by value, so low "100.50" and high "100.5" count as equal
                // and pass. A bound is compared only when both sides are non-empty; text that is
                // not a number skips the check.
                if(findViewById<EditText>(R.id.input_valueRank_low).text.toString().toBigDecimalOrNull()?.let { low -> findViewById<EditText>(R.id.input_valueRank_high).text.toString().toBigDecimalOrNull()?.let { low > it } } == true)
                {
                    val toast = Toast.makeText(mContext, "缴费期总保费区间:最低保费不能大于最高保费", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            }

            // Same BigDecimal rule as above. Low "200" with high "150" fails; low "150" with an
            // empty high passes, because the check needs both sides.
            if(findViewById<EditText>(R.id.input_payFee_low).text.isNotEmpty() && findViewById<EditText>(R.id.input_payFee_high).text.isNotEmpty()){
                if(findViewById<EditText>(R.id.input_payFee_low).text.toString().toBigDecimalOrNull()?.let { low -> findViewById<EditText>(R.id.input_payFee_high).text.toString().toBigDecimalOrNull()?.let { low > it } } == true)
                {
                    val toast = Toast.makeText(mContext, "累计实收总保费区间:最低保费不能大于最高保费", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            }

            // The year fee range is checked even when its section is hidden, since the inputs
            // still hold restored values.
            if(findViewById<EditText>(R.id.input_yearFee_low).text.isNotEmpty() && findViewById<EditText>(R.id.input_yearFee_high).text.isNotEmpty()){
                if(findViewById<EditText>(R.id.input_yearFee_low).text.toString().toBigDecimalOrNull()?.let { low -> findViewById<EditText>(R.id.input_yearFee_high).text.toString().toBigDecimalOrNull()?.let { low > it } } == true)
                {
                    val toast = Toast.makeText(mContext, "年交保费区间:最低保费不能大于最高保费", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            }

            if(findViewById<EditText>(R.id.input_policy_num_low).text.isNotEmpty() && findViewById<EditText>(R.id.input_policy_num_high).text.isNotEmpty()){
                // Counts and ages use BigInteger, so each bound must be a whole number. Text such
                // as "3.5" skips the range check.
                if(findViewById<EditText>(R.id.input_policy_num_low).text.toString().toBigIntegerOrNull()?.let { low -> findViewById<EditText>(R.id.input_policy_num_high).text.toString().toBigIntegerOrNull()?.let { low > it } } == true)
                {
                    val toast = Toast.makeText(mContext, "投保保单数量:自定义最低值不能大于最高值", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            }

            if(findViewById<EditText>(R.id.input_bei_num_low).text.isNotEmpty() && findViewById<EditText>(R.id.input_bei_num_high).text.isNotEmpty()){
                if(findViewById<EditText>(R.id.input_bei_num_low).text.toString().toBigIntegerOrNull()?.let { low -> findViewById<EditText>(R.id.input_bei_num_high).text.toString().toBigIntegerOrNull()?.let { low > it } } == true)
                {
                    val toast = Toast.makeText(mContext, "被保保单数量:自定义最低值不能大于最高值", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            }

            // Referral counts follow the BigInteger rule: low "5" with high "3" fails, while low
            // "5" with high "3.0" skips the check.
            if(findViewById<EditText>(R.id.input_downreferral_low).text.isNotEmpty() && findViewById<EditText>(R.id.input_downreferral_high).text.isNotEmpty()){
                if(findViewById<EditText>(R.id.input_downreferral_low).text.toString().toBigIntegerOrNull()?.let { low -> findViewById<EditText>(R.id.input_downreferral_high).text.toString().toBigIntegerOrNull()?.let { low > it } } == true)
                {
                    val toast = Toast.makeText(mContext, "转介绍人数区间:最低人数不能大于最高人数", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            }

            // Ages follow the same whole-number rule; e.g. low "60" with high "18" shows the age
            // toast.
            if(findViewById<EditText>(R.id.input_age_low).text.isNotEmpty() && findViewById<EditText>(R.id.input_age_high).text.isNotEmpty()){
                if(findViewById<EditText>(R.id.input_age_low).text.toString().toBigIntegerOrNull()?.let { low -> findViewById<EditText>(R.id.input_age_high).text.toString().toBigIntegerOrNull()?.let { low > it } } == true)
                {
                    val toast = Toast.makeText(mContext, "客户年龄区间:最低年龄不能大于最高年龄", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            }
            // Tags are read from the tag layout and mirrored into selList, so the next initLabel
            // preselects them.
            setInfo.tagList = (findViewById<LineBreakLayout>(R.id.lineBreakLayout).getSelectedLables())
            selList = setInfo.tagList
            // Init, reset and the radio handlers each leave exactly one hide option selected, so
            // this loop finds a tag to copy; tag.toString() throws if that view has no tag.
            for (view in hidden_list) {
                if (view.isSelected) {
                    setInfo.hide = (view.tag.toString())
                    break
                }
            }
            // Groups that can be fully deselected are set to "" first, so an empty group clears
            // its field instead of keeping the old value.
            setInfo.isRemind = ("")
            for (view in remind_list) {
                if (view.isSelected) {
                    setInfo.isRemind = (view.tag.toString())
                    break
                }
            }

            // The cast throws ClassCastException if the selected view's tag is not a String.
            setInfo.trusteeshipStatus = ("")
            for (view in empower_list) {
                if (view.isSelected) {
                    setInfo.trusteeshipStatus = (view.tag as String)
                    break
                }
            }

            setInfo.workFlag = ("")
            for (view in sale_type_list) {
                if (view.isSelected) {
                    setInfo.workFlag = (view.tag as String)
                    break
                }
            }

            // Toggles write "1" when selected and "" otherwise.
            setInfo.isAppnt = (
                if (findViewById<DrawableTextView>(R.id.tv_policy_tou).isSelected) "1"
                else ""
            )

            setInfo.isInsured = (
                if (findViewById<DrawableTextView>(R.id.tv_policy_bei).isSelected) "1"
                else ""
            )

            setInfo.isBeneficiary = (
                if (findViewById<DrawableTextView>(R.id.tv_policy_shou).isSelected) "1"
                else ""
            )

            // Bounds are copied as raw text, so a cleared input overwrites a stored bound with "".
            setInfo.lowestFeeSum = (findViewById<EditText>(R.id.input_valueRank_low).text.toString())

            setInfo.highestFeeSum = (findViewById<EditText>(R.id.input_valueRank_high).text.toString())

            setInfo.lowestPayFee = (findViewById<EditText>(R.id.input_payFee_low).text.toString())

            setInfo.highestPayFee = (findViewById<EditText>(R.id.input_payFee_high).text.toString())

            setInfo.thisYearPremSumMin = (findViewById<EditText>(R.id.input_yearFee_low).text.toString())
            setInfo.thisYearPremSumMax = (findViewById<EditText>(R.id.input_yearFee_high).text.toString())

            setInfo.prePolicyNumMin = (findViewById<EditText>(R.id.input_policy_num_low).text.toString())
            setInfo.prePolicyNumMax = (findViewById<EditText>(R.id.input_policy_num_high).text.toString())

            setInfo.policyNumMin = (findViewById<EditText>(R.id.input_bei_num_low).text.toString())
            setInfo.policyNumMax = (findViewById<EditText>(R.id.input_bei_num_high).text.toString())

            setInfo.ageMin = (findViewById<EditText>(R.id.input_age_low).text.toString())
            setInfo.ageMax = (findViewById<EditText>(R.id.input_age_high).text.toString())

            // Collects the tags of every selected agreement view in list order. With none selected
            // this is an empty list rather than null, so the !! in init holds the next time this
            // object is loaded.
            var agreeArr = ArrayList<String>()
            for (view in agreement_list) {
                if (view.isSelected) {
                    agreeArr.add(view.tag as String)
                }
            }
            setInfo.agreement = (agreeArr)

            // Only a tag of "1" becomes "Y"; any other tag on the selected view becomes "N", and
            // no selection leaves "".
            setInfo.supportStatus = ("")
            for (view in supportStatus_list) {
                if (view.isSelected) {
                    val tagValue = view.tag as String
                    setInfo.supportStatus = (if(tagValue == "1") "Y" else "N")
                    break
                }
            }

            setInfo.lowestDownReferralNumber = (findViewById<EditText>(R.id.input_downreferral_low).text.toString())
            setInfo.highestDownReferralNumber = (findViewById<EditText>(R.id.input_downreferral_high).text.toString())

            setInfo.isRecruit = (
                if (findViewById<TextView>(R.id.is_recruit).isSelected) "Y"
                else ""
            )

            setInfo.isSettlementClaim = (
                if (findViewById<TextView>(R.id.is_settlement_claim).isSelected) "Y"
                else ""
            )

            // Unlike the other toggles, isOnlyTx is never empty: "1" when selected, otherwise "0".
            setInfo.isOnlyTx = (
                if (findViewById<TextView>(R.id.is_just_group).isSelected) "1"
                else "0"
            )

            // The callback receives the same setInfo instance that was passed in, now updated; a
            // null callback skips the call, and the dialog is dismissed either way.
            onCustomScreenDialogCallBack?.custScreenDialogCallBackInfo(setInfo)
            dismiss()
        }

        // Tapping the area left of the panel dismisses without writing anything back.
        findViewById<ConstraintLayout>(R.id.filter_left)?.setOnClickListener {
            dismiss()
        }

        // Each policy-role toggle flips its own flag and switches between the selected and
        // unselected text colors; the three are independent of one another.
        findViewById<DrawableTextView>(R.id.tv_policy_tou)?.setOnClickListener {
            findViewById<DrawableTextView>(R.id.tv_policy_tou).isSelected = !findViewById<DrawableTextView>(R.id.tv_policy_tou).isSelected
            if(findViewById<DrawableTextView>(R.id.tv_policy_tou).isSelected){
                findViewById<DrawableTextView>(R.id.tv_policy_tou).setTextColor(Color.parseColor("#FE7E2D"));
            }else{
                findViewById<DrawableTextView>(R.id.tv_policy_tou).setTextColor(Color.parseColor("#ff333333"));
            }

        }
        findViewById<DrawableTextView>(R.id.tv_policy_bei)?.setOnClickListener {
            findViewById<DrawableTextView>(R.id.tv_policy_bei).isSelected = !findViewById<DrawableTextView>(R.id.tv_policy_bei).isSelected
            if(findViewById<DrawableTextView>(R.id.tv_policy_bei).isSelected){
                findViewById<DrawableTextView>(R.id.tv_policy_bei).setTextColor(Color.parseColor("#FE7E2D"));
            }else{
                findViewById<DrawableTextView>(R.id.tv_policy_bei).setTextColor(Color.parseColor("#ff333333"));
            }
        }
        findViewById<DrawableTextView>(R.id.tv_policy_shou)?.setOnClickListener {
            findViewById<DrawableTextView>(R.id.tv_policy_shou).isSelected = !findViewById<DrawableTextView>(R.id.tv_policy_shou).isSelected
            if(findViewById<DrawableTextView>(R.id.tv_policy_shou).isSelected){
                findViewById<DrawableTextView>(R.id.tv_policy_shou).setTextColor(Color.parseColor("#FE7E2D"));
            }else{
                findViewById<DrawableTextView>(R.id.tv_policy_shou).setTextColor(Color.parseColor("#ff333333"));
            }
        }
        // A new AgePopWindow is created on every tap and anchored below the question icon.
        findViewById<ImageView>(R.id.age_question)?.setOnClickListener{
            val popWindow = AgePopWindow(mContext)
            popWindow.showAsDropDown(findViewById<ImageView>(R.id.age_question))
        }

        // Strict radio group: a click selects the clicked view and clears the rest, and clicking
        // the selected view keeps it selected; text color is not changed here.
        for (view in hidden_list) {
            view.setOnClickListener {
                for (child in hidden_list) {
                    child.isSelected = child == it
                }
            }
        }

        // The remind, empower, work and support groups are single choice and can be cleared;
        // agreement allows several choices.
        handleClick(remind_list)
        handleClick(empower_list)
        handleClick(sale_type_list)
        handleMoreSelClick(agreement_list)
        handleClick(supportStatus_list)
        // Each extra toggle flips on its own and is recolored to match.
        for (view in other_list) {
            view.setOnClickListener {
                view.isSelected = !view.isSelected
                if (view.isSelected) view.setTextColor(Color.parseColor("#FE7E2D"))
                else view.setTextColor(Color.parseColor("#ff333333"))
            }
        }
    }

    /**
     * Wires single-choice behavior that allows clearing the choice. Each click recomputes every
     * view: only the clicked view can end up selected, and only if it was not selected before. For
     * [A, B] with A selected, clicking A leaves both cleared, while clicking B selects B and
     * clears A.
     */
    fun handleClick(list: List<TextView>) {
        list.forEach { item ->
            item.setOnClickListener {
                list.forEach { view ->
                    view.isSelected = view == item && !view.isSelected
                    view.setTextColor(Color.parseColor(if (view.isSelected) "#FE7E2D" else "#ff333333"))
                }
            }
        }
    }

    /**
     * Wires independent toggles: each click flips only the clicked view and sets its color to
     * match.
     */
    fun handleMoreSelClick(list: List<TextView>) {
        list.forEach { item ->
            item.setOnClickListener {
                item.isSelected = !item.isSelected
                if (item.isSelected) item.setTextColor(Color.parseColor("#FE7E2D"))
                else item.setTextColor(Color.parseColor("#ff333333"))
            }
        }
    }

    /**
     * Implemented by the caller to receive the updated request after a confirm that passes every
     * range check.
     */
    interface OnCustomScreenDialogCallBack {
        fun custScreenDialogCallBackInfo(info: CustomerSignPolicyReqInfo)
    }

    /**
     * Starts the source-tag request on the IO dispatcher, then moves to the main thread to close
     * the loading view and fill the tag layout. Non-empty data is shown with selList preselected;
     * null data, empty data or a failed result hides the source section and its divider line. The
     * loading calls run only when the context is a BaseActivity.
     */
    fun initLabel() {
        (mContext as? BaseActivity)?.getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val repositoryCust = RepositoryCustomer()
            val result = repositoryCust.getSignPolicyByCustSourceList()
            // A new scope on Dispatchers.Main, so the view changes run on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                (mContext as? BaseActivity)?.closeLoadingView()
                if (result.isSuccess()) {
                    if (result.data != null && result.data!!.isNotEmpty()) {
                        findViewById<LineBreakLayout>(R.id.lineBreakLayout)
                            .setLables(result.data, selList, false)
                    } else {
                        findViewById<LinearLayout>(R.id.cust_from).visibility = View.GONE
                        findViewById<View>(R.id.line_1).visibility = View.GONE
                    }
                } else {
                    findViewById<LinearLayout>(R.id.cust_from).visibility = View.GONE
                    findViewById<View>(R.id.line_1).visibility = View.GONE
                }
            }
        }

    }

    /**
     * Shows the dialog only when the context is an Activity that is not destroyed and the dialog
     * is not already showing; otherwise nothing happens. initLabel runs first but finishes
     * asynchronously, so the tags can appear after the dialog is visible.
     */
    fun doShow() {
        val context = mContext
        if (context is Activity && !context.isDestroyed && !isShowing) {
            initLabel()
            show()
        }
    }
}
