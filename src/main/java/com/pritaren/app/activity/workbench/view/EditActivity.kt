/*
 * Edits an existing tag: the user can rename it, change which menus are checked under it, or
 * delete it. onCreate reads firstType and info from the intent, builds the views, then asks the
 * presenter for the bound menus, which come back through onWaitBind. Saving always calls
 * updateName first. The checked menus are sent with tagUpdate only once onUpdateNameSuccess fires.
 * The two final success callbacks, onUpdateTagSuccess and onDeleteSuccess, each raise
 * WorkbenchRefreshLiveData and close the screen.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.EditPresenter
import com.pritaren.app.adapter.CreateTypeAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.MenuInfo
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagMenuInfo
import com.pritaren.app.bean.UpdateNameInfo
import com.pritaren.app.bean.WorkbenchRefreshLiveData
import com.pritaren.app.dialog.CommonCenterDialog

class EditActivity : BaseFloatingActivity(), IEdit {

    var info: TagMenuInfo? = null

    var firstType: Long? = null

    var mAdapter: CreateTypeAdapter? = null

    /**
     * Running total of checked menus. onWaitBind seeds it, the adapter's onCheck values are added
     * to it, and getCheckNum displays it.
     */
    var count = 0

    var presenter: EditPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_layout)
        presenter = EditPresenter(this)
        // Falls back to -1 when the extra is absent.
        firstType = intent?.getLongExtra("firstType", -1L)
        info = intent?.getParcelableExtra("info")
        // initView must run before waitBind because onWaitBind writes into mAdapter, which
        // initView creates; with mAdapter still null the loaded list would be dropped.
        initView()
        presenter?.waitBind(firstType, info?.id)
    }

    fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.create_sub_type_cancel)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_tv)?.text = "编辑"
        findViewById<EditText>(R.id.create_edt)?.apply {
            addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // For example, pasting a 12-character name keeps the first 10 characters and
                    // puts the cursor at 10. The resulting setText re-enters this watcher with
                    // length 10, so it stops there.
                    if (s != null && s.length > 10) {
                        this@EditActivity.findViewById<EditText>(R.id.create_edt)?.setText(s.subSequence(0, 10).toString())
                        this@EditActivity.findViewById<EditText>(R.id.create_edt)?.setSelection(10)
                        Toast.makeText(this@EditActivity, "分类名称最多10个字符", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear icon shows only while the field has text.
                    this@EditActivity.findViewById<ImageView>(R.id.create_edt_del)?.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                }
            })
            setText(info?.name)
            // Editable only when isSys is 0; a null info or any other value disables the field.
            isEnabled = info?.isSys == 0
        }
        findViewById<ImageView>(R.id.create_edt_del)?.let { imageView ->
            findViewById<ImageView>(R.id.create_edt_del)?.visibility = if (info?.isSys == 1) View.GONE else View.VISIBLE
            imageView.setOnClickListener {
                findViewById<EditText>(R.id.create_edt)?.setText("")
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@EditActivity)
            mAdapter = CreateTypeAdapter(this@EditActivity, object : CreateTypeAdapter.OnCheckCallBack {
                override fun onCheck(check: Int) {
                    // The adapter's value is added as given, so it acts as a signed change to the
                    // total.
                    count += check
                    getCheckNum()
                }
            })
            adapter = mAdapter
        }
        findViewById<TextView>(R.id.create_sub_type_delete)?.setOnClickListener {
            CommonCenterDialog(
                this@EditActivity, "温馨提示", "删除后，该分类下的所有数据信息将展示在原有的分类列表中",
                Gravity.CENTER, "取消", "确认", object : CommonCenterDialog.CommitCallBack {
                    override fun callBack() {
                        // Removes the tag by its id once confirmed; success arrives in
                        // onDeleteSuccess.
                        presenter?.tagRemove(info?.id)
                    }
                }
            )
        }
        findViewById<LinearLayout>(R.id.create_sub_type_save)?.setOnClickListener {
            // Trimmed, so a name of only spaces counts as empty.
            val name = findViewById<EditText>(R.id.create_edt)?.text?.toString()?.trim()
            if (name.isNullOrEmpty()) {
                Toast.makeText(this@EditActivity, "请输入分类名称", Toast.LENGTH_SHORT).show()
            } else if (name.length > 10) {
                Toast.makeText(this@EditActivity, "分类名称最多10个字符", Toast.LENGTH_SHORT).show()
            } else {
                // Joins the names of checked menus from every group. For example, checked A and B
                // give "A,B,", and the substring below cuts the trailing comma to "A,B".
                var str = ""
                mAdapter?.list?.forEach {
                    it.menus?.forEach { menu ->
                        if (menu.checked != null && menu.checked == 1) {
                            str += menu.name + ","
                        }
                    }
                }
                // With nothing checked, the rename runs without a confirmation dialog.
                if (str.isNotEmpty()) {
                    str.substring(0, str.length - 1).let {
                        CommonCenterDialog(this@EditActivity, "温馨提示", "确认将$it" + "转移至$name", Gravity.CENTER, "取消", "确认",
                            object : CommonCenterDialog.CommitCallBack {
                                override fun callBack() {
                                    // Only the rename is sent here; the menu binding follows in
                                    // onUpdateNameSuccess.
                                    presenter?.updateName(UpdateNameInfo(firstType, info?.id, name))
                                }
                            })
                    }

                } else {
                    presenter?.updateName(UpdateNameInfo(firstType, info?.id, name))
                }
            }
        }
    }

    override fun onWaitBind(data: List<TagMenuInfo>?) {
        mAdapter?.setList(data)
        // Counts the menus already checked in the loaded data, adding to whatever count holds.
        mAdapter?.list?.forEach {
            it.menus?.forEach { menu ->
                if (menu.checked != null && menu.checked == 1) {
                    count++
                }
            }
        }
        getCheckNum()
    }

    override fun onDeleteSuccess() {
        WorkbenchRefreshLiveData.getInstance().value = true
        finish()
    }

    override fun onUpdateNameSuccess() {
        // Reads the adapter's current check state and the trimmed field text again, so it picks up
        // whatever is on screen when the rename succeeds.
        val menus = arrayListOf<MenuInfo>()
        mAdapter?.list?.forEach {
            it.menus?.forEach { menu ->
                if (menu.checked != null && menu.checked == 1) {
                    menus.add(menu)
                }
            }
        }
        presenter?.tagUpdate(
            TagAddRequestInfo(
                firstType,
                findViewById<EditText>(R.id.create_edt)?.text?.toString()?.trim(),
                menus,
                info?.id
            )
        )
    }

    override fun onUpdateTagSuccess() {
        // Sets the shared LiveData to true so the workbench observers can reload before this
        // screen closes.
        WorkbenchRefreshLiveData.getInstance().value = true
        finish()
    }

    fun getCheckNum() {
        // For example, a count of 3 shows "(已选3)".
        findViewById<TextView>(R.id.create_sub_type_save_num)?.text = "(已选$count)"
    }

}
