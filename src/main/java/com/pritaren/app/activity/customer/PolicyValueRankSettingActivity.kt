/*
 * Lets the user switch net-value ranking on or off, pick a ranking basis (customer mode only) and
 * enter high, middle and low thresholds, then saves them through RepositoryCustomer and returns a
 * result to the caller. onCreate reads the "isFamily" flag and the "valueRank" extra into the
 * state fields and pre-fills the inputs. setViewsBySortOpenBtn and setPromptString then redraw the
 * button selection, the toggle and the hint lines from valueType, valueSortOpened and the current
 * input text. Text watchers keep the hints current while the user types. doneBtnOnClick checks
 * that high > middle > low when sorting is on, and saveWorth posts the values from an IO coroutine
 * and finishes on the main thread.
 */
package com.pritaren.app.activity.customer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerPersonValueRankReqInfo
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.Global
import com.pritaren.app.views.MediumBoldTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 客户保单价值排名设置
class PolicyValueRankSettingActivity : BaseFloatingActivity() {
    /**
     * Flipped by sortOpenBtnClick. It decides whether the threshold section is visible and whether
     * doneBtnOnClick validates the inputs, and it is returned to the caller as "isOpen".
     */
    var valueSortOpened = false // 客户保单价值是否排序，默认否
    /**
     * "0" selects bt_pay_fee, "1" selects bt_total_value, and any other value selects
     * bt_year_value. It is sent to the server only in customer mode.
     */
    var valueType = "0" // 客户保单价值排名类型，默认实收总保费
    /**
     * Nullable, but it is only compared with == true or == false, and onCreate always assigns it
     * from the intent.
     */
    var isFamily : Boolean? = false // 是否是家族保单价值排名，默认否
    /**
     * Filled from the intent only in customer mode.
     */
    var valueRank : CustomerValueRankInfo = CustomerValueRankInfo()
    /**
     * Filled from the intent only in family mode.
     */
    var familyValueRank : CustomerValueRankInfo = CustomerValueRankInfo()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy_value_rank_setting)

        // Defaults to false when the caller passes no flag.
        isFamily = intent.getBooleanExtra("isFamily", false)

        if (isFamily == true) {
            // A missing extra keeps the empty default object, so the inputs stay blank and sorting
            // stays closed.
            val extra = intent.getSerializableExtra("valueRank")
            if (extra != null) {
                familyValueRank = extra as CustomerValueRankInfo
            }
            // Only the exact string "1" counts as open; null, "0" or any other value leaves
            // sorting closed.
            valueSortOpened = familyValueRank.isOpen == "1"
            if (!familyValueRank.high.isNullOrEmpty()) {
                findViewById<EditText>(R.id.input_high).setText(familyValueRank.high)
            }
            if (!familyValueRank.mid.isNullOrEmpty()) {
                findViewById<EditText>(R.id.input_middle).setText(familyValueRank.mid)
            }
            if (!familyValueRank.low.isNullOrEmpty()) {
                findViewById<EditText>(R.id.input_low).setText(familyValueRank.low)
            }
            findViewById<TextView>(R.id.tv_open_text).text = "开启家庭净值排序"
            findViewById<MediumBoldTextView>(R.id.title_value_type).text = "家庭净值排序"
            findViewById<TextView>(R.id.tv_family_policy_fee).visibility = View.VISIBLE
            // INVISIBLE hides the type buttons but keeps their space in the layout. valueType
            // stays "0" in family mode.
            findViewById<LinearLayout>(R.id.layout_type_btn).visibility = View.INVISIBLE
        } else {
            valueRank = intent.getSerializableExtra("valueRank") as CustomerValueRankInfo
            valueSortOpened = valueRank.isOpen == "1"
            if (!valueRank.high.isNullOrEmpty()) {
                findViewById<EditText>(R.id.input_high).setText(valueRank.high)
            }
            if (!valueRank.mid.isNullOrEmpty()) {
                findViewById<EditText>(R.id.input_middle).setText(valueRank.mid)
            }
            if (!valueRank.low.isNullOrEmpty()) {
                findViewById<EditText>(R.id.input_low).setText(valueRank.low)
            }
            if (!valueRank.type.isNullOrEmpty()) {
                // Without a stored type, the default "0" stays selected.
                valueType = valueRank.type!!
            }
            findViewById<TextView>(R.id.tv_family_policy_fee).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_type_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_open_text).text = "开启客户净值排序"
            findViewById<MediumBoldTextView>(R.id.title_value_type).text = "客户净值排序"
        }

        // Draws the initial state from the fields just set. The watchers are attached only after
        // the inputs are pre-filled, so the setText calls above do not pop the "set high first"
        // dialogs.
        setViewsBySortOpenBtn()

        findViewById<EditText>(R.id.input_high)?.addTextChangedListener(highWatcher())
        findViewById<EditText>(R.id.input_middle)?.addTextChangedListener(middleWatcher())
        findViewById<EditText>(R.id.input_low)?.addTextChangedListener(lowWatcher())
    }

    fun backBtnOnClick(view: View) {
        finish()
    }

    fun sortOpenBtnClick(view: View) {
        valueSortOpened = !valueSortOpened
        setViewsBySortOpenBtn()
    }

    /**
     * Besides the toggle icon and the visibility of the settings section, this also re-marks the
     * selected type button and rebuilds the hints. onCreate and sortOpenBtnClick both call it.
     */
    fun setViewsBySortOpenBtn() {
        if (valueType == "0") {
            findViewById<TextView>(R.id.bt_pay_fee)?.isSelected = true
            findViewById<TextView>(R.id.bt_total_value)?.isSelected = false
            findViewById<TextView>(R.id.bt_year_value)?.isSelected = false
        } else if (valueType == "1") {
            findViewById<TextView>(R.id.bt_pay_fee)?.isSelected = false
            findViewById<TextView>(R.id.bt_year_value)?.isSelected = false
            findViewById<TextView>(R.id.bt_total_value)?.isSelected = true
        } else  {
            findViewById<TextView>(R.id.bt_pay_fee)?.isSelected = false
            findViewById<TextView>(R.id.bt_year_value)?.isSelected = true
            findViewById<TextView>(R.id.bt_total_value)?.isSelected = false
        }

        setPromptString()

        if (valueSortOpened) {
            findViewById<ImageView>(R.id.btn_sort_value)?.setImageResource(R.mipmap.btn_value_sort_open)
            findViewById<ConstraintLayout>(R.id.layout_open_setting)?.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.btn_sort_value)?.setImageResource(R.mipmap.btn_value_sort_close)
            // Closing only hides the section. The typed values remain and saveWorth still sends
            // them.
            findViewById<ConstraintLayout>(R.id.layout_open_setting)?.visibility = View.GONE
        }
    }

    /**
     * Shared click handler for the three type buttons. It matches the clicked view against
     * bt_total_value and bt_pay_fee, and any other view falls through to "2".
     */
    fun changeValueType(view: View) {
        if (view == findViewById<TextView>(R.id.bt_total_value)) {
            valueType = "1"
            findViewById<TextView>(R.id.bt_pay_fee).isSelected = false
            findViewById<TextView>(R.id.bt_year_value).isSelected = false
            findViewById<TextView>(R.id.bt_total_value).isSelected = true
        } else if (view == findViewById<TextView>(R.id.bt_pay_fee)) {
            valueType = "0"
            findViewById<TextView>(R.id.bt_pay_fee).isSelected = true
            findViewById<TextView>(R.id.bt_total_value).isSelected = false
            findViewById<TextView>(R.id.bt_year_value).isSelected = false
        } else {
            valueType = "2"
            findViewById<TextView>(R.id.bt_year_value).isSelected = true
            findViewById<TextView>(R.id.bt_pay_fee).isSelected = false
            findViewById<TextView>(R.id.bt_total_value).isSelected = false
        }
        // The hint labels depend on valueType, so they are rebuilt after every type change.
        setPromptString()
    }

    fun doneBtnOnClick(view: View) {
        // Checks run in order high, middle, low, then ordering, and only the first failure shows a
        // dialog.
        if (!valueSortOpened) { // 未开启保单价值排序，不验证输入框，直接保存
            saveWorth()
        } else { // 已开启保单价值排序
            if (findViewById<EditText>(R.id.input_high).text.isEmpty()) {
                CommonCenterDialog(this, "高净值不能为空", "", Gravity.CENTER, "", "确认")
            } else if (findViewById<EditText>(R.id.input_middle).text.isEmpty()) {
                CommonCenterDialog(this, "中净值不能为空", "", Gravity.CENTER, "", "确认")
            } else if (findViewById<EditText>(R.id.input_low).text.isEmpty()) {
                CommonCenterDialog(this, "低净值不能为空", "", Gravity.CENTER, "", "确认")
            } else if (isDescending(R.id.input_high, R.id.input_middle) && isDescending(R.id.input_middle, R.id.input_low)) {
                saveWorth()
            } else {
                CommonCenterDialog(this, "高净值>中净值>低净值，请重新输入", "", Gravity.CENTER, "", "确认")
            }
        }
    }

    /**
     * Parses the whole text as a BigInteger, so long amounts cannot overflow. Decimals such as
     * "1.5", blanks or signs other than a leading minus give null.
     */
    private fun amountOf(id: Int) = findViewById<EditText>(id).text.toString().toBigIntegerOrNull()

    /**
     * Returns false when either value is null, so a malformed field never counts as descending.
     */
    private fun isDescending(first: Int, second: Int): Boolean {
        val a = amountOf(first)
        val b = amountOf(second)
        return a != null && b != null && a > b
    }

    /**
     * Family mode sends a CustomerValueRankInfo without a type via saveWorth. Customer mode sends
     * a CustomerPersonValueRankReqInfo including valueType via addCustomerValueRank.
     */
    fun saveWorth() {
        if (isFamily == true) { // 设置的是家族排名
            val worthData = CustomerValueRankInfo()
            worthData.isOpen = if (valueSortOpened) "1" else "0"
            // An empty field becomes "", and otherwise its text is copied as typed.
            worthData.high = findViewById<EditText>(R.id.input_high).text.let {
                if(it.isNullOrEmpty()) ""
                else findViewById<EditText>(R.id.input_high).text.toString()
            }
            worthData.mid = findViewById<EditText>(R.id.input_middle).text.let {
                if(it.isNullOrEmpty()) ""
                else findViewById<EditText>(R.id.input_middle).text.toString()
            }
            worthData.low = findViewById<EditText>(R.id.input_low).text.let {
                if(it.isNullOrEmpty()) ""
                else findViewById<EditText>(R.id.input_low).text.toString()
            }
            // The request runs on the IO dispatcher. The response is handled in a Main-dispatcher
            // coroutine because setResult, finish and Toast touch the UI.
            CoroutineScope(Dispatchers.IO).launch {
                val response = RepositoryCustomer().saveWorth(worthData)
                CoroutineScope(Dispatchers.Main).launch {
                    if (response.isSuccess) {
                        val intent = Intent()
                        intent.putExtra("isOpen", valueSortOpened)
                        // The caller tells the two modes apart by result code. The family result
                        // carries only "isOpen".
                        setResult(Global.policy_Value_Rank_setting_family_Code, intent)
                        finish()
                    } else {
                        // On failure the screen stays open and shows the response message, so the
                        // user can retry.
                        Toast.makeText(this@PolicyValueRankSettingActivity, response.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else { // 设置的是客户排名
            val worthData = CustomerPersonValueRankReqInfo()
            worthData.isOpen = if (valueSortOpened) "1" else "0"
            worthData.high = findViewById<EditText>(R.id.input_high).text.let {
                if(it.isNullOrEmpty()) ""
                else findViewById<EditText>(R.id.input_high).text.toString()
            }
            worthData.mid = findViewById<EditText>(R.id.input_middle).text.let {
                if(it.isNullOrEmpty()) ""
                else findViewById<EditText>(R.id.input_middle).text.toString()
            }
            worthData.low = findViewById<EditText>(R.id.input_low).text.let {
                if(it.isNullOrEmpty()) ""
                else findViewById<EditText>(R.id.input_low).text.toString()
            }
            worthData.type = valueType
            CoroutineScope(Dispatchers.IO).launch {
                val response = RepositoryCustomer().addCustomerValueRank(worthData)
                CoroutineScope(Dispatchers.Main).launch {
                    if (response.isSuccess) {
                        val intent = Intent()
                        intent.putExtra("isOpen", valueSortOpened)
                        // The customer result also carries the chosen type, so the caller can
                        // re-rank by the same basis.
                        intent.putExtra("type", valueType)
                        setResult(Global.policy_Value_Rank_setting_Code, intent)
                        finish()
                    } else {
                        Toast.makeText(this@PolicyValueRankSettingActivity, response.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setPromptString(){
        // Family mode always labels amounts as annual premium, because the type buttons are hidden
        // there.
        var str = "年交保费"
        if (isFamily == false) {
            // The three steps map "0" to accumulated received premium, "1" to payment-period total
            // premium and "2" to annual premium. Any other value keeps the annual-premium label.
            str = if (valueType == "0") "累计实收总保费" else "年交保费"
            str = if (valueType == "1") "缴费期总保费" else str
            str = if (valueType == "2") "年交保费" else str
        }

        if (findViewById<EditText>(R.id.input_high).text.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_high_prompt)?.text = ""
        } else {
            // The high hint only needs the high field and reads "*label≥high元".
            val temp = "*$str≥${findViewById<EditText>(R.id.input_high).text}元"
            findViewById<TextView>(R.id.tv_high_prompt)?.text = temp
        }

        // The middle hint needs both fields filled and high above middle. For example, high 500000
        // and middle 200000 give "*200000元≤label＜500000元"; otherwise the line is cleared.
        if (findViewById<EditText>(R.id.input_high).text.isNotEmpty() && findViewById<EditText>(R.id.input_middle).text.isNotEmpty() && isDescending(R.id.input_high, R.id.input_middle))  {
            val temp = "*${findViewById<EditText>(R.id.input_middle).text}元≤$str＜${findViewById<EditText>(R.id.input_high).text}元"
            findViewById<TextView>(R.id.tv_middle_prompt)?.text = temp
        } else {
            findViewById<TextView>(R.id.tv_middle_prompt)?.text = ""
        }

        // Same rule one level down: the low hint shows only when middle is above low.
        if (findViewById<EditText>(R.id.input_low).text.isNotEmpty() && findViewById<EditText>(R.id.input_middle).text.isNotEmpty() && isDescending(R.id.input_middle, R.id.input_low)) {
            val temp = "*${findViewById<EditText>(R.id.input_low).text}元≤$str＜${findViewById<EditText>(R.id.input_middle).text}元"
            findViewById<TextView>(R.id.tv_low_prompt)?.text = temp
        } else {
            findViewById<TextView>(R.id.tv_low_prompt)?.text = ""
        }
    }

    // 监听高净值文本框
    inner class highWatcher: TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        /**
         * Edits to high rebuild every hint, since the middle hint uses the high value too.
         */
        override fun afterTextChanged(p0: Editable?) {
            setPromptString()
        }
    }

    // 监听中净值文本框
    inner class middleWatcher: TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            // With high empty, each edit to middle opens a reminder dialog and the hints are not
            // refreshed.
            if (findViewById<EditText>(R.id.input_high)?.text.isNullOrEmpty()) {
                CommonCenterDialog(this@PolicyValueRankSettingActivity, "", "请先设置高净值", Gravity.CENTER, "", "确认")
            } else {
                setPromptString()
            }
        }
    }

    // 监听低净值文本框
    inner class lowWatcher: TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            // Low edits require both high and middle, checked in that order, so only the first
            // missing one is reported.
            if (findViewById<EditText>(R.id.input_high)?.text.isNullOrEmpty()) {
                CommonCenterDialog(this@PolicyValueRankSettingActivity, "", "请先设置高净值", Gravity.CENTER, "", "确认")
            } else if (findViewById<EditText>(R.id.input_middle)?.text.isNullOrEmpty()) {
                CommonCenterDialog(this@PolicyValueRankSettingActivity, "", "请先设置中净值", Gravity.CENTER, "", "确认")
            } else {
                setPromptString()
            }
        }
    }
}
