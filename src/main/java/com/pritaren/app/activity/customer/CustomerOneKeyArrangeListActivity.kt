/*
 * Shows customers grouped by name, each with its policy items, loaded through a view model in one
 * of three query modes picked from intent extras, with a side quick-index that jumps to a name's
 * header row. onCreate registers the LiveData observer first, then builds the RecyclerView and
 * index, reads the extras and requests data. Each successful response refills the shared
 * personsList and refreshes the adapter, the empty view and the index letters. The index listener
 * and the scroll listener share mIndex and isMove, so a jump that scrollToPosition only brings
 * into view gets a second scrollBy that puts the row at the top.
 */
package com.pritaren.app.activity.customer

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerStarListAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustCodeList
import com.pritaren.app.bean.CustomerOneKeyArrangeCustReqInfo
import com.pritaren.app.bean.CustomerOneKeyArrangeViewModel
import com.pritaren.app.bean.CustomerSignPolicyInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.views.QuickIndexView

class CustomerOneKeyArrangeListActivity : BaseFloatingActivity() {
    var customPersonListAdapter: CustomerStarListAdapter? = null
    var mLayoutManager: LinearLayoutManager? = null
    /**
     * Set only when scrollToPosition was used for a jump, and cleared by the next onScrolled call,
     * which finishes the alignment.
     */
    var isMove = false

    /**
     * Flat adapter position of the header row for the last name picked in the quick index,
     * counting header and item rows together.
     */
    var mIndex = 0
    var mCustCodeList: List<String>? = emptyList()

    var worthType: String = ""

    //根据内含指标筛选客户
    var queryByWorth = false

    //推介推荐
    var queryByIntroduce = false

    /**
     * Cleared and refilled in place on each successful response rather than replaced, then passed
     * to the adapter again.
     */
    var personsList: MutableList<CustomerSignPolicyInfo>? = mutableListOf()

    var oneKeyArrangeViewModel: CustomerOneKeyArrangeViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_one_key_arrange_list)
        // Must run before getListData: it creates the view model, and every request in getListData
        // is a null-safe call, so without it nothing would be requested.
        setListData()
        initView()
        findViewById<TextView>(R.id.list_title).text = intent.getStringExtra("title")
        queryByWorth = intent.getBooleanExtra("queryByWorth", false)
        if (queryByWorth) {
            worthType = intent.getStringExtra("worthType").toString()
        }
        queryByIntroduce = intent.getBooleanExtra("queryByIntroduce", false)
        if (!queryByWorth && !queryByIntroduce) {
            // With neither flag set, the caller must pass a CustCodeList under custList, or this
            // cast fails.
            mCustCodeList = (intent.getSerializableExtra("custList") as CustCodeList).custList
        }
        getListData()
    }

    fun initView() {
        mLayoutManager = LinearLayoutManager(this)
        val rlPerson = findViewById<RecyclerView>(R.id.policy_recycle_view)
        rlPerson?.apply {
            layoutManager = mLayoutManager
            customPersonListAdapter = CustomerStarListAdapter(this@CustomerOneKeyArrangeListActivity, object : CustomerStarListAdapter.UpdateListener {
                override fun updateList() {
                    // Any update the adapter reports triggers a full reload in the current query
                    // mode.
                    getListData()
                }
            }, "3")
            adapter = customPersonListAdapter
            customPersonListAdapter?.setSimple(false)
            customPersonListAdapter?.setList(personsList)
        }
        findViewById<QuickIndexView>(R.id.quick_index_view).setOnIndexChangeListener {
            // 根据字母获取位置
            // 列表中每个人占一行标题，后面跟着其名下的条目
            var position = 0
            // Walks the people in order, adding each person's header plus item rows, until the
            // picked name matches.
            for (index in 0 until personsList!!.size) {
                val person = personsList!![index]
                // 如果拿到了，说明找到了对应的索引
                if (person.name == it) {
                    mIndex = position
                    // 滑动列表
                    // 获取当前显示区域第一个索引，getChildCount() 不一定是recyclerView的可显示子条目的总数
                    val firstPosition = mLayoutManager!!.findFirstVisibleItemPosition()
                    val lastPosition = mLayoutManager!!.findLastVisibleItemPosition()
                    // 分三个情况，在列表上面，在列表中间，在列表下面
                    if (position <= firstPosition) {
                        // 如果小于，recyclerView直接滑动至目标位置
                        findViewById<RecyclerView>(R.id.policy_recycle_view).scrollToPosition(position)
                        // scrollToPosition only makes the row visible, so the flag lets onScrolled
                        // pull it up to the top edge.
                        isMove = true
                    } else if (position <= lastPosition) {
                        // 此处就是要计算的位置，position肯定是大于firstItem，所以int top
                        val top: Int = mLayoutManager?.getChildAt(position - firstPosition)?.top!!
                        // 滑动的距离，重点是top这个值，是当前显示区域索引的值
                        findViewById<RecyclerView>(R.id.policy_recycle_view).scrollBy(0, top)
                    } else {
                        // 如果大于，直接滑动至指定位置，然后在addOnScrollListener()监听事件里处理
                        findViewById<RecyclerView>(R.id.policy_recycle_view).scrollToPosition(position)
                        isMove = true
                    }
                    break
                }
                // Skips this person's header and items; with A holding 2 items and B holding 3,
                // A's header is at 0 and B's is at 0 + 2 + 1 = 3.
                position += person.list.size + 1
            }
        }

        // For a flagged jump, n is the target row's index among the visible children; with mIndex
        // 10 and first visible 7, n is 3, and scrolling by that child's top lines it up with the
        // list top.
        findViewById<RecyclerView>(R.id.policy_recycle_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isMove) {
                    isMove = false
                    // 获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                    val n = mIndex - mLayoutManager!!.findFirstVisibleItemPosition()
                    if (0 <= n && n < findViewById<RecyclerView>(R.id.policy_recycle_view).childCount) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        val top: Int = findViewById<RecyclerView>(R.id.policy_recycle_view).getChildAt(n).top
                        //最后的移动
                        findViewById<RecyclerView>(R.id.policy_recycle_view).scrollBy(0, top)
                    }
                }
            }
        })
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }

    }

    fun getListData() {
        loadingDialog
        // The modes are exclusive by priority: worth first, then introduce, otherwise the customer
        // code list.
        if (queryByWorth) {
            oneKeyArrangeViewModel?.queryCustListByWorth(worthType)
        } else if (queryByIntroduce) {
            oneKeyArrangeViewModel?.queryCustListByIntroduce()
        } else {
            val params = CustomerOneKeyArrangeCustReqInfo()
            params.agentCustCodeList = mCustCodeList
            oneKeyArrangeViewModel?.getOneClickCustomerList(params)
        }
    }

    fun setListData() {
        oneKeyArrangeViewModel = ViewModelProvider(this).get(CustomerOneKeyArrangeViewModel::class.java)
        oneKeyArrangeViewModel?.getOneClickCustomerListLiveData()?.observe(this, object : Observer<ApiResponseCustomer<List<CustomerSignPolicyInfo>>> {
            override fun onChanged(response: ApiResponseCustomer<List<CustomerSignPolicyInfo>>) {
                closeLoadingView()
                // On a failed response only the loading view is closed, and the current list,
                // empty view and index stay as they were.
                if (response.isSuccess()) {
                    personsList?.clear()
                    response.data?.let { personsList?.addAll(it) }
                    // 无数据时显示空页面
                    findViewById<ConstraintLayout>(R.id.layout_empty).visibility = if (personsList.isNullOrEmpty()) View.VISIBLE else View.GONE
                    customPersonListAdapter?.setList(personsList)
                    // 设置需要展示的字母
                    val letters: MutableList<String> = mutableListOf()
                    if (personsList?.isNotEmpty() == true) {
                        for (index in 0 until personsList!!.size) {
                            val person = personsList!![index]
                            // Index entries are full names, one per person, so the index
                            // listener's equality check against each person's name can find the
                            // group.
                            letters.add(person.name!!)
                        }
                    }
                    // An empty result leaves the quick index with no entries.
                    findViewById<QuickIndexView>(R.id.quick_index_view).setIndexData(letters)
                }
            }
        })
    }
}
