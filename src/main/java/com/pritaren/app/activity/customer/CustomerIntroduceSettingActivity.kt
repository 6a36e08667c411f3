/*
 * Shows a screen for editing a number, capped at ten characters, that is prefilled from the
 * launching intent. Save sends the number through RepositoryCustomer on an IO coroutine, then
 * switches to the main thread to show the reply's message. On success it returns the number to the
 * caller and closes.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.Global
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerIntroduceSettingActivity:BaseFloatingActivity()  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_introduce_setting)
        // The value is also written to the shared top-level introduceNum. If the extra is absent,
        // toString() on the null turns it into the text "null".
        introduceNum = intent.getStringExtra("introduceSetNum").toString()
        findViewById<EditText>(R.id.input_number).setText(introduceNum)
        findViewById<EditText>(R.id.input_number).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Deleting inside afterTextChanged edits the Editable again, so this watcher runs
                // again. A paste that leaves 12 characters is trimmed to 11, then to 10, with a
                // toast on each pass.
                if (s != null && s.length > 10){
                    //说明数字太大

                    //使用delete方法删除多输入的一位
                    s.delete(s.length - 1, s.length);
                    val toast = Toast.makeText(this@CustomerIntroduceSettingActivity, "请勿输入过长数字", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }

        })
    }

    /**
     * Chooses an action by view id. Ids other than back and save do nothing.
     */
    fun onClickListener(view:View){
        when(view.id){
            R.id.introduce_back_btn -> {
                finish()
            }
            R.id.btn_save -> {
                val num = findViewById<EditText>(R.id.input_number).text.toString()
                // An empty field never reaches the network.
                if (num.isEmpty()){
                    val toast = Toast.makeText(this, "请输入转介绍人数", Toast.LENGTH_SHORT)
                    toast.show()
                }else{
                    // Shows the loading indicator before the request starts; it is closed in the
                    // main-thread block once the response arrives.
                    getLoadingDialog()
                    CoroutineScope(Dispatchers.IO).launch {
                        val response = RepositoryCustomer().setIntroduceNum(num)

                        // Toasts, setResult and finish run on the main thread, so the IO coroutine
                        // hands the response over here.
                        CoroutineScope(Dispatchers.Main).launch {
                            closeLoadingView()
                            val toast = Toast.makeText(this@CustomerIntroduceSettingActivity, response.message.toString(), Toast.LENGTH_SHORT)
                            toast.show()
                            if (response.isSuccess){
                                // The caller gets the saved text under the key "settedNum", with
                                // Global.setting_Remind_Result_Code as the result code.
                                setResult(Global.setting_Remind_Result_Code, Intent().putExtra("settedNum", num))
                                finish()
                            }
                        }
                    }
                }



            }
            else -> {}
        }
    }
}
