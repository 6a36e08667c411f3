/*
 * A dialog that shows a customer's past label and remark entries, lets the user gather labels and
 * type a remark, and on confirm sends a star-mark request and, when there is anything to save, an
 * add-labels-and-remarks request. Both replies are handled on the main thread and share the local
 * counters pending and failed. The listener hears addMarkCallBack once every sent request
 * succeeds, or noAddCallBack once with the first failure code. The history loads when the dialog
 * is built and reloads after an entry is deleted through the adapter. A text watcher keeps emoji
 * out of the remark and caps it at 100 characters.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerMarkStarListAdapter
import com.pritaren.app.bean.CustomerAddLabelRemarksReqInfo
import com.pritaren.app.bean.CustomerCancelMarkStarReqInfo
import com.pritaren.app.bean.CustomerLabelRemarksListReqInfo
import com.pritaren.app.bean.CustomerMarkStarListInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.utils.ext.isEmote
import com.pritaren.app.views.AddCustomTagsLayout
import com.pritaren.app.views.MaxHeightRecyclerView
import com.pritaren.app.views.MediumBoldTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarkSartCustomerDialog constructor(
    var mContext: Context,
    agentCustCode: String,
    addMarkListener: AddMarkCallBackListener
) :
    BaseCenterDialog(mContext, R.layout.customer_mark_star_layout, false) {
    /**
     * Replaced by each non-null successful reply in getMarkList and then handed to the adapter.
     */
    var listInfo: List<CustomerMarkStarListInfo>? = ArrayList()  //历史备注数据
    /**
     * Kept only in this dialog; the confirm handler copies at most the first five entries into the
     * request.
     */
    var labels: ArrayList<String> = ArrayList() //标签集合
    /**
     * Copied from the constructor argument in init so deleteRemark can reload the same customer's
     * history.
     */
    var mAgentCustCode: String = ""
    private val mAddMarkListener: AddMarkCallBackListener = addMarkListener
    var mCustomerMarkStarListAdapter: CustomerMarkStarListAdapter? =
        CustomerMarkStarListAdapter(
            mContext,
            object : CustomerMarkStarListAdapter.DeleteCallBack {
                // The listener is told once the delete request succeeds.
                override fun delete(info: CustomerMarkStarListInfo) {
                    deleteRemark(info.id)
                }

            })

    /**
     * Shows only when the context is an Activity that is not destroyed and the dialog is not
     * already showing; any other context leaves the dialog hidden.
     */
    fun doShow() {
        if (mContext is Activity) {
            val mActivity = mContext as Activity
            if (mActivity.isDestroyed) {
                return
            }
            if (!isShowing) {
                show()
            }
        }
    }

    fun doDismiss() {
        dismiss()
    }

    init {
        // Caps the history list at 260dp converted to pixels, so longer lists scroll inside it.
        findViewById<MaxHeightRecyclerView>(R.id.recycle_view).setMaxHeight(
            DensityUtils.dip2px(
                context,
                260f
            )
        )
        with(findViewById<MaxHeightRecyclerView>(R.id.recycle_view)) {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mCustomerMarkStarListAdapter
        }
        // Set in init, before any delete callback can run deleteRemark.
        mAgentCustCode = agentCustCode
        //历史备注列表
        getMarkList(agentCustCode)
        //新增标签
        findViewById<AddCustomTagsLayout>(R.id.add_tags_container).setAddListener(object :
            AddCustomTagsLayout.AddBtnCliCkListener {
            override fun addBtnCliCk() {
                ToolAddLabelDialog(mContext, object : ToolAddLabelDialog.InputNameCallBackListener {
                    override fun nameCallBack(name: String) {
                        // The tag layout is cleared and rebuilt from the whole list, so its tags
                        // always match labels.
                        findViewById<AddCustomTagsLayout>(R.id.add_tags_container).reset()
                        labels.add(name)
                        findViewById<AddCustomTagsLayout>(R.id.add_tags_container).setLables(labels)
                    }

                    override fun cancle() {

                    }

                })
            }

        })
        //删除标签
        findViewById<AddCustomTagsLayout>(R.id.add_tags_container).setDeleteListener(object :
            AddCustomTagsLayout.DeleteBtnCliCkListener {
            override fun deleteBtnCliCk(name: String?) {
                // remove drops only the first equal entry, so with duplicate names one copy stays.
                labels.remove(name)
                findViewById<AddCustomTagsLayout>(R.id.add_tags_container).reset()
                findViewById<AddCustomTagsLayout>(R.id.add_tags_container).setLables(labels)
            }

        })
        //标签内容
        findViewById<AddCustomTagsLayout>(R.id.add_tags_container).setLables(labels)
        //清空
        findViewById<MediumBoldTextView>(R.id.btn_reset)?.setOnClickListener {
            findViewById<EditText>(R.id.et_description).setText(null)
        }
        //确定
        findViewById<MediumBoldTextView>(R.id.btn_confirm)?.setOnClickListener {
            val reqInfo = CustomerCancelMarkStarReqInfo(agentCustCode = agentCustCode)
            // Counts the requests still waiting: 1 when labels and remark are both empty (star
            // request only), else 2 (star plus save).
            var pending = if (labels.isNotEmpty() || findViewById<EditText>(R.id.et_description).text.isNotEmpty()) 2 else 1
            var failed = false
            // The star request always goes out first, but the two replies may arrive in either
            // order; each reply posts to Main, so pending and failed are only changed on the main
            // thread.
            CoroutineScope(Dispatchers.IO).launch {
                val response = RepositoryCustomer().markStarTarget(reqInfo)
                CoroutineScope(Dispatchers.Main).launch(){
                    if (response.isSuccess){
                        // A successful call whose data is null or false still counts as a failure
                        // and reports "-1".
                        if (response.data != null && response.data!!){
                            pending--
                            if (pending == 0 && !failed) {
                                addMarkListener.addMarkCallBack()
                            }
                        }else{
                            if (!failed) {
                                failed = true
                                // failed makes sure noAddCallBack fires once even if both requests
                                // fail; a later success can then no longer report addMarkCallBack.
                                addMarkListener.noAddCallBack("-1")
                            }
                            Toast.makeText(mContext, response.message.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        if (!failed) {
                            failed = true
                            addMarkListener.noAddCallBack("-1")
                        }
                        Toast.makeText(mContext, response.message.toString(), Toast.LENGTH_SHORT).show()
                    }

                }
            }
            //保存标签 备注
            if (labels.isNotEmpty() || findViewById<EditText>(R.id.et_description).text.isNotEmpty()) {
                val info = CustomerAddLabelRemarksReqInfo(
                    agentCustCode = agentCustCode
                )
                if (labels.isNotEmpty()) {
                    val size = labels.size
                    // Example: labels ["a","b","c"] sets oneLabel to threeLabel and leaves
                    // fourLabel and fiveLabel unset; a sixth label has no field and is not sent.
                    for (index in 0 until size) {
                        if (index == 0) {
                            info.oneLabel = labels[0]
                        }
                        if (index == 1) {
                            info.twoLabel = labels[1]
                        }
                        if (index == 2) {
                            info.threeLabel = labels[2]
                        }
                        if (index == 3) {
                            info.fourLabel = labels[3]
                        }
                        if (index == 4) {
                            info.fiveLabel = labels[4]
                        }
                    }
                }
                if (findViewById<EditText>(R.id.et_description).text.isNotEmpty()) {
                    // Text of only spaces counts as non-empty above, so it raises pending to 2 and
                    // sends an empty remark after trim.
                    info.remark = findViewById<EditText>(R.id.et_description).text.toString().trim()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    val response = RepositoryCustomer().addLabelRemarks(info)
                    CoroutineScope(Dispatchers.Main).launch {
                        if (response.isSuccess) {
                            // When the star reply has already arrived, this brings pending from 1
                            // to 0 and reports success.
                            pending--
                            if (pending == 0 && !failed) {
                                addMarkListener.addMarkCallBack()
                            }
                        } else {
                            if (!failed) {
                                failed = true
                                addMarkListener.noAddCallBack("-2")
                            }
                            ToastUtils.showToast(mContext, "添加失败")
                        }
                        // Closes the dialog after the save reply whether it succeeded or not; the
                        // star reply may still come later and reach the listener.
                        doDismiss()
                    }

                }

            } else {
                // With nothing to save, the dialog closes at once while the star request is still
                // running; its reply alone decides the callback.
                doDismiss()
            }
        }
        val closeBtn = findViewById<ImageView>(R.id.btn_close)
        closeBtn?.setOnClickListener {
            // "0" tells the listener the user closed the dialog without confirming.
            addMarkListener.noAddCallBack("0")
            doDismiss()
        }

        findViewById<EditText>(R.id.et_description).addTextChangedListener(watcher())


    }

    /**
     * 获取备注历史列表
     */
    fun getMarkList(agentCustCode: String) {
        // Each call starts a new request; replies that come back out of order can overwrite newer
        // results.
        val reqInfo = CustomerLabelRemarksListReqInfo(agentCustCode = agentCustCode)
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().getLabelRemarksList(reqInfo)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess) {
                    // A null reply keeps the old list on screen. An empty reply clears the shown
                    // list.
                    if (response.data != null) {
                        listInfo = response.data
                        mCustomerMarkStarListAdapter?.setList(listInfo)
                    }
                } else {
                    ToastUtils.showToast(mContext, "获取标记历史记录失败")
                }
            }
        }
    }

    fun deleteRemark(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().deleteLabelRemarks(id)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess) {
                    // Reloads the history from the server instead of removing the row locally,
                    // then tells the listener.
                    getMarkList(mAgentCustCode)
                    mAddMarkListener.addMarkCallBack()
                } else {
                    Toast.makeText(mContext, response.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Attached to the remark field in init, so it runs for typed, pasted and programmatic text
     * changes.
     */
    inner class watcher : TextWatcher {
        private var changeStart = 0
        private var changeCount = 0

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Stores the start and length of the text just inserted, for afterTextChanged to
            // delete.
            changeStart = start
            changeCount = count
        }

        override fun afterTextChanged(s: Editable?) {
            // isEmote is checked on the whole text, and only the latest insertion is removed.
            if (s != null && s.toString().isEmote()) {
                // The text just inserted holds the emoji, so that range is removed wherever it was
                // typed.
                s.delete(changeStart, changeStart + changeCount)
                Toast.makeText(mContext, "禁止输入表情符", Toast.LENGTH_SHORT).show()
            }
            // Shows a counter such as "42/100", with the length part styled in #333333.
            findViewById<TextView>(R.id.tv_show_num).text = TextUtils.setTextSpecialStyle(
                "${s?.length}/100",
                "${s?.length}",
                "#333333"
            )
            //获取当前光标位置
            val selectionStart =
                findViewById<EditText>(R.id.et_description).selectionStart
            // Example: typing one character with the cursor at 101 deletes the range 100 to 101,
            // bringing the text back to 100.
            val selectionEnd =
                findViewById<EditText>(R.id.et_description).selectionEnd
            //限制长度100
            if (s!!.length > 100) {
                //删除多余输入的字（不会显示出来）
                s.delete(selectionStart - 1, selectionEnd)
                //将多余的部分删除
                s.let {
                    // setText runs this watcher again with the trimmed 100-character text, which
                    // then passes the length check; setSelection(100) puts the cursor at the end.
                    findViewById<EditText>(R.id.et_description)?.setText(it)
                    //然后将光标设置到最新范围
                    findViewById<EditText>(R.id.et_description)?.setSelection(100)
                }
            }

        }
    }

    /**
     * Implemented by the code that opens the dialog to learn how the mark action ended.
     */
    interface AddMarkCallBackListener {

        /**
         * Called after every sent confirm request succeeds, and after each successful delete of a
         * history entry.
         */
        fun addMarkCallBack()
        /**
         * The code is "-1" when the star request fails, "-2" when saving labels or remark fails,
         * and "0" when the user closes the dialog.
         */
        fun noAddCallBack(code: String)
    }
}
