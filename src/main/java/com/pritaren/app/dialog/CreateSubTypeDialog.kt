/*
 * A bottom dialog where the user names a category (tag) and picks menu items in a three-column
 * grid; it passes the result to an OnCreateCallBackListener and does not save it itself. Call
 * setData before showing the dialog: it stores tagInfo, fills the adapter and switches the title
 * and buttons between create and edit mode. tagInfo then decides whether confirm calls onCreate or
 * onUpdate, and whether the delete button is shown. Delete is the only network call. It runs
 * tagRemove on an IO coroutine, then switches to Main to close the loading view, report the result
 * and show the server message.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.CreateSubTypeAdapter
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.MenuInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.WorkbenchRefreshLiveData
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GridSpaceItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 创建/编辑分类弹出层
 */
class CreateSubTypeDialog(var mContext: Context, var onCreateCallBackListener: OnCreateCallBackListener?) : BaseBottomDialog(
    mContext,
    R.layout.create_sub_type_layout,
    false
) {

    /**
     * Null means create mode and non-null means edit mode. Only setData assigns it, and the
     * confirm and delete handlers read it when they are clicked.
     */
    var tagInfo: TagInfo? = null
    /**
     * Assigned in init only if the RecyclerView exists in the layout. If it stays null, confirm
     * treats the selection as empty.
     */
    var mAdapter: CreateSubTypeAdapter? = null

    init {
        window?.setWindowAnimations(R.style.bottom_dialog); //添加动画

        val functionViews = findViewById<RecyclerView>(R.id.function_views)
        functionViews?.let {
            //设置网格布局
            val gridLayoutManager = GridLayoutManager(mContext, 3)
            //添加ItemDecoration
            functionViews.addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    DensityUtils.dip2px(mContext, 6f),
                    DensityUtils.dip2px(mContext, 6f)
                )
            )
            functionViews.layoutManager = gridLayoutManager
            mAdapter = CreateSubTypeAdapter(mContext)
            functionViews.adapter = mAdapter
        }

        // Keeps the clear icon in step with the field: it is visible only while the field holds at
        // least one character.
        findViewById<EditText>(R.id.input_text)?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<ImageView>(R.id.name_del)?.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }

        })

        // Hides the icon first, then clears the text. Clearing fires afterTextChanged, which also
        // sets the icon to GONE.
        findViewById<ImageView>(R.id.name_del)?.setOnClickListener {
            findViewById<ImageView>(R.id.name_del)?.visibility = View.GONE
            findViewById<EditText>(R.id.input_text)?.setText("")
        }

        // The field is emptied before dismissing, so if this same instance is shown again it
        // starts blank unless setData fills it in edit mode.
        findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener {
            findViewById<EditText>(R.id.input_text)?.setText("")
            dismiss()
        }

        findViewById<TextView>(R.id.btn_del)?.setOnClickListener {
            //删除分类
            CommonCenterDialog(mContext,
                "温馨提示","删除后，该分类下的所有数据信息将展示在原有的分类列表中",
                Gravity.CENTER,
                "取消","确定", object : CommonCenterDialog.CommitCallBack {
                    override fun callBack() {
                        val baseActivity = mContext as? BaseActivity
                        baseActivity?.loadingDialog
                        CoroutineScope(Dispatchers.IO).launch {
                            // In create mode tagInfo is null and null is sent as the id. Otherwise
                            // the tag's id is converted to Long.
                            val tagRemove = WorkbenchRepository().tagRemove(if(tagInfo == null) null else tagInfo?.id?.toLong())
                            CoroutineScope(Dispatchers.Main).launch {
                                val baseActivity1 = mContext as? BaseActivity
                                baseActivity1?.closeLoadingView()
                                // Only code 200 closes the dialog, calls onRemove and posts true
                                // to WorkbenchRefreshLiveData. Any other code leaves the dialog
                                // open. The server message is shown as a toast in both cases.
                                if (tagRemove.code == 200) {
                                    dismiss()
                                    onCreateCallBackListener?.onRemove(tagInfo)
                                    WorkbenchRefreshLiveData.getInstance().setValue(true)
                                }
                                val toast = Toast.makeText(mContext, tagRemove.msg.toString(), Toast.LENGTH_SHORT)
                                toast.show()
                            }
                        }
                    }
                }
            )
        }

        findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener {
            val inputText = findViewById<EditText>(R.id.input_text)?.text
            // An empty name only shows a toast. No callback runs and the dialog stays open.
            if (inputText.isNullOrEmpty()) {
                mContext?.let {
                    val toast = Toast.makeText(it, "请输入分类名称", Toast.LENGTH_SHORT)
                    toast.show()
                }
            } else {
                var str = ""
                //名字最长不得超过10个字符
                val text = findViewById<EditText>(R.id.input_text)?.text
                // Counts characters, so a 10-character name passes and an 11-character name is
                // rejected. The !! holds here because the empty check above already found text.
                if (text!!.length > 10) {
                    mContext?.let {
                        val toast = Toast.makeText(it, "名字最长不得超过10个字符", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                } else {
                    //如果分类下存在工具
                    // 获取选中的功能工具
                    val list: ArrayList<MenuInfo> = ArrayList()
                    // This flag becomes true for any checked item, even one without a menuId. So
                    // the transfer prompt can appear while list is still empty.
                    var notEmpty = false
                    if (!mAdapter?.list.isNullOrEmpty()) {
                        //获取被选中的数据
                        for (info in mAdapter!!.list!!) {
                            if (info.checked != null && info.checked!! == 1) {
                                notEmpty = true
                                // Only checked items with a non-empty menuId go into list and into
                                // the comma-joined names shown in the prompt.
                                if (info.menuId != null && !info.menuId!!.isEmpty()) {
                                    list.add(info)
                                    str += "${info.name},"
                                }
                            }
                        }
                    }
                    if (notEmpty) {
                        //如果分类下存在工具,给出提示
                        if (str.endsWith(",")) {
                            str = str.substring(0,str.length-1)
                        }
                        CommonCenterDialog(mContext,
                            "温馨提示","确认将${str}转移至新的分类下",
                            Gravity.CENTER,
                            "取消","确定",object :CommonCenterDialog.CommitCallBack{
                                // The name is read again when the user confirms, so any edits made
                                // while the prompt is open are included.
                                override fun callBack() {
                                    if (tagInfo == null) {
                                        onCreateCallBackListener?.onCreate(list, findViewById<EditText>(R.id.input_text)?.text?.toString())
                                    } else {
                                        onCreateCallBackListener?.onUpdate(list, findViewById<EditText>(R.id.input_text)?.text?.toString())
                                    }
                                    //关闭创建弹出层
                                    dismiss()
                                }
                            }
                        )
                    } else {
                        // When nothing is checked, the listener gets an empty list straight away
                        // and the dialog closes without asking.
                        if (tagInfo == null) {
                            onCreateCallBackListener?.onCreate(list, findViewById<EditText>(R.id.input_text)?.text?.toString())
                        } else {
                            onCreateCallBackListener?.onUpdate(list, findViewById<EditText>(R.id.input_text)?.text?.toString())
                        }
                        //关闭创建弹出层
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Replaces the adapter's data and sets the mode. Edit mode fills the name field from
     * tagInfo.name. Create mode leaves the field's current text as it is.
     */
    fun setData(data: List<MenuInfo>?, tagInfo: TagInfo? = null) {
        this@CreateSubTypeDialog.tagInfo = tagInfo
        findViewById<TextView>(R.id.btn_del)?.visibility = if (tagInfo == null) View.GONE else View.VISIBLE
        mAdapter?.setList(data)
        tagInfo?.let {
            findViewById<TextView>(R.id.create_title)?.text = "编辑分类"
            findViewById<TextView>(R.id.btn_confirm)?.text = "确认修改"
            // Unlike the other lookups, this one throws if the layout has no input_text view.
            findViewById<EditText>(R.id.input_text)!!.setText(it.name)
            findViewById<TextView>(R.id.btn_del)?.visibility = View.VISIBLE
        } ?: let {
            findViewById<TextView>(R.id.create_title)?.text = "创建分类"
            findViewById<TextView>(R.id.btn_confirm)?.text = "确认"
            findViewById<TextView>(R.id.btn_del)?.visibility = View.GONE
        }
    }

    /**
     * Does nothing if the context is not an Activity, the Activity is destroyed, or the dialog is
     * already showing.
     */
    fun doShow() {
        mContext?.let {
            if (it is Activity) {
                if (!it.isDestroyed && !isShowing) {
                    show()
                }
            }
        }
    }

    /**
     * menus holds only the checked items that have a menuId. name is the field's raw, untrimmed
     * text.
     */
    interface OnCreateCallBackListener{
        fun onCreate(menus: List<MenuInfo>?, name: String?)
        fun onUpdate(menus: List<MenuInfo>?, name: String?)
        fun onRemove(tagInfo: TagInfo?)
    }

}
