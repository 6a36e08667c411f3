/*
 * Screen for naming a new category and choosing which menu items go into it, grouped under tabs
 * whose number is the category's first type. The presenter loads the items for the current type
 * and returns them through onDataResult, which fills the adapter. Checkbox changes in the adapter
 * update count, shown in the save button's label. Saving checks the name, collects every checked
 * item and sends one add request, after a confirm dialog if any item is checked. onAddSuccess
 * signals the workbench to refresh and closes the screen.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Build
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

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.CreateSubTypePresenter
import com.pritaren.app.adapter.CreateTypeAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.MenuInfo
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagMenuInfo
import com.pritaren.app.bean.WorkbenchRefreshLiveData
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

class CreateSubTypeActivity : BaseFloatingActivity(), ICreateSubType {
    /**
     * Tab labels in display order; a tab's index plus one gives firstType.
     */
    var title: MutableList<String>? = null
    /**
     * Type sent with both the load and the add request; 1 matches the first tab.
     */
    var firstType: Long = 1
    var mAdapter: CreateTypeAdapter? = null
    /**
     * Number of checked items in the current tab, kept as a running sum of the adapter's +/-
     * deltas and reset on tab change.
     */
    var count = 0
    var presenter: CreateSubTypePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_sub_type_layout)
        var saletype = MMKVUtils.decodeString(Global.saletype)
        // Only this sale type gets the third tab, so firstType can reach 3 only here.
        if (saletype == "3") {
            title = mutableListOf<String>("待办", "待阅", "督办")
        } else {
            title = mutableListOf<String>("待办", "待阅")
        }
        // Tabs are built from title, so title must be set before initView runs.
        initView()
        presenter = CreateSubTypePresenter(this)
        // Loads items for the first type before any tab is touched.
        presenter?.waitBind(1,null)
    }

    fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.create_sub_type_cancel)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_tv)?.text = "创建分类"

        findViewById<EditText>(R.id.create_edt)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cuts input longer than 10 characters back to its first 10 and moves the cursor
                // to the end. The setText call runs this watcher again, but with 10 characters, so
                // it stops there.
                if (s != null && s.length > 10) {
                    findViewById<EditText>(R.id.create_edt)?.setText(s.subSequence(0, 10).toString())
                    findViewById<EditText>(R.id.create_edt)?.setSelection(10)
                    var toast = Toast.makeText(
                        this@CreateSubTypeActivity,
                        "分类名称最多10个字符",
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                var v = findViewById<ImageView>(R.id.create_edt_del)
                // The clear icon is shown only while the field has text.
                if (s.toString().length == 0) {
                    v?.visibility = View.GONE
                } else {
                    v?.visibility = View.VISIBLE
                }
            }
        })
        findViewById<ImageView>(R.id.create_edt_del)?.setOnClickListener {
            findViewById<EditText>(R.id.create_edt)?.setText("")
        }

        findViewById<TabLayout>(R.id.tab_layout)?.apply {

            isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tooltipText = ""
            }
            // Puts a middle divider on each direct child that is a LinearLayout; any other child
            // gets null from the as? cast and is left as it is.
            var i = 0
            while (i <= this.tabCount) {
                var childAt: View? = this.getChildAt(i)
                var layout = childAt as? LinearLayout
                layout?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                layout?.dividerDrawable =
                    ContextCompat.getDrawable(this@CreateSubTypeActivity, R.drawable.shape_cacaca)
                layout?.dividerPadding = 30
                i++
            }
            tabMode = TabLayout.MODE_FIXED
            // Registered before the tabs are added below, so it is already in place for any
            // selection made while adding them.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    count = 0
                    if (tab != null) {
                        // Position 0, 1 or 2 becomes type 1, 2 or 3; the list is reloaded for that
                        // type and the shown count is reset to match count = 0.
                        firstType = tab.position.toLong() + 1
                        presenter?.waitBind(firstType, null)
                        findViewById<TextView>(R.id.create_sub_type_save_num)?.text = "(已选0)"
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
            if (!title.isNullOrEmpty()) {
                for (i in title!!.indices) {
                    addTab(newTab().setText(title!![i]))
                }
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            var linearLayoutManager = LinearLayoutManager(this@CreateSubTypeActivity)
            layoutManager = linearLayoutManager
            mAdapter =
                CreateTypeAdapter(this@CreateSubTypeActivity, object : CreateTypeAdapter.OnCheckCallBack {
                    override fun onCheck(check: Int) {
                        // check is a delta, for example +1, +1 then -1 gives count 1.
                        count += check
                        getCheckNum()
                    }
                })
            adapter = mAdapter
        }

        findViewById<LinearLayout>(R.id.create_sub_type_save)?.setOnClickListener {
            // The name is trimmed first, so a name of spaces only counts as empty.
            var name = findViewById<EditText>(R.id.create_edt)?.text?.toString()?.trim()
            if (name == null || name.isEmpty()) {
                var toast = Toast.makeText(this, "请输入分类名称", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            // Repeats the 10-character limit the watcher keeps, as a check at save time.
            if (name.length > 10) {
                var toast = Toast.makeText(this, "分类名称最多10个字符", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            var selected = ArrayList<MenuInfo>()
            var s = ""
            // Walks every group's menus and keeps those with checked == 1, adding each name with a
            // trailing comma.
            mAdapter?.list?.forEach {
                it.menus?.forEach() {
                    if (it.checked == 1) {
                        selected.add(it)
                        var name = it.name
                        s += "$name,"
                    }
                }
            }
            if (s.length > 0) {
                // Drops the last comma, so "A,B," becomes "A,B" for the dialog text.
                s = s.substring(0, s.length - 1)
                var content = "确认将${s}转移至${name}"
                CommonCenterDialog(
                    this,
                    "温馨提示",
                    content,
                    Gravity.CENTER,
                    "取消",
                    "确认",
                    object : CommonCenterDialog.CommitCallBack {
                        override fun callBack() {
                            // The request is sent only from the dialog's commit callback, with the
                            // same name and selection it shows.
                            presenter?.tagAdd(TagAddRequestInfo(firstType, name, selected))
                        }
                    })
            } else {
                // With nothing checked, the category is added at once, with an empty list and no
                // dialog.
                presenter?.tagAdd(TagAddRequestInfo(firstType, name, selected))
            }
        }
        // Shows "(已选0)" before any item is checked.
        getCheckNum()
    }

    override fun onDataResult(tatMenus: MutableList<TagMenuInfo>?) {
        mAdapter?.setList(tatMenus)
    }

    override fun onAddSuccess() {
        // Tells whoever watches this LiveData that the workbench should refresh, before this
        // screen closes.
        WorkbenchRefreshLiveData.getInstance().setValue(true)
        finish()
    }

    /**
     * 显示选择菜单的数量
     * */
    fun getCheckNum() {
        findViewById<TextView>(R.id.create_sub_type_save_num)?.text = "(已选${count})"
    }
}
