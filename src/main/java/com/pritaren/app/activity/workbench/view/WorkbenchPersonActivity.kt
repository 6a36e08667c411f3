/*
 * Shows team task statistics and a per-person list for the current user's organisation. onCreate
 * builds the views, then creates the presenter and asks it for data. The presenter answers through
 * onDataResult, which fills the counters and the adapter. Any task change published on
 * TaskStateChangeLiveData triggers another fetch.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.WorkbenchPersonPresenter
import com.pritaren.app.adapter.WorkbenchPersonAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.bean.WorkbenchPersonResponseInfo
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

class WorkbenchPersonActivity : BaseFloatingActivity(), IWorkbenchPerson{
    var personAdapter : WorkbenchPersonAdapter? = null
    var persenter : WorkbenchPersonPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workbench_person)
        initView()
        // initView registers the observer before this assignment, but LiveData only delivers once
        // the activity is started, which is after onCreate returns.
        persenter = WorkbenchPersonPresenter(this)
        persenter?.getData()
    }

    fun initView(){
        // The user profile is stored in MMKV as JSON and parsed again on each call.
        val userDetailInfoVo = Gson().fromJson(MMKVUtils.decodeString(Global.userDetailInfoVo), UserDetailInfoVo::class.java)
        // With sale type "1", a rank code starting with "D" such as "D12" shows upsaleorgname, any
        // other rank code shows saleorgname, and no rank code shows blank. Any other sale type
        // shows deptname.
        val title = if(userDetailInfoVo.saletype == "1"){
            if(userDetailInfoVo.rankcode.isNullOrEmpty()){
                ""
            }else{
                if(userDetailInfoVo.rankcode!!.startsWith("D")){
                    userDetailInfoVo.upsaleorgname
                }else{
                    userDetailInfoVo.saleorgname
                }
            }
        }else{
            userDetailInfoVo.deptname
        }
        findViewById<TextView?>(R.id.title_tv)?.text = "$title"
        findViewById<RecyclerView?>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(this@WorkbenchPersonActivity)
            personAdapter = WorkbenchPersonAdapter(this@WorkbenchPersonActivity)
            adapter = personAdapter
        }
        TaskStateChangeLiveData.getInstance().observe(this){
            persenter?.getData()
        }
    }

    /**
     * Each counter maps one response field to its TextView, and the users list replaces the
     * adapter's contents.
     */
    override fun onDataResult(data: WorkbenchPersonResponseInfo?) {
        findViewById<TextView?>(R.id.person_all_num_tv)?.text = "${data?.userNum}"
        findViewById<TextView?>(R.id.task_all_num_tv)?.text = "${data?.taskNum}"
        findViewById<TextView?>(R.id.delay_num_tv)?.text = "${data?.outNum}"
        findViewById<TextView?>(R.id.ing_num_tv)?.text = "${data?.executeNum}"
        findViewById<TextView?>(R.id.un_start_num_tv)?.text = "${data?.initNum}"
        findViewById<TextView?>(R.id.finish_num_tv)?.text = "${data?.completeNum}"
        personAdapter?.setList(data?.users)
    }
    fun myOnClickListener(view: View){
        when(view.id){
            // Both the back button and edit_create simply close the screen.
            www.pritaren.cdapp.R.id.back_btn, R.id.edit_create -> {
                finish()
            }
        }
    }
}
