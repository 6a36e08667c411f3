/*
 * Lists business opportunity pushes in a two-column grid with pull-to-refresh. When the view is
 * created, and again on each refresh, initData obtains a token through ErpTokenUtils and builds a
 * request carrying the person code stored in MMKV. businessOpportunityQuery fetches on the IO
 * dispatcher, then switches to Main to set the update-time label and hand the list to the adapter.
 * initView must create myAdapter before a response arrives, or the result is dropped.
 */
package com.pritaren.app.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pritaren.app.R
import com.pritaren.app.adapter.BusinessPushItemAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.BusinessPushItemInfo
import com.pritaren.app.bean.BusinessPushRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.ErpTokenUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BusinessPushFragment : BaseFragment() {

    var myAdapter: BusinessPushItemAdapter? = null
    /**
     * Replaced as a whole by each successful response, and only while an adapter exists.
     */
    var businessList: List<BusinessPushItemInfo> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_business_push, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so myAdapter is set before the query can complete.
        initView()
        initData()
    }

    fun initView(){
        // A refresh repeats the full flow, including the token check.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            initData()
        }

        requireView().findViewById<RecyclerView>(R.id.recycle_view)?.let {
            it.layoutManager = GridLayoutManager(requireActivity(), 2)
            myAdapter = BusinessPushItemAdapter(requireActivity())
            it.adapter = myAdapter
        }

    }

    fun initData(){

        ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
            override fun erpToken(erpToken: String?) {
                val businessPushRequestInfo = BusinessPushRequestInfo()
                businessPushRequestInfo.personCode = MMKVUtils.decodeString(Global.salecode)
                businessOpportunityQuery(erpToken, businessPushRequestInfo)

                // The refresh indicator is cleared as soon as the query is launched, not when its
                // response arrives.
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                }

            }
        })
    }

    fun businessOpportunityQuery(token: String?, businessPushRequestInfo: BusinessPushRequestInfo?){

        CoroutineScope(Dispatchers.IO).launch {

            // The repository call runs off the main thread; its result is then posted to Main for
            // view updates.
            val businessPushResponse = WorkbenchRepository().businessOpportunityQuery(token, businessPushRequestInfo)

            CoroutineScope(Dispatchers.Main).launch {
                // Only code 0 updates the screen; any other code leaves the label and list as they
                // were.
                if (businessPushResponse.code == 0){
                    businessPushResponse.data?.let {
                        val time = it.updateTime
                        if (time != null) {
                            // updateTime is converted to Long here, outside the try block, then
                            // formatted with the yyyy-MM-dd HH:mm:ss pattern after the label
                            // prefix.
                            val standTimeMillise = time.toLong()
                            try {
                                // Any exception from requireView or from formatting is swallowed,
                                // leaving the label unchanged.
                                requireView().findViewById<TextView?>(R.id.update_time)?.let {
                                    it.text = "更新时间：" + DateUtils.getStandTimeMillise(standTimeMillise, "yyyy-MM-dd HH:mm:ss")
                                }
                            } catch (e: Exception){
                            }
                        }
                        val businessOpportunitySum = it.businessOpportunitySum
                        if (businessOpportunitySum != null) {
                            // With no adapter, businessList is not updated either.
                            if (myAdapter != null){
                                businessList = businessOpportunitySum
                                myAdapter?.setList(businessList)
                            }
                        }
                    }
                }
            }

        }

    }

}
