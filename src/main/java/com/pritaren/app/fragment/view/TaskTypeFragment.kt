/*
 * Shows the notification task-type list that TaskTypePresenter loads and returns through
 * dataResult. onViewCreated starts the first load, attaches a TaskNoticeAdapter to the
 * RecyclerView and subscribes one shared reload observer to two settings LiveData singletons.
 * onDestroyView removes that observer, so the two steps must stay paired. dataResult may show the
 * host activity's guide, carries each item's openTag over from the previous list, hands the list
 * to the adapter, and then isEmpty switches between the empty layout and the list.
 */
package com.pritaren.app.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.NotificationActivity
import com.pritaren.app.adapter.TaskNoticeAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.Config
import com.pritaren.app.bean.NotifacationSettingLiveData
import com.pritaren.app.bean.NotifacationSettingSuccessLiveData
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.fragment.presenter.TaskTypePresenter

/**
 * Hosts the notification task-type list. Only NotificationActivity shows the guide; the older
 * NotifacationActivity hosts the list without it.
 */
class TaskTypeFragment : BaseFragment(), ITaskType {
    /**
     * The adapter's list is read back in dataResult to carry openTag across reloads, and in
     * isEmpty; while this is null both treat the list as empty.
     */
    var mAdapter: TaskNoticeAdapter? = null
    var presenter: TaskTypePresenter? = null

    // Reloads also while a settings screen is in front; removed with the view.
    private val reload = Observer<Any?> { presenter?.getData() }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_task_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // empty_image is read as a TextView and holds the empty-state text.
        val textView: TextView = requireView().findViewById<TextView>(R.id.empty_image)
        textView.text = "暂无数据~"
        presenter = TaskTypePresenter(this)
        presenter!!.getData()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // If the layout has no recyclerView, mAdapter stays null and every later list access is
        // skipped through safe calls.
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            mAdapter = TaskNoticeAdapter(requireActivity())
            recyclerView.adapter = mAdapter
        }
        // Either settings event reloads the task types. The observer is removed when the view is
        // destroyed.
        NotifacationSettingLiveData.getInstance().observeForever(reload)
        NotifacationSettingSuccessLiveData.getInstance().observeForever(reload)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotifacationSettingLiveData.getInstance().removeObserver(reload)
        NotifacationSettingSuccessLiveData.getInstance().removeObserver(reload)
    }

     override fun dataResult(typeInfos: List<NotifactionTaskTypeInfo>?) {
        // Drops results that arrive once the fragment is detached, because requireActivity and
        // requireView below would throw.
        if (!isAdded) return
        // Keeps only entries tagged 客户管理; it stays null when typeInfos is null, which skips the
        // guide.
        var newArray: ArrayList<NotifactionTaskTypeInfo?>? = null
        if (typeInfos != null) {
            newArray = ArrayList()
            for (t in typeInfos) {
                if (t?.tagName == "客户管理") {
                    newArray.add(t)
                }
            }
        }
        // 客户管理下存在生日提醒配置时展示引导
        var huabenInfo: ArrayList<Config>? = null
        if (newArray != null && newArray.isNotEmpty()) {
            // Only the first matching tag's configs are searched, and only the first matching
            // config is passed to showGuide.
            val configsData = newArray[0]?.configs
            if (configsData != null) {
                huabenInfo = ArrayList()
                for (t in configsData) {
                    if (t?.menuName == "生日提醒") {
                        huabenInfo.add(t)
                    }
                }
            }

            if (huabenInfo != null && huabenInfo.isNotEmpty()) {
                (requireActivity() as? NotificationActivity)?.showGuide(huabenInfo[0])
            }
        }

        // Keeps the expanded state across reloads. If the adapter holds three items with openTag
        // [false, true, false] and three new items arrive, the second new item opens. If the
        // counts differ, the new items keep openTag as received.
        val list: MutableList<NotifactionTaskTypeInfo>? = mAdapter?.list
        if (list != null && list.isNotEmpty()) {
            if (typeInfos != null && typeInfos.isNotEmpty() && list.size == typeInfos.size) {
                var index = 0
                for (info in typeInfos) {
                    info?.openTag = list[index]?.openTag
                    index++
                }
            }
        } else {
            // On a first load, when the adapter is still empty, only the first entry starts
            // expanded.
            if (typeInfos != null && typeInfos.isNotEmpty()) {
                typeInfos[0]?.openTag = true
            }
        }
        mAdapter?.setList(typeInfos)
        // Runs after setList so it checks the list just set.
        isEmpty()
    }

    /**
     * Null checks let a layout that lacks either view skip that view. It calls requireView, so it
     * must run only while the view exists.
     */
    fun isEmpty(){
        val list: MutableList<NotifactionTaskTypeInfo>? = mAdapter?.list
        if (list.isNullOrEmpty()) {
            if (requireView().findViewById<View>(R.id.empty_layout) != null ) {
                requireView().findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
            }
            if (requireView().findViewById<RecyclerView>(R.id.recyclerView) != null ) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            }
        } else {
            if (requireView().findViewById<View>(R.id.empty_layout) != null ) {
                requireView().findViewById<View>(R.id.empty_layout).visibility = View.GONE
            }
            if (requireView().findViewById<RecyclerView>(R.id.recyclerView) != null ) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                    View.VISIBLE
            }
        }
    }
}
