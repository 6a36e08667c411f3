/*
 * Shows workbench tasks for a host screen in one of three layouts: a flat paged list, tasks
 * grouped under menus, or menus grouped under tags, chosen by taskGroupByMenu ("1" means grouped)
 * and isClickAll. The host passes settings through setInfo and setGroupByMenu, then data through
 * setData, setGroupData, setAllGroupData and appendData. Each call puts the matching adapter on
 * the RecyclerView and ends with isEmpty, which toggles the empty view. Task changes from the two
 * LiveData singletons, refreshTaskId and doDeleteTaskId are applied in place to the list on
 * screen. Every view lookup goes through requireView, so these calls must come after
 * onViewCreated.
 */
package com.pritaren.app.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.workbench.view.TaskSearchActivity
import com.pritaren.app.activity.workbench.view.WorkOverviewActivity
import com.pritaren.app.adapter.WorkbenchAdapter
import com.pritaren.app.adapter.WorkbenchAllGroupAdapter
import com.pritaren.app.adapter.WorkbenchGroupAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.MenuCountInfo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.RefreshTaskInfo
import com.pritaren.app.bean.TagCountInfo
import com.pritaren.app.bean.TagCountResult
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.TaskInfoStateChangeLiveData
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.network.WorkbenchRepository
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkOverviewFragment : BaseFragment() {
    /**
     * Copy of the list last given to the three-argument setData; the adapters, not this field, are
     * what doHandle and getListData read.
     */
    var list: MutableList<TaskInfo>? = null
    /**
     * Only chooses which of the two empty-view texts isEmptyLayout shows: one when it is null or
     * empty, the other otherwise.
     */
    var keyWord: String? = null
    /**
     * "1" switches every method to the grouped paths; any other value, null included, means the
     * flat list.
     */
    var taskGroupByMenu: String? = null
    /**
     * Menu groups last received; setData(list, groupIndex, status) opens one of its records when
     * not grouped by tag.
     */
    var menuCountResult: MenuCountResult? = null
    var listAdapter: WorkbenchAdapter? = null
    var groupAdapter: WorkbenchGroupAdapter? = null
    /**
     * Compared in doHandle against two fixed names, and passed to the adapters so their rows can
     * depend on it.
     */
    var firstTypeName: String? = ""
    /**
     * Statuses a task must have to stay listed; null or empty means no filter in doHandle.
     */
    var filterStatus: List<Int>? = null
    /**
     * Host receiver for every group and tag click; while null, those clicks are ignored.
     */
    var groupClick: GroupClick? = null
    // Grouped by tag as well ("1" with the "all" tab): tags, each holding its menus, each holding
    // its tasks.
    var allGroupAdapter: WorkbenchAllGroupAdapter? = null
    /**
     * With taskGroupByMenu "1", true means the outer rows are tags in allGroupAdapter rather than
     * menus in groupAdapter.
     */
    var isClickAll: Boolean = false
    /**
     * Position of the tag whose menus are currently loaded; used by setData and appendData in tag
     * mode.
     */
    var allGroupIndex: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_work_overview, container, false)
    }

    /**
     * The adapters are created only here, so setTheFirstTypeName called earlier reaches no
     * adapter. Both observers follow viewLifecycleOwner and stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Item clicks are left to the adapter; a removal reported by the adapter only rechecks the
        // empty state.
        listAdapter = WorkbenchAdapter(requireActivity(), object : WorkbenchAdapter.ItemClickCallBack {
            override fun onItemClick(position: Int) {
            }
        }, object : WorkbenchAdapter.ItemRemoveCallBack {
            override fun onItemRemove() {
                isEmpty()
            }
        })
        groupAdapter = WorkbenchGroupAdapter(requireActivity(), object : WorkbenchGroupAdapter.GroupClick {
            override fun onGroupClick(position: Int, info: MenuCountInfo) {
                groupClick?.onGroupClick(position, info)
            }

            override fun onLoadMore(position: Int, info: MenuCountInfo) {
                groupClick?.onLoadMore(position, info)
            }

            override fun onGroupClickClose(position: Int, info: MenuCountInfo) {
                groupClick?.onGroupClickClose(position, info)
            }
        })
        allGroupAdapter = WorkbenchAllGroupAdapter(requireActivity(), object : WorkbenchAllGroupAdapter.AllGroupClick {
            override fun onAllGroupClick(position: Int, info: TagCountInfo) {
                groupClick?.onAllGroupClick(position, info)
            }

            override fun onAllGroupClickClose(position: Int, info: TagCountInfo) {
                groupClick?.onAllGroupClickClose(position, info)
            }

            override fun onGroupClick(position: Int, info: MenuCountInfo) {
                groupClick?.onGroupClick(position, info)
            }

            override fun onGroupClickClose(position: Int, info: MenuCountInfo) {
                groupClick?.onGroupClickClose(position, info)
            }

            override fun onLoadMore(position: Int, info: MenuCountInfo) {
                groupClick?.onLoadMore(position, info)
            }

            override fun onItemClick(groupId: Int, child: Int) {
            }
        })
        // Detail events are first converted into a TaskInfo, then share the update path with
        // TaskInfoStateChangeLiveData.
        TaskStateChangeLiveData.getInstance().observe(viewLifecycleOwner) {
            val taskInfo = TaskInfo()
            taskInfo.getTaskInfoByDetail(it)
            doHandle(taskInfo)
        }
        TaskInfoStateChangeLiveData.getInstance().observe(viewLifecycleOwner) {
            doHandle(it)
        }
    }

    /**
     * Finds the shown task with newInfo's id and either drops it or copies the new state into it.
     * It is dropped when it no longer fits this view: its markType became null under one of the
     * two named types, or its status is outside a non-empty filterStatus. Example: with
     * filterStatus [1, 2], a status of 3 removes the row. A null status also removes it, since the
     * filter holds no null. After a removal the parent WorkbenchFragment, if any, reloads its tag
     * counts.
     */
    fun doHandle(newInfo: TaskInfo?) {
        // In grouped mode this is the open menu's tasks, so changes to tasks in closed menus are
        // not applied.
        val listData = getListData()
        if (!listData.isNullOrEmpty()) {
            for ((p, v) in listData.withIndex()) {
                if (v.id == newInfo?.id) {
                    if (newInfo?.markType == null && (firstTypeName == "挂起" || firstTypeName == "收藏")) {
                        // The method returns right after this removal, so the loop never goes on
                        // over the changed list.
                        listData.remove(v)
                        listAdapter?.notifyItemRemoved(p)
                        notifyGroupRows()
                        isEmpty()
                        val parentFragment = parentFragment
                        if (parentFragment is WorkbenchFragment) {
                            parentFragment.getTagCount()
                        }
                        return
                    }
                    filterStatus?.let {
                        if (it.isNotEmpty()) {
                            if (!it.contains(newInfo?.status)) {
                                listData.remove(v)
                                listAdapter?.notifyItemRemoved(p)
                                notifyGroupRows()
                                isEmpty()
                                val parentFragment = parentFragment
                                if (parentFragment is WorkbenchFragment) {
                                    parentFragment.getTagCount()
                                }
                                return
                            }
                        }
                    }
                    // Status, readFlag, notifyFlag and executor change only when the new value is
                    // non-null; markType below is always overwritten, null included.
                    newInfo?.status?.let {
                        v.status = it
                    }
                    v.markType = newInfo?.markType
                    newInfo?.readFlag?.let {
                        v.readFlag = it
                    }
                    newInfo?.notifyFlag?.let {
                        v.notifyFlag = it
                    }
                    newInfo?.executor?.let {
                        v.executor = it
                    }
                    listAdapter?.notifyItemChanged(p)
                    notifyGroupRows()
                    // Ids are taken as unique: only the first match is updated.
                    break
                }
            }
        }
    }

    /**
     * In grouped mode the tasks are drawn inside group rows, so the whole group list is redrawn;
     * in other modes this does nothing.
     */
    private fun notifyGroupRows() {
        if (taskGroupByMenu == "1") {
            groupAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Unlike setInfo, this also pushes the name into all three adapters at once.
     */
    fun setTheFirstTypeName(title: String?) {
        firstTypeName = title
        listAdapter?.setFirstName(title)
        groupAdapter?.setFirstName(title)
        allGroupAdapter?.setFirstName(title)
    }

    /**
     * Stores the host's settings only; nothing is redrawn until the next setData or setGroupData
     * call.
     */
    fun setInfo(
        firstTypeName: String? = "", status: List<Int>? = null,
        keyWord: String? = null, groupClick: GroupClick? = null
    ) {
        this.keyWord = keyWord
        this.filterStatus = status
        this.firstTypeName = firstTypeName
        this.groupClick = groupClick
    }

    /**
     * Shows a full data set in the current mode. Grouped mode turns off both refresh gestures and
     * lists menuCountResult's records. List mode shows list and sets up paging. Pull-to-refresh is
     * on only inside WorkOverviewActivity. Load-more goes to whichever host can page:
     * TaskSearchActivity, the parent WorkbenchFragment under HomePageActivity, or
     * WorkOverviewActivity.
     */
    fun setData(
        list: List<TaskInfo>?, taskGroupByMenu: String?,
        menuCountResult: MenuCountResult?
    ) {
        this.list?.clear()
        this.list = list?.toMutableList()
        this.taskGroupByMenu = taskGroupByMenu
        this.menuCountResult = menuCountResult
        if (taskGroupByMenu == "1") {
            // Each view lookup is null-checked, so a layout without that id skips that step and
            // does not fail.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
                it.setEnableRefresh(false)
                it.setEnableLoadMore(false)
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
                it.layoutManager = LinearLayoutManager(requireActivity())
                it.adapter = groupAdapter
                groupAdapter?.setList(menuCountResult?.records)
            }
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
                it.setEnableRefresh(activity is WorkOverviewActivity)
                it.setEnableAutoLoadMore(true)
                it.setEnableScrollContentWhenLoaded(true)
                // In list mode, list must be non-null here. Load-more starts enabled only when the
                // first page was full (20 items, the request's page size), as in appendData.
                it.setEnableLoadMore(list!!.size >= 20)
                // Ends any refresh or load-more still running, so the spinner stops once the new
                // page is shown.
                it.finishRefresh()
                it.finishLoadMore()
                it.setOnLoadMoreListener { _ ->
                    when (activity) {
                        is TaskSearchActivity -> {
                            (activity as TaskSearchActivity).loadMore()
                        }
                        is HomePageActivity -> {
                            (parentFragment as? WorkbenchFragment)?.loadMore()
                        }
                        is WorkOverviewActivity -> {
                            (activity as WorkOverviewActivity).loadMore()
                        }
                    }
                }
                it.setOnRefreshListener {
                    if (activity is WorkOverviewActivity) {
                        (activity as WorkOverviewActivity).refresh()
                    }
                }
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
                it.layoutManager = LinearLayoutManager(requireActivity())
                it.adapter = listAdapter
                // The name is set before the list, so rows are bound with the current
                // firstTypeName.
                listAdapter?.setFirstName(firstTypeName)
                listAdapter?.setList(list)
            }
        }
        isEmpty()
    }

    /**
     * The grouping the host chose: "1" groups by menu, and with the "all" tab also by tag first.
     * It takes effect with the next data.
     */
    fun setGroupByMenu(groupByMenu: String?, isClickAll: Boolean) {
        this.taskGroupByMenu = groupByMenu
        this.isClickAll = isClickAll
    }

    /**
     * The tags with their task counts, shown as the outer groups; their menus come with
     * setGroupData.
     */
    fun setAllGroupData(result: TagCountResult?) {
        // Tag mode shows no refresh or paging gestures.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
            it.setEnableRefresh(false)
            it.setEnableLoadMore(false)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(requireActivity())
            it.adapter = allGroupAdapter
            allGroupAdapter?.setList(result?.records)
        }
        isEmpty()
    }

    /**
     * The menus of one tag (allGroupIndex) when grouped by tag, which opens that tag; otherwise
     * the menus are the groups themselves.
     */
    fun setGroupData(result: MenuCountResult?, allGroupIndex: Int) {
        // Both are stored before the branch so that later setData and appendData calls can find
        // this tag's menus.
        this.menuCountResult = result
        this.allGroupIndex = allGroupIndex
        if (taskGroupByMenu == "1" && isClickAll) {
            // An index outside the tag list changes nothing on screen, though the result is still
            // stored above.
            allGroupAdapter?.list?.getOrNull(allGroupIndex)?.let {
                it.tempList = result?.records
                it.open = true
                allGroupAdapter?.notifyItemChanged(allGroupIndex)
            }
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
                it.setEnableRefresh(false)
                it.setEnableLoadMore(false)
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
                it.layoutManager = LinearLayoutManager(requireActivity())
                it.adapter = groupAdapter
                groupAdapter?.setList(result?.records)
            }
        }
        isEmpty()
    }

    /**
     * The tasks of the menu at groupIndex when grouped, which opens that menu; otherwise the plain
     * list. status is the host's status filter.
     */
    fun setData(list: List<TaskInfo>?, groupIndex: Int, status: List<Int>?) {
        // Stored first, so the doHandle filtering that follows uses the filter that fits this
        // data.
        this.filterStatus = status
        if (taskGroupByMenu == "1") {
            // All menus of the current level are closed and emptied before one is opened. At most
            // one menu then holds tasks, which getListData, appendData and doDeleteTaskId depend
            // on when they look for the first non-empty menu. Example: groupIndex 2 of five menus
            // leaves only menu 2 open; groupIndex 7 leaves all five closed.
            val menus = if (isClickAll) allGroupAdapter?.list?.getOrNull(allGroupIndex)?.tempList
            else menuCountResult?.records
            menus?.forEach {
                it.open = false
                it.tempList = null
            }
            menus?.getOrNull(groupIndex)?.let {
                it.open = true
                it.tempList = list?.toMutableList()
            }
            if (isClickAll) allGroupAdapter?.notifyItemChanged(allGroupIndex) else groupAdapter?.notifyDataSetChanged()
            isEmpty()
        } else {
            // In list mode this falls back to the full setData with the stored grouping and menus.
            setData(list, taskGroupByMenu, menuCountResult)
        }
    }

    /**
     * Picks the list of the layout in use to decide emptiness. Tag mode counts tags, menu mode
     * counts menus, list mode counts tasks, and a missing list counts as empty.
     */
    fun isEmpty() {
        if (taskGroupByMenu == "1" && isClickAll) {
            isEmptyLayout(allGroupAdapter?.list.isNullOrEmpty())
        } else if (taskGroupByMenu == "1") {
            groupAdapter?.getList()?.let {
                isEmptyLayout(it.isEmpty())
            } ?: run {
                isEmptyLayout(true)
            }
        } else {
            listAdapter?.getList()?.let {
                isEmptyLayout(it.isEmpty())
            } ?: run {
                isEmptyLayout(true)
            }
        }
    }

    /**
     * Shows either the empty view with its text or the RecyclerView, never both.
     */
    fun isEmptyLayout(isEmpty: Boolean) {
        if (isEmpty) {
            requireView().findViewById<NestedScrollView>(R.id.item_empty)?.let {
                it.visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.empty_image)?.let {
                it.text = if (keyWord.isNullOrEmpty()) "该分类下没有相关任务~" else "暂无结果，换个关键词试试~"
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
                it.visibility = View.GONE
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
                it.visibility = View.VISIBLE
            }
            requireView().findViewById<NestedScrollView>(R.id.item_empty)?.let {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Adds the next page. A null or empty page ends paging and stops both spinners. In grouped
     * mode the page goes to the first menu that already holds tasks, normally the one opened by
     * setData. The row is redrawn only if such a menu exists. In list mode paging stays on only
     * after a full page: 20 items keep it on, 19 turn it off.
     */
    fun appendData(data: List<TaskInfo>?) {
        if (data.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
                it.setEnableLoadMore(false)
                it.finishRefresh()
                it.finishLoadMore()
            }
        } else {
            if (taskGroupByMenu == "1") {
                // In tag mode the search runs over the open tag's menus; otherwise it runs over
                // the top-level menus.
                val groupList = if (isClickAll) allGroupAdapter?.list?.getOrNull(allGroupIndex)?.tempList
                else groupAdapter?.getList()
                var index = -1
                groupList?.let {
                    for ((p, v) in it.withIndex()) {
                        // New page items go to the first menu whose temp list already has items.
                        if (!v.tempList.isNullOrEmpty()) {
                            v.tempList?.addAll(data)
                            index = p
                            break
                        }
                    }
                }
                if (index > -1) {
                    if (isClickAll) allGroupAdapter?.notifyItemChanged(allGroupIndex) else groupAdapter?.notifyItemChanged(index)
                }
            } else {
                listAdapter?.appendLists(data)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
                    it.setEnableLoadMore(data.size >= 20)
                    it.finishRefresh()
                    it.finishLoadMore()
                }
            }
        }
    }

    /**
     * Swaps the first task with oldId to newId. The list is read through getListData, so in
     * grouped mode only the open menu is searched. No row is redrawn.
     */
    fun refreshTaskId(refreshList: RefreshTaskInfo) {
        val listData = getListData()
        if (!listData.isNullOrEmpty()) {
            for (info in listData) {
                if (info.id == refreshList.oldId) {
                    info.id = refreshList.newId
                    break
                }
            }
        }
    }

    /**
     * Grouped mode returns the tasks of the first menu in groupAdapter that holds any, or null if
     * none do. Tag-level menus in allGroupAdapter are not read here. List mode returns the
     * adapter's list. doHandle and refreshTaskId change the returned list directly.
     */
    fun getListData(): MutableList<TaskInfo>? {
        return if (taskGroupByMenu == "1") {
            var newList: ArrayList<MenuCountInfo>? = null
            groupAdapter?.getList()?.let {
                if (newList == null) {
                    newList = ArrayList()
                }
                for (info in it) {
                    if (!info.tempList.isNullOrEmpty()) {
                        newList?.add(info)
                    }
                }
            }
            if (newList.isNullOrEmpty()) {
                null
            }else{
                newList!![0].tempList
            }
        } else {
            listAdapter?.getList()
        }
    }

    /**
     * Removes the first task with the given id. Grouped mode searches only the first menu that
     * holds tasks and then redraws that menu's row; list mode removes the row from the flat list.
     */
    fun doDeleteTaskId(id: String?) {
        if (taskGroupByMenu == "1") {
            groupAdapter?.getList()?.let {
                if (it.isNotEmpty()) {
                    for ((p1, v1) in it.withIndex()) {
                        if (!v1.tempList.isNullOrEmpty()) {
                            for ((p, v) in v1.tempList!!.withIndex()) {
                                if (v.id == id) {
                                    v1.tempList!!.removeAt(p)
                                    listAdapter?.notifyItemRemoved(p)
                                    break
                                }
                            }
                            groupAdapter?.notifyItemChanged(p1)
                            break
                        }
                    }
                }
            }
        } else {
            listAdapter?.getList()?.let {
                if (it.isNotEmpty()) {
                    for ((p, v) in it.withIndex()) {
                        if (v.id == id) {
                            it.removeAt(p)
                            listAdapter?.notifyItemRemoved(p)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Host callbacks forwarded unchanged from groupAdapter and allGroupAdapter; only the first two
     * must be implemented.
     */
    interface GroupClick {
        fun onGroupClick(position: Int, info: MenuCountInfo)
        fun onLoadMore(position: Int, info: MenuCountInfo)

        // Closing a menu, and the tag level when grouped by tag; hosts without them do nothing.
        fun onGroupClickClose(position: Int, info: MenuCountInfo) {}
        fun onAllGroupClick(position: Int, info: TagCountInfo) {}
        fun onAllGroupClickClose(position: Int, info: TagCountInfo) {}
    }

    // The host's answer to a select-all change of the batch selection.
    interface SelAllCallBack {
        /**
         * sel is the new select-all state.
         */
        fun isSelectAll(sel: Boolean)
    }

    /**
     * Reloads one task by id on the IO dispatcher, then applies the result on the main thread.
     * Only a code of 200 with at least one record counts, and the first record replaces the
     * matching task. Grouped mode searches only the first menu in groupAdapter that holds tasks.
     */
    fun refreshTaskId(id: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            val result = repository.myTaskData(id)
            // Adapter lists and notify calls are touched only from the main thread, hence this
            // switch from IO.
            CoroutineScope(Dispatchers.Main).launch {
                if (result.code == 200) {
                    result.data?.records.apply {
                        if (!this.isNullOrEmpty()) {
                            val newInfo = this[0]
                            if (taskGroupByMenu == "1") {
                                groupAdapter?.getList()?.let {
                                    if (it.isNotEmpty()) {
                                        for ((p1, v1) in it.withIndex()) {
                                            if (!v1.tempList.isNullOrEmpty()) {
                                                for ((p, v) in v1.tempList!!.withIndex()) {
                                                    if (v.id == id) {
                                                        v1.tempList!![p] = newInfo
                                                        groupAdapter?.notifyItemChanged(p1)
                                                        break
                                                    }
                                                }
                                                // This break ends the search after the first
                                                // non-empty menu, whether or not the id was found in
                                                // it.
                                                break
                                            }
                                        }
                                    }
                                }
                            } else {
                                listAdapter?.getList()?.let {
                                    if (it.isNotEmpty()) {
                                        for ((p, v) in it.withIndex()) {
                                            if (v.id == id) {
                                                it[p] = newInfo
                                                listAdapter?.notifyItemChanged(p)
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
