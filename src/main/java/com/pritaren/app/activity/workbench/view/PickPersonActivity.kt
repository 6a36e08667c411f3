/*
 * Shows a floating picker for choosing people, holding the selection in dataMap keyed by person
 * code and returning it to the caller as JSON. onCreate reads any preselected people from the
 * intent, builds the views, then asks PickPersonPresenter for the tree. setPerson receives the
 * tree, flattens it with getJsonData into deptMap and the person collections, and picks the
 * starting scope. searchData holds that scope, either one department's children or everyone, and
 * both the keyboard search and the department dialog filter from it into the adapter. isEmpty
 * follows each adapter update so the empty placeholder matches the list.
 */
package com.pritaren.app.activity.workbench.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.PickPersonPresenter
import com.pritaren.app.adapter.ContactAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.dialog.DepartmentDialog
import com.pritaren.app.utils.EditTextUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.MMKVUtils

import me.yokeyword.indexablerv.IndexableLayout

/**
 * 人员弹窗
 */
class PickPersonActivity : BaseFloatingActivity(), IPickPerson {
    private var presenter: PickPersonPresenter? = null
    var types: Int? = 0
    var menuId: String? = ""
    private var mAdapter: ContactAdapter? = null
    /**
     * Departments (codeType "01") keyed by id, filled by getJsonData; the "treeRoot" entry is the
     * top level handed to the department dialog.
     */
    var deptMap: MutableMap<String?, ChoicePersonInfo> = mutableMapOf()
    /**
     * Current selection keyed by person code; its values are what the confirm button returns.
     */
    var dataMap: MutableMap<String, ChoicePersonInfo>? = null
    var peoples: List<ChoicePersonInfo>? = null
    var allPersonList: MutableList<ChoicePersonInfo> = mutableListOf()
    var allPersonMap: MutableMap<String?, ChoicePersonInfo> = mutableMapOf()
    /**
     * Current scope that the list and the search filter draw from; setPerson, oneDept, the
     * department dialog callback and department_delete each replace it.
     */
    var searchData: List<ChoicePersonInfo>? = null
    var departmentDialog: DepartmentDialog? = null
    var salecode: String? = ""
    /**
     * Department path given to DepartmentDialog.setData; getDeptData fills it from the leaf
     * upward, and setPerson reverses it so the root comes first.
     */
    var deptsList: MutableList<ChoicePersonInfo> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_contact)
        // Code of the current user, which setPerson looks up in allPersonMap to open on that
        // user's department when nothing is preselected.
        salecode = MMKVUtils.decodeString(Global.salecode, "")
        presenter = PickPersonPresenter(this)
        intent?.let {
            this.types = it.getIntExtra("type", 0)
            this.menuId = it.getStringExtra("menuId")
            // Keyed by code, so duplicate codes in the incoming list collapse to the last one.
            // Starts empty when no "list" extra is passed.
            this.dataMap = (it.getParcelableArrayListExtra<ChoicePersonInfo>("list")
                ?.associate { info -> Pair(info.code, info) } as? MutableMap<String, ChoicePersonInfo>)
                ?: mutableMapOf()
        }
        // initView runs before the request so mAdapter and departmentDialog already exist when
        // setPerson uses them; both are reached through ?. and would otherwise be skipped
        // silently.
        initView()
        presenter?.getPersonList(types, menuId)
    }

    fun initView() {
        handleTitle()
        val indexableLayout = findViewById<IndexableLayout>(R.id.indexableLayout)
        if (indexableLayout != null) {
            indexableLayout.setLayoutManager(LinearLayoutManager(this))
            indexableLayout.setOverlayStyle_Center()
            indexableLayout.setCompareMode(1)
            mAdapter = ContactAdapter(this, types!!)
            // Tapping a row toggles that person's code in dataMap and refreshes the title count;
            // rows with a null or empty code change nothing, but the keyboard is still closed.
            mAdapter!!.setOnRowItemClickListener { entity ->
                if (!entity?.code.isNullOrEmpty()) {
                    if (this.dataMap?.get(entity?.code) != null) {
                        dataMap?.remove(entity?.code ?: "")
                    } else {
                        dataMap?.put(entity?.code ?: "", entity!!)
                    }
                    handleTitle()
                }

                KeyBoardUtils.closeKeybord(this)
            }
            findViewById<IndexableLayout>(R.id.indexableLayout).setAdapter(mAdapter)
        }

        val searchEdit = findViewById<EditText>(R.id.search_edit)
        // 输入框 内容发生改变的监听
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear icon is shown only while the box holds text, so setText("") in
            // search_delete also hides it.
            override fun afterTextChanged(s: Editable?) {
                findViewById<ImageView>(R.id.search_delete)?.apply {
                    visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                }
            }
        })

        searchEdit?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action filters; any other editor action returns false
                // and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 获取输入框内容
                    val searchKey = v?.text?.toString()?.trim()
                    // 执行查询搜索操作
                    val filterData: List<ChoicePersonInfo>? =
                        this@PickPersonActivity.searchData?.filter {
                            // Matches against each item's searchData property, while the dialog
                            // callback and department_delete match codeName. A blank key matches
                            // every item because contains("") is true.
                            it.searchData!!.contains(
                                searchKey!!
                            )
                        }
                    mAdapter?.setDatas(filterData)
                    isEmpty()
                    // 关闭软键盘
                    KeyBoardUtils.closeKeybord(this@PickPersonActivity)

                    return true
                }
                return false
            }
        })
        // The dialog returns a department's people and the department itself; these become the new
        // scope, and the text already in the search box is applied again so the filter survives
        // the switch.
        val backDataMap = object : DepartmentDialog.OnResultCallBackListener {
            override fun onResult(result: List<ChoicePersonInfo>?, dept: ChoicePersonInfo?) {
                this@PickPersonActivity.searchData = result
                val searchEdit = findViewById<EditText>(R.id.search_edit)
                val searchKey = searchEdit?.text?.trim()
                val filterData =
                    if (!searchKey.isNullOrEmpty()) {
                        this@PickPersonActivity.searchData?.filter {
                            it?.codeName?.contains(
                                searchKey!!
                            )!!
                        }
                    } else {
                        this@PickPersonActivity.searchData
                    }
                mAdapter?.setDatas(filterData)
                isEmpty()
                findViewById<TextView>(R.id.department_sel)?.text = dept?.codeName
                findViewById<ImageView>(R.id.department_delete)?.visibility = View.VISIBLE
            }
        }
        departmentDialog = DepartmentDialog(this, backDataMap)
        findViewById<TextView>(R.id.empty_image)?.text = "暂无相关数据~"
    }

    fun myOnClickListener(view: View?) {
        when (view?.id) {
            R.id.container, R.id.indexableLayout -> {
                KeyBoardUtils.closeKeybord(this)
            }

            R.id.choice_person_cancel -> {
                this.finish()
                KeyBoardUtils.closeKeybord(this)
            }

            R.id.choice_person_confirm -> {
                // With nothing selected, a toast names the missing role instead of closing; types
                // 1 and 4 share a message, and unknown types get a generic one.
                if (dataMap != null && dataMap!!.isEmpty()) {
                    val str = when (types) {
                        1, 4 -> "请选择执行人员"
                        2 -> "请选择督办人员"
                        3 -> "请选择抄送人员"
                        else -> "选择相关人员"
                    }
                    Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent()
                    val json = GsonUtils().myGson().toJson(dataMap?.values)
                    intent.putExtra("result", json)
                    // The caller receives result code 201 with the selection as a JSON array under
                    // "result".
                    this.setResult(201, intent);
                    this.finish()
                    KeyBoardUtils.closeKeybord(this)
                }
            }

            R.id.department_sel -> {
                departmentDialog?.doShow()
                KeyBoardUtils.closeKeybord(this)
            }

            R.id.search_layout -> {
                findViewById<EditText>(R.id.search_edit)?.setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.search_text)?.setVisibility(View.GONE)
                EditTextUtils.getFocus(findViewById<EditText>(R.id.search_edit))
                KeyBoardUtils.openKeybord(findViewById<EditText>(R.id.search_edit), this)
            }

            R.id.search_delete -> {
                findViewById<EditText>(R.id.search_edit)?.apply {
                    setText("")
                }
                // Clearing the search shows the whole current scope again, not everyone.
                mAdapter?.setDatas(this.searchData)
                isEmpty()
            }

            // Removing the department filter widens the scope to every person, keeps any search
            // text, and resets the dialog path to the root alone.
            R.id.department_delete -> {
                findViewById<TextView>(R.id.department_sel)?.text = ""
                findViewById<ImageView>(R.id.department_delete)?.visibility = View.GONE
                this.searchData = allPersonList
                val searchEdit = findViewById<EditText>(R.id.search_edit)
                val searchKey = searchEdit?.text?.trim()
                val filterData =
                    if (!searchKey.isNullOrEmpty()) {
                        this.searchData?.filter {
                            it?.codeName?.contains(
                                searchKey!!
                            )!!
                        }
                    } else {
                        this.searchData
                    }
                mAdapter?.setDatas(filterData)
                isEmpty()
                deptsList.clear()
                deptMap["treeRoot"]?.let { deptsList.add(it) }
                departmentDialog?.setData(deptsList)
            }
        }
    }

    override fun setPerson(peoples: List<ChoicePersonInfo>?) {
        this.peoples = peoples
        getJsonData()
        // With no preselection, the list opens on the current user's department, and the label
        // shows that user's pname.
        if (this.dataMap.isNullOrEmpty()) {
            val data = allPersonMap[this.salecode]
            val dept = deptMap[data?.pid]
            dept?.let {
                it.choice = true
            }
            this.searchData = dept?.children
            mAdapter?.setDatas(dept?.children)
            isEmpty()
            deptsList.clear()
            getDeptData(data?.pid)
            findViewById<TextView>(R.id.department_sel)?.text = data?.pname
            findViewById<ImageView>(R.id.department_delete)?.visibility = View.VISIBLE
        } else {
            // Selected people sharing one parent are shown in that department; those spread over
            // several departments show everyone. For example, A and B both under D1 give one pid
            // and lead to oneDept, while A under D1 and C under D2 give two pids and show
            // allPersonList.
            if (this.dataMap!!.size == 1) {
                oneDept()
            } else {
                // associateBy keeps one entry per pid, so the map's size is the number of distinct
                // departments among the selected people.
                val grouped = this.dataMap?.values?.toList()?.associateBy { it.pid }
                if (!grouped.isNullOrEmpty() && grouped.size > 1) {
                    this.searchData = allPersonList
                    mAdapter?.setDatas(this.searchData)
                    isEmpty()
                    deptsList.clear()
                    deptMap["treeRoot"]?.let { deptsList.add(it) }
                } else {
                    oneDept()
                }
            }
        }
        // deptsList is built leaf first, so reversing it puts the root first; a list holding only
        // treeRoot is unchanged.
        deptsList.reverse()
        departmentDialog?.setData(deptsList)
    }

    /**
     * Opens on the department of the first key in dataMap. If that code is missing from
     * allPersonMap, the scope becomes null and isEmpty shows the placeholder.
     */
    fun oneDept() {
        var key = this.dataMap?.keys?.first()
        val data = allPersonMap[key]
        val dept = deptMap[data?.pid]
        dept?.let {
            it.choice = true
        }
        this.searchData = dept?.children
        mAdapter?.setDatas(dept?.children)
        isEmpty()
        deptsList.clear()
        getDeptData(data?.pid)
        findViewById<TextView>(R.id.department_sel)?.text = data?.pname
        findViewById<ImageView>(R.id.department_delete)?.visibility = View.VISIBLE
    }

    /**
     * Walks the tree depth first. Departments go into deptMap, and people go into allPersonList
     * and allPersonMap, marked chosen when already in dataMap. allPersonList is appended to and
     * never cleared here.
     */
    fun getJsonData() {
        if (peoples.isNullOrEmpty()) {
            return
        }
        // The loop iterates the list read once at its start, so the recursive call reassigning
        // peoples does not disturb it; afterwards the field holds the last children list visited.
        for (bean in peoples!!) {
            if (bean.codeType == "01") {
                deptMap[bean.id] = bean
            }
            if (bean.codeType == "02") {
                if (this.dataMap?.get(bean?.code) != null) {
                    bean.choice = true
                }
                allPersonList.add(bean)
                allPersonMap[bean.code] = bean
            }
            // Any node with childcnt above zero and non-null children is descended into, whether
            // department or person.
            if (bean.childcnt != null && bean.childcnt!! > 0) {
                val people: MutableList<ChoicePersonInfo> = mutableListOf()
                bean.children?.let {
                    it.forEach { dept ->
                        people.add(dept)
                    }
                    this.peoples = people
                    getJsonData()
                }
            }
        }
    }

    /**
     * Climbs parent links through deptMap and appends each department. For example, with D3→D2→D1
     * and D1 having an empty pid, the list becomes [D3, D2, D1]. The climb stops at an empty pid
     * or at an id not in deptMap.
     */
    fun getDeptData(pid: String?) {
        if (pid.isNullOrEmpty()) {
            return
        }
        deptMap[pid]?.let {
            this.deptsList.add(it)
            getDeptData(it.pid)
        }
    }

    fun handleTitle() {
        // With 3 selected, the suffix is "(3人)"; with none, it is empty. Types outside 1–4 leave
        // the title unchanged.
        val count = if (dataMap.isNullOrEmpty()) "" else "(" + dataMap!!.size + "人)"
        when (types) {
            1 -> {
                findViewById<TextView>(R.id.choice_person_title)?.text = "选择执行人" + count
            }

            2 -> {
                findViewById<TextView>(R.id.choice_person_title)?.text = "选择督办人" + count
            }

            3 -> {
                findViewById<TextView>(R.id.choice_person_title)?.text = "选择抄送人" + count
            }

            4 -> {
                findViewById<TextView>(R.id.choice_person_title)?.text = "选择执行人" + count
            }
        }
    }

    /**
     * Shows the empty placeholder instead of the list when the adapter has no items, including
     * when setDatas was given null.
     */
    fun isEmpty() {
        if (mAdapter?.items.isNullOrEmpty()) {
            findViewById<View>(R.id.item_empty)?.visibility = View.VISIBLE
            findViewById<IndexableLayout>(R.id.indexableLayout)?.visibility = View.GONE
        } else {
            findViewById<IndexableLayout>(R.id.indexableLayout)?.visibility = View.VISIBLE
            findViewById<View>(R.id.item_empty)?.visibility = View.GONE
        }
    }
}
