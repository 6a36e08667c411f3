/*
 * Shows the task notification categories for one notification type, each with child menu entries,
 * and saves which entries are switched on. onCreate reads the "type" and "title" extras and asks
 * the presenter for data. The presenter answers through onDataResult, which keeps a JSON snapshot
 * of the list before handing it to the adapter. On confirm, the adapter's current states are
 * compared with that snapshot by index, and the checked and unchecked ids are passed to
 * saveConfig, sometimes only after a confirmation dialog. saveConfigSuccess posts "Y" to the
 * shared live data and closes the screen.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.NotifacationTypeSettingPresenter
import com.pritaren.app.adapter.TaskNotifacationTypeSettingAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.Config
import com.pritaren.app.bean.NotifacationSettingSuccessLiveData
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.bean.TypeConfigRequestInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.GsonUtils

/**
 * 通知设置 任务分类
 */
class NotificationTypeSettingActivity : BaseFloatingActivity(),
    INotifacationTypeSetting {

    var presenter: NotifacationTypeSettingPresenter? = null
    var mAdapter: TaskNotifacationTypeSettingAdapter? = null
    /**
     * JSON snapshot of the list as first received. It stays empty until onDataResult receives a
     * non-empty list, and the confirm handler reads it position by position.
     */
    var originalData:String = ""
    var type:String?=""
    // Getter renamed to avoid clashing with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title:String?=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifacation_type_setting)

        presenter = NotifacationTypeSettingPresenter(this)

        initView()


        type = intent?.getStringExtra("type")

        title = intent?.getStringExtra("title")

        findViewById<TextView>(R.id.title_tv)?.text = title.toString()

        presenter?.getData(type)
    }

    fun initView() {
        findViewById<TextView>(R.id.empty_image).text = "暂无数据~"

        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener{
            finish()
        }

        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@NotificationTypeSettingActivity)
            mAdapter = TaskNotifacationTypeSettingAdapter(this@NotificationTypeSettingActivity)
            this.adapter = mAdapter
        }

        BuryingPointUtils.uploadSpm(
            this,
            "GZ01.11.2.2",
            "",
            "通知设置选择任务类型",
            "APP-工作台-工作台首页-更多操作-通知设置入口-任务通知方式列表-通知设置选择任务类型",
            findViewById<TextView>(R.id.title_tv)?.text.toString()
        )
    }

    fun myOnClickListener(view: View) {
        when (view.id) {
            www.pritaren.cdapp.R.id.btn_cancel -> {
                finish()
            }

            www.pritaren.cdapp.R.id.btn_confirm -> {
                // Each child with a non-empty id goes into exactly one of these lists. A checked
                // value of null or anything other than 1 counts as unchecked.
                val checked: MutableList<String> = ArrayList()
                val unchecked: MutableList<String> = ArrayList()

                // Becomes true when an entry with closeConfirm == 1 was checked in the snapshot
                // and is no longer checked now. For example, an original checked of 1 and a
                // current checked of 0 routes the save through the dialog.
                var closeConfirm:Boolean = false

                // Parsing the string snapshot gives the states from before any edits made through
                // the adapter's objects, since those edits change the live objects but not the
                // string.
                val originalInfo:List<NotifactionTaskTypeInfo>? = GsonUtils().myGson().fromJson<List<NotifactionTaskTypeInfo>>(
                    originalData, object : TypeToken<List<NotifactionTaskTypeInfo>>() {}.type)

                // The index lookups assume the adapter list and the snapshot have the same order
                // and sizes at both levels.
                mAdapter?.list?.forEachIndexed { index, notifactionTaskTypeInfo ->
                    val originalConfig:List<Config>? = originalInfo?.get(index)?.menus
                    notifactionTaskTypeInfo.menus?.forEachIndexed{ childIndex,next ->
                        val originalChildConfig =  originalConfig?.get(childIndex)
                        if(!TextUtils.isEmpty(next!!.id)){
                            if(next.checked!=null && next.checked ==1){
                                checked.add(next.id!!)
                            }else{
                                unchecked.add(next.id!!)
                            }

                            if(next.closeConfirm!=null && next.closeConfirm==1){
                                if(originalChildConfig!!.checked!=null && originalChildConfig!!.checked==1){
                                    if(next.checked==null || next.checked!=1){
                                        closeConfirm = true
                                    }

                                }
                            }

                        }
                    }

                }


                if(closeConfirm){
                    // Saving is left to the dialog's commit callback. The message uses the screen
                    // title with "通知" removed.
                    val  dialog = CommonCenterDialog(this@NotificationTypeSettingActivity,"温馨提示","关闭后，您将不再通过【${title?.replace("通知","")}】接收系统消息提醒和重要通知",Gravity.CENTER,"取消","确认关闭",object :CommonCenterDialog.CommitCallBack{
                        override fun callBack() {

                            presenter?.saveConfig(TypeConfigRequestInfo(type,checked,unchecked))
                        }
                    })

                }else{
                    // When no guarded entry was switched off, the save goes straight to the
                    // presenter.
                    presenter?.saveConfig(TypeConfigRequestInfo(type,checked,unchecked))
                }

                BuryingPointUtils.uploadSpm(
                    this,
                    "GZ01.11.2.2.1",
                    "",
                    "保存按钮",
                    "APP-工作台-工作台首页-更多操作-通知设置入口-任务通知方式列表-通知设置选择任务类型-保存按钮",
                    findViewById<TextView>(R.id.title_tv)?.text.toString()
                )

            }
        }
    }

    /**
     * The snapshot is taken before openTag is set on the first item, so originalData never carries
     * that flag. An empty or null list leaves originalData unchanged.
     */
    override fun onDataResult(data: List<NotifactionTaskTypeInfo>?) {
      if(data!=null && data!!.isNotEmpty()){
          originalData = GsonUtils().myGson().toJson(data)

          data!![0].openTag = true
      }
        mAdapter?.setList(data)
        isEmpty()
    }

    /**
     * Shows the empty layout when the adapter's list is null or empty, and the list otherwise.
     */
    fun isEmpty(){
        if(mAdapter?.list==null || mAdapter?.list!!.isEmpty()){
            findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerView).visibility =  View.GONE
        }else{
            findViewById<View>(R.id.empty_layout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView).visibility =  View.VISIBLE
        }
    }

    /**
     * Posting "Y" to the singleton live data lets observers react to a completed save before this
     * screen finishes.
     */
    override fun saveConfigSuccess() {
        NotifacationSettingSuccessLiveData.getInstance().value = "Y"
        finish()
    }


}
