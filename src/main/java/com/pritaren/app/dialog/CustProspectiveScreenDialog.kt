/*
 * Shows a right-hand filter dialog for prospective customers. It is seeded from a
 * CustomerSignPolicyReqInfo and writes the user's choices back into that same object. The init
 * block copies the request's values into the option views and wires the click handlers: toggle
 * groups, a multi-choice group, a one-of-three hidden group, and the reset, confirm and close
 * actions. Confirm checks the two numeric ranges, copies the view state into the request, passes
 * it to the callback and dismisses. doShow opens the dialog and starts initLabel, which loads the
 * source labels on a background dispatcher and then fills or hides that section.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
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

import java.math.BigInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 客户-潜在客户的筛选项
class CustProspectiveScreenDialog(
    var mContext: Context,
    setInfo: CustomerSignPolicyReqInfo,
    onCustScreenDialogCallBack: OnCustScreenDialogCallBack?
) : BaseRightDialog(mContext, R.layout.cust_prospective_screen_filter, false),
    View.OnClickListener {

    /**
     * Tags that were already chosen, captured from the request at construction. initLabel later
     * passes them to setLables so the matching labels start selected.
     */
    var selList: List<String>? = null

    /**
     * Each list groups the option views that share one click behaviour and one request field. The
     * confirm handler reads each selected view's tag as the value to store, so the list order sets
     * the order of agreement codes.
     */
    lateinit var empower_list: List<TextView>
    lateinit var agreement_list: List<TextView>
    lateinit var sale_type_list: List<TextView>
    lateinit var hidden_list: List<TextView>

    /**
     * setInfo is not copied. The confirm handler assigns its fields directly, so the caller's
     * object changes before the callback receives it.
     */
    init {
        selList = setInfo.tagList

        empower_list = mutableListOf(findViewById(R.id.tv_custom_empower),findViewById(R.id.tv_custom_unempower))
        agreement_list = mutableListOf(
            findViewById(R.id.tv_agreement_yi),
            findViewById(R.id.tv_agreement_dai),
            findViewById(R.id.tv_agreement_wei),
        )
        sale_type_list = mutableListOf(
            findViewById(R.id.tv_onjob),
            findViewById(R.id.tv_depart),
        )

        hidden_list = mutableListOf(
            findViewById(R.id.hidden_not),
            findViewById(R.id.hidden_hide),
            findViewById(R.id.hidden_all),
        )
        val window = this.window
        if (window != null) {
            window.setWindowAnimations(R.style.ActionSheetDialogRight)
        }
        // Exactly one status value can match, so at most one of the two views starts selected; any
        // other value leaves both unselected.
        findViewById<DrawableTextView>(R.id.tv_custom_empower).isSelected =
            TextUtils.equals(setInfo.trusteeshipStatus,"1")
        findViewById<DrawableTextView>(R.id.tv_custom_unempower).isSelected =
            TextUtils.equals(setInfo.trusteeshipStatus,"0")
        findViewById<TextView>(R.id.tv_onjob).isSelected = TextUtils.equals(setInfo.workFlag,"1")
        findViewById<TextView>(R.id.tv_depart).isSelected = TextUtils.equals(setInfo.workFlag,"2")
        // agreement must be non-null here, or the !! throws while the dialog is being built. Each
        // view is selected when its code appears anywhere in the list, so for example ["01","03"]
        // selects the first and third views.
        findViewById<DrawableTextView>(R.id.tv_agreement_yi).isSelected = setInfo.agreement!!.contains("01")
        findViewById<DrawableTextView>(R.id.tv_agreement_dai).isSelected = setInfo.agreement!!.contains("02")
        findViewById<DrawableTextView>(R.id.tv_agreement_wei).isSelected = setInfo.agreement!!.contains("03")
        // Empty values are skipped, so the inputs keep whatever text the layout gives them.
        if (!TextUtils.isEmpty(setInfo.lowestDownReferralNumber)) {
            findViewById<EditText>(R.id.input_downreferral_low).setText(setInfo.lowestDownReferralNumber)
        }
        if (!TextUtils.isEmpty(setInfo.highestDownReferralNumber)) {
            findViewById<EditText>(R.id.input_downreferral_high).setText(setInfo.highestDownReferralNumber)
        }
        if (!TextUtils.isEmpty(setInfo.ageMin)) {
            findViewById<EditText>(R.id.input_age_low).setText(setInfo.ageMin)
        }
        if (!TextUtils.isEmpty(setInfo.ageMax)) {
            findViewById<EditText>(R.id.input_age_high).setText(setInfo.ageMax)
        }
        findViewById<DrawableTextView>(R.id.is_recruit).isSelected = TextUtils.equals("Y",setInfo.isRecruit)
        findViewById<TextView>(R.id.is_just_group).isSelected = TextUtils.equals("1",setInfo.isOnlyTx)
        // The if/else chain always selects one hidden view: "Y" selects hide, "N" selects not, and
        // anything else, including null, selects all.
        if (TextUtils.equals(setInfo.hide,"Y")) {
            findViewById<TextView>(R.id.hidden_hide).isSelected = true
        } else if (TextUtils.equals(setInfo.hide,"N")) {
            findViewById<TextView>(R.id.hidden_not).isSelected = true
        } else {
            findViewById<TextView>(R.id.hidden_all).isSelected = true
        }
        (findViewById<View>(R.id.filter_reset) as MediumBoldTextView?)?.setOnClickListener {
            (findViewById<View>(R.id.lineBreakLayout) as LineBreakLayout?)?.reset()
            // Reset only changes the views and leaves setInfo alone. Closing the dialog without
            // confirming keeps the request as it was.
            for (v in empower_list) {
                v.isSelected = false
                v.setTextColor(Color.parseColor("#ff333333"))
            }
            for (v in sale_type_list) {
                v.isSelected = false
                v.setTextColor(Color.parseColor("#ff333333"))
            }
            for (v in hidden_list) {
                v.isSelected = false
            }
            // Reset restores hidden_not rather than hidden_all, so confirming after a reset stores
            // hidden_not's tag in hide.
            findViewById<TextView>(R.id.hidden_not).isSelected = true
            for (v in agreement_list) {
                v.isSelected = false
                v.setTextColor(Color.parseColor("#ff333333"))
            }
            (findViewById<View>(R.id.input_downreferral_low) as EditText?)?.setText("")
            (findViewById<View>(R.id.input_downreferral_low) as EditText?)?.clearFocus()
            (findViewById<View>(R.id.input_downreferral_high) as EditText?)?.setText("")
            (findViewById<View>(R.id.input_downreferral_high) as EditText?)?.clearFocus()
            (findViewById<View>(R.id.input_age_low) as EditText?)?.setText("")
            (findViewById<View>(R.id.input_age_low) as EditText?)?.clearFocus()
            (findViewById<View>(R.id.input_age_high) as EditText?)?.setText("")
            (findViewById<View>(R.id.input_age_high) as EditText?)?.clearFocus()
            findViewById<DrawableTextView>(R.id.is_recruit).isSelected = false
            findViewById<DrawableTextView>(R.id.is_recruit).setTextColor(Color.parseColor("#ff333333"))
            findViewById<TextView>(R.id.is_just_group).isSelected = false
            findViewById<TextView>(R.id.is_just_group).setTextColor(Color.parseColor("#ff333333"))
        }
        (findViewById<View>(R.id.filter_confirm) as MediumBoldTextView?)?.setOnClickListener {
            // The order check runs only when both fields have text, so a lone lower or upper bound
            // is always accepted.
            val lowMember = findViewById<EditText>(R.id.input_downreferral_low).text.length
            if (lowMember > 0 && findViewById<EditText>(R.id.input_downreferral_high).text.length > 0) {
                // The ranges are compared as BigInteger rather than as text. As strings, "12"
                // would sort before "9", but 12 > 9 here and shows the toast. BigInteger also
                // accepts digit strings too long for Long. The check runs only when both bounds
                // are filled and are whole numbers, so a single bound passes.
                if (findViewById<EditText>(R.id.input_downreferral_low).text.toString().toBigIntegerOrNull()?.let { low ->
                        findViewById<EditText>(R.id.input_downreferral_high).text.toString().toBigIntegerOrNull()?.let { low > it }
                    } == true
                ) {
                    Toast.makeText(
                        this.mContext,
                        "转介绍人数区间:最低人数不能大于最高人数",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }
            // Applies the same whole-number comparison to the age range. A failed check shows a
            // toast and returns before any field of setInfo is written.
            val lowAge = findViewById<EditText>(R.id.input_age_low).text.length
            if (lowAge > 0 && findViewById<EditText>(R.id.input_age_high).text.length > 0) {
                if (findViewById<EditText>(R.id.input_age_low).text.toString().toBigIntegerOrNull()?.let { low ->
                        findViewById<EditText>(R.id.input_age_high).text.toString().toBigIntegerOrNull()?.let { low > it }
                    } == true
                ) {
                    Toast.makeText(
                        this.mContext,
                        "客户年龄区间:自定义最低年龄不能大于自定义最高年龄",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }
            // Init, the hidden click handler and reset each leave one view selected, so this loop
            // normally assigns hide. If none is selected, the previous value stays.
            for (v in hidden_list) {
                if (v.isSelected) {
                    setInfo.hide = v.tag.toString()
                    break
                }
            }
            setInfo.tagList = findViewById<LineBreakLayout>(R.id.lineBreakLayout).getSelectedLables()
            // Cleared first so that when no status view is selected, the request gets an empty
            // string rather than the value it was opened with.
            setInfo.trusteeshipStatus = ""
            for (v in empower_list) {
                if (v.isSelected) {
                    setInfo.trusteeshipStatus = v.tag as String
                    break
                }
            }
            setInfo.workFlag = ""
            for (v in sale_type_list) {
                if (v.isSelected) {
                    setInfo.workFlag = v.tag as String
                    break
                }
            }
            // A fresh list replaces the agreement codes, holding the tags of the selected views in
            // list order. With nothing selected it is an empty list, not null.
            val l = mutableListOf<String>()
            for (v in agreement_list) {
                if (v.isSelected) {
                    l.add(v.tag as String)
                }
            }
            setInfo.agreement = l
            // The raw input text is stored even when it is empty or not a number, because the
            // range check above only blocks an inverted pair that parses.
            setInfo.lowestDownReferralNumber = findViewById<EditText>(R.id.input_downreferral_low).text.toString()
            setInfo.highestDownReferralNumber = findViewById<EditText>(R.id.input_downreferral_high).text.toString()
            setInfo.ageMin = findViewById<EditText>(R.id.input_age_low).text.toString()
            setInfo.ageMax = findViewById<EditText>(R.id.input_age_high).text.toString()
            // These two flags are always written as one of two fixed values, unlike the toggle
            // groups, which can become empty.
            setInfo.isRecruit = if (findViewById<DrawableTextView>(R.id.is_recruit).isSelected) "Y" else "N"
            setInfo.isOnlyTx = if (findViewById<TextView>(R.id.is_just_group).isSelected) "1" else "0"
            // The callback runs before dismiss, with the same object the dialog was built from.
            onCustScreenDialogCallBack?.custScreenDialogCallBackInfo(setInfo)
            dismiss()
        }
        (findViewById<View>(R.id.filter_left) as ConstraintLayout?)?.setOnClickListener { dismiss() }
        (findViewById<View>(R.id.age_question) as ImageView?)?.setOnClickListener {
            // A new AgePopWindow is made on each tap and shown below the question icon.
            val popWindow = AgePopWindow(this.mContext)
            popWindow.showAsDropDown(findViewById(R.id.age_question))
        }
        
        // In these two groups a tap selects the tapped view and clears the others, and a second
        // tap on a selected view clears the whole group.
        handleClick(empower_list)
        handleClick(sale_type_list)
        
        // Agreement views toggle on their own, so any number of them can be selected.
        handleMoreSelClick(agreement_list)
        // Flips the selection and sets the text colour to match: orange when selected, dark grey
        // when not.
        findViewById<DrawableTextView>(R.id.is_recruit).setOnClickListener {
            findViewById<DrawableTextView>(R.id.is_recruit).isSelected =
                !findViewById<DrawableTextView>(R.id.is_recruit).isSelected
            if (findViewById<DrawableTextView>(R.id.is_recruit).isSelected) {
                findViewById<DrawableTextView>(R.id.is_recruit)
                    .setTextColor(Color.parseColor("#FE7E2D"))
            } else {
                findViewById<DrawableTextView>(R.id.is_recruit).setTextColor(
                    Color.parseColor("#ff333333")
                )
            }
        }
        findViewById<TextView>(R.id.is_just_group).setOnClickListener {
            findViewById<TextView>(R.id.is_just_group).isSelected =
                !findViewById<TextView>(R.id.is_just_group).isSelected
            if (findViewById<TextView>(R.id.is_just_group).isSelected) {
                findViewById<TextView>(R.id.is_just_group)
                    .setTextColor(Color.parseColor("#FE7E2D"))
            } else {
                findViewById<TextView>(R.id.is_just_group).setTextColor(
                    Color.parseColor("#ff333333")
                )
            }
        }
        
        
        // Works like a radio group: a tap selects only the tapped view, and tapping the selected
        // one keeps it selected, so the group never becomes empty.
        for (v in this.hidden_list) {
            v.setOnClickListener { handleView ->
                for (innerV in this.hidden_list) {
                    innerV.setSelected(innerV == handleView)
                }
            }
        }
        
    }

    /**
     * The immersive layout flags hide the status and navigation bars and are applied again each
     * time the dialog starts. window!! throws if the dialog has no window.
     */
    public override fun onStart() {
        super.onStart()
        this.window!!.decorView.systemUiVisibility = ((View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
                )
    }

    /**
     * The repository call runs on the IO dispatcher, and a second launch on Main updates the
     * views. A failed call or an empty label list hides the source section and its divider line_1.
     * Otherwise the labels are shown with selList preselected.
     */
    fun initLabel() {
        // Only reads loadingDialog from a BaseActivity context. Any other context goes without
        // that loading step, and closeLoadingView below is skipped for it as well.
        if (mContext is BaseActivity) (mContext as BaseActivity).loadingDialog
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().getSignPolicyByCustSourceList()
            CoroutineScope(Dispatchers.Main).launch {
                if (mContext is BaseActivity) (mContext as BaseActivity).closeLoadingView()
                if (result.isSuccess()) {
                    result.data.let {
                        if (it.isNullOrEmpty()) {
                            findViewById<LinearLayout>(R.id.cust_from).visibility = View.GONE
                            findViewById<View>(R.id.line_1).visibility = View.GONE
                        } else findViewById<LineBreakLayout>(R.id.lineBreakLayout).setLables(it, selList, false)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.cust_from).visibility = View.GONE
                    findViewById<View>(R.id.line_1).visibility = View.GONE
                }
            }
        }
    }


    
    
    /**
     * Each tap loops over the whole group. For example, with the first view selected, tapping it
     * gives false for both views, while tapping the second selects the second and clears the
     * first. Text colours follow the new state.
     */
    fun handleClick(textViews:List<TextView>){
        for (v in textViews) {
            v.setOnClickListener { handleView ->
                for (innerV in textViews) {
                    innerV.isSelected = innerV == handleView && !innerV.isSelected
                    innerV.setTextColor(
                        if (innerV.isSelected) Color.parseColor("#FE7E2D")
                        else Color.parseColor("#ff333333")
                    )
                }
            }
        }
    }
    
    
    
    /**
     * The tapped view is cast to TextView for recolouring, which holds because every view passed
     * in comes from a List<TextView>.
     */
    fun handleMoreSelClick(textViews:List<TextView>){
        for (v in textViews) {
            v.setOnClickListener { handleView ->
                handleView.isSelected = !handleView.isSelected
                if (handleView.isSelected) {
                    (handleView as TextView).setTextColor(
                        Color.parseColor("#FE7E2D")
                    )
                } else {
                    (handleView as TextView).setTextColor(
                        Color.parseColor("#ff333333")
                    )
                }
            }
        }
    }

    /**
     * Does nothing unless the context is an Activity that is not destroyed and the dialog is not
     * already showing. Each real show starts a new label load.
     */
    fun doShow() {
        if (mContext is Activity && !(mContext as Activity).isDestroyed && !this.isShowing) {
            initLabel()
            show()
        }
    }

    /**
     * Receives the request after confirm has written the selections into it.
     */
    interface OnCustScreenDialogCallBack {
        fun custScreenDialogCallBackInfo(info: CustomerSignPolicyReqInfo)
    }

    override fun onClick(v: View?) {
        when (view?.id) {

        }
    }
}
