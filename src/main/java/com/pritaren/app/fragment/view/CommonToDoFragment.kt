/*
 * Shows one tab of a grouped to-do list, picked by the "type" argument, with a letter index bar
 * that jumps to each group. OrderToDoPresenter loads data through getShows and returns it via
 * setResult. setResult flattens the groups into adapter rows, records where each group starts in
 * letterMap and ends the refresh animation. Reloads come from pull-to-refresh, from becoming
 * visible, from a CustomerBirthdayRefreshLiveData event and from a webview return; doRefresh and
 * becoming visible also post "refreshNum". toToDoItems converts each group's items to the
 * adapter's row type by a Gson JSON round trip, which matches fields by name.
 */
package com.pritaren.app.fragment.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.ToDoListAdapter
import com.pritaren.app.bean.CustomerBirthdayRefreshLiveData
import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerToDoInfo
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.bean.RefreshSuccessLiveData
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.bean.ToDoInfo
import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.fragment.presenter.OrderToDoPresenter
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.views.QuickIndexView
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 待处理逻辑
 */
class CommonToDoFragment : ToDoParentFragment(), IOrderTodo {

    /**
     * Created in onCreateView and null before then, so calls made through ?. are skipped until the
     * view is first built.
     */
    var presenter: OrderToDoPresenter? = null


    /**
     * Read from the "type" argument, and null when no arguments were set. It is passed to every
     * getShows call and to the adapter, and it picks the analytics event sent on becoming visible.
     */
    var type: Int? = null

    var data: MutableList<ToDoInfo> = arrayListOf()
    /**
     * Flat adapter rows that setResult builds from all groups, kept in the order the groups
     * arrive.
     */
    var list: MutableList<ToDoItemInfo> = arrayListOf()


    /**
     * Maps a group name to the index of its first row in list; for example, group A with 3 items
     * and group B with 2 items give A=0 and B=3.
     */
    var letterMap = hashMapOf<String, Int>()
    /**
     * Running row count while setResult fills letterMap; when it finishes, this equals the total
     * number of rows.
     */
    var toPosition = 0


    var mAdapter: ToDoListAdapter? = null

    /**
     * Kept in step with setUserVisibleHint so that a webview return reloads only the tab the user
     * is looking at.
     */
    var isCurrentFragment = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The first load is requested here, before the view exists; setResult calls requireView,
        // so the result must arrive after onViewCreated.
        presenter = OrderToDoPresenter(this)
        type = arguments?.getInt("type")
        presenter?.getShows(type)


        return inflater.inflate(R.layout.fragment_order_to_do, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.run {
            setEnableRefresh(true)
            // Load-more is off and onLoadMore is empty, so each getShows result replaces the whole
            // list.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(true)
            setEnableScrollContentWhenLoaded(true) //是否在加载完成时滚动列表显示新的内容
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    doRefresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {}
            })
        }

        requireView().findViewById<MaterialHeader?>(R.id.material_header)?.run {
            setColorSchemeResources(R.color.colorPrimary)
        }

        requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(requireActivity())
            mAdapter = ToDoListAdapter(requireActivity(), type)
            adapter = mAdapter
        }

        // Tied to the view lifecycle, so it keeps updating the adapter while the view lives.
        SimpleCellLiveData.getInstance().observe(viewLifecycleOwner, Observer {
            mAdapter?.isShowSimple(it)
        })

        requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.run {

            setOnIndexChangeListener(object : QuickIndexView.OnIndexChangeListener {
                override fun onIndexChange(contenet: String) {
                    // Looks up the first row of the tapped group and scrolls it to the top of the
                    // list with no offset.
                    val position = letterMap[contenet]
                    (requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        position!!, 0
                    )

                }

            })
        }

        CustomerBirthdayRefreshLiveData.getInstance().observe(viewLifecycleOwner, Observer {
            presenter?.getShows(type)
        })

    }


    /**
     * The pager may call this before the view exists; presenter?. then skips the load, and isAdded
     * guards requireContext for the analytics calls.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isCurrentFragment = isVisibleToUser
        if (isVisibleToUser) {
            RefreshSuccessLiveData.getInstance().value = "refreshNum"
            presenter?.getShows(type)

            if (isAdded) {
                // 不可见变为可见
                type?.run {
                    // Only types 0 and 3 send an analytics page event; other types send nothing.
                    when (this) {
                        0 -> {
                            BuryingPointUtils.uploadCustSpm(
                                requireContext(),
                                "100.14.17.1",
                                "待处理保单列表",
                                "待跟进-待处理保单"
                            )
                        }

                        3 -> {
                            BuryingPointUtils.uploadCustSpm(
                                requireContext(),
                                "100.14.20.1",
                                "日程列表",
                                "待跟进-日程列表"
                            )
                        }
                    }
                }


            }


        }

    }


    /**
     * Starts from scratch on each result: rows, letterMap and the running index are cleared first,
     * so repeated loads don't pile up.
     */
    override fun setResult(info: List<CustomerToDoInfo>?) {

        // This local list holds the index-bar letters and shadows the row field, so rows are
        // reached through this.list.
        val list = arrayListOf<String>()
        this.list.clear()
        letterMap.clear()
        toPosition = 0

        info?.forEach {
            // Groups with a null or empty list are skipped, so they get no rows and no index
            // letter.
            if (it.list != null && it.list.isNotEmpty()) {
                // The group name is set on the first item before conversion, so the converted copy
                // carries it.
                it.list.get(0).letter = it.name
                this.list.addAll(toToDoItems(it.list))
                list.add(it.name)
                // A repeated group name overwrites the earlier start index, so the index then
                // jumps to the last group with that name.
                letterMap[it.name] = toPosition
                toPosition += it.list.size
            }
        }

        requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(list)

        mAdapter?.setList(this.list)

        loadFinish()
    }

    /**
     * Reloads the current type and posts "refreshNum" to RefreshSuccessLiveData observers;
     * setResult later stops the refresh spinner.
     */
    override fun doRefresh() {
        presenter?.getShows(type)
        RefreshSuccessLiveData.getInstance().value = "refreshNum"
    }

    /**
     * Stops both the refresh and load-more animations; finishLoadMore(true) reports success.
     */
    private fun loadFinish() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishLoadMore(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a return with the webview request code triggers a reload, and only on the visible
        // tab; resultCode is not checked.
        if (requestCode == Global.customer_to_webview_back_Code) {
            if (isCurrentFragment) {
                doRefresh()
            }
        }
    }


}

/** 待办列表的同一份数据按 ToDoListAdapter 的 ToDoItemInfo 读出 */
internal fun toToDoItems(list: List<CustomerSignPolicyItemInfo>): List<ToDoItemInfo> =
    GsonUtils().myGson().fromJson(GsonUtils().myGson().toJson(list), object : TypeToken<List<ToDoItemInfo>>() {}.type)
