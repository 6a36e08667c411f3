package com.pritaren.app.activity.customer

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.DefaultPageSettingInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.MMKVUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DefaultPageSettingActivity :  BaseFloatingActivity() {

    /**
     * Empty until onCreate fills it, so setClickLister must run after the three lists are assigned
     * or no listener is attached.
     */
    var big_list:List<ImageView> = mutableListOf()
    var customer_list:List<TextView> = mutableListOf()
    var policy_list:List<TextView> = mutableListOf()
    /**
     * Stays a default instance until the query reply arrives, so a click made earlier edits and
     * sends these defaults.
     */
    var pageSettingInfo = DefaultPageSettingInfo()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default_page_setting)
        val btn_switch_policy = findViewById<ImageView>(R.id.btn_switch_policy)
        val btn_switch_customer = findViewById<ImageView>(R.id.btn_switch_customer)

        big_list = mutableListOf(btn_switch_policy,btn_switch_customer)
        val btn_policy_todo = findViewById<TextView>(R.id.btn_policy_todo)
        val btn_policy_tou = findViewById<TextView>(R.id.btn_tou_policy)
        val btn_policy = findViewById<TextView>(R.id.btn_policy)

        policy_list = mutableListOf(btn_policy_todo,btn_policy_tou,btn_policy)
        val btn_customer_todo = findViewById<TextView>(R.id.btn_customer_todo)
        val btn_customer_person = findViewById<TextView>(R.id.btn_customer_person)
        val btn_customer_family = findViewById<TextView>(R.id.btn_customer_family)



        customer_list = mutableListOf(btn_customer_todo,btn_customer_person,btn_customer_family)
        setClickLister()
        queryPageSettingInfo()
    }


    // Each view's tag holds the setting value it stands for
    fun initViews(){

        big_list.forEach{
            // Tags are compared with == against the stored strings, so a view is selected only
            // when its tag equals the value exactly.
            it.isSelected = it?.tag == pageSettingInfo.customerOrderSwitch
        }
        customer_list.forEach{
            it.isSelected = it.tag == pageSettingInfo.customerType
        }
        policy_list.forEach {
            it.isSelected = it.tag == pageSettingInfo.orderType
        }

    }

    fun  setClickLister(){
        big_list.forEach {
            it.setOnClickListener { view ->
                val hasSelected = view.isSelected
                big_list.forEach {
                    // The clicked view flips and the other takes the clicked view's old state.
                    // Example: A selected and B not, clicking B gives hasSelected false, so B
                    // becomes true and A false; clicking the selected A gives A false and B true,
                    // so one stays selected.
                    it.isSelected = if (it == view) hasSelected.not() else hasSelected
                    // The switch value takes the tag of whichever view ends selected; if neither
                    // does, the previous value is kept and still sent.
                    if (it.isSelected){
                        pageSettingInfo.customerOrderSwitch = it.tag.toString()
                    }
                }
                setDefaultPageSetInfo()
            }
        }

        policy_list.forEach {
            it.setOnClickListener { view ->
                val btn_policy_todo = findViewById<TextView>(R.id.btn_policy_todo)
                if (btn_policy_todo.isSelected && view != btn_policy_todo) {
                    CommonCenterDialog(
                        this@DefaultPageSettingActivity,
                        "修改后，当产生新的待处理保单时将无法第一时间了解，\n\n确认修改？",
                        "",
                        17,
                        "否",
                        "是",
                        object : CommonCenterDialog.CommitCallBack {
                            // The same update as the else branch runs only inside this callback,
                            // so the selection and stored value stay unchanged until it is called.
                            override fun callBack() {
                                pageSettingInfo.orderType =  view.tag.toString()
                                policy_list.forEach {
                                    it.isSelected = it == view
                                }
                                setDefaultPageSetInfo()
                            }

                        }
                    )
                } else {
                    pageSettingInfo.orderType =  view.tag.toString()
                    policy_list.forEach {
                        it.isSelected = it == view
                    }
                    setDefaultPageSetInfo()

                }

            }
        }

        customer_list.forEach {
            it.setOnClickListener { view ->
                val btn_customer_todo = findViewById<TextView>(R.id.btn_customer_todo)
                if (btn_customer_todo.isSelected && view != btn_customer_todo) {
                    CommonCenterDialog(
                        this@DefaultPageSettingActivity,
                        "修改后，当产生新的待跟进客户时 将无法第一时间了解，\n\n确认修改？",
                        "",
                        17,
                        "否",
                        "是",
                        object : CommonCenterDialog.CommitCallBack {
                            override fun callBack() {
                                pageSettingInfo.customerType =  view.tag.toString()
                                customer_list.forEach {
                                    it.isSelected = it == view
                                }
                                setDefaultPageSetInfo()
                            }

                        }
                    )
                } else {
                    pageSettingInfo.customerType =  view.tag.toString()
                    customer_list.forEach {
                        it.isSelected = it == view
                    }
                    setDefaultPageSetInfo()

                }

            }
        }

    }



    fun queryPageSettingInfo(){
        // The request runs on the IO dispatcher and the result is handled on Main, since views may
        // only be changed on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val repository  = Repository()
            val response = repository.queryDefaultPageInfo()
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200){
                    response.data?.let {
                        pageSettingInfo = it
                    }
                }
                // Runs even when the code is not 200 or data is null, so the views then show the
                // default object's values.
                initViews()
            }
        }
    }

    fun setDefaultPageSetInfo(){
        CoroutineScope(Dispatchers.IO).launch {
            val repository  = Repository()
            // The full object is sent, so all three settings are written on every single change.
            val response = repository.setDefaultPageInfo(pageSettingInfo)
            CoroutineScope(Dispatchers.Main).launch {
                // On any other code nothing is cached and no message shows, yet the views keep the
                // new selection.
                if (response.code == 200){
                    Toast.makeText(this@DefaultPageSettingActivity,"已修改", Toast.LENGTH_SHORT).show()
                    MMKVUtils.encode("customerPolicyDefaultPage",pageSettingInfo.customerOrderSwitch)
                    MMKVUtils.encode("customerDefaultPage",pageSettingInfo.customerType)
                    MMKVUtils.encode("policyDefaultPage",pageSettingInfo.orderType)
                }
            }
        }
    }

    /**
     * Its single View parameter matches the signature a layout onClick attribute requires.
     */
    fun closePage(view: View){
        finish()
    }

}
