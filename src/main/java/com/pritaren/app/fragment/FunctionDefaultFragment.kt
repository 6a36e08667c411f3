/*
 * Shows groups of functions in a RecyclerView, marks which ones are chosen and filters them by
 * name. Groups from the view model's live data fill two lists holding the same objects: list is
 * what the adapter shows, and originalList is the unfiltered copy that search rebuilds from.
 * Chosen state comes from the shared FunctionManagerNoHolidayLiveData as function codes. It is
 * applied both when groups load and when that data changes, since either can arrive first. Each
 * load also saves the groups and every function name to MMKV.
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
import com.pritaren.app.bean.FunctionDefaultViewModel
import com.pritaren.app.bean.FunctionGroupInfo
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.bean.FunctionManagerNoHolidayLiveData
import com.pritaren.app.bean.ToolSManagerLiveData
import com.pritaren.app.databinding.FragmentToolDefaultBinding
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils

class FunctionDefaultFragment : BaseFragment() {

    var binding: FragmentToolDefaultBinding? = null
    var viewModel:FunctionDefaultViewModel? = null
    var list:MutableList<FunctionGroupInfo> = ArrayList()
    /**
     * Holds the same group objects as list after a load, so choice changes made through list are
     * also seen here.
     */
    var originalList:MutableList<FunctionGroupInfo> = ArrayList()
    var toolManagerAllAdapter:ToolManagerAllAdapter<FunctionGroupInfo>? = null
    /**
     * Passed to the adapter and set from ToolSManagerLiveData, so edit mode reaches every row
     * without rebinding.
     */
    var editing: ObservableBoolean = ObservableBoolean(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_tool_default, container, false)
        viewModel = ViewModelProvider(this).get(FunctionDefaultViewModel::class.java)
        viewModel?.functionDefaultLiveData?.observe(this.viewLifecycleOwner){
                resultRes->
            if (resultRes?.code == 200) {
                list.clear()
                originalList.clear()
                resultRes.data?.let {
                    list.addAll(it)
                    originalList.addAll(it)
                }
                // Reapplies the current chosen codes, because that observer may have fired while
                // list was still empty and skipped them.
                val response = FunctionManagerNoHolidayLiveData.instance?.value
                handleResponseData(response)
                MMKVUtils.encode(Global.defaultGroup, GsonUtils().myGson().toJson(resultRes.data))
                getAllSearchKey()
            }
        }
        // Requested after the observer is registered, so the result is delivered to it.
        viewModel?.findDefaultFunctionCategoryList()
        FunctionManagerNoHolidayLiveData.instance?.observe(viewLifecycleOwner) {
            response ->
            handleResponseData(response)
        }
        return binding?.root
    }

    fun handleResponseData(noholidayResponse: ApiResponse<List<FunctionInfo>>?){
        noholidayResponse?.let {response ->
            response.data?.let {data ->
                if (list.size > 0) {
                    // Only sets choice to true; items whose codes are absent from data keep
                    // whatever choice they already had.
                    for (fun_info in data) {
                        handleData(fun_info.functionCode, true)
                    }
                    toolManagerAllAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // With no item animator, notify calls redraw rows without change animations.
            toolDefaultRecyclerView.itemAnimator = null
            toolDefaultRecyclerView.setHasFixedSize(true)
            toolDefaultRecyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())

            val layoutManager = LinearLayoutManager(activity)
            toolDefaultRecyclerView.layoutManager = layoutManager

            // The adapter receives list itself, and every later change to list is followed by
            // notifyDataSetChanged.
            toolManagerAllAdapter = ToolManagerAllAdapter(
                requireActivity(), list,
                R.layout.item_tool_manager_all_layout,
                6, 0,null)
            toolManagerAllAdapter?.setTheEditing(editing)
            toolDefaultRecyclerView.adapter = toolManagerAllAdapter
        }
        ToolSManagerLiveData.instance.observe(viewLifecycleOwner) {
            editing.set(it)
        }
    }

    /**
     * Returns [group index, item index] of the first item whose code matches, after setting its
     * choice. For groups of 2 and 3 items with the match at the third item of the second group,
     * the result is [1,2]. With no match, nothing changes and the result is [last group index, 0],
     * or [0,0] when list is empty.
     */
    fun handleData(functionCode:String?, state:Boolean):IntArray{
        val defaultPosition = intArrayOf(0,0)
        // The labeled run lets return@breaking leave both loops at the first match, so later
        // duplicates keep their state.
        run breaking@ {
            list.forEachIndexed { index, function_group_info ->
                defaultPosition[0] = index
                function_group_info.functionVoList?.forEachIndexed { tmpIndex, fun_info ->
                    if (fun_info.functionCode == functionCode) {
                        fun_info.choice = state
                        defaultPosition[1] = tmpIndex
                        return@breaking
                    }
                }
            }
        }
        return defaultPosition
    }

    fun handleDeleteData(functionCode:String?){
        val defaultPosition = handleData(functionCode, false)
        // The view holder is null when the group row is not laid out; then only the model changes
        // and the row shows the new state when it is next bound.
        val groupRoot = binding
            ?.toolDefaultRecyclerView
            ?.findViewHolderForAdapterPosition(defaultPosition[0])
        val rootView = groupRoot?.itemView
        val groupRecyclerview = rootView?.findViewById<RecyclerView>(R.id.tool_group_recyclerView)
        groupRecyclerview?.adapter?.notifyItemChanged(defaultPosition[1])
    }

    /**
     * Rebuilds the groups from the JSON saved at load time, marking chosen only the items whose
     * codes appear in defaultList. The adapter is given these decoded groups, so list and
     * originalList keep their own objects and choice values.
     */
    fun handleResetData(defaultList:List<FunctionInfo>){
        MMKVUtils.decodeString(Global.defaultGroup)?.let {
            val defaultGroup: List<FunctionGroupInfo>? = GsonUtils().myGson().fromJson(
                it,  object : TypeToken<List<FunctionGroupInfo>>() {}.type
            )
            defaultGroup?.let {
                groupList ->
                for (group in groupList) {
                    val childs = group.functionVoList
                    childs?.let { childList ->
                        for (child in childList){
                            child.choice = false
                        }
                        // Every child matching any default code is marked, including repeated
                        // codes.
                        for (i in defaultList.indices){
                            val defaultFunctionCode = defaultList[i].functionCode
                            for (j in childList.indices){
                                if (childList[j].functionCode == defaultFunctionCode){
                                    childList[j].choice = true
                                }
                            }
                        }
                    }
                }
                toolManagerAllAdapter?.setDataList(groupList)
                toolManagerAllAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Rebuilds list from originalList. A null or empty name restores every group. onlyOne needs an
     * exact name match; otherwise a case-sensitive substring match is used. For groups A[Pay,
     * Payroll] and B[Mail], "Pay" keeps a copy of A with both items and drops B, and with onlyOne
     * the copy keeps only Pay.
     */
    fun searchDataByName(searchName:String?, onlyOne:Boolean){
        list.clear()
        if (searchName.isNullOrEmpty()){
            list.addAll(originalList)
        }else{
            originalList.forEach {
                val childs = ArrayList<FunctionInfo>()
                val group_info = it
                group_info.functionVoList?.forEach {
                    val fun_info = it
                    if (onlyOne){
                        if (fun_info.functionName == searchName){
                            childs.add(fun_info)
                        }
                    }else{
                        val function_name = fun_info.functionName!!
                        if (function_name.contains(searchName)){
                            childs.add(fun_info)
                        }
                    }
                }
                if (childs.isNotEmpty()){
                    // A new group object holds the filtered children, so the groups in
                    // originalList keep their full functionVoList.
                    val info = FunctionGroupInfo()
                    info.editing = group_info.editing
                    info.flag = group_info.flag
                    // tagId is copied only when non-null; otherwise the new group keeps its own
                    // default.
                    group_info.tagId?.let { tagId ->
                        info.tagId = tagId
                    }
                    info.tagName = group_info.tagName
                    info.functionVoList = childs
                    list.add(info)
                }
            }
        }
        toolManagerAllAdapter?.notifyDataSetChanged()
    }

    /**
     * Collects every non-null function name in group order, duplicates included, and stores them
     * as a JSON array under "ALLKEY" after each load.
     */
    fun getAllSearchKey(){
        val keys:MutableList<String> = arrayListOf()
        originalList.forEach {
            it.functionVoList?.forEach {
                it.functionName?.let {
                    key -> keys.add(key)
                }
            }
        }
        MMKVUtils.encode("ALLKEY", GsonUtils().myGson().toJson(keys))
    }
}
