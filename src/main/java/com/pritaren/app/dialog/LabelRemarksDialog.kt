/*
 * Shows a centered dialog for adding tags and a free-text remark to one customer, who is
 * identified by an agent code and two WeChat ids. When showDetails is true, the init block fetches
 * the existing remarks on a background coroutine, shows them in a list, and prefills the tag strip
 * and text field from the first entry. Tags are kept in the labels list, and the tag layout
 * redraws from that list after each add or delete. Confirm sends the labels and the trimmed
 * description and reports the outcome through AddMarkCallBackListener. A text watcher keeps the
 * character counter up to date and holds the description to 100 characters.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerMarkStarListAdapter
import com.pritaren.app.bean.CustomerAddLabelRemarksReqInfo
import com.pritaren.app.bean.CustomerLabelRemarksListReqInfo
import com.pritaren.app.bean.CustomerMarkStarListInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.utils.ext.isEmote
import com.pritaren.app.views.AddCustomTagsLayout

import kotlinx.android.synthetic.main.customer_label_remark_layout.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The primary constructor takes an AddMarkCallBackListener directly. The secondary constructor
 * wraps a DoOperateCallbackListener into one.
 */
class LabelRemarksDialog(
    var mContext: Context,
    showDetails: Boolean,
    agentCustCode: String?,
    wxOpenid: String?,
    wxUnionid: String?,
    addMarkListener: AddMarkCallBackListener
) : BaseCenterDialog(mContext, R.layout.customer_label_remark_layout, false) {
    /**
     * Replaced by each successful list fetch, and becomes null when the response carries no data.
     */
    var listInfo: MutableList<CustomerMarkStarListInfo>? = ArrayList()
    /**
     * The ordered tag names shared by the tag layout, the confirm handler and initData; initData
     * appends to this list.
     */
    var labels = arrayListOf<String>()
    /**
     * These three ids are stored only when showDetails is true, and deleteRemark uses them to
     * reload the list.
     */
    var mAgentCustCode: String? = ""
    var mWxOpenid: String? = ""
    var mWxUnionid: String? = ""
    /**
     * Set by initData to the id of the remark that prefilled the form.
     */
    var id: String? = ""
    var mCustomerMarkStarListAdapter: CustomerMarkStarListAdapter? = null
    /**
     * Becomes true once a tag is added through ToolAddLabelDialog, and only decides whether the
     * tag tracking event is uploaded.
     */
    var hadAddTag: Boolean = false

    init {
        if (showDetails){
            // Limits the list to 260dp, converted to pixels, so the height stays fixed however
            // many remarks there are.
            recycle_view.setMaxHeight(DensityUtils.dip2px(context, 260f))
            mCustomerMarkStarListAdapter = CustomerMarkStarListAdapter(mContext, object : CustomerMarkStarListAdapter.DeleteCallBack{
                override fun delete(info: CustomerMarkStarListInfo) {
                    deleteRemark(info.id)
                    // Fires straight after the delete request is launched, before the server has
                    // answered.
                    addMarkListener.addMarkCallBack()
                }
            })
            recycle_view.setLayoutManager(LinearLayoutManager(mContext))
            recycle_view.setAdapter(mCustomerMarkStarListAdapter)
            remark_title.text = "编辑备注"
            mAgentCustCode = agentCustCode
            mWxOpenid = wxOpenid
            mWxUnionid = wxUnionid
            // Passing onlyUpdate as false lets the first fetched remark prefill the form.
            getMarkList(agentCustCode, wxOpenid, wxUnionid, false)
        }else{
            remark_title.text = "备注"
        }
        add_tags_container.setAddListener(object : AddCustomTagsLayout.AddBtnCliCkListener {
            override fun addBtnCliCk() {
                ToolAddLabelDialog(mContext, object : ToolAddLabelDialog.InputNameCallBackListener{
                    override fun nameCallBack(name: String) {
                        // The layout is reset and then redrawn from the whole labels list, so its
                        // content always matches the list.
                        add_tags_container.reset()
                        labels.add(name)
                        add_tags_container.setLables(labels)
                        hadAddTag = true
                    }

                    override fun cancle() {
                    }

                })
            }
        })
        add_tags_container.setDeleteListener(object : AddCustomTagsLayout.DeleteBtnCliCkListener{
            override fun deleteBtnCliCk(name: String?) {
                // remove drops only the first matching name when the same tag appears more than
                // once.
                name?.let { labels.remove(it) }
                add_tags_container.reset()
                add_tags_container.setLables(labels)
            }
        })
        add_tags_container.setLables(labels)
        btn_reset?.setOnClickListener {
            et_description.text = null
        }
        btn_confirm?.setOnClickListener {
            // Confirm goes ahead only when there is at least one tag or some description text.
            if (labels.isEmpty() && et_description.text.length<=0){
                ToastUtils.showToast(context, "请添加标签或描述")
            }else{
                val info: CustomerAddLabelRemarksReqInfo = CustomerAddLabelRemarksReqInfo()
                info.agentCustCode = agentCustCode
                info.wxOpenid = wxOpenid
                info.wxUnionid = wxUnionid
                if (labels!=null && labels.isNotEmpty()){
                    // Tags map to five fixed slots by position. For example, three tags fill
                    // oneLabel to threeLabel and leave fourLabel and fiveLabel unset, and a sixth
                    // tag would not be sent.
                    for (i in labels.indices){
                        if (i == 0) info.oneLabel = labels.get(0)
                        if (i == 1) info.twoLabel = labels.get(1)
                        if (i == 2) info.threeLabel = labels.get(2)
                        if (i == 3) info.fourLabel = labels.get(3)
                        if (i == 4) info.fiveLabel = labels.get(4)
                    }
                }
                if (et_description.text.length>0){
                    info.remark = et_description.text.toString().trim()
                }
                // The request runs on the IO dispatcher and the result is handled on Main. Success
                // notifies the listener and closes the dialog, while failure keeps it open and
                // shows the server message.
                CoroutineScope(Dispatchers.IO).launch {
                    val result = RepositoryCustomer().addLabelRemarks(
                       info
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        if (result.isSuccess){
                            addMarkListener.addMarkCallBack()
                            doDismiss()
                        }else{
                            addMarkListener.unAddCallBack()
                            Toast.makeText(mContext,result.message.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // The tracking uploads run as soon as the request is launched, whatever its
                // result.
                if (et_description.text.length> 0){
                    BuryingPointUtils.uploadCustSpm(context,
                        "100.14.25.1", "添加备注", "查看客户列表页-点击添加备注按钮-添加备注")
                }
                if (hadAddTag) BuryingPointUtils.uploadCustSpm(context,
                    "100.14.25.2", "添加标签", "查看客户列表页-点击添加备注按钮-添加标签")
            }
        }
        btn_close?.setOnClickListener {
            // Closing counts as a cancel for the listener.
            addMarkListener.unAddCallBack()
            doDismiss()
        }

        et_description.addTextChangedListener(watcher())
    }

    fun doShow(){
        val currentContext = mContext
        // Returns early when the context is not a live Activity, since showing a dialog window on
        // a finishing or destroyed activity fails.
        if (currentContext !is Activity || currentContext.isDestroyed){
            return
        }
        if (!isShowing){
            show()
        }
    }
    fun doDismiss(){
        dismiss()
    }

    /**
     * With onlyUpdate true the list refreshes but the form keeps whatever the user is editing;
     * with false the first entry is loaded into the form.
     */
    fun getMarkList(agentCustCode: String?, wxOpenid: String?, wxUnionid: String?, onlyUpdate: Boolean){
        val info: CustomerLabelRemarksListReqInfo = CustomerLabelRemarksListReqInfo()
        info.agentCustCode = agentCustCode
        info.wxOpenid = wxOpenid
        info.wxUnionid = wxUnionid
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().getLabelRemarksList(
                info
            )
            CoroutineScope(Dispatchers.Main).launch {
                if (result.isSuccess){
                    if (listInfo!=null){
                        listInfo?.clear()
                    }
                    recycle_view.visibility = View.VISIBLE
                    listInfo = result.data?.toMutableList()
                    mCustomerMarkStarListAdapter?.setList(listInfo!!)
                    // Only the first remark in the response prefills the form.
                    if (!onlyUpdate && listInfo!!.isNotEmpty()) initData(listInfo!![0])
                }else{
                    Toast.makeText(mContext,result.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Appends each non-empty slot in order from one to five, then mirrors the remark into the text
     * field and the counter.
     */
    fun initData(info: CustomerMarkStarListInfo){
        if (!info.oneLabel.isNullOrEmpty()) labels.add(info.oneLabel)
        if (!info.twoLabel.isNullOrEmpty()) labels.add(info.twoLabel)
        if (!info.threeLabel.isNullOrEmpty()) labels.add(info.threeLabel)
        if (!info.fourLabel.isNullOrEmpty()) labels.add(info.fourLabel)
        if (!info.fiveLabel.isNullOrEmpty()) labels.add(info.fiveLabel)
        add_tags_container.setLables(labels)
        et_description.setText(info.remark)
        // The counter reads length/100 with the length styled in #333333; for example, a
        // 12-character remark shows 12/100.
        tv_show_num.setText(TextUtils.setTextSpecialStyle(info.remark.length.toString() + "/" + 100,
            info.remark.length.toString(),
            "#333333"))
        id = info.id
    }

    /**
     * The message toast is shown on both success and failure, and only a success reloads the list.
     */
    fun deleteRemark(id: String){
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().deleteLabelRemarks(
               id
            )
            CoroutineScope(Dispatchers.Main).launch {
                if (result.isSuccess){
                     // The reload uses onlyUpdate true, so the user's current edits are not
                     // overwritten.
                     getMarkList(mAgentCustCode, mWxOpenid, mWxUnionid, true)
                }
                Toast.makeText(mContext,result.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
    /** 备注有增删时回调 doOperateRemakeCallback，取消不回调 */
    constructor(
        mContext: Context, showDetails: Boolean, agentCustCode: String?, wxOpenid: String?, wxUnionid: String?,
        listener: DoOperateCallbackListener
    ) : this(mContext, showDetails, agentCustCode, wxOpenid, wxUnionid, object : AddMarkCallBackListener {
        // Adapts an added or deleted remark to doOperateRemakeCallback.
        override fun addMarkCallBack() = listener.doOperateRemakeCallback()
        override fun unAddCallBack() {}
    })

    /**
     * addMarkCallBack signals that a remark changed, and unAddCallBack signals a cancel or a
     * failed save.
     */
    interface AddMarkCallBackListener {
        fun addMarkCallBack()
        fun unAddCallBack()
    }

    interface DoOperateCallbackListener {
        fun doOperateRemakeCallback()
    }

    /**
     * Only afterTextChanged does any work; it runs after every edit, including those the watcher
     * makes itself.
     */
    inner class watcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.toString().isEmote()) {
                // Removes the last two UTF-16 units, which is the size of one surrogate-pair
                // character, so this expects the emoji to have been typed at the end.
                s.delete(s.length - 2, s.length)
                Toast.makeText(mContext, "禁止输入表情符", Toast.LENGTH_SHORT).show()
            }
            // The counter uses the length after any emoji has been removed.
            tv_show_num.setText(TextUtils.setTextSpecialStyle(s?.length.toString() + "/" + 100,
                s?.length.toString(),
                "#333333"))
            val selectionStart: Int = et_description.selectionStart
            val selectionEnd: Int = et_description.selectionEnd
            // the description is limited to 100 characters
            if (s!!.length > 100) {
                // For example, typing into 100 characters with the cursor at the end gives a
                // length of 101 and a cursor at 101, so the range 100 to 101 is deleted and 100
                // characters remain.
                s.delete(selectionStart - 1, selectionEnd)
                // setText fires the watcher again, but the length is now 100, so the limit branch
                // does not repeat.
                et_description?.setText(s)
                et_description?.setSelection(100)
            }
        }
    }
}
