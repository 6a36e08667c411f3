/*
 * Bottom-sheet picker for a two-level industry choice. A horizontal tab strip (titleList) holds
 * the chosen top-level entry plus either a placeholder or the chosen child. The vertical list
 * shows either all top-level entries or the children of the chosen one. setData fills the tabs
 * from a space-separated saved value, picks the matching list and shows the dialog. Tapping a
 * top-level row moves to level 1, and tapping a child reports both levels through
 * OnResultListener. selIndex is the cursor shared by both adapters and all click handlers, so each
 * path sets it before refreshing the adapters.
 */
package com.pritaren.app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.AddressItemAdapter
import com.pritaren.app.adapter.AddressTitleItemAdapter
import com.pritaren.app.bean.DictInfo
import com.pritaren.app.views.MediumBoldTextView

class IndustrySelectorDialog(context: Context) :
    BaseBottomDialog(context, R.layout.dialog_address_selector,false) {
    @SuppressLint("NotifyDataSetChanged")
    var selIndex = 0
    var mTitleAdapter: AddressTitleItemAdapter? = null
    var mAdapter: AddressItemAdapter? = null
    var titleList: MutableList<DictInfo> = arrayListOf()
    /**
     * Top-level list as passed to setData; shown whenever tab 0 is active.
     */
    var allIndustryList: List<DictInfo>? = arrayListOf()
    /**
     * Children of the chosen top-level entry; shown whenever tab 1 is active.
     */
    var industryList:List<DictInfo>? = arrayListOf()
    var onResultListener: OnResultListener? = null
    var mDismissCallBack: DismissCallBack? = null

    fun setListener(onResultListener: OnResultListener, dismissCallBack: DismissCallBack) {
        this.onResultListener = onResultListener
        this.mDismissCallBack = dismissCallBack
    }

    /**
     * The dismiss callback runs after the dialog has closed, so it also fires for outside taps and
     * back presses, which end in dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        mDismissCallBack?.callBack()
    }

    interface DismissCallBack {
        fun callBack()
    }

    /**
     * Skips show when the dialog is already open, so setData can be called again while it is
     * visible.
     */
    fun doShow() {
        if (!isShowing) {
            this.show()
        }
    }

    init {
        window?.setWindowAnimations(R.style.bottom_dialog)
        //设置点击外部弹窗消失
        setCanceledOnTouchOutside(true)
        findViewById<MediumBoldTextView>(R.id.select_title).text = "请选择所属行业"
        findViewById<LinearLayout>(R.id.bottom_btns).visibility = View.GONE
        val mTitleRecycler = findViewById<RecyclerView?>(R.id.recyclerView)
        if (mTitleRecycler != null) {
            mTitleRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            mTitleAdapter = AddressTitleItemAdapter(context, object : AddressTitleItemAdapter.OnClickCallBack {
                // Switching tabs only changes which list is visible. titleList keeps both entries,
                // and selInfo marks the entry of the tapped tab in the list.
                override fun onClick(num: Int) {
                    selIndex = num
                    mTitleAdapter?.index = selIndex
                    if (selIndex == 0) {
                        mAdapter?.setList(allIndustryList)
                    } else {
                        mAdapter?.setList(industryList)
                    }
                    mAdapter?.selInfo = titleList[selIndex]
                }
            })
            mTitleRecycler.adapter = mTitleAdapter
        }
        val mRecyclerView = findViewById<RecyclerView?>(R.id.address_recycler)
        if (mRecyclerView != null) {
            mRecyclerView.layoutManager = LinearLayoutManager(context)
            mAdapter = AddressItemAdapter(context, object : AddressItemAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // At level 0, a tap replaces the tabs with the chosen entry plus a placeholder
                    // and steps into its children; the dialog stays open.
                    if (selIndex == 0) {
                        allIndustryList?.get(position)?.let {
                            titleList.clear()
                            titleList.add(it)
                            titleList.add(DictInfo("", "请选择"))
                            selIndex += 1
                            mTitleAdapter?.index = selIndex
                            industryList = it.children
                            mAdapter?.setList(industryList)
                        }
                    } else {
                        // At level 1, the parent tab is kept and the tapped child replaces the
                        // second tab, then both are reported; nothing here dismisses the dialog.
                        industryList?.get(position)?.let {
                            val f = titleList[0]
                            titleList.clear()
                            titleList.add(f)
                            titleList.add(it)
                            onResultListener?.onResult(titleList)
                        }
                    }
                }
            })
            mRecyclerView.adapter = mAdapter
        }
        // Clearing reports an empty list, not null.
        findViewById<TextView>(R.id.btn_clear)?.setOnClickListener {
            onResultListener?.onResult(arrayListOf())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<DictInfo>?, selIndustry: String) {
        // The saved value is split on single spaces, e.g. "Retail Grocery" gives two tabs and
        // selIndex 1; an empty string gives no tabs.
        val dataArr = if (selIndustry.isEmpty()) emptyList() else selIndustry.split(" ")
        titleList.clear()
        for (str in dataArr) {
            titleList.add(DictInfo(dictName = str))
        }
        // With fewer than two parts, only the placeholder tab remains, so selIndex becomes 0 and
        // the top-level list is shown.
        if (titleList.size < 2) {
            titleList = arrayListOf(DictInfo(dictName = "请选择"))
        }
        selIndex = titleList.size - 1
        mTitleAdapter?.setList(titleList)

        allIndustryList = data
        if (selIndex == 0){
            industryList = allIndustryList
        }else{
            // Picks the children of the entry whose name matches the first tab; if none matches,
            // industryList keeps its previous value.
            if (!data.isNullOrEmpty()){
                allIndustryList?.forEach {
                    if (it.dictName == titleList[0].dictName){
                        industryList = it.children
                    }
                }
            }else{
                // With no data there are no children to look up, so the picker falls back to tab
                // 0.
                industryList = data
                selIndex = 0
            }
        }
        mTitleAdapter?.index = selIndex

        mAdapter?.setList(industryList)
        // Highlights the entry of the active tab in the list.
        mAdapter?.selInfo = titleList[selIndex]
        this.doShow()
    }

    interface OnResultListener {
        fun onResult(result: MutableList<DictInfo>)
    }
}
