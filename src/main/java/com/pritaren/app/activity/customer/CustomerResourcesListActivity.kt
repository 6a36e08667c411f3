/*
 * Shows customer resource requests filtered by a status code. Three tab-like text views pick the
 * code "00", "03" or "04". The code, the adapter and the backing list are top-level properties, so
 * they outlive any one activity instance. handleResourceBtnSel stores the code, restyles the tabs
 * and calls getResourceListData, which fetches on the IO dispatcher and updates the list and empty
 * view on the main thread.
 */
package com.pritaren.app.activity.customer

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.network.RepositoryCustomer

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 客户申请资源列表页面
 */

class CustomerResourcesListActivity : BaseFloatingActivity(){
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_customer_resources_list)
    // "1" maps to "03" and "2" to "04". Any other or missing value keeps the shared operatetype,
    // which may still hold a code from an earlier screen.
    val type = intent.getStringExtra("typeIndex")
    if(type == "1"){
      operatetype = "03"
    }
    if(type == "2"){
      operatetype = "04"
    }
    initView()
    // initView must run first so the adapter exists when results arrive.
    handleResourceBtnSel(operatetype)
  }

  override fun onDestroy() {
    // Clears the shared adapter only if this activity's RecyclerView still holds it, so an adapter
    // installed by another instance is left alone.
    if (findViewById<RecyclerView>(R.id.recyclerView)?.adapter === listAdapter) {
      listAdapter = null
    }
    super.onDestroy()
  }

  /**
   * 控件点击事件
   * */
  fun onClickListener(view: View){
    when (view.id) {
      com.pritaren.app.R.id.setting_back_btn -> {
        finish()
      }
      www.pritaren.cdapp.R.id.resource_all -> {
        handleResourceBtnSel("00")
      }
      www.pritaren.cdapp.R.id.resource_confirm -> {
        handleResourceBtnSel("03")
      }
      www.pritaren.cdapp.R.id.resource_feedback -> {
        handleResourceBtnSel("04")
      }
    }
  }

  /**
   * 初始化UI
   * */
  fun initView(){
    val mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
    mRecyclerView?.let {
      mRecyclerView.layoutManager = LinearLayoutManager(this)
      listAdapter = CustomerListAdapter(this, object : CustomerListAdapter.UpdateListener{
        // Lets the adapter request a reload, which uses whatever operatetype is current.
        override fun updateList() {
          getResourceListData()
        }
      })
      mRecyclerView.adapter = listAdapter
    }

  }

  /**
   * 处理按钮点击事件
   * */
  fun handleResourceBtnSel(tag: String){
    operatetype = tag
    val btnListArr = listOf(
      findViewById<TextView>(com.pritaren.app.R.id.resource_all),
      findViewById<TextView>(com.pritaren.app.R.id.resource_confirm),
      findViewById<TextView>(com.pritaren.app.R.id.resource_feedback)
    )
    for (children in btnListArr) {
      // A tab counts as selected when its view tag equals the code, so the layout tags must be
      // these same strings.
      children?.setTextColor(if (children?.getTag() == tag) Color.parseColor("#ffffff") else Color.parseColor("#333333"))
      if(children.getTag() == tag){
        children.setTypeface(null, Typeface.BOLD)
        children.setBackgroundResource(R.drawable.resourcecolorshadow)
      }else{
        children.setTypeface(null, Typeface.NORMAL)
        children.setBackgroundResource(R.drawable.resourceallshadow)
      }
    }
    getResourceListData()
  }

  /**
   * 获取客户申请资源列表数据
   * */
  fun getResourceListData(){
    getLoadingDialog()
    CoroutineScope(Dispatchers.IO).launch{
      val repository = RepositoryCustomer()
      // The code is read once, before the request. A tab change during the request starts its own
      // fetch, and the result that arrives last is shown.
      val typeVal = operatetype
      val result = repository.getCustReceiveFeedBackList(typeVal)
      CoroutineScope(Dispatchers.Main).launch {
        val mReFreshLayout = findViewById<SmartRefreshLayout>(com.pritaren.app.R.id.refreshLayout)
        mReFreshLayout?.finishRefresh()
        if(result.isSuccess){
          val resultList = result.data
          // The list is cleared before refilling, so null data leaves it empty and shows the
          // no-data layout.
          custResourceList.clear()
          if (resultList != null) {
            custResourceList.addAll(resultList)
          }
          listAdapter?.setList(custResourceList, 9)
          val noLayout: View = findViewById(com.pritaren.app.R.id.layout_nodata)
          noLayout.setVisibility(if (custResourceList.isEmpty()) View.VISIBLE else View.GONE)
        }else{
          // On failure the previous list stays, and a toast appears only when a message is
          // present.
          val msgs = result.message
          msgs?.let {
            Toast.makeText(this@CustomerResourcesListActivity, it, Toast.LENGTH_SHORT).show()
          }
        }
        closeLoadingView()
      }
    }
  }
}
