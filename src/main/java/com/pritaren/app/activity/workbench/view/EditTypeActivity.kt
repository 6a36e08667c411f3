/*
 * Shows the user's non-system tags in a two-column grid and lets them create or edit a tag through
 * CreateSubTypeDialog. Tapping create or a tag first asks the presenter for bindable menus, with
 * type 0 or 1. onWaitBind then fills the dialog for that mode and shows it. The dialog's create
 * and update callbacks send a TagAddRequestInfo built from mId, and its remove callback drops the
 * matching tag from the adapter.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.EditTypePresenter
import com.pritaren.app.adapter.EditTypeAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.MenuInfo
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.WorkbenchRefreshLiveData
import com.pritaren.app.dialog.CreateSubTypeDialog

class EditTypeActivity : BaseFloatingActivity(), IEditType {

    var mId: Long? = null
    var list: MutableList<TagInfo>? = null
    var presenter: EditTypePresenter? = null
    var mAdapter: EditTypeAdapter? = null
    var createSubTypeDialog: CreateSubTypeDialog? = null
    var editTagInfo: TagInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_type)
        presenter = EditTypePresenter(this)
        // A missing "id" extra gives 0 rather than null, so mId is never null after this line.
        mId = intent.getLongExtra("id", 0)
        list = intent.getParcelableArrayListExtra<TagInfo>("list") as MutableList<TagInfo>?
        initView()
    }

    private fun initView() {
        createSubTypeDialog =
            CreateSubTypeDialog(this, object : CreateSubTypeDialog.OnCreateCallBackListener {
                override fun onCreate(menus: List<MenuInfo>?, name: String?) {
                    presenter?.tagAdd(TagAddRequestInfo(mId, name, menus))
                    // The refresh flag is set to true right after tagAdd is called, with no check
                    // of the request's outcome.
                    WorkbenchRefreshLiveData.instance.setValue(true)
                }

                override fun onUpdate(menus: List<MenuInfo>?, name: String?) {
                    presenter?.tagUpdate(TagAddRequestInfo(mId, name, menus))
                    WorkbenchRefreshLiveData.instance.setValue(true)
                }

                override fun onRemove(tagInfo: TagInfo?) {
                    tagInfo?.apply {
                        // Counts the position of element so the matching row can be removed and
                        // animated at that index; `id` here resolves to tagInfo's id from the
                        // outer apply.
                        var index = 0
                        mAdapter?.list?.apply {
                            if (!this.isNullOrEmpty()) {
                                for (element in this) {
                                    if (element.id == id) {
                                        mAdapter?.list?.removeAt(index)
                                        mAdapter?.notifyItemRemoved(index)
                                        // the list was modified, so iteration cannot go on
                                        break
                                    }
                                    index++
                                }
                            }
                        }
                    }

                }

            })
        // Only tags with isSys == 0 reach the grid; a null list passes null to the adapter.
        val filters = list?.filter { it.isSys == 0 }
        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = GridLayoutManager(this@EditTypeActivity, 2)
            mAdapter = EditTypeAdapter(this@EditTypeActivity, object : EditTypeAdapter.OnItemClickListener {
                override fun onItemClickListener(tagInfo: TagInfo?) {
                    editTagInfo = tagInfo
                    // Remembers the tapped tag so onWaitBind can hand it to the dialog when the
                    // type-1 result arrives.
                    presenter?.waitBind(mId, 1)
                }
            })
            adapter = mAdapter
            mAdapter?.setList(filters?.toMutableList())
        }
    }

    fun myOnClickListener(v: View?) {
        when (v?.id) {
            R.id.back_btn -> {
                finish()
            }
            R.id.edit_create -> {
                // Type 0 asks for menus in create mode; onWaitBind then fills the dialog without a
                // tag.
                presenter?.waitBind(mId, 0)
            }
            else -> {
            }
        }
    }

    override fun onWaitBind(data: List<MenuInfo>?, type: Int?) {
        // Null or empty menu data shows a toast and the dialog is not opened; a type other than 0
        // or 1 still opens the dialog without new data.
        if (data.isNullOrEmpty()) {
            showToast("暂无可转移的功能")
        } else {
            when (type) {
                0 -> {
                    createSubTypeDialog?.setData(data)
                }
                1 -> {
                    createSubTypeDialog?.setData(data, editTagInfo)
                }
                else -> {

                }
            }
            createSubTypeDialog?.doShow()
        }

    }
}
