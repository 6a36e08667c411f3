/*
 * Shows a draggable list of notice sort entries for a given type and lets the user restore or
 * reset that order. onCreateView reads the "type" argument and starts the fetch before the view
 * exists, while onViewCreated builds the RecyclerView and adapter; the fetched list reaches
 * mAdapter only if initView has run by the time the main-thread callback fires. lastRequest keeps
 * the last non-empty server list as JSON so doReset can restore it without a network call. default
 * asks the server to reset the order, then refetches and signals observers through
 * NoticeRefreshLiveData.
 */
package com.pritaren.app.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.NoticeSortAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.NoticeRefreshLiveData
import com.pritaren.app.bean.NoticeSortInfo
import com.pritaren.app.bean.NoticeSortRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.views.helper.ItemDragHelperCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoticeSortFragment : BaseFragment() {

    var mAdapter: NoticeSortAdapter? = null
    var type: String? = ""
    /**
     * JSON snapshot of the last non-empty list from the server; it stays empty until a fetch
     * returns at least one item.
     */
    var lastRequest: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        type = this.arguments?.getString("type")
        initData()

        return inflater.inflate(R.layout.fragment_notice_sort, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initData() {
        this.getLoadingDialog()
        // The network call runs on IO, and its result is handed to a new Main scope so the toast
        // and adapter update run on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository().myMenus(type)
            CoroutineScope(Dispatchers.Main).launch {
                if (repository.code != 200) {
                    activity?.let { act -> Toast.makeText(
                        act,
                        repository.msg.toString(),
                        Toast.LENGTH_SHORT,
                    ).show() }
                } else {
                    // A null or empty list keeps the previous snapshot but still goes to the
                    // adapter.
                    if (repository.data != null && repository.data!!.isNotEmpty()) {
                        lastRequest = GsonUtils().myGson().toJson(repository.data)
                    }
                    mAdapter?.setList(repository.data)
                }
                this@NoticeSortFragment.closeLoadingView()
            }
        }
    }

    fun initView() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            val callback = ItemDragHelperCallback()
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(it)
            it.itemAnimator = null
            it.layoutManager = LinearLayoutManager(requireActivity())
            mAdapter = NoticeSortAdapter(requireActivity(), touchHelper)
            it.adapter = mAdapter
        }
    }

    fun doReset() {
        // With a snapshot, the list is rebuilt locally, which drops any unsaved drags; without one
        // it falls back to a fresh fetch.
        if (!lastRequest.isNullOrEmpty()) {
            val repository = GsonUtils().myGson().fromJson<List<NoticeSortInfo>>(lastRequest, object : TypeToken<List<NoticeSortInfo>>() {}.type)
            mAdapter?.setList(repository)
        } else {
            this.initData()
        }
    }

    fun default(type: String) {
        this.getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository().resetSort(NoticeSortRequestInfo(type))
            CoroutineScope(Dispatchers.Main).launch {
                // The loading view closes before the result is checked, so a failed reset leaves
                // no spinner; on success initData opens its own loading dialog for the refetch.
                this@NoticeSortFragment.closeLoadingView()
                if (repository.code != 200) {
                    activity?.let { act -> Toast.makeText(
                        act,
                        repository.msg.toString(),
                        Toast.LENGTH_SHORT,
                    ).show() }
                    return@launch
                }
                this@NoticeSortFragment.initData()
                // This is set right after initData launches, not after it finishes, so observers
                // are told before the new list has arrived.
                NoticeRefreshLiveData.getInstance().value = true
            }
        }
    }
}
