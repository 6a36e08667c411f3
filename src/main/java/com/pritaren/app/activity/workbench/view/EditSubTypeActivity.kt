/*
 * Shows a two-column grid of category entries under tabs, where the number of tabs depends on a
 * stored sale type. Selecting a tab stores position + 1 in firstType and asks the presenter to
 * load that type. Results come back through onWaitBind, which feeds the adapter and switches
 * between the grid and the empty view. A forever observer on WorkbenchRefreshLiveData reloads the
 * current tab; it is added in onCreate and must be removed in onDestroy.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.EditSubTypePresenter
import com.pritaren.app.adapter.EditSubTypeAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.TagMenuInfo
import com.pritaren.app.bean.WorkbenchRefreshLiveData
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import org.jetbrains.anko.startActivity

class EditSubTypeActivity : BaseFloatingActivity(),
    IEditSubType {

    // 初始页签 1
    var firstType: Long = 1
    var title: MutableList<String>? = null
    var presenter: EditSubTypePresenter? = null
    var mAdapter: EditSubTypeAdapter? = null
    var data: MutableList<TagMenuInfo>? = null
    /**
     * Reloads whatever tab is current, since firstType always holds the last selected type.
     */
    private val refreshObserver = Observer<Any?> {
        presenter?.waitBind(firstType, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_sub_type_layout)
        // saletype 为 "3" 时增加督办页签
        title = if ("3" == MMKVUtils.decodeString(Global.saletype)) {
            mutableListOf("待办", "待阅", "督办")
        } else {
            mutableListOf("待办", "待阅")
        }
        // initView runs before the presenter exists, so any tab selection fired while tabs are
        // added finds presenter null and loads nothing.
        initView()
        presenter = EditSubTypePresenter(this)
        // This explicit call therefore does the first load, for type 1.
        presenter?.waitBind(firstType, null)
        val instance = WorkbenchRefreshLiveData.instance
        // observeForever is not tied to the activity lifecycle, so refreshes arrive even while the
        // activity is stopped.
        instance.observeForever(refreshObserver)
    }

    override fun onDestroy() {
        // Without this removal the singleton would keep a reference to this activity after it is
        // destroyed.
        WorkbenchRefreshLiveData.instance.removeObserver(refreshObserver)
        super.onDestroy()
    }

    fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_tv)?.text = "编辑分类"
        /// tablayout
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        tabLayout?.run {
            isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tooltipText = ""
            }
            // Only direct children of the TabLayout are checked; each one that is a LinearLayout
            // gets dividers between its own children.
            for (i in 0..tabCount) {
                // 得到tabLayout的字节点View
                val view: View? = getChildAt(i)
                if (view is LinearLayout) {
                    // 设置分割线样式
                    view.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    view.dividerDrawable =
                        ContextCompat.getDrawable(this@EditSubTypeActivity, R.drawable.shape_cacaca)
                    // 设置分割线padding
                    view.dividerPadding = 30
                }
            }
            tabMode = TabLayout.MODE_FIXED
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.run {
                        // Tab positions start at 0, so the second tab (position 1) loads type 2.
                        firstType = (position + 1).toLong()
                        presenter?.waitBind(firstType, null)
                    }
                    val filterAll = this@EditSubTypeActivity.findViewById<TextView>(R.id.filter_all)
                    // Every tab change resets the filter row to the "all" option.
                    doSetFilterLayout(filterAll)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            // Tabs are added after the listener, so the listener also sees the automatic selection
            // of the first tab added.
            title?.let {
                if (it.isNotEmpty()) {
                    for (i in it.indices) {
                        addTab(newTab().setText(it[i]))
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView)?.run {
            layoutManager = GridLayoutManager(this@EditSubTypeActivity, 2)
            mAdapter = EditSubTypeAdapter(this@EditSubTypeActivity)
            adapter = mAdapter
        }
        findViewById<TextView>(R.id.create_edit_btn)?.setOnClickListener {
            startActivity<CreateSubTypeActivity>()
        }
    }

    /**
     * Clears all three filter options and then selects only the given one; a null argument leaves
     * none selected.
     */
    fun doSetFilterLayout(textView: TextView?) {
        findViewById<TextView>(R.id.filter_all)?.isSelected = false
        findViewById<TextView>(R.id.filter_sys)?.isSelected = false
        findViewById<TextView>(R.id.filter_customer)?.isSelected = false
        textView?.isSelected = true
    }

    override fun onWaitBind(data: MutableList<TagMenuInfo>?) {
        this.data = data
        // The adapter gets the type before the list so the new items use the current tab's type.
        mAdapter?.doSetFirstType(firstType)
        // Only entries with isSys == 0 are shown, while the unfiltered list stays in data; for
        // example, three entries with isSys 1, 0, 0 show two items.
        mAdapter?.setList(data?.filter { e -> e.isSys == 0 }?.toMutableList())
        isEmpty()
    }

    /**
     * A null list and an empty list both show the empty layout and hide the grid.
     */
    fun isEmpty() {
        if (mAdapter?.list == null || mAdapter?.list?.isEmpty() == true) {
            findViewById<View>(R.id.empty_layout)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.empty_image)?.text = "暂无数据~"
            findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
            findViewById<View>(R.id.empty_layout)?.visibility = View.GONE
        }
    }

}
