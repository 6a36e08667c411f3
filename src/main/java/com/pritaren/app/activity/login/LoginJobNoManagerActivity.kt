/*
 * Shows the accounts passed in the "nos" intent extra, a JSON array of UserVo, and logs in as the
 * one the user taps. A tap on a row with a non-empty sysKey opens the loading dialog and asks
 * LoginInfoViewModel to choose that user. The view model's choice-user LiveData then delivers the
 * response to the observer registered in onCreate. That observer passes a 200 result to LoginUtils
 * or toasts the message, and closes the loading view either way. Analytics page start and end are
 * recorded on resume and stop.
 */
package com.pritaren.app.activity.login

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.pritaren.app.BR
import com.pritaren.app.R
import com.pritaren.app.adapter.LoginJobNoManagerAdapter
import com.pritaren.app.adapter.RecyclerAdapter
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.LoginInfo
import com.pritaren.app.bean.LoginInfoViewModel
import com.pritaren.app.bean.UserVo
import com.pritaren.app.databinding.ActivityLoginJobNoManagerBinding
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.LoginUtils
import com.umeng.analytics.MobclickAgent

class LoginJobNoManagerActivity : BaseActivity(), View.OnClickListener {
    var list: List<UserVo>? = null//用户集合
    var loginViewModel: LoginInfoViewModel? = null//登录viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bind: ActivityLoginJobNoManagerBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_login_job_no_manager)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        bind.setOnClickListener(this)

        // With a missing or empty extra, list stays null and the RecyclerView gets no adapter, so
        // there is nothing to tap.
        val nos = intent?.getStringExtra("nos")
        if (!nos.isNullOrEmpty()) {
            list = Gson().fromJson<List<UserVo>>(nos, object : TypeToken<List<UserVo>>() {}.type)
            list?.let {
                findViewById<RecyclerView>(R.id.recyclerView)?.let {
                    it.layoutManager = LinearLayoutManager(this)
                    it.adapter = LoginJobNoManagerAdapter(
                        this@LoginJobNoManagerActivity,
                        list!!.toMutableList(),
                        R.layout.item_login_user_layout,
                        BR.userInfo,//数据绑定变量 id
                        object : RecyclerAdapter.OnClickListener {
                            override fun onClick(position: Int) {
                                // The position indexes list itself while the adapter holds a
                                // mutable copy, so both must keep the same order.
                                val sysKey = list!![position].sysKey
                                if (!sysKey.isNullOrEmpty()) {
                                    getLoadingDialog()
                                    // loginViewModel is assigned below, after the adapter is
                                    // built, but it is read only when a row is tapped, and by then
                                    // onCreate has finished.
                                    loginViewModel?.choiceUser(this@LoginJobNoManagerActivity, sysKey)
                                }
                            }

                        }
                    )
                }
            }
        }

        loginViewModel = ViewModelProvider(this).get(LoginInfoViewModel::class.java)
        loginViewModel?.getChoiceUserLoginLiveData()?.observe(this, object : Observer<ApiResponse<LoginInfo>?> {
            override fun onChanged(loginInfo: ApiResponse<LoginInfo>?) {
                if (loginInfo?.code == 200) {//登录成功，开始处理登录信息
                    LoginUtils.handleLoginInfo(this@LoginJobNoManagerActivity, loginInfo.data, 8)//选择用户后登录
                } else {
                    Toast.makeText(this@LoginJobNoManagerActivity, loginInfo?.msg.toString(), Toast.LENGTH_SHORT).show()
                }
                // Runs on success and failure alike, closing the dialog that getLoadingDialog
                // opened in the click handler.
                closeLoadingView()
            }

        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.login_back -> {//返回
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("多账号管理页")
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onPageStart in onResume and uses the same page name, so the two match.
        MobclickAgent.onPageEnd("多账号管理页")
    }
}
