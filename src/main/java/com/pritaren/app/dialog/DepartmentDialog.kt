/*
 * Bottom sheet for walking a department tree. The list shows the children of the top entry of
 * departmentList, and a horizontal strip shows that stack as tappable names. Picking an entry
 * pushes it onto the stack and rebuilds the strip, and tapping a name pops back to that level.
 * Picking a final child hands its children and itself to the listener and closes the sheet.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.DepartmentAdapter
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.utils.DensityUtils

class DepartmentDialog(var mContext: Context, var onResultCallBackListener:OnResultCallBackListener?=null) :
    BaseBottomDialog(mContext, R.layout.department_layout, false) {

    //部门结果栈
    var departmentList: MutableList<ChoicePersonInfo>? = null
    var mAdapter: DepartmentAdapter? = null
    var color: Int = Color.parseColor("#666666")
    var padLeft: Int = DensityUtils.dip2px(mContext, 16f)
    var height: Int = DensityUtils.dip2px(mContext, 44f)
    init {
        window?.setWindowAnimations(R.style.bottom_dialog)
        findViewById<ImageView>(R.id.dialog_cancel_img)?.setOnClickListener {
            dismiss()
        }
        findViewById<RecyclerView?>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(mContext)
            mAdapter = DepartmentAdapter(mContext,object :DepartmentAdapter.OnItemClickListener{
                override fun onItemClick(info: ChoicePersonInfo) {
                    // departmentList is the caller's list from setData, so this push changes the
                    // caller's list too; before setData it is null and nothing is pushed.
                    departmentList?.add(info)
                    handleDeptHorizontal()

                }

                override fun onItemClickChild(info: ChoicePersonInfo) {
                    /**
                     * 得到最终的子部门信息
                     */
                    onResultCallBackListener?.onResult(
                        info.children,info
                    )
                    dismiss()
                }

            })
            setHasFixedSize(true)
            adapter = mAdapter
        }
    }

    fun setData(departmentList: MutableList<ChoicePersonInfo>?) {
        this.departmentList = departmentList
        /**
         * 设置要显示的数据
         */
        if (!departmentList.isNullOrEmpty()) {
            val codeType = departmentList[departmentList.size - 1].children?.get(0)?.codeType
            // If the top entry's first child has code type 02, the top is popped: [A, B] becomes
            // [A] and A's children are listed.
            if (codeType == "02"){
                departmentList.removeLast()
            }
            // Needed for a one-entry stack, which the pop above leaves empty.
            if (departmentList.size > 0)
                mAdapter?.setList(departmentList[departmentList.size - 1].children)
        }
        handleDeptHorizontal()

    }

    /**
     * 处理底部的横向滑动部门的栈
     */
    fun handleDeptHorizontal() {
        val list= departmentList
        // An empty or null stack leaves the previous strip in place.
        if (!list.isNullOrEmpty()) {
            findViewById<LinearLayout?>(R.id.department_container)?.removeAllViews()
            for ((index,item) in list.withIndex()) {
                View.inflate(mContext, R.layout.item_dept_name_layout, null).run {
                    setOnClickListener {
                        mAdapter?.list?.let {
                            if (it.isNotEmpty()){
                                for (item in it){
                                    item.choice = false
                                }
                            }
                        }
                        mAdapter?.setList(item.children)
                        // Keeps index + 1 entries, removing from the end so the indices stay
                        // valid: tapping B in [A, B, C] removes only C, and tapping the last entry
                        // removes nothing.
                        for (i in departmentList!!.size-1 downTo index+1) {
                            departmentList?.removeAt(i)}
                        handleDeptHorizontal()
                    }
                    // Inside run, findViewById searches the inflated item, so the container below
                    // is looked up on the dialog explicitly.
                    findViewById<TextView>(R.id.item_dept_name)?.text = item.codeName

                    this@DepartmentDialog.findViewById<LinearLayout?>(R.id.department_container)?.addView(this)



                }
            }

            // Posted so scrolling happens after the new names are laid out, keeping the deepest
            // level in view.
            findViewById<HorizontalScrollView>(R.id.item_workbench_type_name)?.post{
                findViewById<HorizontalScrollView>(R.id.item_workbench_type_name)?.fullScroll(HorizontalScrollView.FOCUS_RIGHT)//改变滚动条的位置
            }

        }
    }


    fun doShow() {
        // Shows only for a live Activity context that is not already showing.
        if (mContext is Activity && !(mContext as Activity).isDestroyed && !isShowing) {
            show()
        }
    }

    interface OnResultCallBackListener {
        /**
         * 这个result为选中部门的children
         * 这个dept会是选中的部门的信息
         */
        fun onResult(result:List<ChoicePersonInfo>?,dept:ChoicePersonInfo?)
    }
}
