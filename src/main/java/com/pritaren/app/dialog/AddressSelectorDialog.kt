/*
 * Shows a bottom dialog where the user picks an area level by level: a first level, then a second,
 * then a third, each fetched from RepositoryCustomer by the parent's dictType. titleList holds the
 * chosen chain shown as tabs, often ending with a 请选择 placeholder, and addressList holds the
 * options for the active level selIndex; both lists are shared with their adapters and changed in
 * place. setData seeds the chain from an earlier choice, loadComponent pads it and fetches the top
 * level, and getListByCode then walks down by matching stored names until it reaches selIndex.
 * Confirm hands the chain, without the placeholder, to onResultListener.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.AddressItemAdapter
import com.pritaren.app.adapter.AddressTitleItemAdapter
import com.pritaren.app.bean.DictInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 地址弹框
 */
class AddressSelectorDialog(context: Context) :
    BaseBottomDialog(context, R.layout.dialog_address_selector, false) {
    /**
     * Index in titleList of the level whose options are listed; per getListByCode, 0 is the
     * province level, 1 city and 2 district.
     */
    var selIndex = 0
    /**
     * Chosen chain rendered as tabs; loadComponent gives this same instance to mTitleAdapter, so
     * edits here show up there.
     */
    var titleList: MutableList<DictInfo> = mutableListOf()
    /**
     * Same instance is assigned to mAdapter.list below, which is why it is only cleared and
     * refilled, never reassigned.
     */
    var addressList: MutableList<DictInfo> = mutableListOf()
    var mTitleAdapter: AddressTitleItemAdapter? = null
    var mAdapter: AddressItemAdapter? = null
    var onResultListener: OnResultListener? = null
    var mDismissCallBack: DismissCallBack? = null

    init {
        window?.setWindowAnimations(R.style.bottom_dialog)
        setCanceledOnTouchOutside(true)
        findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mTitleAdapter = AddressTitleItemAdapter(context, object : AddressTitleItemAdapter.OnClickCallBack{
                // Tapping tab num lists the children of the entry before it, for example tab 2
                // loads the children of titleList[1]; tab 0 loads the top level with an empty
                // parent.
                override fun onClick(num: Int) {
                    selIndex = num
                    mTitleAdapter?.index = selIndex
                    if (selIndex > 0 && selIndex - 1 < titleList.size) {
                        getListByCode(selIndex, titleList[selIndex - 1].dictType ?: "")
                    } else {
                        getListByCode(0, "")
                    }
                }

            })
            it.adapter = mTitleAdapter
        }
        findViewById<RecyclerView>(R.id.address_recycler)?.let {
            it.layoutManager = LinearLayoutManager(context)
            mAdapter = AddressItemAdapter(context, object : AddressItemAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    //点击子项item
                    if (position >= 0 && position < addressList.size) {
                        addressList.getOrNull(position)?.let { info ->
                            //根据索引处理标题集合
                            when (selIndex) {
                                //点击了未选中父类
                                0 -> {
                                    // First level picked: the chain restarts as [info,
                                    // placeholder] and the dialog moves on to load info's
                                    // children.
                                    titleList.clear()
                                    titleList.add(info)
                                    titleList.add(DictInfo(dictName = "请选择"))
                                    selIndex += 1
                                    info.dictType?.let { getListByCode(selIndex, it) }
                                }
                                //选中了父类,需要添加到标题集合第二个位置
                                1 -> {
                                    // Keeps the chosen first level, for example [A, placeholder]
                                    // plus tapped B becomes [A, B, placeholder] with selIndex 2.
                                    val parentInfo = titleList[0]
                                    titleList.clear()
                                    titleList.add(parentInfo)
                                    titleList.add(info)
                                    titleList.add(DictInfo(dictName = "请选择"))
                                    selIndex += 1
                                    info.dictType?.let { getListByCode(selIndex, it) }
                                }
                                //选中了子类,替换最后选择的
                                else -> {
                                    // At the last level the tapped item replaces the trailing
                                    // entry, whether placeholder or earlier pick, and nothing more
                                    // is fetched.
                                    if (titleList.size > 1) {
                                        titleList.removeAt(titleList.size - 1)
                                    }
                                    titleList.add(info)
                                    mAdapter?.selInfo = titleList[selIndex]
                                }
                            }
                            mTitleAdapter?.index = selIndex
                        }
                    }
                }
            })
            mAdapter!!.list = addressList
            it.adapter = mAdapter
        }
        findViewById<TextView>(R.id.btn_clear)?.setOnClickListener {
            // Reports an empty selection but leaves the dialog open.
            onResultListener?.onResult(mutableListOf())
        }
        findViewById<TextView>(R.id.address_cancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.address_confirm)?.setOnClickListener {
            // Drops the trailing placeholder so the listener gets only real picks; the list passed
            // is titleList itself.
            if (titleList.lastOrNull()?.dictName == "请选择") {
                titleList.removeAt(titleList.size - 1)
            }
            onResultListener?.onResult(titleList)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the dialog has closed, on every dismiss path including cancel.
        mDismissCallBack?.callBack()
    }

    interface OnResultListener {
        //点击确定的回调
        fun onResult(result: MutableList<DictInfo>)
    }

    interface DismissCallBack{
        //关闭弹框的回调
        fun callBack()
    }

    fun setListener(onResultListener: OnResultListener, dismissCallBack: DismissCallBack) {
        this.onResultListener = onResultListener
        this.mDismissCallBack = dismissCallBack
    }

    /**
     * 外部调用此方法设置已选地址并展示弹框
     */
    fun setData(list: List<DictInfo>?) {
        // Null or empty input swaps in a fresh list, otherwise the entries are copied into the
        // existing one.
        if (list.isNullOrEmpty()) {
            this.titleList = mutableListOf()
        } else {
            this.titleList.clear()
            this.titleList.addAll(list)
        }
        // Points at the last given entry, for example three entries give selIndex 2; loadComponent
        // may then move it.
        selIndex = if (titleList.size > 0) {
            titleList.size - 1
        } else 0
        loadComponent()
        doShow()
    }

    /**
     * 装载组件相关的数据
     */
    fun loadComponent() {
        // With fewer than three entries a placeholder is appended and selIndex points at it, for
        // example [A] becomes [A, placeholder] with selIndex 1; three entries stay as they are.
        if (titleList.isEmpty()) {
            selIndex = 0
            titleList.add(DictInfo(dictName = "请选择"))
        } else if (titleList.size == 1) {
            titleList.add(DictInfo(dictName = "请选择"))
            selIndex = 1
            titleList[0].dictType
        } else if (titleList.size == 2) {
            titleList.add(DictInfo(dictName = "请选择"))
            selIndex = 2
            titleList[1].dictType
        }
        //获取省份
        getListByCode(0, "")
        mTitleAdapter?.index = selIndex
        mTitleAdapter?.list = titleList
    }

    /**
     * 根据父级 获取地址集合
     * 0 获取省份 1获取市 2获取区域
     */
    fun getListByCode(type: Int, parentId: String) {
        // The request runs on the IO dispatcher and its result is handled on Main, so list and
        // adapter changes happen on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val repo = RepositoryCustomer()
            val response = repo.dictArea(parentId)
            CoroutineScope(Dispatchers.Main).launch {
                // On failure neither list nor highlight changes.
                if (response.isSuccess) {
                    addressList.clear()
                    when (type) {
                        //只获取到省份
                        0 -> {
                            val list: MutableList<DictInfo> = mutableListOf()
                            response.data?.let { list.addAll(it) }
                            // 默认第一次获取到省份
                            if (selIndex == 0) {
                                addressList.addAll(list)
                            } else {
                                //打开弹框后需要获取省和市
                                list.forEach {
                                    if (it.dictName == titleList[0].dictName) {
                                        titleList[0].dictType = it.dictType
                                        getListByCode(1, it.dictType!!)
                                    }
                                }
                            }
                        }
                        //只获取到市
                        1 -> {
                            val list: MutableList<DictInfo> = mutableListOf()
                            response.data?.let {  list.addAll(it) }
                            // Same pattern one level down; districts are requested only when the
                            // chain has a third entry.
                            if (selIndex == 1) {
                                addressList.addAll(list)
                            } else {
                                //需要获取区域
                                if (titleList.size > 2) {
                                    list.forEach {
                                        if (it.dictName == titleList[1].dictName) {
                                            titleList[1].dictType = it.dictType
                                            getListByCode(2, it.dictType!!)
                                        }
                                    }
                                }
                            }
                        }
                        //只获取到区域
                        else -> {
                            val list: MutableList<DictInfo> = mutableListOf()
                            response.data?.let { list.addAll(it) }
                            // Refreshes the stored third entry's dictType by name match, and lists
                            // the options only when level 2 is active.
                            list.forEach {
                                if (titleList.size > 2 && it.dictName == titleList[2].dictName) {
                                    if (titleList.size > 2) {
                                        titleList[2].dictType = it.dictType
                                    }
                                }
                            }
                            if (selIndex == 2) {
                                addressList.addAll(list)
                            }
                        }
                    }
                    // Tells the option adapter which chain entry belongs to the current level, so
                    // it can mark it.
                    mAdapter?.selInfo = titleList[selIndex]
                }
            }
        }
    }

    fun doShow() {
        // Skips show when the dialog is already visible, so repeated setData calls only refresh
        // the data.
        if (!this.isShowing) {
            this.show()
        }
    }
}
