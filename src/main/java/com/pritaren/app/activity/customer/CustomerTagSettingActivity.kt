/*
 * Shows the members of one customer label grouped by name, and lets the user add members, remove
 * selected members and rename the label, then save everything in one request. onCreate reads the
 * label from the intent. initView wires the buttons, the list adapter and the quick index.
 * getListDate loads the members on an IO coroutine and updates the views on Main. mCustList is the
 * shared state: loading, deleting and adding results all rewrite it, and each of those paths then
 * rebuilds the index names and selectableListCount. Changes stay local until btn_header_done calls
 * doOperate, which sends the member codes from getCustCodeList together with the trimmed label
 * name.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerTagGroupSettingAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerOperateCustLabelReqInfo
import com.pritaren.app.bean.CustomerPersonalityListReqInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.utils.ext.validateChinese
import kotlinx.android.synthetic.main.activity_customer_tag_setting.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

/**
 * 标签维护界面
 */
class CustomerTagSettingActivity : BaseFloatingActivity() {

    /**
     * Shared by the list and the quick-index scrolling code, which reads the first and last
     * visible positions from it.
     */
    var mLayoutManager: LinearLayoutManager? = null

    var mListAdapter: CustomerTagGroupSettingAdapter? = null

    /**
     * Counts the members whose own tagList is null or empty; it is recomputed after every load,
     * add and delete. addCustToList ticks the select-all icon once mDelList.size reaches it.
     */
    var selectableListCount: Int = 0//当前可选择的成员数

    //是否删除成员
    var isRemoving: Boolean? = false
    /**
     * Each entry is a group with a name and a list of members; the adapter rows and the
     * quick-index names are built from it.
     */
    var mCustList: MutableList<CustomerSignPolicyInfo>? = ArrayList<CustomerSignPolicyInfo>()

    var labelName: String? = ""//标签名称
    var labelCode: String? = ""//标签编码
    var labelType: String? = "" //标签类型: default----默认标签
    var dictType: String? = ""//标签类型   ecif_custSource:客户来源

    /**
     * Filled by the adapter's checkbox callbacks or by select-all while in delete mode, and only
     * applied to mCustList when btn_do_delete is pressed. contains/remove rely on
     * CustomerSignPolicyItemInfo equality.
     */
    var mDelList: MutableList<CustomerSignPolicyItemInfo> = ArrayList()//删除客户的集合
    var mAddList: MutableList<CustomerSignPolicyItemInfo> = ArrayList()//添加客户的集合
    /**
     * Set when scrollToPosition is used for a jump, so that the next onScrolled can do a second
     * scrollBy that brings the target row to the top.
     */
    var isMove: Boolean = false //是否正在处理右侧快速查找导航滑动

    /**
     * When false, both the back button and the done button just finish without prompting or
     * saving.
     */
    var hadOperate: Boolean = false  //是否有过编辑操作
    var hadEdit: Boolean = false  //是否有编辑标签操作
    /**
     * hadEdit, hadAdd and hadDelete only choose which tracking events doOperate uploads after a
     * successful save.
     */
    var hadAdd = false
    var hadDelete = false
    /**
     * Flat adapter position of the group the quick index last jumped to, read again in onScrolled.
     */
    var mIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_tag_setting)
        // getStringExtra returns null for a missing extra, so each of these fields may end up
        // null.
        labelName = intent.getStringExtra("labelName")
        labelCode = intent.getStringExtra("labelCode")
        labelType = intent.getStringExtra("labelType")
        dictType = intent.getStringExtra("dictType")
        initView()
        // Runs after initView so the adapter already exists when the response triggers
        // notifyDataSetChanged.
        getListDate()
    }

    fun initView() {
        mLayoutManager = LinearLayoutManager(this)
        //不可编辑的标签
        if (isRemoving == true || isCantEditLabel(labelCode)) {
            layout_bottom_addanddelete.visibility = View.GONE
            val layoutParams = recyclerView.layoutParams
            val params =
                layoutParams as? ConstraintLayout.LayoutParams
            params?.setMargins(0, 0, 0, 0)
            recyclerView.layoutParams = params
        }
        // Equivalent to "visible only when isRemoving is true or null", so the edit bar starts
        // hidden.
        layout_bottom_edit.visibility = if (isRemoving != false) View.VISIBLE else View.GONE
        et_group_name.setText(labelName)
        // Attached after setText, so filling in the initial name does not mark hadOperate or
        // hadEdit.
        et_group_name.addTextChangedListener(mWatcher())
        //默认标签不可编辑名称
        if ("default" == labelType) {
            et_group_name.isEnabled = false
            tv_bqmc.setTextColor(Color.parseColor("#CCCCCC"))
            et_group_name.setTextColor(Color.parseColor("#CCCCCC"))
        }
        val title = if (dictType == "ecif_custSource") "客户来源" else "标签名称"
        tv_bqmc.setText(title)

        // Passes the current groups so the add screen knows which members already exist; its reply
        // is merged in onActivityResult.
        btn_add_cust.setOnClickListener {
            hadOperate = true
            //mCustList 原有成员
            startActivityForResult<CustomerTagAddCustActivity>(
                Global.customer_tag_add_cust_Code,
                "hadList" to mCustList,
                "labelType" to labelType
            )
        }
        // Enters delete mode by swapping the bottom bars and switching the adapter into its delete
        // state; it does nothing when there are no members.
        btn_delete_cust.setOnClickListener {
            if (mCustList.isNullOrEmpty()) return@setOnClickListener
            hadOperate = true
            isRemoving = true
            layout_bottom_addanddelete.visibility = View.GONE
            layout_bottom_edit.visibility = View.VISIBLE
            mListAdapter?.setIsDelete(true)
            recyclerView.adapter?.notifyDataSetChanged()
        }
        back_btn.setOnClickListener {
            if (hadOperate) {
                // "保存" runs the same path as the done button, including name validation, while
                // "不保存" discards the changes and closes.
                CommonCenterDialog(this,
                    "保存本次编辑？",
                    "",
                    Gravity.CENTER,
                    "不保存",
                    "保存",
                    object: CommonCenterDialog.CommitCallBack {
                        override fun callBack() {
                            btn_header_done.performClick()
                        }
                    },
                    object: CommonCenterDialog.CancelCallBack {
                        override fun callBack() {
                            finish()
                        }
                    })
            } else {
                finish()
            }
        }
        btn_header_done.setOnClickListener {
            KeyBoardUtils.closeKeybord(this)
            if (hadOperate) {
                // The name check is skipped for default labels because their name field is
                // disabled in initView.
                if ("default" != labelType) {
                    val name = et_group_name?.text?.toString()?.trim()
                    if (name.isNullOrEmpty()) {
                        ToastUtils.showToast(this, "请输入标签名称（限4个汉字以内）")
                        return@setOnClickListener
                    }
                    // validateChinese returns a nullable result; only a definite false blocks
                    // saving, and null lets the save go on.
                    if ((name?.validateChinese() != null) && !name?.validateChinese()!!) {
                        ToastUtils.showToast(this, "请输入汉字")
                        return@setOnClickListener
                    }
                }
                doOperate()
            } else {
                finish()
            }
        }

        btn_do_cancel.setOnClickListener {
            cancelEdit()
        }

        // Rebuilds mCustList without the selected members and drops any group left empty; e.g.
        // A:[x,y], B:[z] with y and z selected becomes A:[x].
        btn_do_delete.setOnClickListener {
            if (mDelList.isNotEmpty()) {
                hadDelete = true
                //更改源数据
                val arrayList = ArrayList<CustomerSignPolicyInfo>()
                for (i in 0 until mCustList!!.size) {
                    val customerSignPolicyInfo = mCustList!![i]
                    val name = customerSignPolicyInfo.name
                    val tagList = customerSignPolicyInfo.list

                    val newList = ArrayList<CustomerSignPolicyItemInfo>()
                    for (j in 0 until tagList!!.size) {
                        val customerSignPolicyItemInfo = tagList[j]
                        if (!mDelList.contains(customerSignPolicyItemInfo)) {
                            newList.add(customerSignPolicyItemInfo)
                        }
                    }
                    if(!newList.isNullOrEmpty()){
                        arrayList.add(CustomerSignPolicyInfo(name, newList))
                    }
                }
                mCustList = arrayList
            }

            // Delete mode is left whether or not anything was selected, and both the adapter's
            // selection and mDelList are reset.
            isRemoving = false
            imgv_all.isSelected = false
            layout_bottom_addanddelete.visibility = View.VISIBLE
            layout_bottom_edit.visibility = View.GONE
            mListAdapter?.apply {
                setIsDelete(false)
                setSelectList(ArrayList())
            }
            mDelList.clear()
            // The adapter is handed the list again because mCustList may now point to the newly
            // built list.
            mListAdapter?.setList(mCustList)
            recyclerView?.adapter?.notifyDataSetChanged()
            layout_empty_label.visibility = if (mCustList.isNullOrEmpty()) View.VISIBLE else View.GONE

            val dataList = ArrayList<String?>()
            if (!mCustList.isNullOrEmpty()) {
                for (i in 0 until mCustList!!.size) {
                    dataList.add(mCustList!![i].name)
                }
            }
            quick_index_view.setIndexData(dataList)

            // Recounted because removed members may have been selectable ones.
            selectableListCount = 0
            for (i in 0 until mCustList!!.size) {
                val customerSignPolicyInfo = mCustList!![i]
                val tagList = customerSignPolicyInfo.list
                for (j in 0 until tagList!!.size) {
                    val customerSignPolicyItemInfo: CustomerSignPolicyItemInfo = tagList[j]
                    val tagList = customerSignPolicyItemInfo.tagList
                    if (tagList.isNullOrEmpty()) {
                        selectableListCount++
                    }
                }
            }
        }

        // Toggles select-all: clearing empties the selection, while selecting rebuilds mDelList
        // from every member of every group.
        btn_select_all.setOnClickListener {
            if (imgv_all.isSelected) {
                imgv_all.isSelected = false
                mDelList.clear()
                mListAdapter?.setSelectList(ArrayList())
            } else {
                imgv_all.isSelected = true
                mDelList.clear()

                for (i in 0 until mCustList!!.size) {
                    val customerSignPolicyInfo = mCustList!![i]
                    val tagList = customerSignPolicyInfo.list

                    for (j in 0 until tagList!!.size) {
                        val customerSignPolicyItemInfo: CustomerSignPolicyItemInfo = tagList[j]
                        val tagList = customerSignPolicyItemInfo.tagList
                        //过滤合并中的客户
                        if(tagList?.contains("合并中") != true)mDelList.add(customerSignPolicyItemInfo)
                    }
                }

                mListAdapter?.setSelectList(mDelList)
            }
            recyclerView?.adapter?.notifyDataSetChanged()
        }


        recyclerView?.let {
            it.layoutManager = mLayoutManager
            // Callbacks from the adapter's per-member checkboxes keep mDelList in step with the
            // screen; onClick does nothing.
            mListAdapter = CustomerTagGroupSettingAdapter(this, object : CustomerTagGroupSettingAdapter.OnClickListener {
                override fun onClick(info: CustomerSignPolicyItemInfo) {
                }

                override fun removeCustFromList(info: CustomerSignPolicyItemInfo) {
                    if (mDelList.contains(info)) {
                        mDelList.remove(info)
                    }
                    // Any unticked member means the selection is no longer complete, so the
                    // select-all icon is cleared.
                    imgv_all.isSelected = false
                }

                override fun addCustToList(info: CustomerSignPolicyItemInfo) {
                    mDelList.add(info)

                    if (mDelList.size == selectableListCount) {
                        imgv_all.isSelected = true
                    }
                }
            })
            it.adapter = mListAdapter
            mListAdapter?.setList(mCustList)
        }

        // Converts the touched index name into a flat adapter position by counting one row per
        // group plus one per member until the matching group; e.g. A with 2 members and B with 3
        // put group C at (1+2)+(1+3)=7.
        quick_index_view.setOnIndexChangeListener {
            run outside@{
                var index = 0
                for (i in mCustList!!.indices) {
                    val customerSignPolicyInfo = mCustList!![i]
                    if (customerSignPolicyInfo.name.equals(it)) {
                        mIndex = index//要跳转到的position
                        //进行列表的手动滑动
                        val firstPosition = mLayoutManager!!.findFirstVisibleItemPosition()
                        val lastPosition = mLayoutManager!!.findLastVisibleItemPosition()
                        // Three cases: a target at or above the first visible row, or below the
                        // last one, is scrolled into view and then corrected in onScrolled; a
                        // target already on screen is moved to the top with a single scrollBy.
                        if (index <= firstPosition) {
                            recyclerView.scrollToPosition(index)
                            isMove = true
                        } else if (index <= lastPosition) {
                            // getChildAt takes an index among the attached child views, so the
                            // position is made relative to the first visible one.
                            val top: Int? = mLayoutManager?.getChildAt(index - firstPosition)?.top
                            recyclerView.scrollBy(0, top!!)
                        } else {
                            recyclerView.scrollToPosition(index)
                            isMove = true
                        }
                        // Leaves the run block after the first matching group so the remaining
                        // groups are not counted.
                        return@outside
                    } else {
                        val tagSListSize: Int = customerSignPolicyInfo.list!!.size
                        index += (1 + tagSListSize)
                    }
                }
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Completes a two-step jump only once, because isMove is reset before the
                // correcting scrollBy fires onScrolled again.
                if (isMove) {
                    isMove = false
                    //获取要移动到的项在可视区域的位置
                    val sub = mIndex - mLayoutManager!!.findFirstVisibleItemPosition()
                    // The target must be among the attached children; otherwise no correction is
                    // made.
                    if (sub >= 0 && sub < recyclerView.childCount) {
                        //最后调用一次RecyclerView的scrollBy方法，参数表示从左上角开始，分别移动到x,y轴
                        //因为参数是从上边开始移动的，所以这里传递的值就是顶部项的移动到边框的高度
                        recyclerView.scrollBy(0, recyclerView.getChildAt(sub).top)
                    }
                }
            }
        })
    }

    /**
     * Requests the label's current members using dictType and labelCode as the query.
     */
    fun getListDate() {
        val customerPersonalityListReqInfo = CustomerPersonalityListReqInfo()
        customerPersonalityListReqInfo.dictType = dictType
        customerPersonalityListReqInfo.tagCode = labelCode

        // The request runs on the IO dispatcher; the result is handled on Main, where
        // closeLoadingView is called on both success and failure.
        CoroutineScope(Dispatchers.IO).launch {
            val getHavePersonalityListResponse = RepositoryCustomer().getHavePersonalityList(customerPersonalityListReqInfo)
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()
                if (getHavePersonalityListResponse.isSuccess) {
                    //成功
                    //set数据
                    mCustList?.clear()
                    getHavePersonalityListResponse.data?.let { mCustList?.addAll(it) }
                    recyclerView?.adapter?.notifyDataSetChanged()

                    val dataList = ArrayList<String?>()
                    if (!mCustList.isNullOrEmpty()) {
                        layout_empty_label.visibility = View.GONE
                        for (i in 0 until mCustList!!.size) {
                            dataList.add(mCustList!![i].name)
                        }
                    } else {
                        // With no members, the empty view is shown and its image is pushed 222dp
                        // down from the top.
                        layout_empty_label.visibility = View.VISIBLE
                        val layoutParams = layout_empty_label.findViewById<TextView>(R.id.empty_image).layoutParams
                        val params = layoutParams as? ConstraintLayout.LayoutParams
                        params?.setMargins(
                            0, DensityUtils.dip2px(this@CustomerTagSettingActivity, 222f), 0, 0
                        )
                        layout_empty_label.findViewById<TextView>(R.id.empty_image).layoutParams = params
                    }
                    quick_index_view.setIndexData(dataList)

                    //统计可选择的成员数
                    selectableListCount = 0
                    for (i in 0 until mCustList!!.size) {
                        val customerSignPolicyInfo = mCustList!![i]
                        val tagList = customerSignPolicyInfo.list
                        for (j in 0 until tagList!!.size) {
                            val customerSignPolicyItemInfo: CustomerSignPolicyItemInfo = tagList[j]
                            val tagList = customerSignPolicyItemInfo.tagList
                            if (tagList.isNullOrEmpty()) {
                                selectableListCount++
                            }
                        }
                    }
                } else {
                    //失败
                    Toast.makeText(this@CustomerTagSettingActivity, "${getHavePersonalityListResponse.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * cancelEdit first leaves delete mode; selections not confirmed with btn_do_delete are not
     * applied, because only mCustList is sent.
     */
    fun doOperate() {
        cancelEdit()
        CoroutineScope(Dispatchers.IO).launch {
            val info = CustomerOperateCustLabelReqInfo()
            info.agentCustCodeList = getCustCodeList()
            info.dictType = dictType
            info.tagCode = labelCode
            info.tagName = et_group_name?.text?.toString()?.trim()
            //去保存
            val customerOperateCustLabelResponse = RepositoryCustomer().operateCustomizePersonalityCustSource(info)
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()
                // Success needs both the response's isSuccess and data.success; then the tracking
                // events run, the result code is set and the screen closes, and otherwise the
                // response message is shown.
                if (customerOperateCustLabelResponse?.isSuccess!!) {
                    //成功
                    if (customerOperateCustLabelResponse.data?.success!!) {
                        if (hadEdit) BuryingPointUtils.uploadCustSpm(this@CustomerTagSettingActivity, "100.14.5.6", "标签管理" , "添加标签页面-点击编辑按钮-查看个性标签人数-修改标签名称")
                        if (hadAdd) BuryingPointUtils.uploadCustSpm(this@CustomerTagSettingActivity, "100.14.5.6.1", "标签管理" , "添加标签页面-点击编辑按钮-查看个性标签人数-添加成员")
                        if (hadDelete) BuryingPointUtils.uploadCustSpm(this@CustomerTagSettingActivity, "100.14.5.6.2", "标签管理" , "添加标签页面-点击编辑按钮-查看个性标签人数-移除成员")
                        // Lets the caller of this activity tell that a save went through.
                        setResult(Global.customer_Back_To_Policy_Result_Code)
                        finish()
                    } else {
                        //失败
                        Toast.makeText(this@CustomerTagSettingActivity, "${customerOperateCustLabelResponse.message}", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    //失败
                    Toast.makeText(
                        this@CustomerTagSettingActivity, "${customerOperateCustLabelResponse?.message}", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    //拿到保存后成员list
    fun getCustCodeList(): List<String> {
        // Flattens every member's agentCustCode, group by group, skipping members whose code is
        // null.
        val arrayList = ArrayList<String>()
        for (i in 0 until mCustList!!.size) {
            val customerSignPolicyInfo = mCustList!![i]
            val tagList = customerSignPolicyInfo.list

            for (j in 0 until tagList!!.size) {
                val customerSignPolicyItemInfo: CustomerSignPolicyItemInfo = tagList[j]
                customerSignPolicyItemInfo.agentCustCode?.let { arrayList.add(it) }
            }
        }
        return arrayList
    }

    /**
     * Restores the normal bottom bar and the adapter's non-delete state; it leaves mCustList and
     * mDelList untouched.
     */
    fun cancelEdit() {
        isRemoving = false
        imgv_all.isSelected = false
        layout_bottom_addanddelete.visibility = View.VISIBLE
        layout_bottom_edit.visibility = View.GONE
        mListAdapter?.setIsDelete(false)
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    fun isCantEditLabel( lableCode: String? = "") : Boolean {
        // Returns true only when the labelCode field is one of these codes and dictType is
        // "ecif_custSource".
        val nameList = arrayListOf("03", "07", "08", "09")

        return nameList.contains(labelCode) && "ecif_custSource" == dictType
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code; data must be present because it
        // is dereferenced with !!.
        if (resultCode == Global.customer_tag_add_cust_Result_Code) {

            // The add screen returns all groups as a JSON string, which Gson decodes into the same
            // group type used by mCustList.
            val mAllList = data!!.getStringExtra("allList")
            val mAllCustList = GsonUtils().myGson().fromJson<MutableList<CustomerSignPolicyInfo>>(
                mAllList, object : TypeToken<MutableList<CustomerSignPolicyInfo>>() {}.type
            )
            //添加成员了
            val srcSize = if (!mCustList.isNullOrEmpty()) mCustList!!.size else 0
            if (mAllCustList.size > srcSize) {
                hadAdd = true
            }

            // Merges the reply into mCustList: each returned member is appended to the existing
            // group with the same name unless that group already holds it, and otherwise it goes
            // into a new single-member group.
            if (mAllCustList.isNotEmpty()) {
                for (i in 0 until mAllCustList.size) {
                    val customerSignPolicyInfo = mAllCustList[i]
                    val name = customerSignPolicyInfo.name
                    val tagList = customerSignPolicyInfo.list

                    for (j in 0 until tagList!!.size) {
                        var customerSignPolicyItemInfo: CustomerSignPolicyItemInfo = tagList[j]
                        var isAdd = true
                        for (k in 0 until mCustList!!.size) {
                            var customerSignPolicyInfo = mCustList!![k]
                            //首字母存在
                            if (customerSignPolicyInfo.name.equals(name)) {
                                isAdd = false
                                val tagList = customerSignPolicyInfo.list
                                if (!tagList!!.contains(customerSignPolicyItemInfo)) {
                                    val arrayList = ArrayList<CustomerSignPolicyItemInfo>()
                                    arrayList.addAll(customerSignPolicyInfo.list!!)
                                    arrayList.add(customerSignPolicyItemInfo)
                                    // The group's list is replaced by a grown copy rather than
                                    // added to in place.
                                    customerSignPolicyInfo.list = arrayList
                                }
                                // continue moves on to the next existing group, so the remaining
                                // groups are still compared.
                                continue
                            }
                        }
                        //添加新的
                        if (isAdd) {
                            val arrayList = ArrayList<CustomerSignPolicyItemInfo>()
                            arrayList.add(customerSignPolicyItemInfo)
                            mCustList!!.add(CustomerSignPolicyInfo(name, arrayList))
                        }
                    }
                }
            }

            // Sorting by name keeps newly created groups in index order before the index names are
            // rebuilt.
            mCustList?.sortBy { key ->
                key.name
            }
            recyclerView?.adapter?.notifyDataSetChanged()
            layout_empty_label.visibility = if (mCustList.isNullOrEmpty()) View.VISIBLE else View.GONE
            val dataList = ArrayList<String?>()
            if (!mCustList.isNullOrEmpty()) {
                for (i in 0 until mCustList!!.size) {
                    dataList.add(mCustList!![i].name)
                }
            }
            quick_index_view.setIndexData(dataList)

            //统计可选择的成员数
            selectableListCount = 0
            for (i in 0 until mCustList!!.size) {
                val customerSignPolicyInfo = mCustList!![i]
                val tagList = customerSignPolicyInfo.list
                for (j in 0 until tagList!!.size) {
                    val customerSignPolicyItemInfo: CustomerSignPolicyItemInfo = tagList[j]
                    val tagList = customerSignPolicyItemInfo.tagList
                    if (tagList.isNullOrEmpty()) {
                        selectableListCount++
                    }
                }
            }
        }
    }

    /**
     * Any text change marks both hadOperate and hadEdit, and keeps the label name at most 4
     * characters.
     */
    inner class mWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            hadOperate = true
            hadEdit = true
            val editStart: Int = et_group_name.getSelectionStart()
            val editEnd: Int = et_group_name.getSelectionEnd()
            // Removes the character just before the cursor; e.g. typing a fifth character at the
            // end gives selection 5, so delete(4,5) removes it and the cursor is put at 4.
            if (s!!.length > 4) {
                s?.delete(editStart - 1, editEnd)
                // setText fires this watcher again, but the text is then 4 characters long, so
                // nothing more is deleted.
                et_group_name?.setText(s)
                et_group_name?.setSelection(4)
            }
        }
    }

}
