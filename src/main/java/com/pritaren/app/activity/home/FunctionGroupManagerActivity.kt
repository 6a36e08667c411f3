/*
 * Screen for editing the user's tool groups. Groups saved locally as JSON are split into editable
 * top groups and one bottom pool of other tools, and each is shown in a list that does not scroll.
 * The adapters hold tempTopList and tempBottomList directly, so addTopFunction, deleteTopFunction
 * and addBottomFunctions change those lists in place and then notify. Saving turns the top groups
 * into CustomTagBo records for the view model. A 200 result clears the editing and selection
 * flags, publishes the full list with the bottom pool last through FunctionCustomLiveData, and
 * closes the screen; canAddGroup blocks saving and adding once the add-group dialog has been
 * opened.
 */
package com.pritaren.app.activity.home

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.ToolManagerGroupBottomAdapter
import com.pritaren.app.adapter.ToolManagerGroupTopAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomTagBo
import com.pritaren.app.bean.FunctionCustomLiveData
import com.pritaren.app.bean.FunctionGroupInfo
import com.pritaren.app.bean.FunctionGroupManagerViewModel
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.bean.FunctionPersonBo
import com.pritaren.app.databinding.ActivityToolsGroupManagerBinding
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.ToolAddGroupDialog
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.ext.md5
import com.pritaren.app.views.MyRightBottomBorderConstraintLayout
import com.pritaren.app.views.helper.ItemDragHelperCallback
import com.umeng.analytics.MobclickAgent

/**
 * 工具管理-编辑分组
 */
class FunctionGroupManagerActivity : BaseFloatingActivity(), View.OnClickListener {

    var binding: ActivityToolsGroupManagerBinding? = null

    var toolManagerGroupTopAdapter: ToolManagerGroupTopAdapter<FunctionGroupInfo>? = null // 我的分组

    var skeletonArticle: RecyclerViewSkeletonScreen? = null

    var toolManagerGroupBottomAdapter: ToolManagerGroupBottomAdapter<FunctionInfo>? =
        null                             //其他工具
    var viewModel: FunctionGroupManagerViewModel? = null

    /**
     * After initData this holds the same group objects as tempTopList, so flag changes made
     * through the adapter show in both.
     */
    var topList:MutableList<FunctionGroupInfo> = mutableListOf()                                                //未编辑状态时，从本地获取我的分组
    /**
     * Passed to the top adapter as its data, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    var tempTopList= listOf<FunctionGroupInfo>().toMutableList()           // 分组集合

    /**
     * Filled from stored groups whose flag is 0; only the first entry is read, both when the
     * bottom pool is built and when the save result is published.
     */
    var bottomList: MutableList<FunctionGroupInfo> = mutableListOf()                                            // 只包含1个底部分组，未编辑状态时，从本地获取底部分组
    /**
     * Backing list of the bottom adapter; tools moved out of groups are appended here.
     */
    var tempBottomList: MutableList<FunctionInfo> = mutableListOf() // 底部分组的工具


    /**
     * 是否可以添加分组或保存
     * 打开添加分组弹窗时为false，取消添加时恢复为true
     */
    var canAddGroup = true

    /**
     * 进入页面时我的分组数据的md5
     */
    var beforeMd5 = ""

    /**
     * initBinding must run before initData, because initData notifies the adapters and hides the
     * skeleton that initBinding creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tools_group_manager)
        initBinding()
        initData()
        viewModel = ViewModelProvider(this)[FunctionGroupManagerViewModel::class.java]
        // Every save result shows its message. Only code 200 goes on to publish the groups and
        // close the screen; any other code leaves the screen open with the edits still in place.
        viewModel?.getCustomSaveLiveData()?.observe(this, Observer {
            val toast = Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT)
            toast.show()
            if (it.code == 200) {
                val myGroupInfoList = mutableListOf<FunctionGroupInfo>()
                // The same group objects are reset in place and then added, so tempTopList also
                // ends up with editing and choice cleared.
                myGroupInfoList.addAll(tempTopList.let { emptyData ->
                    for (bean in emptyData) {//退出页面就取消多选按钮
                        bean.editing = false
                        bean.functionVoList?.let { functionVoList ->
                            for (function in functionVoList) {
                                function.choice = false
                            }
                        }
                    }
                    emptyData
                })
                // The bottom group takes the current pool, including tools moved out of groups
                // while editing, and is appended after the user's groups.
                if (bottomList.isNotEmpty()) {
                    bottomList[0].functionVoList = tempBottomList
                }
                myGroupInfoList.addAll(bottomList)
                // Wrapped in an ApiResponse with code 200, so observers of the shared
                // FunctionCustomLiveData get the full list with user groups first and the bottom
                // group last.
                FunctionCustomLiveData.instance.value =
                    ApiResponse(data = myGroupInfoList, code = 200)
                finish()
            }
        })
    }

    fun initData() {
        // If nothing is stored or the string is empty, no groups load, and the skeleton is still
        // hidden at the end of this method.
        MMKVUtils.decodeString(Global.customGroup)?.let {
            if (it.isNotEmpty()) {
                val data = GsonUtils().myGson()
                    .fromJson<List<FunctionGroupInfo>>(it,
                        object : TypeToken<List<FunctionGroupInfo>>() {
                        }.type)
                data?.let { emptyData ->
                    for (bean in emptyData) {
                        // Flag 0 marks the bottom pool, whose tools are unselected; tools in every
                        // other group are marked chosen. For example, stored groups [A flag 1,
                        // Other flag 0, B flag 1] give topList [A, B] and bottomList [Other].
                        if (bean.flag == 0) {//底部分组
                            for (function in bean.functionVoList!!) {
                                function.choice = false
                            }
                            bottomList.add(bean)
                            continue
                        }
                        for (function in bean.functionVoList!!) {
                            function.choice = true
                        }
                        topList.add(bean)
                    }
                    // Copies the tools into the adapter's list, so the bottom group's own
                    // functionVoList stays as loaded until the save result replaces it with
                    // tempBottomList.
                    if (bottomList.isNotEmpty() && bottomList[0].functionVoList != null) {
                        tempBottomList.addAll(bottomList[0].functionVoList!!)//底部集合
                    }

                    tempTopList.addAll(topList)
                    toolManagerGroupTopAdapter?.notifyDataSetChanged()
                    toolManagerGroupBottomAdapter?.notifyDataSetChanged()
                    // The hash is taken in a later main-thread message, from the JSON of the
                    // groups as they were loaded.
                    binding?.toolsOtherRecyclerView?.post {
                        //记录初始分组数据的md5
                        val json = GsonUtils().myGson().toJson(tempTopList)
                        beforeMd5 = json.md5()
                    }
                }
            }
        }
        // The top adapter was handed only to the skeleton in initBinding, so hiding the skeleton
        // is what puts it on the top list.
        skeletonArticle?.hide()
    }

    fun initBinding() {
        binding?.onClickListener = this
        binding?.toolsTopRecyclerView?.apply {
            // Dragging in the top list is driven by ItemDragHelperCallback; the same
            // ItemTouchHelper is also handed to the top adapter.
            val itemDragHelperCallback = ItemDragHelperCallback()
            val itemTouchHelper = ItemTouchHelper(itemDragHelperCallback)
            itemTouchHelper.attachToRecyclerView(this)
            itemAnimator = null
            //去掉焦点
            isFocusable = false
            // Both lists refuse vertical scrolling through their layout managers.
            layoutManager =
                object : LinearLayoutManager(this@FunctionGroupManagerActivity) {
                    override fun canScrollVertically(): Boolean {
                        // 直接禁止垂直滑动
                        return false
                    }
                }
            toolManagerGroupTopAdapter = ToolManagerGroupTopAdapter<FunctionGroupInfo>(
                this@FunctionGroupManagerActivity,
                tempTopList,
                R.layout.item_tool_manager_group_layout,
                10,
                null,
                object : ToolManagerGroupTopAdapter.OnBottomEditingCallBack {
                    // When the top adapter switches editing on or off, the bottom adapter is
                    // switched to match.
                    override fun bottomEditing(editing: Boolean) {
                        toolManagerGroupBottomAdapter?.setEditing(editing)
                    }
                },
                itemTouchHelper
            )
        }
        binding?.toolsOtherRecyclerView?.apply {
            itemAnimator = null
            //去掉焦点
            isFocusable = false
            layoutManager =
                object : GridLayoutManager(this@FunctionGroupManagerActivity, 5) {
                    override fun canScrollVertically(): Boolean {
                        // 直接禁止垂直滑动
                        return false
                    }
                }
            toolManagerGroupBottomAdapter = ToolManagerGroupBottomAdapter(
                this@FunctionGroupManagerActivity,
                tempBottomList,
                R.layout.item_tool_group_manager_item_layout,
                7,
                null
            )
            // The bottom adapter is set here directly; the top adapter goes only to the skeleton
            // below.
            adapter = toolManagerGroupBottomAdapter
        }

        //骨架屏
        skeletonArticle =
            Skeleton.bind(binding?.toolsTopRecyclerView)
                .adapter(toolManagerGroupTopAdapter)
                .load(R.layout.skeleton_manager_function)
                .count(3)
                .shimmer(false)
                .show()
    }

    /**
     * 把底部的工具添加到分组中
     * 判断分组集合里面，是否有正在编辑的分组，存在即添加成功。
     */
    fun addTopFunction(functionInfo: FunctionInfo) {
        // index follows the position in tempTopList and is used as the child index in the top list
        // to find that row's add view.
        var index = 0
        for (bean in tempTopList) {
            // Every group in editing mode receives the tool, and if none is editing nothing is
            // added. Groups made by the add dialog start with an empty mutable list, so the cast
            // succeeds for them.
            if (bean.editing) {
                (bean.functionVoList as? MutableList<FunctionInfo>)?.apply {
                    add(functionInfo)
                    binding?.toolsTopRecyclerView?.getChildAt(index)?.findViewById<MyRightBottomBorderConstraintLayout>(R.id.item_group_add)?.visibility =
                        View.GONE
                    // Tells the inner tool adapter held by the top adapter that one tool was
                    // appended at the end; for example, a group that had 3 tools gets position 3.
                    toolManagerGroupTopAdapter?.toolManagerAllItemAdapter?.notifyItemInserted(size - 1)
                }
            }
            index++
        }
    }

    /**
     * 把分组中的工具移回底部
     */
    fun deleteTopFunction(functionInfo: FunctionInfo) {
        // The tool is unselected and appended to the end of the bottom pool; this method does not
        // remove it from its group.
        tempBottomList?.apply {
            functionInfo.choice = false
            add(functionInfo)
            toolManagerGroupBottomAdapter?.notifyItemInserted(size - 1)
        }
    }


    /**
     * 把工具添加到底部分组中
     */
    fun addBottomFunctions(functions: List<FunctionInfo>) {
        // An empty list does nothing. Otherwise each tool is unselected and appended, and the
        // bottom list is redrawn in full.
        if (functions.isNotEmpty()) {
            functions.let { emptyData ->
                for (bean in emptyData) {
                    bean.choice = false
                }
                tempBottomList?.apply {
                    addAll(functions)
                }
            }
            toolManagerGroupBottomAdapter?.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        // canAddGroup becomes false once the add-group dialog has been opened, and in this file
        // only the dialog's cancel path sets it back. So after a group is added, leaving asks for
        // confirmation first.
        if (canAddGroup) {
            finish()
        } else {
            // Only the dialog's confirm callback finishes the screen, without saving.
            CommonCenterDialog(this,
                "提示", "您编辑的内容未保存，确定要\"放弃\"吗?",
                Gravity.CENTER, "取消", "确定",
                object : CommonCenterDialog.CommitCallBack {
                    override fun callBack() {
                        finish()
                    }
                })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_text -> { //放弃
                // Cancel takes the same path as the back button, and the tap is reported
                // afterwards whether or not the screen closes.
                onBackPressed()
                BuryingPointUtils.uploadSpm(
                    this,
                    "100.2.6.1.2", "", "放弃", "APP-首页-更多功能-编辑分组-放弃"
                )
            }
            R.id.save_btn -> {//保存设置
                // Only the top groups are sent; the bottom pool is not part of the request.
                if (canAddGroup) {
                    getLoadingDialog()
                    val salecode = MMKVUtils.decodeString(Global.salecode)
                    val customList = mutableListOf<CustomTagBo>()//分组集合
                    var index = 0
                    for (bean in tempTopList) {
                        val functionPersonBos = mutableListOf<FunctionPersonBo>()
                        bean.functionVoList?.let { functionVoList ->
                            for (i in functionVoList.indices) {
                                functionPersonBos.add(
                                    FunctionPersonBo(
                                        functionVoList[i].functionCode,
                                        salecode, i))
                            }
                        }
                        // Group order and tool order come from list positions. For example, groups
                        // A [x, y] and B [z] give A with x at 0, y at 1 and sort 0, and B with z
                        // at 0 and sort 1.
                        customList.add(CustomTagBo(bean.tagName, salecode, functionPersonBos, index++))
                    }
                    // The result arrives through the observer set in onCreate.
                    viewModel?.saveCustomTag(customList)
                } else {
                    // Shown while canAddGroup is false, and nothing is saved.
                    CommonCenterDialog(this,
                        "提示", "请先保存当前分组设置，再进行其他操作",
                        Gravity.CENTER, "取消", "确定")
                }
                BuryingPointUtils.uploadSpm(
                    this,
                    "100.2.6.1.1", "", "保存", "APP-首页-更多功能-编辑分组-保存"
                )
            }
            R.id.tools_add_group -> {//添加分组
                if (canAddGroup) {
                    // Set before the dialog opens, so saving and a second add are refused until
                    // the dialog is cancelled.
                    canAddGroup = false
                    //回执，取消或添加成功
                    ToolAddGroupDialog(this, -1, "", object : ToolAddGroupDialog.GroupNameCallBackListener {

                        override fun cancle() {
                            canAddGroup = true
                        }

                        override fun nameCallBack(position: Int, name: String) {
                            // The new group starts in editing mode with an empty mutable list, so
                            // addTopFunction can append tools to it.
                            tempTopList.add(FunctionGroupInfo(tagName = name, editing = true, functionVoList = mutableListOf()))
                            // let returns the adapter, so the insert notice goes to the outer list
                            // after the inner item adapter is put into editing.
                            toolManagerGroupTopAdapter?.let { model ->
                                model.toolManagerAllItemAdapter?.setTheEditing(true)
                                model
                            }?.notifyItemInserted(tempTopList.size - 1)
                        }
                    })
                } else {
                    CommonCenterDialog(this,
                        "提示", "请先保存或取消当前分组设置，再进行其他操作",
                        Gravity.CENTER, "", "确定",
                        null, null, true)
                }
                BuryingPointUtils.uploadSpm(
                    this,
                    "100.2.6.1.6", "", "添加分组", "APP-首页-更多功能-编辑分组-添加分组"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Page timing starts in onResume and ends in onStop under the same page name.
        MobclickAgent.onPageStart("分组管理页")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("分组管理页")
    }
}
