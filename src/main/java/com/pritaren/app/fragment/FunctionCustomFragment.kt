/*
 * Loads groups of functions through FunctionCustomViewModel and shows them in a vertical
 * RecyclerView, where each function carries a choice flag. When the fetch succeeds, the groups are
 * copied into both the displayed `list` and the full `originalList`. Functions named by
 * FunctionManagerNoHolidayLiveData are then marked chosen, and the groups are cached as JSON in
 * MMKV under Global.customGroup. Search, mark and delete calls change the data the adapter was
 * built over and then notify it. handleResetData instead rebuilds the groups from that cache and
 * hands them to the adapter. The editing state from ToolSManagerLiveData reaches the adapter
 * through one shared ObservableBoolean.
 */
package com.pritaren.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.ToolManagerAllAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.FunctionCustomViewModel
import com.pritaren.app.bean.FunctionGroupInfo
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.bean.FunctionManagerNoHolidayLiveData
import com.pritaren.app.bean.ToolSManagerLiveData
import com.pritaren.app.databinding.FragmentToolCustomBinding
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils

class FunctionCustomFragment : BaseFragment() {

    var binding: FragmentToolCustomBinding? = null
    var toolManagerMyAdapter: ToolManagerAllAdapter<FunctionGroupInfo>? = null
    var viewModel: FunctionCustomViewModel? = null
    /**
     * The groups currently shown, which searchDataByName narrows; originalList keeps the full
     * fetched result.
     */
    var list = mutableListOf<FunctionGroupInfo>()
    /**
     * The same instance is given to the adapter, so each set from ToolSManagerLiveData reaches it
     * without rebinding.
     */
    var editing = ObservableBoolean(false)
    var originalList = mutableListOf<FunctionGroupInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_tool_custom, container, false
        )

        viewModel = ViewModelProvider(this)[FunctionCustomViewModel::class.java]

        viewModel?.functionCustomLiveData?.observe(viewLifecycleOwner) {
            // Responses with any other code leave both lists as they were.
            if (it?.code == 200) {
                list.clear()
                originalList.clear()
                // Both lists hold the same group objects, so choice flags set through `list` are
                // also seen through originalList.
                it.data?.let { groups ->
                    list.addAll(groups)
                    originalList.addAll(groups)
                }
                // `value` is null until something has been posted, and handleResponseData ignores
                // null.
                FunctionManagerNoHolidayLiveData.getInstance()?.value.let { no ->
                    handleResponseData(no)
                }

                // handleResponseData has already set choice flags on these same objects, so the
                // cached JSON includes them.
                MMKVUtils.encode(
                    Global.customGroup,
                    GsonUtils().myGson().toJson(it.data)
                )

                getAllSearchKey()
            }
        }
        viewModel?.findAllTagAndFunctionList()

        // This observer is tied to the view's lifecycle, and binding is reached
        // through null-safe calls.
        FunctionManagerNoHolidayLiveData.getInstance()?.observe(viewLifecycleOwner) {
            handleResponseData(it)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolSManagerLiveData.getInstance().observe(viewLifecycleOwner) {
            editing.set(it)
        }

        binding?.run {
            toolCustomRecyclerView.run {
                itemAnimator = null
                layoutManager = LinearLayoutManager(activity)
                toolManagerMyAdapter =
                    ToolManagerAllAdapter(
                        requireActivity(),
                        list,
                        R.layout.item_tool_manager_all_layout,
                        6,
                        1
                    )
                toolManagerMyAdapter?.setTheEditing(editing)
                adapter = toolManagerMyAdapter
            }
        }
    }

    /**
     * Only ever sets matching functions to chosen and never clears other flags, then redraws the
     * whole list.
     */
    fun handleResponseData(noholidayResponse: ApiResponse<List<FunctionInfo>>?) {
        noholidayResponse?.data?.let { data ->
            data.forEach {
                handleData(it.functionCode, true)
            }
            binding?.run {
                toolCustomRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the group index and the in-group index of the first function whose code matches,
     * after setting its flag. For example, with groups A[x, y] and B[z], the code "z" gives [1,
     * 0]. When nothing matches, slot 0 holds the last group index and slot 1 stays 0. An empty
     * list gives [0, 0].
     */
    fun handleData(functionCode: String?, state: Boolean): IntArray {
        // It is assigned here and never set to null, so the `!!` at the return holds.
        var notifyPosition: IntArray? = IntArray(2)
        for ((index, toolGroup) in list.withIndex()) {
            var flagNotifyData = false
            notifyPosition?.set(0, index)
            // stop at the first matching function in this group
            run breaking@{
                toolGroup.functionVoList?.forEachIndexed { index1, toolData ->
                    if (toolData.functionCode == functionCode) {
                        toolData.choice = state
                        notifyPosition?.set(1, index1)
                        flagNotifyData = true
                        return@breaking
                    }
                }
            }
            // The inner break only leaves one group, so this stops the scan of the remaining
            // groups after the first match.
            if (flagNotifyData) {
                break
            }
        }
        return notifyPosition!!

    }

    /**
     * Clears the flag, then refreshes only that item through the group row's nested RecyclerView.
     * If that row has no view holder at the moment, no refresh happens.
     */
    fun handleDeleteData(functionCode: String?) {
        val notifyPosition = handleData(functionCode, false)
        val findViewHolderForAdapterPosition =
            binding?.toolCustomRecyclerView?.findViewHolderForAdapterPosition(notifyPosition[0])

        if (findViewHolderForAdapterPosition?.itemView != null) {
            val findViewById =
                findViewHolderForAdapterPosition.itemView.findViewById<RecyclerView>(R.id.tool_group_recyclerView)
            findViewById?.adapter?.notifyItemChanged(notifyPosition[1])
        }
    }

    fun handleResetData(defaultList: List<FunctionInfo>) {
        // Nothing happens when there is no cached string or when it parses to null.
        MMKVUtils.decodeString(Global.customGroup)?.let {
            val customGroup = GsonUtils().myGson().fromJson<MutableList<FunctionGroupInfo>>(
                it,
                object : TypeToken<MutableList<FunctionGroupInfo>>() {}.type
            )

            if (customGroup != null) {
                // Every flag is cleared first, so afterwards only codes found in defaultList are
                // chosen.
                customGroup.forEach { toolGroup ->
                    toolGroup.functionVoList?.forEach { toolData ->
                        toolData.choice = false
                    }
                    defaultList.forEach { sdata ->
                        val code = sdata.functionCode
                        toolGroup.functionVoList?.forEach { fdata ->
                            if (fdata.functionCode == code) {
                                fdata.choice = true
                            }
                        }
                    }
                }
                // The new groups go to the adapter directly; `list` and originalList are not
                // changed.
                toolManagerMyAdapter?.setDataList(customGroup)
                toolManagerMyAdapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * 根据搜索内容筛选展示数据
     * @param onlyOne 是否使用精确查找
     */
    fun searchDataByName(searchName: String?, onlyOne: Boolean) {
        list.clear()
        // A null or empty query restores every group.
        if (searchName.isNullOrEmpty()) {
            list.addAll(originalList)
        } else {
            originalList.forEach { oToolGroup ->
                val newList = mutableListOf<FunctionInfo>()
                oToolGroup.functionVoList?.forEach { otoolData ->
                    if (onlyOne) {
                        if (otoolData.functionName == searchName) {
                            newList.add(otoolData)
                        }
                    } else if (otoolData.functionName!!.contains(searchName)) {
                        newList.add(otoolData)
                    }
                }
                // Groups with no hits are dropped. A kept group is a new copy that holds only the
                // hits. For example, "ab" on a group with "abc" and "xyz" keeps only "abc". The
                // copy reuses the original FunctionInfo objects, so choice flags stay shared.
                if (newList.isNotEmpty()) {
                    list.add(FunctionGroupInfo().apply {
                        this.editing = oToolGroup.editing
                        this.flag = oToolGroup.flag
                        oToolGroup.tagId?.let { this.tagId = it }
                        this.tagName = oToolGroup.tagName
                        this.functionVoList = newList
                    })
                }
            }
        }
        toolManagerMyAdapter?.notifyDataSetChanged()
    }

    /**
     * 获取到所有搜索数据
     */
    fun getAllSearchKey() {
        val list = mutableListOf<String>()
        originalList.forEach {
            it.functionVoList?.forEach { ot ->
                ot.functionName?.let { n ->
                    list.add(n)
                }
            }
        }


    }
}
