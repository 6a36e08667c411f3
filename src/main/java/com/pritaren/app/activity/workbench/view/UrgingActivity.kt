/*
 * Shows a selectable list of tasks, lets the user filter it by keyword, and passes the chosen task
 * ids to the presenter for urging. onCreate builds one shared request object, wires up the views
 * and asks the presenter for the list. The presenter answers through onDataResult, which fills the
 * adapter, and through urgeSuccess, which closes the screen. The search field and the delete icon
 * change the same request object and fetch again. Selection lives in each item's batchSupervise
 * flag, which the item callback, the select-all toggle and getCuiBanData all read.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.UrgingPresenter
import com.pritaren.app.adapter.WorkbenchAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.EditTextUtils
import com.pritaren.app.utils.KeyBoardUtils

class UrgingActivity: BaseFloatingActivity(),IUrging {
    var listAdapter: WorkbenchAdapter? = null
    var presenter:UrgingPresenter ?=null;
    /**
     * One request object is reused for every fetch. Search and clear change only its keyword, so
     * the other filters set in onCreate stay in force.
     */
    var taskDataRequestInfo:TaskDataRequestInfo?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_urging)
        presenter = UrgingPresenter(this)
        taskDataRequestInfo = TaskDataRequestInfo()
        taskDataRequestInfo?.firstType = "3"
        taskDataRequestInfo?.secondId = null//二级分类id
        taskDataRequestInfo?.size = 10000//展示条数
        taskDataRequestInfo?.status = mutableListOf(1,2,3)
        taskDataRequestInfo?.sortType = 2
        taskDataRequestInfo?.sortWay = 1
        // initView must run before the first fetch because onDataResult writes into listAdapter,
        // which initView creates; with a null adapter the results would be dropped.
        initView()
        presenter?.getUrgingList(taskDataRequestInfo)
        initSpm("GZ01.4","催办列表","APP-工作台-催办列表")
    }
    fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_tv)?.text = "任务催办"
        findViewById<RecyclerView>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(this@UrgingActivity)
            listAdapter = WorkbenchAdapter(this@UrgingActivity,
                object : WorkbenchAdapter.ItemClickCallBack {
                    // Recomputes the select-all icon after an item toggles. An item with a null
                    // flag counts as selected, and an empty or null list leaves isSelectAll true.
                    // Example: flags [true, null] give the selected icon, and [true, false] give
                    // the plain one.
                    override fun onItemClick(position: Int) {
                        var isSelectAll = true
                        listAdapter?.list?.run {
                            if (isEmpty()) {
                                return@run
                            }
                            for (data in this) {
                                val isSelect = data.batchSupervise
                                if (isSelect != null && !isSelect) {
                                    isSelectAll = false
                                    break
                                }
                            }
                        }
                        this@UrgingActivity.findViewById<TextView>(R.id.bottom_cuiban_all).run {
                            setCompoundDrawablesWithIntrinsicBounds(if (isSelectAll) getDrawable(R.mipmap.choice_sel_icon) else getDrawable(R.mipmap.choice_icon), null, null, null)
                        }
                    }
                }
            ).also { adapter = it  }
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Runs only on the press. The keyboard closes, focus moves to the list, and a
                    // blank search field is swapped back for the placeholder text view. Returning
                    // the super value lets the touch still reach the items.
                    if (e.action== MotionEvent.ACTION_DOWN) {
                        KeyBoardUtils.closeKeybord(this@UrgingActivity)
                        this@UrgingActivity.findViewById<EditText>(R.id.search_edit).clearFocus()
                        this@UrgingActivity.findViewById<RecyclerView>(R.id.recyclerView).requestFocus()
                        this@UrgingActivity.findViewById<EditText>(R.id.search_edit)?.text?.toString()?.trim().let {
                            if (it.isNullOrEmpty()) {
                                this@UrgingActivity.findViewById<EditText>(R.id.search_edit)?.visibility = View.GONE
                                this@UrgingActivity.findViewById<TextView>(R.id.search_text)?.visibility = View.VISIBLE
                            }
                        }
                    }
                    return super.onInterceptTouchEvent(rv, e)
                }
            })
        }
        findViewById<EditText>(R.id.search_edit)?.run {
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear icon shows while the field holds text and hides once it is
                    // emptied, so clearing the field through search_delete also hides the icon.
                    this@UrgingActivity.findViewById<ImageView>(R.id.search_delete)?.visibility =if(s.toString().isEmpty())  View.GONE else View.VISIBLE
                }

            })
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(this@UrgingActivity)
                    val searchContent: String? = v?.text?.toString()?.trim()
                    taskDataRequestInfo?.setKeyWord(searchContent)
                    presenter?.getUrgingList(taskDataRequestInfo)
                    // The fetch replaces the list, so the select-all icon is reset to the
                    // unselected state.
                    this@UrgingActivity.findViewById<TextView>(R.id.bottom_cuiban_all).run {
                        setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.choice_icon), null, null, null)
                    }
                    BuryingPointUtils.uploadSpm(
                        this@UrgingActivity,
                        "GZ01.4.1",
                        "", "搜索",
                        "APP-工作台-催办列表-搜索"
                    )
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
        findViewById<TextView>(R.id.empty_image)?.run {
            text = "暂无相关任务~"
        }
    }

    override fun urgeSuccess() {
        finish()
    }

     /**
      * Keeps only tasks whose executor has a non-empty userNo, so tasks with a null executor or an
      * empty userNo never appear. Example: three records, one with a null executor, show two rows.
      * A null result, or one where every record is filtered out, shows the empty view instead of
      * the content group.
      */
     override fun onDataResult(records:List<TaskInfo>?) {
        var needCuiBanList = records?.filter {
            !it.executor?.userNo.isNullOrEmpty()
        }?.toMutableList()
        listAdapter?.setList(needCuiBanList)
        listAdapter?.doCuiBan(true)
        if (needCuiBanList.isNullOrEmpty()) {
            findViewById<Group>(R.id.content_group)?.visibility = View.GONE
            findViewById<View>(R.id.item_empty)?.visibility = View.VISIBLE
        } else {
            findViewById<Group>(R.id.content_group)?.visibility = View.VISIBLE
            findViewById<View>(R.id.item_empty)?.visibility = View.GONE
        }
    }


    /**
     * Toggles every item: if all flags are already true (nulls counting as true), all are cleared;
     * otherwise all are set. Example: [true, false] gives hasSelectAll false, so both become true
     * and the selected icon shows.
     */
    fun clickCuiBanPopSelectAll() {
        var hasSelectAll = true
        // stays false when there is nothing to toggle
        var isSelectAll = false
        listAdapter?.list?.run{
            if (isEmpty()) {
                return@run
            }
            for (data in this) {
                val isSelect = data.batchSupervise
                if (isSelect != null && !isSelect) {
                    hasSelectAll = false
                    break
                }
            }
            for (data in this) {
                data.batchSupervise = !hasSelectAll
            }
            listAdapter?.notifyDataSetChanged()
            isSelectAll = !hasSelectAll
        }
        findViewById<TextView>(R.id.bottom_cuiban_all).run {
            setCompoundDrawablesWithIntrinsicBounds(if (isSelectAll) getDrawable(R.mipmap.choice_sel_icon) else getDrawable(R.mipmap.choice_icon), null, null, null)
        }
    }

    /**
     * Collects the ids of items whose flag is exactly true and whose id is non-null. The early
     * return inside run leaves the whole function with the empty list.
     */
    fun getCuiBanData(): MutableList<String> {
        val ids = mutableListOf<String>()
        listAdapter?.list?.run {
            if (isEmpty()) {
                return ids
            }
            for (data in this) {
                if (data.batchSupervise != null && data.batchSupervise!! && data.id != null) {
                    ids.add(data.id!!)
                }
            }
        }
        return ids
    }


    fun myOnClickListener(view: View) {
        when (view.id) {
            R.id.bottom_cuiban_all -> {
                clickCuiBanPopSelectAll() // 选择全部
            }
            R.id.bottom_cuiban_confirm -> {
                // This first call only checks that something is selected. The dialog callback
                // calls getCuiBanData again, so the ids sent are the selection at the moment the
                // user confirms.
                if (getCuiBanData().isEmpty()) {
                    val toast: Toast = Toast.makeText(this, "请选择要催办的任务", Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    CommonCenterDialog(this, "温馨提示", "确认催办执行人员？",
                        Gravity.CENTER,
                        "取消",
                        "确认",
                        object : CommonCenterDialog.CommitCallBack {
                            override fun callBack() {
                                presenter?.urge(getCuiBanData())
                            }
                        })
                }

                // This event is uploaded whether the toast path or the dialog path was taken.
                BuryingPointUtils.uploadSpm(
                    this,
                    "GZ01.4.2",
                    "", "催办",
                    "APP-工作台-催办列表-催办"
                )
            }
            // Swaps the placeholder for the edit field, focuses it and opens the keyboard. The
            // list's touch listener does the reverse when the field is left blank.
            R.id.search_layout -> {
                findViewById<EditText>(R.id.search_edit)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.search_text)?.visibility = View.GONE
                EditTextUtils.getFocus(findViewById(R.id.search_edit))
                KeyBoardUtils.openKeybord(findViewById(R.id.search_edit),this)
            }
            R.id.search_delete -> {
                // Clearing the text does not refetch on its own, so the keyword is also emptied on
                // the shared request before the unfiltered list is loaded again.
                findViewById<EditText>(R.id.search_edit)?.setText("")
                taskDataRequestInfo?.setKeyWord("")
                presenter?.getUrgingList(taskDataRequestInfo)
            }
        }
    }
}
