/*
 * Shows a letter-grouped customer list loaded in the background, plus a side index that scrolls to
 * each letter's first row. getListData flattens the groups into one list and records where each
 * group starts in letterMap, and the index listener reads that map to scroll. Tapping a row
 * serializes that customer to JSON, sets it as the activity result and finishes.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.adapter.NominateCustomerAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.NominateCustomerItemInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.views.QuickIndexView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NominateCustomerListActivity : BaseFloatingActivity() {

    var nominateAdapter: NominateCustomerAdapter? = null

    /**
     * Running offset while flattening groups, so each group's start row can be recorded.
     */
    var toPosition = 0
    var list: MutableList<NominateCustomerItemInfo> = mutableListOf()
    /**
     * Maps each group's sortName to the adapter position of its first row.
     */
    var letterMap = hashMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nominate_customer_list)
        initView()
    }




    fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@NominateCustomerListActivity)
            nominateAdapter = NominateCustomerAdapter(this@NominateCustomerListActivity, object : NominateCustomerAdapter.OnClickListener {
                override fun onClick(itemInfo: NominateCustomerItemInfo) {
                    val json =  GsonUtils().myGson().toJson(itemInfo)
                    val intent = Intent(this@NominateCustomerListActivity, WebViewActivity::class.java)
                    intent.putExtra("custJson",json)
                    // The result intent carries the tapped item as JSON under "custJson".
                    setResult(Global.nominate_Customer_Result_Code, intent)
                    finish()
                }
            })
            adapter = nominateAdapter
        }

        findViewById<QuickIndexView>(R.id.quick_index_view)?.apply {
            setOnIndexChangeListener { index ->

                val st = letterMap[index]
                (this@NominateCustomerListActivity.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    st!!,
                    0
                )

            }
        }

        getListData()
    }

    fun backBtnOnClick(v: View?) = finish()


    fun getListData() {
        loadingDialog

        CoroutineScope(Dispatchers.IO).launch {
            val data = RepositoryCustomer().getCustListSimple()

            // Results are applied to the views on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                closeLoadingView()

                // On failure the loading view is already closed and the previous list is left
                // unchanged.
                if (!data.isSuccess) return@launch

                val indexListData = mutableListOf<String>()
                // Clearing all three first keeps positions consistent when data is reloaded.
                list.clear()
                letterMap.clear()
                toPosition = 0
                data.data?.forEach {
                    // Groups with null or empty lists are skipped, so their letters never appear
                    // in the index.
                    if (!it.list.isNullOrEmpty()) {
                        // Only the first row of each group carries the group letter.
                        it.list[0].letter = it.sortName
                        list.addAll(it.list)
                        indexListData.add(it.sortName)
                        // Example: group A with 3 rows and group B with 2 map to A→0 and B→3, and
                        // toPosition ends at 5.
                        letterMap[it.sortName] = toPosition
                        toPosition += it.list.size
                    }
                }

                findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(indexListData)
                nominateAdapter?.setList(list)
            }
        }
    }

}
