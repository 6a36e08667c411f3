/*
 * Shows the guests that can be linked to a customer, grouped by initial letter, and lets the user
 * search them, jump to a letter, select some and confirm a batch link. getListData fetches the
 * groups on the IO dispatcher, then flattens them on the main thread into strangeList, recording
 * where each letter starts, and hands the result to the adapter and the QuickIndexView. The letter
 * index listener reads those recorded offsets to scroll the list. The confirm button turns the
 * adapter's selections into requests for toRelationshipCust, which on success posts to
 * BindStatusChangeLiveData and closes the screen.
 */
package com.pritaren.app.activity.customer

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.CustGuestListAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.BindStatusChangeLiveData
import com.pritaren.app.bean.CustBingWeChatListReqInfo
import com.pritaren.app.bean.CustomerBindGuestItemInfo
import com.pritaren.app.bean.CustomerRelationshipCustReqInfo
import com.pritaren.app.dialog.CustomerStrangeTipDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.views.QuickIndexView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CustomerBindGuestListActivity : BaseFloatingActivity(), TextView.OnEditorActionListener {

    var mListAdapter: CustGuestListAdapter? = null
    /**
     * Flat list of every guest in server group order, rebuilt only after a successful load.
     */
    var strangeList: MutableList<CustomerBindGuestItemInfo> = mutableListOf()
    /**
     * Maps each group name to the index of its first guest in strangeList, for example groups A
     * with 3 guests and B with 2 give A=0 and B=3.
     */
    var strangeLetterMap: HashMap<String, Int> = HashMap()
    /**
     * Group names in load order, passed to the QuickIndexView as its letters.
     */
    var strangeLetters: MutableList<String> = mutableListOf()
    var mLayoutManager: LinearLayoutManager? = null

    var agentCustCode = ""

    /**
     * Every request coroutine runs here, so cancelling it in onDestroy also cancels pending
     * main-thread updates.
     */
    private val scope = MainScope()

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_guest_list)
        // This code is sent with every list request and with each link request.
        agentCustCode = intent.getStringExtra("agentCustCode").toString()
        initView()
        // An empty name asks for the unfiltered list.
        getListData("")
    }

    fun initView() {
        // 设置输入框监听事件
        findViewById<EditText>(R.id.add_input_search).setOnEditorActionListener(this)

        // 设置列表数据
        findViewById<RecyclerView?>(R.id.add_recycle_view)?.apply {
            // The adapter must exist before the first load completes, because getListData hands
            // its results to mListAdapter.
            layoutManager = LinearLayoutManager(this@CustomerBindGuestListActivity)
            mListAdapter = CustGuestListAdapter(this@CustomerBindGuestListActivity)
            adapter = mListAdapter
        }


        // 设置字母索引
        findViewById<QuickIndexView?>(R.id.quick_index_view)?.apply {
            // 设置索引数据变化监听
            setOnIndexChangeListener { letter ->
                // 1 获取这个字母在集合里所在的下标值 2、通过下标值让列表滚动到对应的Position

                var currentPosition = strangeLetterMap[letter] ?: return@setOnIndexChangeListener

                // Scrolls with offset 0 so the first guest of the chosen group sits at the top;
                // letters not in strangeLetterMap return early above.
                val recyclerView = (this@CustomerBindGuestListActivity.findViewById<RecyclerView?>(R.id.add_recycle_view)?.layoutManager as? LinearLayoutManager)
                recyclerView?.scrollToPositionWithOffset(currentPosition, 0)
            }
        }
        // 返回
        findViewById<ImageView?>(R.id.tv_back)?.apply {
            setOnClickListener {
                BuryingPointUtils.uploadCustSpm(this@CustomerBindGuestListActivity,
                        "100.14.35.3.3",
                        "关联陌生客户—选择客户页—返回",
                        "客户列表—微信-关联陌生客户—选择客户页—返回")
                finish()
            }
        }
        // 搜索
        findViewById<TextView?>(R.id.tv_search)?.apply {
            setOnClickListener {
                getListData(this@CustomerBindGuestListActivity.findViewById<EditText>(R.id.add_input_search).text.toString())
                BuryingPointUtils.uploadCustSpm(this@CustomerBindGuestListActivity,
                        "100.14.35.3.1",
                        "关联陌生客户—选择客户页—搜索",
                        "客户列表—微信-关联陌生客户—选择客户页—搜索")
            }
        }
        // 确认绑定
        findViewById<TextView?>(R.id.bind_confirm)?.apply {
            setOnClickListener {

                // Null when the adapter was never created, which is handled the same as an empty
                // selection.
                val selectedBindList = mListAdapter?.getSelectedBindList()

                val unionIdList: MutableList<String> = mutableListOf()

                // With nothing selected, only a toast is shown and no request is sent.
                if (!selectedBindList.isNullOrEmpty()) {
                    val list = mutableListOf<CustomerRelationshipCustReqInfo>()
                    selectedBindList.forEach { bindGuestInfo ->
                        list.add(
                            CustomerRelationshipCustReqInfo(wxOpenid = bindGuestInfo.wxOpenid, wxUnionid = bindGuestInfo.wxUnionid,
                                haveAgentCustCode = agentCustCode)
                        )
                        // Union ids are collected only for the tracking event below.
                        unionIdList.add(bindGuestInfo.wxUnionid.toString())
                    }
                    toRelationshipCust(list)
                } else ToastUtils.showToast(this@CustomerBindGuestListActivity, "请选择客户")

                // This event is sent whether or not anything was selected; with no selection the
                // id list joins to an empty string.
                BuryingPointUtils.uploadSpm(this@CustomerBindGuestListActivity,
                    "100.14.35.3.6",
                    "",
                    "关联陌生客户—选择客户页—【确定】",
                    "客户列表—微信-关联陌生客户—选择客户页—【确定】",
                    "成功绑定陌生客户的unionid",
                    unionIdList.joinToString(",")
                )
            }
        }
        // 提示
        findViewById<ConstraintLayout?>(R.id.cant_find)?.apply {
            setOnClickListener {
                CustomerStrangeTipDialog(this@CustomerBindGuestListActivity)
                BuryingPointUtils.uploadCustSpm(this@CustomerBindGuestListActivity,
                    "100.14.35.3.2",
                    "关联陌生客户—选择客户页—提示",
                    "客户列表—微信-关联陌生客户—选择客户页—提示")
            }
        }
    }

    /**
     * Sends all link requests in one batch call off the main thread, then handles the result on
     * the main thread.
     */
    fun toRelationshipCust(
        infos: MutableList<CustomerRelationshipCustReqInfo>
    ) {
        getLoadingDialog()
        scope.launch(Dispatchers.IO) {
            val custInfoRepository = RepositoryCustomer()
            val res = custInfoRepository.relationshipCustomerBatch(infos)
            // Launched as a child of the IO coroutine, so cancelling the scope cancels this too.
            launch(Dispatchers.Main) {
                closeLoadingView()
                if (res.isSuccess()) {
                    // Setting true tells any observers that the bind status changed before this
                    // screen finishes.
                    BindStatusChangeLiveData.getInstance().value = true
                    finish()
                }
                else {
                    // On failure the screen stays open, so the user can retry with the same
                    // selection.
                    Toast.makeText(this@CustomerBindGuestListActivity,res.message.toString(),Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Loads the guests for agentCustCode whose nickname matches searchName and rebuilds the list
     * and letter index.
     */
    fun getListData(searchName: String) {
        getLoadingDialog()
        scope.launch(Dispatchers.IO) {
            val param = CustBingWeChatListReqInfo()
            param.agentCustCode = agentCustCode
            param.nickName = searchName

            val res = RepositoryCustomer().getExcludeCurrentBindGuestList(param)

            launch(Dispatchers.Main) {
                closeLoadingView()
                if (res.isSuccess()) {
                    val data = res.data

                    // Clearing happens only on success, so a failed search leaves the previous
                    // list and index in place.
                    strangeList.clear()
                    strangeLetterMap.clear()
                    strangeLetters.clear()

                    var arrayGuestSize = 0
                    data?.forEach {
                        val s = it.name
                        val list = it.list
                        if (!list.isNullOrEmpty()) {
                            // Only the first guest of each group gets the group name as its
                            // letter.
                            list[0].letter = s
                            strangeList.addAll(list)
                            strangeLetters.add(s)
                            strangeLetterMap[s] = arrayGuestSize
                            // Advances the running offset so the next group starts after this one,
                            // for example A with 3 guests makes B start at 3.
                            arrayGuestSize += list.size
                        }
                    }
                    mListAdapter?.setList(strangeList)
                    findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(strangeLetters)
                }
                closeLoadingView()
            }
        }
    }

    /**
     * Consumes search and unspecified actions by returning true; any other action returns false
     * and keeps its default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A search starts when the action comes with no KeyEvent (soft keyboard) or with a
            // key-down event; the matching key up is consumed without a second search.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                getListData(findViewById<EditText>(R.id.add_input_search).text.toString())
            }
            return true
        }
        return false
    }
}
