/*
 * Right-side filter dialog that collects source tags, levels, visit count and date ranges and one
 * relationship choice into a CustomerSignPolicyReqInfo. A caller calls setInfo with the current
 * request: it stores that object, starts an asynchronous fetch of source tags, fills the other
 * controls from the request and shows the dialog. Confirm validates both ranges, writes every
 * field into that same stored object, hands it to the callback and dismisses. Reset only clears
 * the views, so nothing in the request changes until confirm is pressed.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomeStrangeSourceListInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.views.LineBreakLayout
import com.pritaren.app.views.MediumBoldTextView
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomStrangeScreenDialog(var mContext: Context, onCustomScreenDialogCallBack: OnCustomScreenDialogCallBack?)
    : BaseRightDialog(mContext, R.layout.customer_strange_screen_filter, false) {
    /**
     * Two views that act as a single-choice group; the tag of the selected view becomes the
     * request's state.
     */
    var relationship_list: List<TextView> =
        mutableListOf(findViewById(R.id.relationship_had), findViewById(R.id.relationship_un))
    /**
     * The four range inputs, visit count low and high, then visit date low and high; reset clears
     * all four to empty text.
     */
    var edit_list: List<TextView> =
        mutableListOf<TextView>(
            findViewById<EditText>(R.id.visit_num_low),
            findViewById<EditText>(R.id.visit_num_high),
            findViewById<EditText>(R.id.visit_date_low),
            findViewById<EditText>(R.id.visit_date_high)
        )
    /**
     * Holds the object last passed to setInfo, and confirm mutates this same instance rather than
     * a copy.
     */
    var mInfo = CustomerSignPolicyReqInfo()
    var allTag: MutableList<String> = ArrayList()
    /**
     * Full source entries from the last successful fetch, used at confirm to turn selected label
     * names back into codes.
     */
    var tagData: List<CustomeStrangeSourceListInfo> = ArrayList()
    /**
     * Level labels in order, where position plus one is the numeric code, so the third label maps
     * to "3" and the last to "6", matching the mapping in confirm and setInfo.
     */
    val levelTag: List<String> = mutableListOf("一级", "二级", "三级", "四级", "五级","无等级")

    interface OnCustomScreenDialogCallBack {
        fun customScreenDialogCallBackInfo(info: CustomerSignPolicyReqInfo)
    }

    override fun onStart() {
        // Re-applies the fullscreen and hidden-navigation flags each time the dialog starts, so
        // the system bars stay hidden while it shows.
        super.onStart()
        val windowNew = window!!
        windowNew.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    init {
        val windowNew = window
        windowNew?.setWindowAnimations(R.style.ActionSheetDialogRight)
        findViewById<MediumBoldTextView>(R.id.filter_reset_btn)?.setOnClickListener {
            // 重置
            findViewById<LineBreakLayout>(R.id.lineBreakLayout)?.reset()
            findViewById<LineBreakLayout>(R.id.lineBreak_level)?.reset()
            resetText(relationship_list)
            edit_list.forEach {
                it.setText("")
                it.clearFocus()
            }
            BuryingPointUtils.uploadCustSpm(mContext, "100.14.4.11.2", "筛选-重置", "陌生客户-筛选-重置")
        }
        findViewById<MediumBoldTextView>(R.id.filter_confirm_btn)?.setOnClickListener {
            // The count check runs only when both ends are filled; text that is not a number makes
            // toBigDecimalOrNull return null and skips it, so "10" and "5" shows a toast and keeps
            // the dialog open, while "5" and "5" passes.
            if (findViewById<EditText>(R.id.visit_num_low).text.isNotEmpty()
                && findViewById<EditText>(R.id.visit_num_high).text.isNotEmpty()
            ) {
                if (findViewById<EditText>(R.id.visit_num_low).text.toString().toBigDecimalOrNull()?.let { low ->
                        findViewById<EditText>(R.id.visit_num_high).text.toString().toBigDecimalOrNull()?.let { low > it }
                    } == true
                ) {
                    Toast.makeText(mContext, "合计访问次数区间:最低次数不能大于最高次数", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            if (findViewById<EditText>(R.id.visit_date_low).text.isNotEmpty()
                && findViewById<EditText>(R.id.visit_date_high).text.isNotEmpty()
            ) {
                // A date that cannot be parsed throws into the empty catch, so confirm carries on
                // and saves the raw text.
                try {
                    val beginDate = DateUtils.getDateFormat(
                        findViewById<EditText>(R.id.visit_date_low).text.toString(),
                        "yyyy-MM-dd"
                    )
                    val endDate = DateUtils.getDateFormat(
                        findViewById<EditText>(R.id.visit_date_high).text.toString(),
                        "yyyy-MM-dd"
                    )
                    if (beginDate != null && beginDate > endDate) {
                        Toast.makeText(mContext, "访问日期:最早日期不能大于最晚日期", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                } catch (e: Exception) {
                }
            }
            // mInfo is never null here, so info is the object the caller passed to setInfo.
            val info = mInfo ?: CustomerSignPolicyReqInfo()
            var source = arrayListOf<String>()
            var sourceName = arrayListOf<String>()
            // Selected labels are matched by name against tagData, so codes and names come out in
            // tagData order; if no fetch has succeeded both joined strings are empty.
            findViewById<LineBreakLayout>(R.id.lineBreakLayout)?.getSelectedLables()?.let { labels ->
                tagData.forEach {
                    if (labels.contains(it.tagName)) {
                        it.tagCode?.let { tag ->
                            source.add(tag)
                        }
                        it.tagName?.let { tag ->
                            sourceName.add(tag)
                        }

                    }
                }
            }

            info.source = source.joinToString(separator = ",")
            info.sourceName = sourceName.joinToString(separator = ",")

            // Selected labels are joined and each replaced by its code, so picking the first and
            // third level gives "1,3"; without the layout, level is left unchanged.
            findViewById<LineBreakLayout>(R.id.lineBreak_level)?.getSelectedLables()?.let {
                info.level = it.joinToString(separator = ",").replace("一级", "1")
                    .replace("二级", "2").replace("三级", "3")
                    .replace("四级", "4").replace("五级", "5").replace("无等级", "6")
            }
            // Fields are trimmed, and an empty input is saved as an empty string, not null.
            info.totalVisitCountMin = findViewById<EditText>(R.id.visit_num_low).text.toString().trim()
            info.totalVisitCountMax = findViewById<EditText>(R.id.visit_num_high).text.toString().trim()
            info.visitDateMin = findViewById<EditText>(R.id.visit_date_low).text.toString().trim()
            info.visitDateMax = findViewById<EditText>(R.id.visit_date_high).text.toString().trim()
            info.state = getTag(relationship_list)

            // The callback receives the filled request before the dialog dismisses.
            onCustomScreenDialogCallBack?.customScreenDialogCallBackInfo(info)
            BuryingPointUtils.uploadCustSpm(mContext, "100.14.4.11.1", "筛选-确认", "陌生客户-筛选-确认")
            dismiss()
        }
        // Tapping the area left of the panel closes the dialog without applying anything.
        findViewById<ConstraintLayout>(R.id.filter_left)?.setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.date_question)?.setOnClickListener {
            var popWindow = AgePopWindow(mContext)
            popWindow.showText("在所选的时间区间内，陌生客户有过往访问记录")
            popWindow.showAsDropDown(findViewById<ImageView>(R.id.date_question), 0, -10)
        }

        handleClick(relationship_list)
        // Each date field opens a selector seeded with its current text and writes the chosen date
        // back into the same field.
        findViewById<EditText>(R.id.visit_date_low).setOnClickListener {
            val dialog = DateSelectorDialog(mContext)
            dialog.onResultListener = (object : DateSelectorDialog.OnResultListener {
                override fun onResult(date: String) {
                    findViewById<EditText>(R.id.visit_date_low).setText(date)
                }

            })
            dialog.setData(findViewById<EditText>(R.id.visit_date_low).text.toString())
        }
        findViewById<EditText>(R.id.visit_date_high).setOnClickListener {
            val dialog = DateSelectorDialog(mContext)
            dialog.onResultListener = (object : DateSelectorDialog.OnResultListener {
                override fun onResult(date: String) {
                    findViewById<EditText>(R.id.visit_date_high).setText(date)
                }

            })
            dialog.setData(findViewById<EditText>(R.id.visit_date_high).text.toString())
        }
    }

    fun resetText(list: List<TextView>) {
        list.forEach {
            it.isSelected = false
        }
    }

    /**
     * mInfo is stored before the fetch starts because the fetch callback later reads
     * mInfo.sourceName to preselect source labels.
     */
    fun setInfo(info: CustomerSignPolicyReqInfo) {
        mInfo = info
        getStrangeSourceList()
        val levels = arrayListOf<String>()
        info.level?.let {
            // Any occurrence of a digit selects its level, so "1,3" restores the first and third
            // labels.
            if (it.indexOf("1") != -1) {
                levels.add("一级")
            }
            if (it.indexOf("2") != -1) {
                levels.add("二级")
            }
            if (it.indexOf("3") != -1) {
                levels.add("三级")
            }
            if (it.indexOf("4") != -1) {
                levels.add("四级")
            }
            if (it.indexOf("5") != -1) {
                levels.add("五级")
            }
            if (it.indexOf("6") != -1) {
                levels.add("无等级")
            }
        }
        findViewById<LineBreakLayout>(R.id.lineBreak_level)?.setLables(levelTag, levels, false)
        info.totalVisitCountMin?.let {
            // Fields are set only for non-empty values, so an empty value leaves whatever text the
            // field already has.
            if (it.isNotEmpty()) findViewById<EditText>(R.id.visit_num_low).setText(it)
        }
        info.totalVisitCountMax?.let {
            if (it.isNotEmpty()) findViewById<EditText>(R.id.visit_num_high).setText(it)
        }
        info.visitDateMin?.let {
            if (it.isNotEmpty()) findViewById<EditText>(R.id.visit_date_low).setText(it)
        }
        info.visitDateMax?.let {
            if (it.isNotEmpty()) findViewById<EditText>(R.id.visit_date_high).setText(it)
        }
        // Selects the first relationship view whose tag equals state; the other views are not
        // cleared here.
        info.state?.let {
            if (it.isNotEmpty()) {
                for (l in relationship_list) {
                    if (l.tag.toString() == it) {
                        l.isSelected = true
                        break
                    }
                }
            }
        }
        // The dialog shows right after the fields are filled, while the source labels may still be
        // loading.
        doShow()
    }

    /**
     * Returns the tag of the first selected view, or "" if none is selected; handleClick keeps at
     * most one selected.
     */
    fun getTag(list: List<TextView>): String {
        list.forEach {
            if (it.isSelected) {
                return it.tag as String
            }
        }
        return ""
    }

    fun handleClick(list: List<TextView>) {
        list.forEach { tv ->
            // 单选，再次点击已选中项则取消选中
            tv.setOnClickListener { view ->
                list.forEach {
                    // Clicking an unselected view selects only that view; clicking the one already
                    // selected leaves every view unselected.
                    it.isSelected = it == view && !it.isSelected
                }
            }
        }
    }

    fun doShow() {
        if (!isShowing) {
            show()
        }
    }

    /**
     * Shows a loading dialog when the context is a BaseActivity, runs the request on the IO
     * dispatcher, then switches to Main to close the loader and update views.
     */
    fun getStrangeSourceList() {
        val baseActivity = mContext as? BaseActivity
        baseActivity?.getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val res = RepositoryCustomer().getStrangeSourceList()
            CoroutineScope(Dispatchers.Main).launch {
                val baseActivity = mContext as? BaseActivity
                baseActivity?.closeLoadingView()
                if (res.isSuccess) {
                    // allTag is cleared and refilled on each success, while tagData is replaced
                    // only when data is non-empty.
                    allTag.clear()
                    val data = res.data
                    if (!data.isNullOrEmpty()) {
                        tagData = data
                        data.forEach {
                            it.tagName?.let {
                                allTag.add(it)
                            }
                        }
                        findViewById<LinearLayoutCompat>(R.id.strange_from).visibility = View.VISIBLE
                    } else {
                        // With empty data the source section is hidden, but the labels below are
                        // still reset to the now empty list.
                        findViewById<LinearLayoutCompat>(R.id.strange_from).visibility = View.GONE
                    }
                    // Previously chosen names come from mInfo.sourceName split on commas; a null
                    // sourceName preselects nothing.
                    findViewById<LineBreakLayout>(R.id.lineBreakLayout)?.setLables(allTag, (mInfo.sourceName?.split(",") ?: emptyList()), false)
                } else {
                    // On failure the section is hidden and tagData and the existing labels keep
                    // their earlier values.
                    findViewById<LinearLayoutCompat>(R.id.strange_from).visibility = View.GONE
                }
            }
        }
    }
}
