/*
 * A filter dialog lets the user pick family-customer filter criteria: three two-option toggle
 * groups (auth, policy, report) and three numeric low/high ranges (fee, policy count, member
 * count). The init block collects the views into lists and wires up reset, confirm, tap-outside
 * dismissal and single-choice toggling. On confirm, each range whose two bounds are both filled is
 * validated. The selected toggle tags and trimmed input texts are then copied into a
 * CustomerFamilyRequestInfo, handed to the callback, and the dialog is dismissed. setInfo fills
 * the views from an earlier request and shows the dialog.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerFamilyRequestInfo
import com.pritaren.app.views.DrawableTextView
import com.pritaren.app.views.MediumBoldTextView
import java.math.BigDecimal

/**
 * The callback may be null; confirm then still validates and dismisses, but the request goes
 * nowhere.
 */
class CustomFamilyScreenDialog(
    var mContext: Context,
    onCustomScreenDialogCallBack: OnCustomScreenDialogCallBack?,
) :
    BaseRightDialog(mContext, R.layout.custom_screen_family_filter, false) {

    /**
     * Each of the three toggle lists is treated as a group in which handleClick and getTag allow
     * at most one selected view.
     */
    var isAuth_list: MutableList<TextView> = mutableListOf()
    var isPolicy_list: MutableList<TextView> = mutableListOf()
    var isReport_list: MutableList<TextView> = mutableListOf()
    /**
     * Holds the six range inputs in low/high pairs; only reset iterates it, while confirm and
     * setInfo look the inputs up again by id.
     */
    var edit_list: MutableList<TextView> = mutableListOf()

    /**
     * Invoked once per successful confirm, before the dialog is dismissed.
     */
    interface OnCustomScreenDialogCallBack {
        fun customScreenDialogCallBackInfo(info: CustomerFamilyRequestInfo)
    }

    init {
        // The `!!` lookups make construction throw if the layout lacks any of these ids.
        val isAuth_empower: DrawableTextView = findViewById(R.id.tv_custom_empower)!!
        val isAuth_unempower: DrawableTextView = findViewById(R.id.tv_custom_unempower)!!
        isAuth_list.add(isAuth_empower)
        isAuth_list.add(isAuth_unempower)

        val isPolicy_un: DrawableTextView = findViewById(R.id.tv_isPolicy_un)!!
        val isPolicy_had: DrawableTextView = findViewById(R.id.tv_isPolicy_had)!!
        isPolicy_list.add(isPolicy_un)
        isPolicy_list.add(isPolicy_had)
        val isReport_have: DrawableTextView = findViewById(R.id.tv_report_have)!!
        val isReport_no: DrawableTextView = findViewById(R.id.tv_report_no)!!
        isReport_list.add(isReport_have)
        isReport_list.add(isReport_no)

        // 保费
        val input_payFee_low: EditText = findViewById(R.id.input_payFee_low)!!
        val input_payFee_high: EditText = findViewById(R.id.input_payFee_high)!!
        // 保单
        val input_policynum_low: EditText = findViewById(R.id.input_policynum_low)!!
        val input_policynum_high: EditText = findViewById(R.id.input_policynum_high)!!

        // 成员
        val input_membersnum_low: EditText = findViewById(R.id.input_membersnum_low)!!
        val input_membersnum_high: EditText = findViewById(R.id.input_membersnum_high)!!

        edit_list.add(input_payFee_low)
        edit_list.add(input_payFee_high)
        edit_list.add(input_policynum_low)
        edit_list.add(input_policynum_high)
        edit_list.add(input_membersnum_low)
        edit_list.add(input_membersnum_high)

        // Applies the window animation style before any show, so the first appearance uses it too.
        this.window?.setWindowAnimations(R.style.ActionSheetDialogRight)
        // 重置
        findViewById<MediumBoldTextView>(R.id.filter_reset_btn)?.setOnClickListener {
            // Reset only clears the views; it neither calls the callback nor dismisses, so the
            // caller keeps its last confirmed request until the next confirm.
            resetText(isAuth_list)
            resetText(isPolicy_list)
            resetText(isReport_list)

            for (text in edit_list) {
                // Emptying a field also means confirm skips that range's check and sends an empty
                // string for it.
                text.text = ""
                text.clearFocus()
            }
        }

        // 确定
        findViewById<MediumBoldTextView>(R.id.filter_confirm_btn)?.setOnClickListener {
            // The range is checked only when both bounds are filled, so a single bound is sent
            // unchecked. Bounds are compared trimmed, and text that is not a number is left
            // unchecked.
            if ((findViewById<EditText>(R.id.input_payFee_low)).text.isNotEmpty()
                && (findViewById<EditText>(R.id.input_payFee_high)).text.isNotEmpty()
            ) {
                val minpayFee =
                    (findViewById<EditText>(R.id.input_payFee_low)).text.toString().trim().toBigDecimalOrNull()
                val maxpayFee =
                    (findViewById<EditText>(R.id.input_payFee_high)).text.toString().trim().toBigDecimalOrNull()
                // BigDecimal.compareTo ignores scale, so "10" against "10.0" gives 0 and passes;
                // low "200" with high "150" gives 1, shows the toast and aborts the confirm.
                val res = if (minpayFee != null && maxpayFee != null) minpayFee.compareTo(maxpayFee) else 0
                if (res > 0) {
                    val toast = Toast.makeText(mContext, "家庭保单数量区间:最低保费不能大于最高保费", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            }
            // Same pattern as the fee range: checked only when both fields hold text, abort on low
            // greater than high.
            if ((findViewById<EditText>(R.id.input_policynum_low)).text.isNotEmpty()
                && (findViewById<EditText>(R.id.input_policynum_high)).text.isNotEmpty()
            ) {
                val minPolicyNum =
                    (findViewById<EditText>(R.id.input_policynum_low)).text.toString().trim().toBigDecimalOrNull()
                val maxPolicyNum =
                    (findViewById<EditText>(R.id.input_policynum_high)).text.toString().trim().toBigDecimalOrNull()
                val res = if (minPolicyNum != null && maxPolicyNum != null) minPolicyNum.compareTo(maxPolicyNum) else 0
                if (res > 0) {
                    val toast = Toast.makeText(mContext, "家庭保费区间:最低数量不能大于最高数量", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            }

            // Same check for member counts; e.g. low "5" and high "3" blocks the confirm.
            if ((findViewById<EditText>(R.id.input_membersnum_low)).text.isNotEmpty()
                && (findViewById<EditText>(R.id.input_membersnum_high)).text.isNotEmpty()
            ) {
                val minMembersNum =
                    (findViewById<EditText>(R.id.input_membersnum_low)).text.toString().trim().toBigDecimalOrNull()
                val maxMembersNum =
                    (findViewById<EditText>(R.id.input_membersnum_high)).text.toString().trim().toBigDecimalOrNull()
                val res = if (minMembersNum != null && maxMembersNum != null) minMembersNum.compareTo(maxMembersNum) else 0
                if (res > 0) {
                    val toast = Toast.makeText(mContext, "家庭成员人数区间:最低人数不能大于最高人数", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            }

            // Only reached once all filled ranges pass; a group with nothing selected contributes
            // "" via getTag.
            val customerFamilyRequestInfo = CustomerFamilyRequestInfo()
            customerFamilyRequestInfo.isAuth = getTag(isAuth_list)
            customerFamilyRequestInfo.isPolicy = getTag(isPolicy_list)
            customerFamilyRequestInfo.isReport = getTag(isReport_list)

            // Bounds are sent as trimmed strings, not parsed numbers, so text that is not a number
            // reaches the callback as typed.
            customerFamilyRequestInfo.policyTotalMin =
                (findViewById<EditText>(R.id.input_payFee_low)).text.toString().trim()
            customerFamilyRequestInfo.policyTotalMax =
                (findViewById<EditText>(R.id.input_payFee_high)).text.toString().trim()

            customerFamilyRequestInfo.policyNumMin =
                (findViewById<EditText>(R.id.input_policynum_low)).text.toString().trim()
            customerFamilyRequestInfo.policyNumMax =
                (findViewById<EditText>(R.id.input_policynum_high)).text.toString().trim()

            customerFamilyRequestInfo.numMin =
                (findViewById<EditText>(R.id.input_membersnum_low)).text.toString().trim()
            customerFamilyRequestInfo.numMax =
                (findViewById<EditText>(R.id.input_membersnum_high)).text.toString().trim()
            // The callback runs before dismiss, while the views still hold the submitted values.
            onCustomScreenDialogCallBack?.customScreenDialogCallBackInfo(customerFamilyRequestInfo)
            dismiss()
        }

        /** 点击空白处关闭Dialog  */
        findViewById<ConstraintLayout>(R.id.filter_left)?.setOnClickListener {
            dismiss()
        }

        // Makes each toggle list behave as a single-choice group that can also be fully
        // deselected.
        handleClick(isAuth_list)

        handleClick(isPolicy_list)

        handleClick(isReport_list)

    }

    override fun onStart() {
        super.onStart()
        // Re-applied on every start so each show hides the status and navigation bars; `window!!`
        // throws if the dialog has no window.
        window!!.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    /**
     * 重置
     */
    fun resetText(lists: MutableList<TextView>) {
        // Clears selection and sets every view in the group back to one fixed text color.
        for (i in lists.indices) {
            lists[i].isSelected = false
            lists[i].setTextColor(Color.parseColor("#ff333333"))
        }
    }

    /**
     * 回显
     */
    fun setInfo(customerFamilyRequestInfo: CustomerFamilyRequestInfo) {
        // "1" selects the first option of each pair and "0" the other; any other value, including
        // the "" getTag yields for no selection, leaves both unselected.
        findViewById<DrawableTextView>(R.id.tv_report_have)!!.isSelected =
            "1" == customerFamilyRequestInfo.isReport
        findViewById<DrawableTextView>(R.id.tv_report_no)!!.isSelected =
            "0" == customerFamilyRequestInfo.isReport
        findViewById<DrawableTextView>(R.id.tv_custom_empower)!!.isSelected =
            "1" == customerFamilyRequestInfo.isAuth
        findViewById<DrawableTextView>(R.id.tv_custom_unempower)!!.isSelected =
            "0" == customerFamilyRequestInfo.isAuth
        findViewById<DrawableTextView>(R.id.tv_isPolicy_un)!!.isSelected =
            "0" == customerFamilyRequestInfo.isPolicy
        findViewById<DrawableTextView>(R.id.tv_isPolicy_had)!!.isSelected =
            "1" == customerFamilyRequestInfo.isPolicy

        // Null or empty values are skipped rather than written, so an input keeps whatever text it
        // already held.
        if (customerFamilyRequestInfo.policyTotalMin != null && customerFamilyRequestInfo.policyTotalMin!!.isNotEmpty()) {
            (findViewById<EditText>(R.id.input_payFee_low)).setText(customerFamilyRequestInfo.policyTotalMin)
        }

        if (customerFamilyRequestInfo.policyTotalMax != null && customerFamilyRequestInfo.policyTotalMax!!.isNotEmpty()) {
            (findViewById<EditText>(R.id.input_payFee_high)).setText(customerFamilyRequestInfo.policyTotalMax)
        }

        if (customerFamilyRequestInfo.policyNumMin != null && customerFamilyRequestInfo.policyNumMin!!.isNotEmpty()) {
            (findViewById<EditText>(R.id.input_policynum_low)).setText(customerFamilyRequestInfo.policyNumMin)
        }

        if (customerFamilyRequestInfo.policyNumMax != null && customerFamilyRequestInfo.policyNumMax!!.isNotEmpty()) {
            (findViewById<EditText>(R.id.input_policynum_high)).setText(customerFamilyRequestInfo.policyNumMax)
        }

        if (customerFamilyRequestInfo.numMin != null && customerFamilyRequestInfo.numMin!!.isNotEmpty()) {
            (findViewById<EditText>(R.id.input_membersnum_low)).setText(customerFamilyRequestInfo.numMin)
        }

        if (customerFamilyRequestInfo.numMax != null && customerFamilyRequestInfo.numMax!!.isNotEmpty()) {
            (findViewById<EditText>(R.id.input_membersnum_high)).setText(customerFamilyRequestInfo.numMax)
        }

        // Setting views first and then showing means the dialog appears already populated.
        doShow()
    }

    /**
     * Returns the tag of the first selected view; the `as String` cast throws if that tag is null
     * or not a String.
     */
    fun getTag(lists: MutableList<TextView>): String {
        for (i in lists.indices) {
            if (lists[i].isSelected) {
                return lists[i].tag as String
            }
        }
        // No selection in the group is reported as an empty string.
        return ""
    }

    fun handleClick(lists: MutableList<TextView>) {
        for (tv: TextView in lists) {
            tv.setOnClickListener {
                for (other: TextView in lists) {
                    // Only the tapped view can end up selected, and only if it was not selected
                    // before: with A selected, tapping B gives A=false, B=true; tapping B again
                    // clears both.
                    other.isSelected = other === tv && !other.isSelected
                }
            }
        }
    }

    fun doShow() {
        // Calls show only while the dialog is hidden, so repeated setInfo calls don't show it
        // twice.
        if (!this.isShowing) {
            show()
        }
    }

}
