/*
 * Shows ReplayInfo items for one type string in a RecyclerView, loaded through
 * ReplayListPresenter. The presenter calls setResult with a full list and onListLoadMoreResult
 * with further pages to append. The type defaults to "0" and can be changed through doSetType.
 * Each successful remark triggers a new fetch with the current type.
 */
package com.pritaren.app.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.ReplayListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.RemarkSuccessLiveData
import com.pritaren.app.bean.ReplayInfo
import com.pritaren.app.fragment.presenter.ReplayListPresenter

class ReplayListFragment : BaseFragment(),IReplayList {

    var presenter : ReplayListPresenter ?=null

    var mAdapter : ReplayListAdapter ?=null

    var type = "0"

    /**
     * Call this before onViewCreated so the adapter and the first fetch get the value. Later calls
     * only change the fetches made after a remark succeeds.
     */
    fun doSetType(type :String){
        this.type = type
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Bound to the view's lifecycle. After a remark succeeds, it refetches with the
        // current type.
        RemarkSuccessLiveData.getInstance().observe(viewLifecycleOwner) {
            presenter?.doGetData(type)
        }
        return inflater.inflate(R.layout.fragment_replay_list, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {

            it.layoutManager =LinearLayoutManager(requireActivity())

            // The adapter receives the type as it is at this point and does not see later
            // doSetType calls.
            mAdapter = ReplayListAdapter(requireActivity(),this.type)

            it.adapter = mAdapter
        }
        presenter = ReplayListPresenter(this)
        presenter?.doGetData(type)
        requireView().findViewById<TextView>(R.id.empty_image)?.text ="暂无数据~"

    }


    override fun setResult(list: List<ReplayInfo>?, type: String?) {
        // The whole list is replaced, so a null or empty result switches to the empty layout.
        mAdapter?.setList(list)
        isEmpty()
    }

    override fun onListLoadMoreResult(list: List<ReplayInfo>?, type: String?) {
        // Empty or null pages are skipped. isEmpty is not called here, so visibility stays as the
        // last setResult left it.
        if (!list.isNullOrEmpty()){
            mAdapter?.appendLists(list)
        }
    }




    /**
     * 判断有没有数据，没有数据就显示空布局，有数据就显示recycleview
     */
    fun isEmpty() {
        if (mAdapter?.list.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.layout_empty)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.layout_empty)?.visibility = View.GONE
        }
    }

}
