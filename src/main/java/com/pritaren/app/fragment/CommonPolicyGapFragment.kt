/*
 * Shows customers loaded for a list of customer codes, each as a header row followed by its policy
 * rows, next to a side index of customer names that jumps the list to that customer.
 * setRequestData fetches the data on an IO coroutine, then on the main thread replaces
 * personsList, passes it to the adapter and rebuilds the index from the same names. The index
 * listener and the scroll listener work as a pair: a target already on screen is scrolled to the
 * top at once, while an off-screen target is first brought into view with scrollToPosition and
 * then aligned on the next scroll callback, using mIndex and isMove.
 */
package com.pritaren.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerStarListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomeOneKeyArrangeInfo
import com.pritaren.app.bean.CustomerOneKeyArrangeCustReqInfo
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.views.QuickIndexView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommonPolicyGapFragment(var type: Int) : BaseFragment() {
    var mAdapter: CustomerStarListAdapter? = null

    var mLayoutManager: LinearLayoutManager? = null
    /**
     * Adapter position of the latest index target, stored so the scroll listener can align it
     * after scrollToPosition.
     */
    var mIndex = 0
    /**
     * Set only after scrollToPosition. The first onScrolled clears it, so the alignment runs once
     * per jump.
     */
    var isMove = false
    var oneKeyArrangeInfo: CustomeOneKeyArrangeInfo? = null
    /**
     * Codes from the last setRequestData call, used again when the adapter asks for a refresh.
     */
    var mCustCodeList: List<String>? = listOf()

    /**
     * Shared by the loader, which refills it in place, and by the index listener, which counts
     * positions from it.
     */
    var personsList: MutableList<CustomerSignPolicyInfo>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_common_policy_gap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireActivity()
        mLayoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = mLayoutManager
            mAdapter = CustomerStarListAdapter(context, object :
                CustomerStarListAdapter.UpdateListener {
                override fun updateList() {
                    // Reloads with the last codes. Before any setRequestData call this is the
                    // initial empty list.
                    mCustCodeList?.let { setRequestData(it) }
                }
            }).apply {
                this.setSimple(false)
            }
            adapter = mAdapter
        }


        this.view!!.findViewById<QuickIndexView>(R.id.quick_index_view)
            .setOnIndexChangeListener {
                // Adapter position of a person's header: each person takes one header row plus its policy rows
                var num = 0
                // Example: A has 2 policies and B has 3. A's header is at 0, B's at 3 and a third
                // person's at 7. With duplicate names, the first match wins. With no match,
                // nothing scrolls.
                personsList!!.forEachIndexed { index, item ->
                    if (item.name == it) {
                        mIndex = num
                        // The visible range chooses how to scroll: jump then align, scroll by an
                        // offset, or jump then align.
                        var firstPosition = mLayoutManager!!.findFirstVisibleItemPosition()
                        var lastPosition = mLayoutManager!!.findLastVisibleItemPosition()
                        if (num <= firstPosition) {//当要置顶的项在当前显示的第一个项的前面时
                            this.view!!.findViewById<RecyclerView>(R.id.recyclerView)
                                .scrollToPosition(num);
                            isMove = true
                        } else if (num <= lastPosition) { //当要置顶的项已经在屏幕上显示时
                            var top =
                                mLayoutManager?.getChildAt(num - firstPosition)?.getTop();
                            this.view!!.findViewById<RecyclerView>(R.id.recyclerView).scrollBy(0, top!!)
                        } else {//当要置顶的项在当前显示的最后一项的后面时
                            this.view!!.findViewById<RecyclerView>(R.id.recyclerView)
                                .scrollToPosition(num)
                            isMove = true
                        }
                        return@setOnIndexChangeListener
                    } else {
                        num += (item.list.size + 1)
                    }
                }
            }

        this.view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (isMove) {
                        isMove = false

                        //要置顶的项相对于当前显示的第一个item的位置
                        var lastItem = mIndex - mLayoutManager!!.findFirstVisibleItemPosition()

                        //得到要置顶的项的top
                        if (lastItem >= 0 && lastItem < recyclerView.childCount) {
                            // Example: mIndex 12 with first visible 9 gives child 3. Scrolling by
                            // its top puts it at the top of the list.
                            var top = recyclerView.getChildAt(lastItem).top
                            //计算要移动的距离并移动
                            recyclerView.scrollBy(0, top)
                        }
                    }
                }

            });

    }


    /**
     * The loading dialog is shown only while no data is held yet and the fragment is attached, so
     * refreshes load silently.
     */
    fun setRequestData(list: List<String>) {
        mCustCodeList = list
        if (personsList.isNullOrEmpty() && isAdded) {
            getLoadingDialog()
        }
        val req = CustomerOneKeyArrangeCustReqInfo()
        req.agentCustCodeList = list
        // The request runs on IO. The result is handled on Main, where views may be touched.
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepositoryCustomer().getOneClickCustomerList(req);
            CoroutineScope(Dispatchers.Main).launch {
                // The dialog is closed even on failure. A failed result leaves the previous list
                // and views unchanged.
                if (isAdded) {
                    closeLoadingView()
                }
                if (result.isSuccess) {
                    // If the view has been destroyed in the meantime, the result is dropped.
                    val root = view ?: return@launch
                    personsList?.clear()
                    result.data?.run {
                        personsList?.addAll(this)
                    }
                    root.findViewById<View>(R.id.layout_data_empty).visibility =
                        if (personsList.isNullOrEmpty()) View.VISIBLE else View.GONE
                    mAdapter?.setList(personsList)
                    // One entry per person, in list order. The index listener compares against
                    // these same names.
                    val listInitial = ArrayList<String>()
                    personsList?.forEach {
                        listInitial.add(it.name)
                    }

                    root.findViewById<QuickIndexView>(R.id.quick_index_view)
                        .setIndexData(listInitial)

                }
            }
        }

    }
}
