/*
 * Lets the user arrange the home-screen function shortcuts and browse them in a default scene and
 * a custom scene. Loading starts in initData: view-model LiveData deliver the saved function list,
 * kept as JSON in homeListStr, and the scene switch state, which picks the ViewPager2 page. The
 * top grid is driven by tempHomeTools. showFinishView and showEditingView rebuild that list from
 * homeListStr and end it with a marker item, which the adapter reports back as a click code. The
 * two page fragments are held in fields and called directly on delete, reset and search. A search
 * box matches function names cached in MMKV into a popup and, on submit, asks both fragments to
 * filter.
 */
package com.pritaren.app.activity.home

import android.graphics.Color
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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.FunctionSearchPopAdapter
import com.pritaren.app.adapter.ToolManagerMyAdapter
import com.pritaren.app.adapter.ToolViewPagerFragmentAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.FunctionGroupInfo
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.bean.FunctionManagerViewModel
import com.pritaren.app.bean.FunctionPersonBo
import com.pritaren.app.bean.FunctionSaveLiveData
import com.pritaren.app.bean.SwitchInfo
import com.pritaren.app.bean.SwitchInfoLiveData
import com.pritaren.app.bean.ToolSManagerLiveData
import com.pritaren.app.bean.ToolsManagerViewModel
import com.pritaren.app.databinding.ActivityToolsManagerBinding
import com.pritaren.app.dialog.JYSPDialog
import com.pritaren.app.fragment.FunctionCustomFragment
import com.pritaren.app.fragment.FunctionDefaultFragment
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.views.helper.ItemDragHelperCallback
import com.umeng.analytics.MobclickAgent

import org.jetbrains.anko.startActivity

/**
 * Serves as its own editor-action listener for the search box and as the click listener for the
 * bound layout.
 */
class FunctionManagerActivity : BaseFloatingActivity(), TextView.OnEditorActionListener,
    View.OnClickListener {

    /**
     * Bound into the layout in initBinding; true while the default scene page is shown.
     */
    var isDefault = ObservableBoolean(true)
    var binding: ActivityToolsManagerBinding? = null
    var toolManagerMyAdapter: ToolManagerMyAdapter<FunctionInfo>? = null
    var skeletonList: RecyclerViewSkeletonScreen? = null
    var toolViewPagerFragmentAdapter: ToolViewPagerFragmentAdapter? = null
    var viewModel: FunctionManagerViewModel? = null
    /**
     * JSON of the last loaded or saved function list. Every rebuild of the top grid parses it
     * afresh, so the empty string means nothing has been loaded yet.
     */
    var homeListStr = ""
    /**
     * Backing list of the top grid, handed to the adapter by reference, so every change here must
     * be followed by a notify call on the adapter.
     */
    var tempHomeTools = mutableListOf<FunctionInfo>()
    /**
     * 0 selects the default scene page and 1 the custom one; it also decides which fragment
     * receives delete and reset calls.
     */
    var currentIndex = 0
    var fragmentList = mutableListOf<Fragment>()
    var searchKeyAdapter: FunctionSearchPopAdapter? = null

    var toolDefaultFragment: FunctionDefaultFragment? = null
    var toolCustomFragment: FunctionCustomFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tools_manager)
        initBinding()
        initData()
    }

    /**
     * Must run after initBinding, because the observers and the cached switch path call into the
     * adapter, fragments and pager created there.
     */
    fun initData() {
        viewModel = ViewModelProvider(this@FunctionManagerActivity).get(
            FunctionManagerViewModel::class.java
        )

        // If the fetch below is started, its response arrives through this observer.
        viewModel?.getSwitchInfoLiveData()?.observe(this, Observer {
            if (it.code == 200) {
                handleSwitchInfo(it.data)
            }
        })

        // A switch state already held by the shared singleton is reused instead of being fetched
        // again.
        val switchInfoCache =
            SwitchInfoLiveData.getInstance().value as ApiResponse<SwitchInfo>?
        if (switchInfoCache != null && switchInfoCache.data != null) {
            val switchInfo = switchInfoCache.data
            handleSwitchInfo(switchInfo)
        } else {
            viewModel?.getSwitchInfo()
        }

        // Responses other than 200 leave the skeleton showing. A 200 with null data keeps the
        // previous homeListStr but still rebuilds the grid.
        viewModel?.getNoHolidayFunctionLiveData()?.observe(this, Observer {
            if (it.code == 200) {
                val resetData = it.data
                resetData?.let {
                    val resetDataStr = GsonUtils().myGson().toJson(it)
                    homeListStr = resetDataStr
                }

                showFinishView()

                skeletonList?.hide()
            }
        })

        // The message is shown and the loading view closed for every response; only code 200
        // commits the change.
        viewModel?.getSaveInfoLiveData()?.observe(this, Observer {
            Toast.makeText(this, "${it.msg}", Toast.LENGTH_SHORT).show()
            closeLoadingView()
            if (it.code == 200) {
                // The last item of tempHomeTools is the trailing marker, so it is cut off before
                // the list becomes the new saved JSON.
                val saveDataStr = GsonUtils().myGson()
                    .toJson(tempHomeTools.subList(0, tempHomeTools.size - 1))
                homeListStr = saveDataStr
                showFinishView()
                // Tells other observers of the shared flag that the saved list changed.
                FunctionSaveLiveData.getInstance().value = true
            }
        })

        viewModel?.getAppNoHolidayFunction()
        // Fetched up front, so a later restore-default tap can apply the value already held by
        // getDefaultLiveData.
        viewModel?.resetDefaultFunction()
    }

    fun handleSwitchInfo(switchInfo: SwitchInfo?) {
        currentIndex = 0
        if (switchInfo != null) {
            val switchState = switchInfo.switchState
            if (switchState != null) {
                try {
                    // A state of "1" gives index 0 (default scene) and "2" gives 1 (custom); an
                    // unparsable value leaves 0.
                    currentIndex = switchState.toInt() - 1
                } catch (e: Exception) {
                }
            }
        }

        if (currentIndex == 0) {
            choiceDefault()
        } else {
            choiceCustom()
        }

        isDefault.set(if (currentIndex == 0) true else false)
        // Jumps without animation; the page and the button styling must agree with currentIndex.
        binding?.viewPager?.setCurrentItem(currentIndex, false)
    }

    fun initBinding() {
        binding?.onClickListener = this
        // ToolsManagerViewModel is separate from viewModel; its editing LiveData is read by the
        // search popup.
        binding?.viewModel = ViewModelProvider(this).get(ToolsManagerViewModel::class.java)
        binding?.lifecycleOwner = this
        binding?.isDefault = isDefault

        binding?.toolsHome?.let { toolsHome ->
            val callback = ItemDragHelperCallback()
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(toolsHome)
            toolsHome.itemAnimator = null
            // Six columns in the normal view; showEditingView switches to five.
            toolsHome.layoutManager = GridLayoutManager(this, 6)
            toolManagerMyAdapter = ToolManagerMyAdapter<FunctionInfo>(
                this,
                tempHomeTools,
                R.layout.item_tool_manager_top_layout,
                7,
                object : ToolManagerMyAdapter.OnClickListener {
                    // The adapter reports taps on the marker items by their function code.
                    override fun onItemClickListener(code: String?) {
                        if (code == "编辑") {
                            showEditingView()

                            // 埋点  编辑
                            BuryingPointUtils.uploadSpm(this@FunctionManagerActivity,
                                "100.2.6.2",
                                "",
                                "编辑",
                                "APP-首页-更多功能-编辑")
                        } else if (code == "恢复默认") {
                            val resetData = viewModel?.getDefaultLiveData()?.value?.data
                            // True when no defaults are held yet (null or empty list), which
                            // starts a fetch and applies the result through an observer. Otherwise
                            // the held list is applied at once.
                            if (resetData?.isNullOrEmpty() != false) {
                                viewModel?.resetDefaultFunction()
                                viewModel?.getDefaultLiveData()?.observe(this@FunctionManagerActivity,
                                    Observer {
                                        if (it.code == 200) {
                                            if (it.data != null) {
                                                resetDefaultData(it.data as List<FunctionInfo>?)
                                            }
                                        } else {
                                            Toast.makeText(
                                                this@FunctionManagerActivity,
                                                "${it.msg}",
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    })
                            } else {
                                resetDefaultData(resetData)
                            }
                        }
                    }

                    override fun onDeleteClickListener(position: Int, functionCode: String?) {
                        // Walks backwards so removeAt does not shift indices that are still to be
                        // visited; every entry with the code is removed.
                        for (index in tempHomeTools.size - 1 downTo 0) {
                            if (functionCode == tempHomeTools[index].functionCode) {
                                tempHomeTools.removeAt(index)
                                toolManagerMyAdapter?.notifyItemRemoved(index)
                            }
                        }

                        // Only the fragment of the visible scene is told about the deletion.
                        if (currentIndex == 0) {
                            toolDefaultFragment?.handleDeleteData(functionCode)
                        } else {
                            toolCustomFragment?.handleDeleteData(functionCode)
                        }
                    }
                }, touchHelper)
        }


        // Kept in fields so the activity can call search, delete and reset on them directly.
        toolDefaultFragment = FunctionDefaultFragment()
        toolCustomFragment = FunctionCustomFragment()
        fragmentList.add(toolDefaultFragment!!)
        fragmentList.add(toolCustomFragment!!)
        toolViewPagerFragmentAdapter =
            ToolViewPagerFragmentAdapter(supportFragmentManager, lifecycle, fragmentList)

        binding?.viewPager?.setAdapter(toolViewPagerFragmentAdapter)
        /*禁止viewPager滑动*/
        binding?.viewPager?.setUserInputEnabled(false)
        /*Viewpager2不会销毁view*/
        binding?.viewPager?.setOffscreenPageLimit(1);

        // The placeholder rows stay until the function-list observer hides them.
        skeletonList = Skeleton.bind(binding?.toolsHome)
            .adapter(toolManagerMyAdapter)
            .load(R.layout.skeleton_my_other)
            .count(6)
            .shimmer(false)
            .show()

        // Typing drives the suggestion popup; the keyboard action runs a full search.
        findViewById<EditText>(R.id.input_search).addTextChangedListener(watcher())
        findViewById<EditText>(R.id.input_search).setOnEditorActionListener(this)

        val popRecyclerView: RecyclerView? = findViewById<RecyclerView>(R.id.search_pop_list)
        popRecyclerView?.run {
            layoutManager = LinearLayoutManager(this.context)
            searchKeyAdapter = FunctionSearchPopAdapter(this.context)
            searchKeyAdapter!!.setOnMoreTextPopItemClickListener(object :
                FunctionSearchPopAdapter.OnRowItemClickListener {
                override fun onItemClick(functionInfo: FunctionInfo?) {
                    if (functionInfo != null) {
                        var isEdit = binding?.viewModel?.getEditingLiveData()?.value == true
                        // 如果管理功能分组时，搜索结果不可跳转
                        if (!isEdit) {
                            // This function code opens a dialog instead of going through the
                            // common jump path.
                            if (functionInfo.functionCode == "0046") {
                                val jySPDialog = JYSPDialog(this@FunctionManagerActivity)
                                jySPDialog.doShow()
                            } else {
                                JumpUtils.doJump(this@FunctionManagerActivity,
                                    functionInfo.returnUrl,
                                    functionInfo.urlType,
                                    functionInfo.jumpBeforeEvent,
                                    "FUNCTION", functionInfo.id,
                                    functionInfo.functionCode)
                            }
                        }

                        // setText runs the watcher synchronously, which may show the popup again;
                        // hiding it further down, after this call, keeps it closed.
                        this@FunctionManagerActivity.findViewById<EditText>(R.id.input_search)
                            ?.setText(functionInfo.functionName)
                        // Both fragments filter by the chosen name with the flag set to true,
                        // unlike a typed search.
                        toolDefaultFragment?.searchDataByName(functionInfo.functionName, true)
                        toolCustomFragment?.searchDataByName(functionInfo.functionName, true)

                        this@FunctionManagerActivity.findViewById<ConstraintLayout>(R.id.layout_no_data)
                            ?.visibility = View.GONE
                    }

                    this@FunctionManagerActivity.findViewById<ConstraintLayout>(R.id.search_pop)
                        ?.visibility = View.GONE
                    this@FunctionManagerActivity.findViewById<EditText>(R.id.input_search)
                        ?.clearFocus()
                    KeyBoardUtils.closeKeybord(this@FunctionManagerActivity)
                }

            })

            adapter = searchKeyAdapter
        }
    }


    fun showFinishView() {
        // Clears the shared editing flag that blocks switching scenes.
        ToolSManagerLiveData.getInstance()?.value = false

        binding?.toolsHome?.layoutManager = GridLayoutManager(this, 6)

        tempHomeTools.clear()
        val oldTempData = GsonUtils().myGson().fromJson<List<FunctionInfo>>(
            homeListStr,
            object : TypeToken<List<FunctionInfo>>() {}.type
        )
        // The normal view shows the first five saved functions plus the "编辑" marker, which fills
        // exactly one row of the six-column grid. A shorter or missing list shows what is there.
        oldTempData?.let { tempHomeTools.addAll(it.take(5)) }

        // Marker item that the adapter reports as the edit click code. It has to stay last,
        // because saving drops the last item.
        tempHomeTools.add(
            FunctionInfo(
                functionCode = "编辑",
                functionName = "编辑"
            )
        )
        toolManagerMyAdapter?.notifyDataSetChanged()
    }

    fun showEditingView() {
        ToolSManagerLiveData.getInstance()?.value = true

        // Five columns while editing.
        binding?.toolsHome?.layoutManager = GridLayoutManager(this, 5)
        tempHomeTools.clear()
        // 深拷贝
        val oldTempData = GsonUtils().myGson().fromJson<List<FunctionInfo>>(
            homeListStr,
            object : TypeToken<List<FunctionInfo>>() {}.type
        )
        // Unlike the normal view, the whole saved list is shown here, followed by the restore
        // marker.
        tempHomeTools.addAll(oldTempData.subList(0, oldTempData.size))
        tempHomeTools.add(
            FunctionInfo(
                functionCode = "恢复默认",
                functionName = "恢复默认"
            )
        )
        toolManagerMyAdapter?.notifyDataSetChanged()
    }

    /**
     * Replaces the grid with the given defaults plus the restore marker, staying in the editing
     * layout. It hands the same list, or an empty one when null, to the fragment of the visible
     * scene.
     */
    fun resetDefaultData(defaultList: List<FunctionInfo>?) {
        tempHomeTools.clear()
        defaultList?.let { tempHomeTools.addAll(it) }

        tempHomeTools.add(
            FunctionInfo(
                functionCode = "恢复默认",
                functionName = "恢复默认"
            )
        )
        toolManagerMyAdapter?.notifyDataSetChanged()

        if (currentIndex == 0) {
            toolDefaultFragment?.handleResetData(defaultList ?: listOf())
        } else {
            toolCustomFragment?.handleResetData(defaultList ?: listOf())
        }
    }

    fun addTopFunction(functionInfo: FunctionInfo) {
        // Inserts just before the trailing marker. Example: [A, B, marker] has size 3, so C goes
        // in at index 2, giving [A, B, C, marker], and the notify position is 4 - 2 = 2.
        tempHomeTools.add(tempHomeTools.size - 1, functionInfo)
        toolManagerMyAdapter?.notifyItemInserted(tempHomeTools.size - 2)
    }

    fun deleteTopFunction(functionCode: String) {
        // Unlike the adapter's delete callback, this removes only the last matching entry.
        for (index in tempHomeTools.size - 1 downTo 0) {
            if (functionCode == tempHomeTools[index].functionCode) {
                tempHomeTools.removeAt(index)
                toolManagerMyAdapter?.notifyItemRemoved(index)
                return
            }
        }
    }

    /**
     * Marks the default scene button as selected and the custom one as unselected; choiceCustom
     * does the reverse.
     */
    fun choiceDefault() {
        binding?.toolsManagerDefaultBtn?.setBackgroundResource(R.drawable.tools_manager_sel_bg)
        binding?.toolsManagerDefaultBtn?.setTextColor(Color.parseColor("#333333"))

        binding?.toolsManagerCustomBtn?.setBackgroundResource(R.drawable.tools_manager_unsel_bg)
        binding?.toolsManagerCustomBtn?.setTextColor(Color.parseColor("#999999"))
    }

    fun choiceCustom() {
        binding?.toolsManagerDefaultBtn?.setBackgroundResource(R.drawable.tools_manager_unsel_bg)
        binding?.toolsManagerDefaultBtn?.setTextColor(Color.parseColor("#999999"))

        binding?.toolsManagerCustomBtn?.setBackgroundResource(R.drawable.tools_manager_sel_bg)
        binding?.toolsManagerCustomBtn?.setTextColor(Color.parseColor("#333333"))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            www.pritaren.cdapp.R.id.back_btn -> {
                finish()
            }

            R.id.finish_btn -> {
                // The button's text decides its role: saving while editing, or opening group
                // management otherwise.
                if (binding?.finishBtn?.text == "完成") {
                    // 当前是保存的按钮
                    if (tempHomeTools.size < 10) {
                        Toast.makeText(this,
                            "当前少于9个功能，请继续补充添加",
                            Toast.LENGTH_SHORT).show()
                    } else {
                        getLoadingDialog()
                        val saveData = mutableListOf<FunctionPersonBo>()
                        for (i in 0..8) {
                            val tool = tempHomeTools[i]
                            LogUtils.e("save --- ${tool.functionCode}")
                            // Each entry is paired with the value stored under Global.salecode in
                            // MMKV.
                            saveData.add(FunctionPersonBo(tool.functionCode,
                                MMKVUtils.decodeString(Global.salecode), i))
                        }

                        viewModel?.saveFunction(saveData)
                    }
                } else if (binding?.finishBtn?.text == "编辑分组") {
                    // 当前是管理分组的按钮
                    startActivity<FunctionGroupManagerActivity>()

                    // 埋点  编辑分组
                    BuryingPointUtils.uploadSpm(this@FunctionManagerActivity,
                        "100.2.6.1",
                        "",
                        "编辑分组",
                        "APP-首页-更多功能-编辑分组")
                }
            }

            // Edits are dropped by rebuilding from homeListStr, which only a successful save
            // changes.
            R.id.cancel_text -> {
                // 取消保存
                showFinishView()
            }

            R.id.tools_manager_default_btn -> {
                // Leaving the custom scene is refused while the shared editing flag is set. The
                // tracking call below runs either way.
                if (currentIndex == 1 && ToolSManagerLiveData.getInstance().value == true) {
                    Toast.makeText(this, "请先保存当前编辑状态", Toast.LENGTH_SHORT).show()
                } else {
                    currentIndex = 0
                    binding?.viewPager?.setCurrentItem(currentIndex, false)
                    isDefault.set(true)
                    choiceDefault()

                    // The choice is sent with the same numbering that handleSwitchInfo parses.
                    viewModel?.switch("1")
                }

                // 埋点  默认场景
                BuryingPointUtils.uploadSpm(this@FunctionManagerActivity,
                    "100.2.6.3",
                    "",
                    "默认场景",
                    "APP-首页-更多功能-默认场景")
            }

            R.id.tools_manager_custom_btn -> {
                // Mirror of the default branch, for the custom scene.
                if (currentIndex == 0 && ToolSManagerLiveData.getInstance().value == true) {
                    Toast.makeText(this, "请先保存当前编辑状态", Toast.LENGTH_SHORT).show()
                } else {
                    currentIndex = 1
                    binding?.viewPager?.setCurrentItem(currentIndex, false)
                    isDefault.set(false)
                    choiceCustom()

                    viewModel?.switch("2")
                }


                // 埋点  自定义
                BuryingPointUtils.uploadSpm(this@FunctionManagerActivity,
                    "100.2.6.4",
                    "",
                    "自定义",
                    "APP-首页-更多功能-自定义")
            }

            R.id.btn_search -> {
                searchBtnClick()

            }

            // Tapping the empty-result area or the pager dismisses the suggestion popup.
            www.pritaren.cdapp.R.id.layout_no_data, www.pritaren.cdapp.R.id.viewPager -> {
                findViewById<ConstraintLayout>(R.id.search_pop)?.visibility = View.GONE
            }

            www.pritaren.cdapp.R.id.btn_clear -> {
                findViewById<ImageView>(R.id.btn_clear).visibility = View.INVISIBLE
                // Clearing the text runs the watcher's empty branch, which resets the filters of
                // both fragments.
                findViewById<EditText>(R.id.input_search).setText(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onStop.
        MobclickAgent.onPageStart("更多应用页")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("更多应用页")
    }

    /**
     * Live suggestions: an empty box resets all search state, and a non-empty one matches names
     * from the cached default groups.
     */
    inner class watcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val inputStr = s.toString().trim()

            if (inputStr.isEmpty()) {
                findViewById<ConstraintLayout>(R.id.search_pop)?.visibility = View.GONE
                toolDefaultFragment?.searchDataByName("", false)
                toolCustomFragment?.searchDataByName("", false)
                findViewById<ConstraintLayout>(R.id.layout_no_data).visibility = View.GONE
                findViewById<ImageView>(R.id.btn_clear).visibility = View.INVISIBLE
            } else {
                findViewById<ImageView>(R.id.btn_clear).visibility = View.VISIBLE

                // With no cached groups, the popup's visibility is left as it was.
                val defaultGroupStr = MMKVUtils.decodeString(Global.defaultGroup)
                if (defaultGroupStr != null) {
                    val defaultGroup = GsonUtils().myGson().fromJson<List<FunctionGroupInfo>>(
                        defaultGroupStr,
                        object : TypeToken<List<FunctionGroupInfo>>() {}.type
                    )

                    val filterData = mutableListOf<FunctionInfo?>()
                    if (defaultGroup != null) {
                        for (group in defaultGroup) {
                            if (group.functionVoList != null) {
                                for (tool in group.functionVoList!!) {
                                    // Plain case-sensitive substring match. Matches are collected
                                    // from every group without removing duplicates.
                                    if (tool.functionName!!.contains(inputStr)) {
                                        filterData.add(tool)
                                    }
                                }
                            }
                        }
                    }

                    if (filterData.isEmpty()) {
                        findViewById<ConstraintLayout>(R.id.search_pop)?.visibility = View.GONE
                    } else {
                        searchKeyAdapter?.setList(filterData)
                        searchKeyAdapter?.setSearckKey(inputStr)
                        findViewById<ConstraintLayout>(R.id.search_pop)?.visibility = View.VISIBLE
                    }
                }
            }

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Acts only when a key event comes with the action; returning true consumes it.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (null != event) {
                searchBtnClick()

                return true
            }
        }
        return false
    }

    /**
     * Runs a submitted search. Both fragments filter, the no-data view is toggled against the
     * cached key list, and the keyboard and popup are closed.
     */
    fun searchBtnClick() {
        val inputStr = findViewById<EditText>(R.id.input_search).text.toString().trim()

        if (inputStr.isEmpty()) {
            ToastUtils.showToast(this, "请输入关键字搜索，不支持搜索空白内容")
        } else {
            toolDefaultFragment?.searchDataByName(inputStr, false)
            toolCustomFragment?.searchDataByName(inputStr, false)

            // The no-data view is shown when no key stored under "ALLKEY" contains the input. With
            // no stored keys, it keeps its previous visibility.
            val allKey = MMKVUtils.decodeString("ALLKEY")
            val key = GsonUtils().myGson().fromJson<List<String>>(
                allKey,
                object : TypeToken<List<String>>() {}.type
            )

            if (key != null && key.isNotEmpty()) {
                var hasNoData = true
                for (it in key) {
                    if (it.contains(inputStr)) {
                        hasNoData = false
                    }
                }

                findViewById<ConstraintLayout>(R.id.layout_no_data).visibility =
                    if (hasNoData) View.VISIBLE else View.GONE
            }

            findViewById<EditText>(R.id.input_search)?.clearFocus()
            KeyBoardUtils.closeKeybord(this)

            findViewById<ConstraintLayout>(R.id.search_pop)?.visibility = View.GONE
        }
    }
}
