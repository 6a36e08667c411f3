/*
 * Presents a right-side filter dialog for a customer list. It loads a CustomerSignPolicyReqInfo
 * into many toggle views, text fields and tag layouts, lets the user change them, and on confirm
 * writes the view state back into that same object. setViewStatusByInfo copies the object into the
 * views and getViewSetInfo copies the views back, and numberIsReasonable must pass before the
 * result goes to OnCustomScreenDialogCallBack. Callers show the dialog through setPageInfo or
 * doShow, which first start background requests for customer sources, personal labels and saved
 * "常用筛选" conditions. A horizontal title strip and the NestedScrollView stay in step: tapping a
 * title scrolls to its section, and scrolling reselects the title.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.ScreenCommonItemAdapter
import com.pritaren.app.adapter.ScreenTitleAdapter
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.bean.DictInfo
import com.pritaren.app.bean.ScreenTitleInfo
import com.pritaren.app.bean.SearchconditionReqInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.views.LineBreakLayout
import com.pritaren.app.views.MediumBoldTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.BigInteger

/**
 * 客户筛选弹窗
 */
class CustomerScreenDialog(var mContext: Context, reqInfo: CustomerSignPolicyReqInfo, onCustomScreenDialogCallBack : OnCustomScreenDialogCallBack?) : BaseRightDialog(
    mContext,
    R.layout.customer_screen_filter,
    true)  {

    /**
     * Holds the very object passed in as reqInfo, since assignment shares the reference.
     * getViewSetInfo overwrites its fields and returns it, so the caller's instance changes when
     * the user confirms.
     */
    var setInfo: CustomerSignPolicyReqInfo = reqInfo
    /**
     * Read only by setTitleList, which puts the matching section title in front when a flag is
     * true. setTitleList runs once in init while all three are still false, so a later change
     * reaches the title strip only when setTitleList is called again.
     */
    var haveFrom = false
    var haveLabel = false
    var haveCommon = false
    private var isUserScrolling = false
    /**
     * Education dictionary cache. When it is null or empty, showEducationSelectionDialog requests
     * it again, and onResult uses it to map a chosen name back to its dictCode.
     */
    var educationList: MutableList<DictInfo>? = null
    /**
     * Industry dictionary cache checked by showIndustrySelectionDialog. While it is null or empty,
     * every opening of the picker starts a network request.
     */
    var allIndustryList: MutableList<DictInfo>? = null
    var screenTitleAdapter: ScreenTitleAdapter? = null
    var commonItemAdapter: ScreenCommonItemAdapter? = null

    /**
     * Last known source-tag selection. It is captured from lineBreakLayout just before the tag
     * list is rebuilt for expand or collapse, and resetView empties it.
     */
    var selList: List<String>? = reqInfo.tagList
    /**
     * Property initializers run in declaration order before the init block, so these group lists
     * exist by the time init attaches handlers to them. Order inside each list matters:
     * getViewSetInfo takes the tag of the first selected view, and handleClick keeps at most one
     * view selected.
     */
    var empower_list:MutableList<TextView> = mutableListOf(findViewById(R.id.tv_custom_empower), findViewById(R.id.tv_custom_unempower))
    var bind_list:MutableList<TextView> = mutableListOf(findViewById(R.id.isBindWeChat_n), findViewById(R.id.isBindWeChat_y))
    var sale_type_list:MutableList<TextView> = mutableListOf(findViewById(R.id.tv_onjob), findViewById(R.id.tv_depart))
    /**
     * Listed here, but init gives these three views their own independent toggles, so several
     * identities can be selected together. getViewSetInfo reads the three views directly rather
     * than through this list.
     */
    var policyIdentity_list:MutableList<TextView> = mutableListOf(findViewById(R.id.tv_policy_tou), findViewById(R.id.tv_policy_bei), findViewById(R.id.tv_policy_shou))
    /**
     * The only group wired with handleMoreSelClick. getViewSetInfo collects every selected tag
     * into a list instead of taking a single string.
     */
    var agreement_list:MutableList<TextView> = mutableListOf(findViewById(R.id.tv_agreement_yi), findViewById(R.id.tv_agreement_dai), findViewById(R.id.tv_agreement_wei))
    var supportStatus_list:MutableList<TextView> = mutableListOf(findViewById(R.id.support_status_on), findViewById(R.id.support_status_not))
    var orphanState_list:MutableList<TextView> = mutableListOf(findViewById(R.id.orphanState_jyjld),findViewById(R.id.orphanState_yxd))
    var familyState_list:MutableList<TextView> = mutableListOf(findViewById(R.id.familyState_1),findViewById(R.id.familyState_0),findViewById(R.id.familyState_2))
    var maritalStatus_list:MutableList<TextView> = mutableListOf(findViewById(R.id.maritalStatus_1),findViewById(R.id.maritalStatus_2),findViewById(R.id.maritalStatus_3),findViewById(R.id.maritalStatus_4))
    var socialSecurity_list:MutableList<TextView> = mutableListOf(findViewById(R.id.socialSecurity_01),findViewById(R.id.socialSecurity_02))
    var sex_list:MutableList<TextView> = mutableListOf(findViewById(R.id.sex_01),findViewById(R.id.sex_02))
    /**
     * Every text input of the form, 24 views in all. resetView blanks each one, and init attaches
     * a watcher to each so that an edit clears the saved-condition highlight. The address,
     * education, industry and receive-date fields open picker dialogs on click instead of being
     * typed into.
     */
    var edit_list:MutableList<TextView> = mutableListOf(findViewById(R.id.input_valueRank_low), findViewById(R.id.input_valueRank_high),findViewById(R.id.input_payFee_low), findViewById(R.id.input_payFee_high),findViewById(R.id.input_downreferral_low), findViewById(R.id.input_downreferral_high),findViewById(R.id.input_yearFee_low), findViewById(R.id.input_yearFee_high),findViewById(R.id.input_policy_num_low), findViewById(R.id.input_policy_num_high),findViewById(R.id.input_bei_num_low), findViewById(R.id.input_bei_num_high),findViewById(R.id.input_age_low), findViewById(R.id.input_age_high),findViewById(R.id.ed_addresses), findViewById(R.id.et_education),findViewById(R.id.ed_industry), findViewById(R.id.incomeMin), findViewById(R.id.incomeMax), findViewById(R.id.familyIncomeMin), findViewById(R.id.familyIncomeMax), findViewById(R.id.familyMemberNum), findViewById(R.id.receiveDateMin), findViewById(R.id.receiveDateMax))
    /**
     * Independent on/off switches, toggled by the forEach in init rather than by handleClick.
     * resetView clears them one by one.
     */
    var other_list:MutableList<TextView> = mutableListOf(findViewById(R.id.is_recruit),findViewById(R.id.is_settlement_claim),findViewById(R.id.is_just_group))
    /**
     * Single-choice pair. resetView leaves item_hide_n selected, so the reset default is "N"
     * rather than no choice.
     */
    var hide_list:MutableList<TextView> = mutableListOf(findViewById(R.id.item_hide_n),findViewById(R.id.item_hide_y))
    /**
     * Set by setPageInfo. Only 2, 3 and 4 pick their own tracking codes; every other value,
     * including this initial -1 and null, falls to the last code in each if/else chain.
     */
    var listType: Int? = -1
    /**
     * Full source-tag list. showItem reads it (and showlabels reads allLabels) to build what the
     * two LineBreakLayouts display.
     */
    var allTag: MutableList<String> = mutableListOf()
    var allLabels: MutableList<String> = mutableListOf()
    var selLabels: List<String>? = reqInfo.personalizelabels
    /**
     * Previously chosen addresses handed to AddressSelectorDialog. setViewStatusByInfo rebuilds it
     * from the comma-separated addresses string, and resetView replaces it with a new empty list.
     */
    var hisAddress: MutableList<DictInfo> = mutableListOf()
    /**
     * Entries of the title strip. setTitleList always puts at least four entries in it, which
     * updateSelectedTitle relies on when it reads index 0.
     */
    var titleList: MutableList<ScreenTitleInfo> = mutableListOf()
    /**
     * Name of the title last treated as current. updateSelectedTitle compares against it so that
     * the strip scrolls only when the active section changes.
     */
    var title: String = ""
    /**
     * Saved conditions as loaded. Click and delete positions reported by commonItemAdapter are
     * used as indexes into this list.
     */
    var saveInfoList: MutableList<SearchconditionReqInfo> = mutableListOf()
    /**
     * Immersive full-screen flags. They are applied in onStart and again whenever a picker dialog
     * opened from here is dismissed, so the system bars go back to the immersive state.
     */
    val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE

    // 客户来源对应的提示语
    private val tipMap: Map<String, String> = mapOf(
        "陌拜客户" to "提示：用户自定义的客户来源类型",
        "缘故客户" to "提示：用户自定义的客户来源类型",
        "原公司客户" to "提示：用户自定义的客户来源类型",
        "新媒体客户" to "提示：用户自定义的客户来源类型",
        "转介绍" to "提示：转介绍为经他人介绍而来的客户（需要从客户【+标签/来源】—来源—标记为转介绍）",
        "企业客户" to "提示：自定义来源，关联了企业信息的客户（需要从客户-基础信息-来源-标记为企业客户并输入企业信息）",
        "推广业务" to "提示：系统定义，通过推广业务承接的客户",
        "接力单" to "提示：系统定义，通过接力单分配的客户",
        "新获客" to "提示：系统定义，通过系统分配的新客户",
        "托管客户" to "提示：系统定义，通过一个客户信息授权，获得此客户托管保单中的其他投被保人，视为托管客户",
        "个人养老金" to "提示：系统定义，通过【个人养老金账户】功能推送的感兴趣并录入个人信息的客户",
        "抖音直播" to "提示：系统定义，通过领航计划获取的抖音直播客户",
        "获客助手" to "提示：系统定义，通过获客助手工具获得的客户",
        "学习强国" to "提示：系统定义，通过“学习强国”推送的客户",
        "新客户" to "提示：系统定义，通过新客分配的客户资源",
        "BtoC" to "提示：系统定义，通过BtoC分配的客户资源"
    )

    init {
        // Builds the horizontal title strip. A title tap marks only the tapped entry as selected
        // and scrolls the form to its section.
        val screenTitleRecyclerView = findViewById<RecyclerView>(R.id.titleRecycler)
        screenTitleRecyclerView.layoutManager = LinearLayoutManager(screenTitleRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        screenTitleAdapter = ScreenTitleAdapter(screenTitleRecyclerView.context, object : ScreenTitleAdapter.OnItemClickListener {
            override fun onItemClickListener(name: String?) {
                for (info in titleList) {
                    info.isSelect = info.tagName == name
                }
                // 滚动到特定 View
                scrollToTargetView(name)
            }
        })
        screenTitleRecyclerView.adapter = screenTitleAdapter
        // Runs while haveFrom, haveLabel and haveCommon are still false, so the strip starts with
        // only the four fixed titles.
        setTitleList()
        // 监听滑动
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        // Fires on every scroll change in the view tree. This keeps the highlighted title in step
        // both with manual scrolling and with the smooth scroll started by scrollToTargetView.
        scrollView?.viewTreeObserver?.addOnScrollChangedListener {
            updateSelectedTitle()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.commonRecycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // Saved-condition list with three callbacks: a tap applies that condition to the views,
        // the delete icon removes it through a background request, and cancel clears the whole
        // form.
        commonItemAdapter = ScreenCommonItemAdapter(recyclerView.context, object : ScreenCommonItemAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Does nothing on an empty list or for a position at or past the end of
                // saveInfoList.
                if (saveInfoList.isEmpty() || saveInfoList.size <= position) {
                    return
                }
                for (i in 0 until saveInfoList.size) {
                    if (i == position) {
                        // setViewStatusByInfo mutes the text watchers while it fills the fields,
                        // so applying a saved condition does not immediately clear that
                        // condition's own highlight.
                        saveInfoList[i].searchCondition?.let { setViewStatusByInfo(it) }
                    }
                }
            }
        }, object : ScreenCommonItemAdapter.OnItemClickDeleteListener {
            override fun onItemClickDeleteListener(position: Int) {
                if (saveInfoList.isNotEmpty() && saveInfoList.size > position) {
                    // Deletion runs in the background through delSearchcondition. The tracking
                    // event below is sent even when the position is out of range.
                    delSearchcondition(saveInfoList[position])
                }
                val spm =
                    if (listType == 4) "100.14.31.4.2.4"
                    else if (listType == 3) "100.14.24.4.4.4"
                    else if (listType == 2) "100.14.2.5.4"
                    else "100.14.1.4.4"
                // Follows the same tracking pattern as the other buttons: one code each for
                // listType 4, 3 and 2, and a fallback code for everything else.
                BuryingPointUtils.uploadCustSpm(mContext, spm, "筛选-常用筛选-删除", "APP-客户-列表-筛选-常用筛选-删除")
            }
        }, object : ScreenCommonItemAdapter.CancelListener {
            override fun cancelListener(position: Int) {
                resetView()
            }
        })
        recyclerView.adapter = commonItemAdapter

        window?.setWindowAnimations(R.style.ActionSheetDialogRight)
        // Fills every control from the incoming info before the remaining click and text listeners
        // exist. The tag layouts are filled from allTag and allLabels, which are still the empty
        // initial lists at this point.
        setViewStatusByInfo(setInfo)
        findViewById<LineBreakLayout>(R.id.lineBreakLayout)?.setOnLabelClickListener(
            object : LineBreakLayout.OnLabelClickListener {
                // An empty label string hides the hint. Any other label shows the text from
                // getTipStringByLabel, which gives a generic hint for labels not in tipMap.
                override fun onLabelClick(label: String) {
                    if (label.isEmpty()) {
                        findViewById<TextView>(R.id.from_tip)?.visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.from_tip)?.text = getTipStringByLabel(label)
                        findViewById<TextView>(R.id.from_tip)?.visibility = View.VISIBLE
                    }
                }
            }
        )
        // 重置
        findViewById<MediumBoldTextView>(R.id.filter_reset)?.setOnClickListener {
            // Clears all controls and then uploads the event. The dialog stays open so the user
            // can choose again.
            resetView()
            val spm =
                if (listType == 4) "100.14.31.4.2.2"
                else if (listType == 3) "100.14.24.4.4.2"
                else if (listType == 2) "100.14.2.5.2"
                else "100.14.1.4.2"
            BuryingPointUtils.uploadCustSpm(mContext, spm, "筛选-重置", "APP-客户-列表-筛选-重置")
        }
        // 确定
        findViewById<MediumBoldTextView>(R.id.filter_confirm)?.setOnClickListener {
            // The summary is built before validation, and getViewSetInfo is called a second time
            // for the callback. Both calls write the same view state into setInfo, so the second
            // call returns the same values.
            val strList = CustomerUtils.getStrListByCustReqInfo(getViewSetInfo()).joinToString(",")
            // Only valid ranges reach the callback and close the dialog. On failure,
            // numberIsReasonable has already shown a toast, and the tracking event below is sent
            // either way.
            if (numberIsReasonable()) {
                onCustomScreenDialogCallBack?.custScreenDialogCallBackInfo(getViewSetInfo(), strList)
                dismiss()
            }
            val spm =
                if (listType == 4) "100.14.31.4.2.1"
                else if (listType == 3) "100.14.24.4.4.1"
                else if (listType == 2) "100.14.2.5.1"
                else "100.14.1.4.1"
            BuryingPointUtils.uploadCustSpm(mContext, spm, "筛选-确定", "APP-客户-列表-筛选-确定", strList)
        }

        // Turns each group into a single-choice control, where tapping the selected item again
        // clears it. The agreement group allows several choices instead.
        handleClick(bind_list)
        handleClick(empower_list)
        handleClick(sale_type_list)
        handleMoreSelClick(agreement_list)
        handleClick(supportStatus_list)
        handleClick(orphanState_list)
        handleClick(familyState_list)
        handleClick(maritalStatus_list)
        handleClick(socialSecurity_list)
        handleClick(sex_list)
        handleClick(hide_list)

        // Each switch flips on its own. Turning on the view tagged "justGroup" also turns off
        // hidden_group; the hidden_group handler below does the reverse, so the two are never both
        // on.
        other_list.forEach {
            it.setOnClickListener { _ ->
                it.isSelected = !it.isSelected
                if (it.isSelected && it.tag == "justGroup") {
                    findViewById<TextView>(R.id.hidden_group).isSelected = false
                }
            }
        }
        // 点击空白处
        findViewById<ConstraintLayout>(R.id.filter_left)?.setOnClickListener {
            dismiss()
        }
        // 隐藏多头
        findViewById<TextView>(R.id.hidden_group)?.setOnClickListener {
            // Turning hidden_group on also turns off is_just_group, matching the rule in the
            // other_list handler.
            findViewById<TextView>(R.id.hidden_group).isSelected = !findViewById<TextView>(R.id.hidden_group).isSelected
            if (findViewById<TextView>(R.id.hidden_group).isSelected) {
                findViewById<TextView>(R.id.is_just_group).isSelected = false
            }
            // Every manual change clears the saved-condition highlight, because the form no longer
            // matches that saved entry.
            commonItemAdapter?.resetSel()
        }
        // 隐藏失效保单
        findViewById<TextView>(R.id.hidden_expire)?.setOnClickListener {
            findViewById<TextView>(R.id.hidden_expire).isSelected = !findViewById<TextView>(R.id.hidden_expire).isSelected
            commonItemAdapter?.resetSel()
        }
        // 加载全部 客户来源
        findViewById<MediumBoldTextView>(R.id.btn_look_all)?.setOnClickListener {
            // The button state is flipped before the layout is rebuilt, because showItem reads
            // this state to choose between five tags and all of them.
            findViewById<MediumBoldTextView>(R.id.btn_look_all).isSelected = !findViewById<MediumBoldTextView>(R.id.btn_look_all).isSelected
            findViewById<MediumBoldTextView>(R.id.btn_look_all).text = if (findViewById<MediumBoldTextView>(R.id.btn_look_all).isSelected) "收起" else "查看全部"
            // The current selection is reapplied when the tag list is expanded or collapsed.
            selList = findViewById<LineBreakLayout>(R.id.lineBreakLayout)?.getSelectedLables()
            // Example: with eight source tags, collapsing calls setLables with only the first
            // five. selList may still name a selected sixth tag, but showItem no longer includes
            // it.
            findViewById<LineBreakLayout>(R.id.lineBreakLayout)?.setLables(showItem, selList, false)
        }
        // 加载全部 个性化标签
        findViewById<MediumBoldTextView>(R.id.look_all_label)?.setOnClickListener {
            // Same expand and collapse sequence for personal labels, driven by look_all_label and
            // showlabels.
            findViewById<MediumBoldTextView>(R.id.look_all_label).isSelected = !findViewById<MediumBoldTextView>(R.id.look_all_label).isSelected
            findViewById<MediumBoldTextView>(R.id.look_all_label).text = if (findViewById<MediumBoldTextView>(R.id.look_all_label).isSelected) "收起" else "查看全部"
            selLabels = findViewById<LineBreakLayout>(R.id.lineBreakLayout_label)?.getSelectedLables()
            findViewById<LineBreakLayout>(R.id.lineBreakLayout_label)?.setLables(showlabels, selLabels, false)
        }
        // 加载全部 常用筛选
        findViewById<MediumBoldTextView>(R.id.look_all_common)?.setOnClickListener {
            findViewById<MediumBoldTextView>(R.id.look_all_common).isSelected = !findViewById<MediumBoldTextView>(R.id.look_all_common).isSelected
            findViewById<MediumBoldTextView>(R.id.look_all_common).text = if (findViewById<MediumBoldTextView>(R.id.look_all_common).isSelected) "收起" else "查看全部"
            // commonShowItem returns two saved conditions while collapsed and all of them while
            // this button is selected.
            commonItemAdapter?.setList(commonShowItem)
        }

        // 投保人
        findViewById<TextView>(R.id.tv_policy_tou)?.setOnClickListener {
            // The identity toggles act independently, unlike the single-choice groups, so any
            // combination of the three can be selected. getViewSetInfo sends "1" for each selected
            // one.
            findViewById<TextView>(R.id.tv_policy_tou).isSelected = !findViewById<TextView>(R.id.tv_policy_tou).isSelected
            commonItemAdapter?.resetSel()
        }
        // 被保人
        findViewById<TextView>(R.id.tv_policy_bei)?.setOnClickListener {
            findViewById<TextView>(R.id.tv_policy_bei).isSelected = !findViewById<TextView>(R.id.tv_policy_bei).isSelected
            commonItemAdapter?.resetSel()
        }
        // 受益人
        findViewById<TextView>(R.id.tv_policy_shou)?.setOnClickListener {
            findViewById<TextView>(R.id.tv_policy_shou).isSelected = !findViewById<TextView>(R.id.tv_policy_shou).isSelected
            commonItemAdapter?.resetSel()
        }
        // 年龄弹窗
        findViewById<ImageView>(R.id.age_question)?.setOnClickListener {
            // Shows an explanation popup anchored below the icon, with a vertical offset of -10.
            AgePopWindow(mContext, AgeQuestionDismissCallBack(this))
                .showAsDropDown(findViewById<ImageView>(R.id.age_question), 0, -10)
        }
        // 交单时间Pop
        findViewById<ImageView>(R.id.receiveDate_question)?.setOnClickListener {
            // Uses the same popup type with different text for the receive-date range.
            val temp = AgePopWindow(mContext, ReceiveDateQuestionDismissCallBack(this))
            temp.showText("客户在以下时间区间内是否交单")
            temp.showAsDropDown(findViewById<ImageView>(R.id.receiveDate_question), 0, -10)
        }
        // 设为常用
        findViewById<MediumBoldTextView>(R.id.set_common)?.setOnClickListener {
            // Joining with closing and opening Chinese quotes turns the items a and b into a”,“b.
            // The message below wraps that in outer quotes, so it reads “a”,“b”.
            val strList = CustomerUtils.getStrListByCustReqInfo(getViewSetInfo(), true).joinToString("”,“")
            if (numberIsReasonable()) {
                // 提示，确定是否要保存为常用
                if (strList.isEmpty()) {
                    ToastUtils.showToast(mContext, "您的筛选条件不能为空！")
                } else {
                    SetCommonDialog(
                        mContext,
                        "确认将“${strList}”设置为常用筛选？",
                        SetCommonCommitCallBack(this),
                        SetCommonDismissCallBack(this)
                    )
                }
            }
            val spm =
                if (listType == 4) "100.14.31.4.2.3"
                else if (listType == 3) "100.14.24.4.4.3"
                else if (listType == 2) "100.14.2.5.3"
                else "100.14.1.4.3"
            BuryingPointUtils.uploadCustSpm(mContext, spm, "筛选-设为常用", "APP-客户-列表-筛选-设为常用")
        }
        // 学历
        findViewById<EditText>(R.id.et_education).setOnClickListener {
            // Tapping the field opens the education picker instead of accepting typed text. The
            // chosen name goes into the field and its code into setInfo.education.
            showEducationSelectionDialog()
        }
        // 地址
        findViewById<EditText>(R.id.ed_addresses).setOnClickListener {
            // The address picker is seeded with hisAddress, which holds the addresses parsed from
            // the current condition or from earlier picks.
            val hisAddressDialog = AddressSelectorDialog(mContext)
            hisAddressDialog.setData(hisAddress)
            hisAddressDialog.setListener(AddressSelectorResultListener(hisAddressDialog, this), AddressSelectorDismissCallBack(this))
        }
        // 行业
        findViewById<EditText>(R.id.ed_industry).setOnClickListener {
            showIndustrySelectionDialog()
        }
        // 交单时间
        findViewById<EditText>(R.id.receiveDateMin).setOnClickListener {
            // Each date field opens its own picker seeded with the field's current text. Separate
            // listener objects handle the min and max fields.
            var dateDialog = DateSelectorDialog(mContext)
            dateDialog.onResultListener = ReceiveDateMinResultListener(this)
            dateDialog.mDismissCallBack = ReceiveDateMinDismissCallBack(this)
            dateDialog.setData(findViewById<EditText>(R.id.receiveDateMin).text.toString())
        }
        // 交单时间
        findViewById<EditText>(R.id.receiveDateMax).setOnClickListener {
            var dateDialog = DateSelectorDialog(mContext)
            dateDialog.onResultListener = ReceiveDateMaxResultListener(this)
            dateDialog.mDismissCallBack = ReceiveDateMaxDismissCallBack(this)
            dateDialog.setData(findViewById<EditText>(R.id.receiveDateMax).text.toString())
        }

        // Watchers are attached last, after setViewStatusByInfo has filled the fields, so the
        // initial fill never triggers them.
        for(item in edit_list){
            item.addTextChangedListener(watcher())
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the window starts in immersive mode. The !! requires a
        // window to be attached.
        window!!.decorView.systemUiVisibility = uiOptions
    }

    /**
     * 页面重置
     */
    fun resetView(){
        // Returns the form to its empty state: tags, labels, toggles and text fields are cleared,
        // the hide choice falls back to "N", and the saved-condition highlight is removed. Apart
        // from education, setInfo is left alone here; its other fields are overwritten from the
        // views the next time getViewSetInfo runs.
        findViewById<LineBreakLayout>(R.id.lineBreakLayout)?.reset()
        findViewById<LineBreakLayout>(R.id.lineBreakLayout_label)?.reset()
        findViewById<TextView>(R.id.from_tip)?.visibility = View.GONE
        commonItemAdapter?.resetSel()
        hisAddress = mutableListOf()
        // The education code lives only in setInfo, not in any view, so it is cleared here
        // together with the et_education text.
        setInfo.education = ""
        findViewById<TextView>(R.id.hidden_group).isSelected = false
        findViewById<TextView>(R.id.hidden_expire).isSelected = false
        selList = listOf()
        selLabels = listOf()
        bind_list.forEach {
            it.isSelected = false
        }
        empower_list.forEach {
            it.isSelected = false
        }
        sale_type_list.forEach {
            it.isSelected = false
        }
        findViewById<TextView>(R.id.tv_policy_tou).isSelected = false
        findViewById<TextView>(R.id.tv_policy_bei).isSelected = false
        findViewById<TextView>(R.id.tv_policy_shou).isSelected = false
        edit_list.forEach {
            // Blanking a field also fires its watcher, which calls resetSel because isUserInput is
            // true here.
            it.text = ""
            it.clearFocus()
        }
        agreement_list.forEach {
            it.isSelected = false
        }
        supportStatus_list.forEach {
            it.isSelected = false
        }
        orphanState_list.forEach {
            it.isSelected = false
        }
        familyState_list.forEach {
            it.isSelected = false
        }
        maritalStatus_list.forEach {
            it.isSelected = false
        }
        socialSecurity_list.forEach {
            it.isSelected = false
        }
        sex_list.forEach {
            it.isSelected = false
        }
        findViewById<TextView>(R.id.is_recruit).isSelected = false
        findViewById<TextView>(R.id.is_settlement_claim).isSelected = false
        findViewById<TextView>(R.id.is_just_group).isSelected = false
        findViewById<TextView>(R.id.item_hide_y).isSelected = false
        // Leaves the hide pair with "N" selected, so a reset form still sends hide = "N".
        findViewById<TextView>(R.id.item_hide_n).isSelected = true
    }

    fun setViewStatusByInfo(setInfo: CustomerSignPolicyReqInfo){
        // Writes every field of the given info into the views. Text watchers are muted through
        // isUserInput until the last line, so this fill does not count as a user edit.
        isUserInput = false
        // 是否隐藏
        findViewById<TextView>(R.id.item_hide_y).isSelected = (setInfo.hide == "Y")
        findViewById<TextView>(R.id.item_hide_n).isSelected = (setInfo.hide == "N")
        // 隐藏多头
        findViewById<TextView>(R.id.hidden_group).isSelected = (setInfo.hidGroup == "1")
        // 隐藏失效保单
        findViewById<TextView>(R.id.hidden_expire).isSelected = (setInfo.hidLapsePolicy == "1")
        // 是否绑定微信
        findViewById<TextView>(R.id.isBindWeChat_n).isSelected = (setInfo.isBindWeChat == "N")
        findViewById<TextView>(R.id.isBindWeChat_y).isSelected = (setInfo.isBindWeChat == "Y")
        // 客户权限
        findViewById<TextView>(R.id.tv_custom_empower).isSelected = (setInfo.trusteeshipStatus == "1")
        findViewById<TextView>(R.id.tv_custom_unempower).isSelected = (setInfo.trusteeshipStatus == "0")
        // 在职状态
        findViewById<TextView>(R.id.tv_onjob).isSelected = (setInfo.workFlag == "1")
        findViewById<TextView>(R.id.tv_depart).isSelected = (setInfo.workFlag == "2")
        // 保单身份
        findViewById<TextView>(R.id.tv_policy_tou).isSelected = (setInfo.isAppnt == "1")
        findViewById<TextView>(R.id.tv_policy_bei).isSelected = (setInfo.isInsured == "1")
        findViewById<TextView>(R.id.tv_policy_shou).isSelected = (setInfo.isBeneficiary == "1")
        // 累计缴费期总保费
        findViewById<EditText>(R.id.input_valueRank_low).setText(if (setInfo.lowestFeeSum.isNullOrEmpty()) "" else setInfo.lowestFeeSum)
        findViewById<EditText>(R.id.input_valueRank_high).setText(if (setInfo.highestFeeSum.isNullOrEmpty()) "" else setInfo.highestFeeSum)
        // 累计实收总保费
        findViewById<EditText>(R.id.input_payFee_low).setText(if (setInfo.lowestPayFee.isNullOrEmpty()) "" else setInfo.lowestPayFee)
        findViewById<EditText>(R.id.input_payFee_high).setText(if (setInfo.highestPayFee.isNullOrEmpty()) "" else setInfo.highestPayFee)
        // 代理协议
        findViewById<TextView>(R.id.tv_agreement_yi).isSelected = (setInfo.agreement!!.contains("01"))
        findViewById<TextView>(R.id.tv_agreement_dai).isSelected = (setInfo.agreement!!.contains("02"))
        findViewById<TextView>(R.id.tv_agreement_wei).isSelected = (setInfo.agreement!!.contains("03"))
        // 是否有扶持
        findViewById<TextView>(R.id.support_status_on).isSelected = (setInfo.supportStatus == "Y")
        findViewById<TextView>(R.id.support_status_not).isSelected = (setInfo.supportStatus == "N")
        // 转介绍人数
        findViewById<EditText>(R.id.input_downreferral_low).setText(if (setInfo.lowestDownReferralNumber.isNullOrEmpty()) "" else setInfo.lowestDownReferralNumber)
        findViewById<EditText>(R.id.input_downreferral_high).setText(if (setInfo.highestDownReferralNumber.isNullOrEmpty()) "" else setInfo.highestDownReferralNumber)
        // 在新增保单中的招揽人
        findViewById<TextView>(R.id.is_recruit).isSelected = (setInfo.isRecruit == "Y")
        // 新增保单结算的经纪代理机构
        findViewById<TextView>(R.id.is_settlement_claim).isSelected = (setInfo.isSettlementClaim == "Y")
        // 仅显示多头
        findViewById<TextView>(R.id.is_just_group).isSelected = (setInfo.isOnlyTx == "1" && setInfo.hidGroup != "1")
        // 今年交保费
        findViewById<EditText>(R.id.input_yearFee_low).setText(if (setInfo.thisYearPremSumMin.isNullOrEmpty()) "" else setInfo.thisYearPremSumMin)
        findViewById<EditText>(R.id.input_yearFee_high).setText(if (setInfo.thisYearPremSumMax.isNullOrEmpty()) "" else setInfo.thisYearPremSumMax)
        // 投保保单数量
        findViewById<EditText>(R.id.input_policy_num_low).setText(if (setInfo.prePolicyNumMin.isNullOrEmpty()) "" else setInfo.prePolicyNumMin)
        findViewById<EditText>(R.id.input_policy_num_high).setText(if (setInfo.prePolicyNumMax.isNullOrEmpty()) "" else setInfo.prePolicyNumMax)
        // 被保保单数量
        findViewById<EditText>(R.id.input_bei_num_low).setText(if (setInfo.policyNumMin.isNullOrEmpty()) "" else setInfo.policyNumMin)
        findViewById<EditText>(R.id.input_bei_num_high).setText(if (setInfo.policyNumMax.isNullOrEmpty()) "" else setInfo.policyNumMax)
        // 客户年龄
        findViewById<EditText>(R.id.input_age_low).setText(if (setInfo.ageMin.isNullOrEmpty()) "" else setInfo.ageMin)
        findViewById<EditText>(R.id.input_age_high).setText(if (setInfo.ageMax.isNullOrEmpty()) "" else setInfo.ageMax)
        // 有无孤儿单
        findViewById<TextView>(R.id.orphanState_jyjld).isSelected = (setInfo.orphanState == "1")
        findViewById<TextView>(R.id.orphanState_yxd).isSelected = (setInfo.orphanState == "0")
        // 家庭经济状况
        findViewById<TextView>(R.id.familyState_1).isSelected = (setInfo.familyState == "1")
        findViewById<TextView>(R.id.familyState_0).isSelected = (setInfo.familyState == "0")
        findViewById<TextView>(R.id.familyState_2).isSelected = (setInfo.familyState == "2")
        // 性别
        findViewById<TextView>(R.id.sex_01).isSelected = (setInfo.sex == "01")
        findViewById<TextView>(R.id.sex_02).isSelected = (setInfo.sex == "02")
        // 婚姻状态
        findViewById<TextView>(R.id.maritalStatus_1).isSelected = (setInfo.maritalStatus == "1")
        findViewById<TextView>(R.id.maritalStatus_2).isSelected = (setInfo.maritalStatus == "2")
        findViewById<TextView>(R.id.maritalStatus_3).isSelected = (setInfo.maritalStatus == "3")
        findViewById<TextView>(R.id.maritalStatus_4).isSelected = (setInfo.maritalStatus == "4")
        // 社保状态
        findViewById<TextView>(R.id.socialSecurity_01).isSelected = (setInfo.socialSecurity == "01")
        findViewById<TextView>(R.id.socialSecurity_02).isSelected = (setInfo.socialSecurity == "02")
        // 个人收入
        findViewById<EditText>(R.id.incomeMin).setText(if (setInfo.incomeMin.isNullOrEmpty()) "" else setInfo.incomeMin)
        findViewById<EditText>(R.id.incomeMax).setText(if (setInfo.incomeMax.isNullOrEmpty()) "" else setInfo.incomeMax)
        // 家庭收入
        findViewById<EditText>(R.id.familyIncomeMin).setText(if (setInfo.familyIncomeMin.isNullOrEmpty()) "" else setInfo.familyIncomeMin)
        findViewById<EditText>(R.id.familyIncomeMax).setText(if (setInfo.familyIncomeMax.isNullOrEmpty()) "" else setInfo.familyIncomeMax)
        // 家庭人数
        findViewById<EditText>(R.id.familyMemberNum).setText(if (setInfo.familyMemberNum.isNullOrEmpty()) "" else setInfo.familyMemberNum)
        // 学历
        findViewById<EditText>(R.id.et_education).setText(if (setInfo.educationName.isNullOrEmpty()) "" else setInfo.educationName)
        // The parameter shadows the field. The education code is copied into the dialog's own
        // setInfo because no view holds it; otherwise getViewSetInfo would keep the previous code.
        this.setInfo.education = setInfo.education
        // Example: addresses "A,B" is shown as "A B", and hisAddress is rebuilt with two DictInfo
        // entries that carry only dictName.
        if (!setInfo.addresses.isNullOrEmpty()) {
            findViewById<EditText>(R.id.ed_addresses).setText(setInfo.addresses?.replace(",", " "))
            val clist = setInfo.addresses?.split(",")
            hisAddress.clear()
            if (!clist.isNullOrEmpty()) {
                clist.forEach {
                    hisAddress.add(DictInfo(dictName = it))
                }
            }
        } else {
            // In this branch hisAddress keeps whatever it already held.
            findViewById<EditText>(R.id.ed_addresses).setText("")
        }
        // 行业
        if (!setInfo.industry.isNullOrEmpty()) {
            // Industry uses the same comma-to-space display rule, and getViewSetInfo turns the
            // spaces back into commas.
            findViewById<EditText>(R.id.ed_industry).setText(setInfo.industry?.replace(",", " "))
        } else {
            findViewById<EditText>(R.id.ed_industry).setText("")
        }
        findViewById<EditText>(R.id.receiveDateMin).setText(if (setInfo.receiveDateMin.isNullOrEmpty()) "" else setInfo.receiveDateMin)
        findViewById<EditText>(R.id.receiveDateMax).setText(if (setInfo.receiveDateMax.isNullOrEmpty()) "" else setInfo.receiveDateMax)
        // 去除焦点
        edit_list.forEach {
            it.clearFocus()
        }
        // 标签
        findViewById<LineBreakLayout>(R.id.lineBreakLayout)?.setListener(object :
            LineBreakLayout.ClickListener {
            override fun onItemClick(position: Int) {
                commonItemAdapter?.resetSel()
            }
        })
        // The tag selection comes from the given info's tagList rather than from selList, so
        // applying a saved condition replaces the current tag choice.
        findViewById<LineBreakLayout>(R.id.lineBreakLayout)?.setLables(showItem, setInfo.tagList, false)
        // 个性化标签
        findViewById<LineBreakLayout>(R.id.lineBreakLayout_label)?.setListener(object :
            LineBreakLayout.ClickListener {
            override fun onItemClick(position: Int) {
                commonItemAdapter?.resetSel()
            }
        })
        findViewById<LineBreakLayout>(R.id.lineBreakLayout_label)?.setLables(showlabels, setInfo.personalizelabels, false)
        // From here on, text changes count as user edits again.
        isUserInput = true
    }

    /**
     * 金额和数字需要单独判断是否大小合理
     */
    fun numberIsReasonable(): Boolean {
        // 累计缴费期总保费
        if (findViewById<EditText>(R.id.input_valueRank_low).text.isNotEmpty() &&
            findViewById<EditText>(R.id.input_valueRank_high).text.isNotEmpty()
        ) {
           // Each min/max pair is checked only when both fields have text, and a value that fails
           // to parse skips its check instead of failing it. Money pairs use BigDecimal so
           // decimals compare correctly: low "100.5" and high "20" gives 100.5 > 20, shows a toast
           // and returns false. Equal bounds pass, and the first failing pair stops the method.
           val inputValueRankLow = findViewById<EditText>(R.id.input_valueRank_low).text.toString().toBigDecimalOrNull()
            val inputValueRankHigh = findViewById<EditText>(R.id.input_valueRank_high).text.toString().toBigDecimalOrNull()
            if (inputValueRankLow != null && inputValueRankHigh != null && inputValueRankLow > inputValueRankHigh) {
                Toast.makeText(mContext, "累计缴费期总保费区间:最低保费不能大于最高保费", Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        }
        // 累计实收总保费
        if (findViewById<EditText>(R.id.input_payFee_low).text.isNotEmpty() &&
            findViewById<EditText>(R.id.input_payFee_high).text.isNotEmpty()
        ) {
            val inputValueRankLow = findViewById<EditText>(R.id.input_payFee_low).text.toString().toBigDecimalOrNull()
            val inputValueRankHigh = findViewById<EditText>(R.id.input_payFee_high).text.toString().toBigDecimalOrNull()
            if (inputValueRankLow != null && inputValueRankHigh != null && inputValueRankLow > inputValueRankHigh) {
                Toast.makeText(mContext, "累计实收总保费区间:最低保费不能大于最高保费", Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        }
        // 今年交保费
        if (findViewById<EditText>(R.id.input_yearFee_low).text.isNotEmpty() &&
            findViewById<EditText>(R.id.input_yearFee_high).text.isNotEmpty()
        ) {
            val inputValueRankLow = findViewById<EditText>(R.id.input_yearFee_low).text.toString().toBigDecimalOrNull()
            val inputValueRankHigh = findViewById<EditText>(R.id.input_yearFee_high).text.toString().toBigDecimalOrNull()
            if (inputValueRankLow != null && inputValueRankHigh != null && inputValueRankLow > inputValueRankHigh) {
                Toast.makeText(mContext, "年交保费区间:最低保费不能大于最高保费", Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        }
        // 投保保单数量
        if (findViewById<EditText>(R.id.input_policy_num_low).text.isNotEmpty() &&
            findViewById<EditText>(R.id.input_policy_num_high).text.isNotEmpty()
        ) {
            // Count, age and income pairs use toBigIntegerOrNull, which returns null for decimals.
            // So "3.0" against "1" skips the check entirely.
            val inputValueRankLow = findViewById<EditText>(R.id.input_policy_num_low).text.toString().toBigIntegerOrNull()
            val inputValueRankHigh = findViewById<EditText>(R.id.input_policy_num_high).text.toString().toBigIntegerOrNull()
            if (inputValueRankLow != null && inputValueRankHigh != null && inputValueRankLow > inputValueRankHigh) {
                Toast.makeText(mContext, "投保保单数量:自定义最低值不能大于最高值", Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        }
        // 被保保单数量
        if (findViewById<EditText>(R.id.input_bei_num_low).text.isNotEmpty() &&
            findViewById<EditText>(R.id.input_bei_num_high).text.isNotEmpty()
        ) {
            val inputValueRankLow = findViewById<EditText>(R.id.input_bei_num_low).text.toString().toBigIntegerOrNull()
            val inputValueRankHigh = findViewById<EditText>(R.id.input_bei_num_high).text.toString().toBigIntegerOrNull()
            if (inputValueRankLow != null && inputValueRankHigh != null && inputValueRankLow > inputValueRankHigh) {
                Toast.makeText(mContext, "被保保单数量:自定义最低值不能大于最高值", Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        }
        // 转介绍人数
        if (findViewById<EditText>(R.id.input_downreferral_low).text.isNotEmpty() &&
            findViewById<EditText>(R.id.input_downreferral_high).text.isNotEmpty()
        ) {
            val inputValueRankLow = findViewById<EditText>(R.id.input_downreferral_low).text.toString().toBigIntegerOrNull()
            val inputValueRankHigh = findViewById<EditText>(R.id.input_downreferral_high).text.toString().toBigIntegerOrNull()
            if (inputValueRankLow != null && inputValueRankHigh != null && inputValueRankLow > inputValueRankHigh) {
                Toast.makeText(mContext, "转介绍人数区间:最低人数不能大于最高人数", Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        }
        // 客户年龄
        if (findViewById<EditText>(R.id.input_age_low).text.isNotEmpty() &&
            findViewById<EditText>(R.id.input_age_high).text.isNotEmpty()
        ) {
            val inputValueRankLow = findViewById<EditText>(R.id.input_age_low).text.toString().toBigIntegerOrNull()
            val inputValueRankHigh = findViewById<EditText>(R.id.input_age_high).text.toString().toBigIntegerOrNull()
            if (inputValueRankLow != null && inputValueRankHigh != null && inputValueRankLow > inputValueRankHigh) {
                Toast.makeText(mContext, "客户年龄区间:最低年龄不能大于最高年龄", Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        }
        // 个人收入
        if (findViewById<EditText>(R.id.incomeMin).text.isNotEmpty() &&
            findViewById<EditText>(R.id.incomeMax).text.isNotEmpty()
        ) {
            val inputValueRankLow = findViewById<EditText>(R.id.incomeMin).text.toString().toBigIntegerOrNull()
            val inputValueRankHigh = findViewById<EditText>(R.id.incomeMax).text.toString().toBigIntegerOrNull()
            if (inputValueRankLow != null && inputValueRankHigh != null && inputValueRankLow > inputValueRankHigh) {
                Toast.makeText(mContext, "个人收入区间:最低收入不能大于最高收入", Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        }
        // 家庭收入
        if (findViewById<EditText>(R.id.familyIncomeMin).text.isNotEmpty() &&
            findViewById<EditText>(R.id.familyIncomeMax).text.isNotEmpty()
        ) {
            val inputValueRankLow = findViewById<EditText>(R.id.familyIncomeMin).text.toString().toBigIntegerOrNull()
            val inputValueRankHigh = findViewById<EditText>(R.id.familyIncomeMax).text.toString().toBigIntegerOrNull()
            if (inputValueRankLow != null && inputValueRankHigh != null && inputValueRankLow > inputValueRankHigh) {
                Toast.makeText(mContext, "家庭收入区间:最低收入不能大于最高收入", Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        }
        // 交单时间
        if (findViewById<EditText>(R.id.receiveDateMin).text.isNotEmpty() &&
            findViewById<EditText>(R.id.receiveDateMax).text.isNotEmpty()
        ) {
            // Dates are parsed with the yyyy-MM-dd pattern. Any exception while parsing or
            // comparing is swallowed, so the pair then counts as valid.
            try {
                val inputValueRankLow = DateUtils.getDateFormat(findViewById<EditText>(R.id.receiveDateMin).text.toString(), "yyyy-MM-dd")
                val inputValueRankHigh = DateUtils.getDateFormat(findViewById<EditText>(R.id.receiveDateMax).text.toString(), "yyyy-MM-dd")
                if (inputValueRankLow != null && inputValueRankLow > inputValueRankHigh) {
                    Toast.makeText(mContext, "交单时间:开始日期不能大于结束日期", Toast.LENGTH_SHORT)
                        .show()
                    return false
                }
            } catch (e: Exception) {

            }
        }
        // Reached only when no checked pair had its low value above its high value.
        return true
    }

    /**
     * 获取设置后的对象
     */
    fun getViewSetInfo(): CustomerSignPolicyReqInfo {
        // Copies the whole view state into setInfo and returns that same object. An unselected
        // single-choice group becomes "", identity and recruit flags become their value or "", and
        // the three hide switches become "1" or "0". Each group view's tag must be a String,
        // because it is cast directly.
        setInfo.tagList = findViewById<LineBreakLayout>(R.id.lineBreakLayout)?.getSelectedLables()
        setInfo.personalizelabels = findViewById<LineBreakLayout>(R.id.lineBreakLayout_label)?.getSelectedLables()
        setInfo.hide = ""
        // If both views were selected, "N" would win because it is checked second.
        if (findViewById<TextView>(R.id.item_hide_y).isSelected) setInfo.hide = "Y"
        if (findViewById<TextView>(R.id.item_hide_n).isSelected) setInfo.hide = "N"
        setInfo.isBindWeChat = ""
        // Takes the first selected view's tag; with handleClick at most one view in the group is
        // selected.
        for (item in bind_list) {
            if (item.isSelected){
               setInfo.isBindWeChat = item.tag as String
                break
            }
        }
        setInfo.trusteeshipStatus = ""
        for (item in empower_list) {
            if (item.isSelected){
                setInfo.trusteeshipStatus = item.tag as String
                break
            }
        }
        setInfo.workFlag = ""
        for (item in sale_type_list) {
            if (item.isSelected){
                setInfo.workFlag = item.tag as String
                break
            }
        }
        setInfo.isAppnt = if (findViewById<TextView>(R.id.tv_policy_tou).isSelected) "1" else ""
        setInfo.isInsured = if (findViewById<TextView>(R.id.tv_policy_bei).isSelected) "1" else ""
        setInfo.isBeneficiary = if (findViewById<TextView>(R.id.tv_policy_shou).isSelected) "1" else ""
        setInfo.lowestFeeSum = findViewById<EditText>(R.id.input_valueRank_low).text.toString()
        setInfo.highestFeeSum = findViewById<EditText>(R.id.input_valueRank_high).text.toString()
        setInfo.lowestPayFee = findViewById<EditText>(R.id.input_payFee_low).text.toString()
        setInfo.highestPayFee = findViewById<EditText>(R.id.input_payFee_high).text.toString()
        setInfo.thisYearPremSumMin = findViewById<EditText>(R.id.input_yearFee_low).text.toString()
        setInfo.thisYearPremSumMax = findViewById<EditText>(R.id.input_yearFee_high).text.toString()
        setInfo.prePolicyNumMin = findViewById<EditText>(R.id.input_policy_num_low).text.toString()
        setInfo.prePolicyNumMax = findViewById<EditText>(R.id.input_policy_num_high).text.toString()
        setInfo.policyNumMin = findViewById<EditText>(R.id.input_bei_num_low).text.toString()
        setInfo.policyNumMax = findViewById<EditText>(R.id.input_bei_num_high).text.toString()
        setInfo.ageMin = findViewById<EditText>(R.id.input_age_low).text.toString()
        setInfo.ageMax = findViewById<EditText>(R.id.input_age_high).text.toString()
        val agreementList = mutableListOf<String>()
        agreement_list.forEach {
            if (it.isSelected){
                agreementList.add(it.tag as String)
            }
        }
        // Replaces the previous list with the selected tags in view order. Selecting the first and
        // third views gives their two tags; selecting none gives an empty list.
        setInfo.agreement = agreementList
        setInfo.supportStatus = ""
        for (item in supportStatus_list) {
            if (item.isSelected){
                setInfo.supportStatus = item.tag as String
                break
            }
        }
        setInfo.orphanState = ""
        for (item in orphanState_list) {
            if (item.isSelected){
                setInfo.orphanState = item.tag as String
                break
            }
        }
        setInfo.familyState = ""
        for (item in familyState_list) {
            if (item.isSelected){
                setInfo.familyState = item.tag as String
                break
            }
        }
        setInfo.maritalStatus = ""
        for (item in maritalStatus_list) {
            if (item.isSelected){
                setInfo.maritalStatus = item.tag as String
                break
            }
        }
        setInfo.socialSecurity = ""
        for (item in socialSecurity_list) {
            if (item.isSelected){
                setInfo.socialSecurity = item.tag as String
                break
            }
        }
        setInfo.sex = ""
        for (item in sex_list) {
            if (item.isSelected){
                setInfo.sex = item.tag as String
                break
            }
        }
        setInfo.lowestDownReferralNumber = findViewById<EditText>(R.id.input_downreferral_low).text.toString()
        setInfo.highestDownReferralNumber = findViewById<EditText>(R.id.input_downreferral_high).text.toString()
        setInfo.incomeMin = findViewById<EditText>(R.id.incomeMin).text.toString()
        setInfo.incomeMax = findViewById<EditText>(R.id.incomeMax).text.toString()
        setInfo.familyIncomeMin = findViewById<EditText>(R.id.familyIncomeMin).text.toString()
        setInfo.familyIncomeMax = findViewById<EditText>(R.id.familyIncomeMax).text.toString()
        setInfo.familyMemberNum = findViewById<EditText>(R.id.familyMemberNum).text.toString()
        // Only the name is read back. The education code stays as set by the picker or by
        // setViewStatusByInfo.
        setInfo.educationName = findViewById<EditText>(R.id.et_education).text.toString()
        // Converts the space-separated display back to commas, the reverse of setViewStatusByInfo.
        setInfo.addresses = findViewById<EditText>(R.id.ed_addresses).text.toString().replace(" ", ",")
        setInfo.industry = findViewById<EditText>(R.id.ed_industry).text.toString().replace(" ", ",")
        setInfo.receiveDateMin = findViewById<EditText>(R.id.receiveDateMin).text.toString()
        setInfo.receiveDateMax = findViewById<EditText>(R.id.receiveDateMax).text.toString()
        setInfo.isRecruit = if (findViewById<TextView>(R.id.is_recruit).isSelected) "Y" else ""
        setInfo.isSettlementClaim = if (findViewById<TextView>(R.id.is_settlement_claim).isSelected) "Y" else  ""
        setInfo.isOnlyTx = if (findViewById<TextView>(R.id.is_just_group).isSelected) "1" else "0"
        setInfo.hidGroup = if (findViewById<TextView>(R.id.hidden_group).isSelected) "1" else "0"
        setInfo.hidLapsePolicy = if (findViewById<TextView>(R.id.hidden_expire).isSelected) "1" else "0"
        return setInfo
    }

    /**
     * 设置标题列表
     */
    fun setTitleList(){
        // Inserts at index 0 in reverse order, so the final order is 常用筛选, 客户来源, 客户标签 and then the
        // four fixed titles. With all three flags true the strip has seven entries. Only the first
        // entry starts selected, and it also becomes title.
        val arr = mutableListOf("客户权限", "身份状态", "基本信息", "按区间筛选")
        if (haveLabel) {
            arr.add(0, "客户标签")
        }
        if (haveFrom) {
            arr.add(0, "客户来源")
        }
        if (haveCommon) {
            arr.add(0, "常用筛选")
        }
        titleList.clear()
        for (i in arr.indices) {
            val titleInfo = ScreenTitleInfo(arr[i], i == 0)
            titleList.add(titleInfo)
        }
        title = arr[0]
        screenTitleAdapter?.setList(titleList)
    }

    /**
     * 行业选择
     */
    fun showIndustrySelectionDialog() {
        // The dismiss callback restores the immersive flags when the picker closes.
        val industryDialog = IndustrySelectorDialog(mContext)
        industryDialog.setListener(IndustrySelectionListener(industryDialog, this),
            object : IndustrySelectorDialog.DismissCallBack {
                override fun callBack() {
                    window?.decorView?.systemUiVisibility = uiOptions
                }
            }
        )
        // With no cached list, the request runs on the IO dispatcher and its result goes to
        // handleIndustryResponse on Main, so the views are touched from the main thread. Otherwise
        // the cached list is used, with the current field text as the preselection.
        if (allIndustryList.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                val industryResult = RepositoryCustomer().getIndustry()
                CoroutineScope(Dispatchers.Main).launch {
                    handleIndustryResponse(this@CustomerScreenDialog, industryResult, industryDialog)
                }
            }
        } else {
            industryDialog.setData(
                allIndustryList,
                findViewById<EditText>(R.id.ed_industry).text.toString()
            )
        }
    }

    /**
     * 单选点击处理
     */
    fun handleClick(list:MutableList<TextView>){
        // Example with views A and B: tapping A while nothing is on selects A, tapping B then
        // selects B and clears A, and tapping B again clears both. This works because the tapped
        // view's new state is the negation of its old state.
        list.forEach {item->
            item.setOnClickListener {
                list.forEach {
                    it.isSelected = (it == item) && !it.isSelected
                    commonItemAdapter?.resetSel()
                }
            }
        }
    }

    /**
     * 多选点击处理
     */
    fun handleMoreSelClick(list:MutableList<TextView>){
        // Each view gets its own MoreSelClickListener, built from that view and this dialog.
        list.forEach { it ->
            it.setOnClickListener(
                MoreSelClickListener(
                    it,
                    this
                )
            )
        }
        }

    /**
     * 标签初始化
     */
    fun initLabel(){
        // Starts the three loads at once, each in its own coroutine, so they can finish in any
        // order.
        getSignPolicyByCustSourceList()
        getCustomerLabelsList()
        getCommomScreenList()
    }

    /**
     * 外部设置
     */
    fun setPageInfo(listType: Int?) {
        // Stores the list type used to pick tracking codes, then tries to show the dialog.
        this.listType = listType
        doShow()
    }

    /**
     * 正式开始展示
     */
    fun doShow() {
        // Does nothing if the context is not an Activity, if that Activity is destroyed, or if the
        // dialog is already showing. Otherwise it starts the loads and shows the dialog right
        // away, before their results arrive.
        if (mContext !is Activity || (mContext as Activity).isDestroyed) {
            return
        }
        if (isShowing) {
            return
        }
        initLabel()
        show()
    }

    /**
     * Five or fewer tags are always shown in full. Above five, only the first five are shown
     * unless btn_look_all is selected; eight tags while collapsed gives the first five.
     */
    val showItem: List<String>
        get() {
            val temp: MutableList<String> = mutableListOf()
            temp.addAll(allTag)
            if (temp.size <= 5) {
                return temp
            }
            if (findViewById<MediumBoldTextView>(R.id.btn_look_all).isSelected) {
                return temp
            }
            return temp.take(5)
        }

    /**
     * Same five-item rule for personal labels, controlled by look_all_label.
     */
    val showlabels: List<String>
        get() {
            val temp: MutableList<String> = mutableListOf()
            temp.addAll(allLabels)
            if (temp.size <= 5) {
                return temp
            }
            if (findViewById<MediumBoldTextView>(R.id.look_all_label).isSelected) {
                return temp
            }
            return temp.take(5)
        }

    /**
     * Skips entries whose searchCondition is null, then limits the result to two unless
     * look_all_common is selected. Four saved conditions show two while collapsed.
     */
    val commonShowItem: MutableList<CustomerSignPolicyReqInfo>
        get() {
            val temp: MutableList<CustomerSignPolicyReqInfo> = mutableListOf()
            // 需要解析一下真实的情况
            saveInfoList.forEach {
                if (it.searchCondition != null) {
                    temp.add(it.searchCondition!!)
                }
            }
            if (temp.size <= 2) {
                return temp
            }
            if (findViewById<MediumBoldTextView>(R.id.look_all_common).isSelected) {
                return temp
            }
            return temp.take(2).toMutableList()
        }

    /**
     * 客户来源
     */
    fun getSignPolicyByCustSourceList() {
        if (mContext is BaseActivity) {
            val baseActivity: BaseActivity = mContext as BaseActivity
            baseActivity.loadingDialog
        }
        // The request runs on IO, and handleSignPolicyResponse receives the result on Main.
        CoroutineScope(Dispatchers.IO).launch {
            val customerSourceResult = RepositoryCustomer().getSignPolicyByCustSourceList()
            CoroutineScope(Dispatchers.Main).launch {
                handleSignPolicyResponse(
                    this@CustomerScreenDialog, customerSourceResult)
            }
        }
    }

    /**
     * 客户标签
     */
    fun getCustomerLabelsList() {
        // Fetches labels on IO and applies them on Main through CustomerLabelsListUpdater.
        CoroutineScope(Dispatchers.IO).launch {
            val customerLabelsResult = RepositoryCustomer().getCustomerLabelList()
            CoroutineScope(Dispatchers.Main).launch {
                CustomerLabelsListUpdater(
                    this@CustomerScreenDialog, customerLabelsResult).update()
            }
        }
    }

    /**
     * Same IO-then-Main pattern for saved conditions, applied through CommomScreenListUpdater.
     */
    fun getCommomScreenList(){
        CoroutineScope(Dispatchers.IO).launch {
            val commomScreenResult = RepositoryCustomer().querySearchcondition()
            CoroutineScope(Dispatchers.Main).launch {
                CommomScreenListUpdater(
                    this@CustomerScreenDialog, commomScreenResult).update()
            }
        }
    }

    /**
     * The save runs on the IO dispatcher, and saveSearchCondition receives this dialog.
     */
    fun saveSearchcondition(info:SearchconditionReqInfo){
        CoroutineScope(Dispatchers.IO).launch {
            saveSearchCondition(info,this@CustomerScreenDialog)
        }
    }

    /**
     * Deletion also runs on IO, through DelSearchconditionAction.
     */
    fun delSearchcondition(info:SearchconditionReqInfo){
        CoroutineScope(Dispatchers.IO).launch {
            DelSearchconditionAction(this@CustomerScreenDialog, info).execute()
        }
    }

    /**
     * Set to false while setViewStatusByInfo fills the fields, so the watchers ignore text changes
     * made by code.
     */
    private var isUserInput: Boolean = true
    /**
     * One instance is attached to each field in edit_list, and only afterTextChanged does any
     * work.
     */
    inner class watcher:TextWatcher{
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Any user edit to a range, address, education, industry or date field drops the
            // saved-condition highlight.
            if (isUserInput){ commonItemAdapter?.resetSel() }
        }

    }

    /**
     * 滚动到特定 View
     */
    fun scrollToTargetView(name: String?) {

        // A null name is ignored.
        if (name == null) {
            return
        }
        
        // 按区间筛选直接滚动到底部
        if (name == "按区间筛选") {
            // Handled before the lookup below by scrolling straight to the bottom; this is also
            // the last title in the strip.
            findViewById<NestedScrollView>(R.id.scrollView)?.fullScroll(View.FOCUS_DOWN)
            return
        }

        // A name not listed here gives null, and nothing scrolls.
        val viewId = when (name) {
            "常用筛选" -> www.pritaren.cdapp.R.id.layout_common
            "客户来源" -> www.pritaren.cdapp.R.id.cust_from
            "客户标签" -> www.pritaren.cdapp.R.id.layout_label
            "客户权限" -> R.id.layout_khqx
            "身份状态" -> R.id.layout_sfzt
            "基本信息" -> R.id.layout_jbxx
            "按区间筛选" -> R.id.ly_qujian
            else -> null
        }
        if (viewId != null){
            val targetView: View? = findViewById(viewId)
            if (targetView != null) {
                // 获取 View 的位置
                findViewById<NestedScrollView>(R.id.scrollView).post {
                    findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, targetView.top)
                }
            }
        }
    }

    fun updateSelectedTitle() {
        // Runs on every scroll change.
        val scrollY = findViewById<NestedScrollView>(R.id.scrollView).scrollY
        val name =
            // 处于顶部时选中第一个标题
            if (scrollY == 0) {
                // titleList always has at least four entries after setTitleList, so index 0
                // exists.
                titleList[0].tagName
            } else {
                // 当前应该选中的标题（根据分类依次判断）
                val sectionMap = mutableMapOf(
                    www.pritaren.cdapp.R.id.layout_common to "常用筛选",
                    www.pritaren.cdapp.R.id.cust_from to "客户来源",
                    www.pritaren.cdapp.R.id.layout_label to "客户标签",
                    R.id.layout_khqx to "客户权限",
                    R.id.layout_sfzt to "身份状态",
                    R.id.layout_jbxx to "基本信息",
                    R.id.ly_by_qujian to "按区间筛选"
                )

                // 遍历分类，找到第一个完全可见的分类
                var selectedName: String? = null
                // The map keeps insertion order, so sections are tested top to bottom and the
                // first one whose top is at or below the scroll offset wins. With scrollY 300 and
                // sections at tops 0, 250 and 400, the section at 400 is chosen. If none
                // qualifies, name stays null and nothing changes.
                for ((viewId, title) in sectionMap) {
                    val targetView: View? = findViewById(viewId)
                    if (targetView != null) {
                        val top = targetView.top
                        val bottom = targetView.bottom

                        if (top >= scrollY && bottom >= scrollY) {
                            // 选中第一个“滚动到顶部以后，完整的 View”
                            selectedName = title
                            break
                        }
                    }
                }
                selectedName
            }
        if (name != null) {
            for (info in titleList) {
                info.isSelect = info.tagName == name
            }
            // Selection flags change for every entry, so the whole strip is redrawn.
            findViewById<RecyclerView>(R.id.titleRecycler).adapter?.notifyDataSetChanged()
            val index = titleList.indexOfFirst { it.tagName == name }
            // 判断是否需要滚动RecyclerView
            if (index != -1 && name != title) {
                title = name
                val layoutManager =
                    findViewById<RecyclerView>(R.id.titleRecycler).layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (index !in firstVisibleItem..lastVisibleItem) {
                    findViewById<RecyclerView>(R.id.titleRecycler).scrollToPosition(index)
                }
            }
        }
    }

    /**
     * 学历选择
     */
    fun showEducationSelectionDialog() {
        // The picker is seeded with the current field text before its data is set.
        var educationDialog = EducationSelectorDialog(mContext)
        educationDialog.setListener(
            object : EducationSelectorDialog.OnResultListener {
                override fun onResult(result: String?) {
                    // A null result leaves both the field and the code unchanged.
                    if (result != null) {
                        findViewById<EditText>(R.id.et_education).setText(result)
                        // Looks up the code by display name. If several entries share a name the
                        // last one wins, and with no match the previous code is kept.
                        educationList?.forEach {
                            if (it.dictName == result) {
                                setInfo.education = it.dictCode
                            }
                        }
                        commonItemAdapter?.resetSel()
                    }
                }
            },
            object : EducationSelectorDialog.DismissCallBack {
                override fun callBack() {
                    window?.decorView?.systemUiVisibility = uiOptions
                }
            }
        )
        educationDialog.setCurrentItem(findViewById<EditText>(R.id.et_education).text.toString())
        // With an empty cache, the request runs on IO and handleEducationSelectionResponse gets
        // the result and the dialog on Main. Otherwise the cached list is set and the dialog is
        // shown at once.
        if (educationList.isNullOrEmpty()){
            CoroutineScope(Dispatchers.IO).launch {
                val educationResult = RepositoryCustomer().dictByType()
                CoroutineScope(Dispatchers.Main).launch {
                    handleEducationSelectionResponse(
                        this@CustomerScreenDialog,
                        educationResult,
                        educationDialog
                    )
                }
            }
        } else {
            educationDialog.setData(educationList)
            educationDialog.show()
        }
    }

    /**
     * Empty labels and labels missing from tipMap both get the generic custom-source hint; known
     * labels get their mapped text.
     */
    fun getTipStringByLabel(label: String):String{
        if (label.isEmpty()) {
            return "这是您创建的自定义客户来源"
        }
        return tipMap[label] ?: "这是您创建的自定义客户来源"
    }


    /**
     * 结果返回类
     */
    fun interface OnCustomScreenDialogCallBack {
        /**
         * 用于返回结果的回调
         * @param info        信息
         * @param resultStr   结果数据
         */
        fun custScreenDialogCallBackInfo(info: CustomerSignPolicyReqInfo, resultStr: String)
    }
}
