/*
 * Backs the rows of a group-management screen, where each row is one FunctionGroupInfo that shows
 * its functions in a nested five-column grid driven by ToolManagerGroupTopItemsAdapter. Taps on a
 * row's buttons delete, rename, edit, cancel or confirm the group. A boolean canAddGroup on
 * FunctionGroupManagerActivity acts as a shared lock: edit sets it false, and delete, rename and
 * edit refuse to run until cancel or confirm sets it back. Entering edit also saves the group's
 * function list as JSON in tempListStr, and cancel restores that copy. Functions that leave a
 * group are passed to the activity's addBottomFunctions, and dragging the handle reorders whole
 * groups through onItemMove.
 */
package com.pritaren.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.activity.home.FunctionGroupManagerActivity
import com.pritaren.app.bean.FunctionGroupInfo
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.databinding.ItemToolManagerGroupLayoutBinding
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.ToolAddGroupDialog
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ViewHolder
import com.pritaren.app.views.helper.OnItemMoveListener

/**
 * Row adapter whose items are expected to be FunctionGroupInfo; rows that cast to anything else
 * bind with a null bean. It implements OnItemMoveListener so the ItemTouchHelper passed in as
 * helper can reorder groups, and it reports edit-mode changes through bottomEditingCallBack.
 */
class ToolManagerGroupTopAdapter<T>(
    var mContext: Context,
    var mList: MutableList<T>?,
    var mLayoutId: Int,
    var mBrId: Int,
    var mOnClickListener: RecyclerAdapter.OnClickListener? = null,
    var bottomEditingCallBack: OnBottomEditingCallBack? = null,
    var helper: ItemTouchHelper,
) : RecyclerAdapter<T>(mList, mLayoutId, mBrId, mOnClickListener), OnItemMoveListener {
    /**
     * Reassigned on every bind, so it holds the inner adapter of whichever row was bound last;
     * click handling reads the row's own adapter from its RecyclerView instead.
     */
    var toolManagerAllItemAdapter: ToolManagerGroupTopItemsAdapter<FunctionInfo>? = null
    /**
     * One JSON copy for the whole adapter, written when a group enters edit and read by cancel. A
     * single field is enough only because the canAddGroup lock lets one group be edited at a time.
     */
    var tempListStr = ""
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        super.onBindViewHolder(holder, position)
        // allList comes from RecyclerAdapter; the element is cast, so a non-FunctionGroupInfo
        // entry gives a null bean.
        val bean = (if (allList != null) {
            allList!![position]
        } else {
            null
        }) as? FunctionGroupInfo
        val binding = holder.viewDataBinding as? ItemToolManagerGroupLayoutBinding
        val itemGroupAdd = binding?.itemGroupAdd
        // The add cell is sized here before its visibility is decided below.
        val itemGroupAddLp: ViewGroup.LayoutParams? =
            if (binding != null && itemGroupAdd != null) {
                itemGroupAdd.layoutParams
            } else {
                null
            }
        // One fifth of the grid's width, so the add cell lines up with a column of the five-span
        // GridLayoutManager. For example, a 1080 px grid gives 216 px. Before the first layout
        // pass the width is 0, so the cell gets width 0.
        binding?.toolGroupRecyclerView?.let { toolGroupRecyclerView ->
            itemGroupAddLp?.width = toolGroupRecyclerView.width / 5
        }
        // 110 dp converted to pixels for the current screen density.
        itemGroupAddLp?.height = DensityUtils.dip2px(mContext, 110f)
        binding?.itemGroupAdd?.layoutParams = itemGroupAddLp
        binding?.itemGroupAdd
            ?.visibility =
            if (bean?.functionVoList.isNullOrEmpty()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding?.itemGroupAdd?.setShowBorder(true)
        // While the group is in edit mode, the normal action buttons are hidden and the
        // cancel/confirm buttons below are shown; the two visibilities are always opposite.
        binding?.itemGroupTopBtn?.visibility =
            if (bean?.editing!!) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding?.itemGroupBottomBtn?.visibility =
            if (bean?.editing!!) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // This is the last assignment to the add cell's visibility in this method, so it decides
        // the result: the cell shows only when the group is being edited and its function list is
        // null or empty.
        binding?.itemGroupAdd?.visibility =
            if (bean?.editing!! && bean?.functionVoList.isNullOrEmpty()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // A single listener object is given to the layout binding and dispatches on the clicked
        // view's id. It captures this bind's bean, binding and holder, so each row's buttons act
        // on their own group.
        binding?.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(v: View?) {
                // Null when the context is not FunctionGroupManagerActivity. In that case delete,
                // rename and edit do nothing except send their analytics event.
                val canAddGroup =
                    if (mContext is FunctionGroupManagerActivity) {
                        (mContext as FunctionGroupManagerActivity).canAddGroup
                    } else {
                        null
                    }
                // The inner adapter of this row, not of the row bound most recently.
                val toolManagerAllItemAdapter =
                    binding?.toolGroupRecyclerView?.adapter as? ToolManagerGroupTopItemsAdapter<FunctionInfo>
                when (v?.id) {
                    R.id.tool_group_delete -> {
                        // When canAddGroup is false, another group is still in edit, so only a
                        // notice dialog is shown and nothing changes.
                        if (canAddGroup != null) {
                            if (!canAddGroup) {
                                CommonCenterDialog(
                                    mContext,
                                    "提示",
                                    "请先保存或取消当前分组设置，再进行其他操作",
                                    Gravity.CENTER,
                                    "",
                                    "确定"
                                )
                            } else {
                                CommonCenterDialog(
                                    mContext,
                                    "确定要删除该分组吗?",
                                    "注:删除分组后，该分组内的应用将还原至\u201C其他应用\u201D分类中",
                                    Gravity.CENTER,
                                    "取消",
                                    "确定",
                                    object : CommonCenterDialog.CommitCallBack {
                                        override fun callBack() {
                                            // Before the group is removed, its functions get
                                            // choice reset to false and are handed back to the
                                            // activity's bottom list, so they remain selectable
                                            // elsewhere.
                                            bean?.functionVoList?.let { list ->
                                                list.forEach { item ->
                                                    item.choice = false
                                                }
                                                if (mContext is FunctionGroupManagerActivity) {
                                                    val activity =
                                                        (mContext as FunctionGroupManagerActivity)
                                                    activity.addBottomFunctions(list)
                                                }
                                            }
                                            allList?.removeAt(holder.adapterPosition)
                                            notifyItemRemoved(holder.adapterPosition)
                                            // Deleting a group releases the lock; this runs even
                                            // though delete is only reachable when the lock is
                                            // already open.
                                            if (mContext is FunctionGroupManagerActivity) {
                                                val activity =
                                                    (mContext as FunctionGroupManagerActivity)
                                                activity.canAddGroup = true
                                            }
                                        }

                                    },
                                    null,
                                    true
                                )
                            }
                        }
                        // The analytics event is sent on every tap, including taps that only
                        // showed the lock notice.
                        BuryingPointUtils.uploadSpm(
                            mContext,
                            "100.2.6.1.3",
                            "",
                            "删除分组",
                            "APP-首页-更多功能-编辑分组-删除分组"
                        )
                    }
                    R.id.tool_group_rename -> {
                        if (canAddGroup != null) {
                            if (!canAddGroup) {
                                CommonCenterDialog(
                                    mContext,
                                    "提示",
                                    "请先保存或取消当前分组设置，再进行其他操作",
                                    Gravity.CENTER,
                                    "",
                                    "确定"
                                )
                            } else {
                                // The dialog gets the bind-time position, but the callback ignores
                                // its position argument and looks up the row by
                                // holder.adapterPosition. A rename therefore reaches the right
                                // group even if groups were dragged after binding.
                                ToolAddGroupDialog(
                                    mContext,
                                    position,
                                    bean?.tagName,
                                    object :
                                        ToolAddGroupDialog.GroupNameCallBackListener {
                                        override fun nameCallBack(
                                            position: Int,
                                            name: String
                                        ) {
                                            ((if (allList != null) {
                                                allList!![holder.adapterPosition]
                                            } else {
                                                null
                                            }) as? FunctionGroupInfo)?.apply {
                                                tagName = name
                                            }
                                            // The label is updated directly, so the row is not
                                            // rebound and the inner grid keeps its state.
                                            binding?.toolGroupName?.text = name
                                        }

                                        override fun cancle() {
                                        }
                                    })
                            }
                        }
                        BuryingPointUtils.uploadSpm(
                            mContext,
                            "100.2.6.1.4",
                            "",
                            "重命名",
                            "APP-首页-更多功能-编辑分组-重命名"
                        )
                    }
                    R.id.tool_group_edit -> {
                        if (canAddGroup != null) {
                            if (!canAddGroup) {
                                CommonCenterDialog(
                                    mContext,
                                    "提示",
                                    "请先保存或取消当前分组设置，再进行其他操作",
                                    Gravity.CENTER,
                                    "",
                                    "确定"
                                )
                            } else {
                                // Order matters here: the lock is taken and the host and inner
                                // grid switch to edit mode before the row is rebound. That way the
                                // rebind creates the inner adapter already in edit mode.
                                bean?.editing = true
                                if (mContext is FunctionGroupManagerActivity) {
                                    val activity = (mContext as FunctionGroupManagerActivity)
                                    activity.canAddGroup = false
                                }
                                bottomEditingCallBack?.bottomEditing(true)
                                toolManagerAllItemAdapter?.setTheEditing(true)
                                notifyItemChanged(holder.adapterPosition)
                                // The list is serialised rather than referenced, so later in-place
                                // changes to functionVoList during editing do not alter this copy.
                                tempListStr =
                                    GsonUtils().myGson().toJson(bean?.functionVoList)
                            }
                        }
                        BuryingPointUtils.uploadSpm(
                            mContext,
                            "100.2.6.1.5",
                            "",
                            "编辑",
                            "APP-首页-更多功能-编辑分组-编辑"
                        )
                    }
                    R.id.tool_group_drag -> {
                        // Tapping the handle only shows a hint; reordering starts from the
                        // long-press listener further down.
                        Toast.makeText(mContext, "可通过拖拽图标调整分组排序", Toast.LENGTH_SHORT).show()

                    }
                    R.id.tool_group_cancel -> {

                        // Gson needs the full generic type at runtime so that the list elements
                        // come back as FunctionInfo objects.
                        val typeToken =
                            object : TypeToken<MutableList<FunctionInfo>>() {}.type
                        val tempList: MutableList<FunctionInfo>? =
                            GsonUtils().myGson().fromJson(tempListStr, typeToken)
                        if (!tempList.isNullOrEmpty()) bean?.functionVoList = tempList
                        // A copy that parses to null or an empty list means the group had no
                        // functions when editing began. Cancelling then offers to remove the whole
                        // group instead of restoring it.
                        if (tempList.isNullOrEmpty()) {
                            CommonCenterDialog(
                                mContext,
                                "提示",
                                "取消后分组将会同时删除，是否继续取消?",
                                Gravity.CENTER,
                                "取消",
                                "确定",
                                object : CommonCenterDialog.CommitCallBack {
                                    override fun callBack() {
                                        // holder.adapterPosition is read when the dialog is
                                        // confirmed, so it names the edited group.
                                        allList?.removeAt(holder.adapterPosition)
                                        notifyItemRemoved(holder.adapterPosition)
                                        // Whatever the user had added to the grid during this edit
                                        // is returned to the bottom list.
                                        toolManagerAllItemAdapter?.allList
                                            ?.let {
                                                if (it.size > 0 && mContext is FunctionGroupManagerActivity) {
                                                    val activity =
                                                        (mContext as FunctionGroupManagerActivity)
                                                    activity.addBottomFunctions(
                                                        it
                                                    )
                                                }
                                            }
                                        // This clears edit mode on the group object, releases the
                                        // lock and ends edit mode in the host and the grid, as the
                                        // other exit paths do.
                                        bean?.editing = false
                                        if (mContext is FunctionGroupManagerActivity) {
                                            val activity =
                                                (mContext as FunctionGroupManagerActivity)
                                            activity.canAddGroup = true
                                        }
                                        bottomEditingCallBack?.bottomEditing(false)
                                        toolManagerAllItemAdapter?.setTheEditing(false)

                                    }

                                },
                                null,
                                true
                            )
                        } else {
                            // The current grid list is read before functionVoList is reset to the
                            // copy, because the loop below needs the functions the grid holds now.
                            val topFunctionInfos =
                                toolManagerAllItemAdapter?.allList
                            bean?.functionVoList = tempList
                            if (topFunctionInfos != null) {
                                // This runs backwards so that removeAt(i) never shifts an index
                                // not yet visited. Functions whose id appears in the copy are
                                // dropped, leaving only those added during editing. For example, a
                                // copy with ids [1,2] and a grid with [2,3,4] leaves [3,4].
                                for (i in topFunctionInfos.size - 1 downTo 0) {
                                    for (item in tempList) {
                                        if (item.id == topFunctionInfos[i].id) {
                                            topFunctionInfos.removeAt(i)
                                            break
                                        }
                                    }
                                }
                            }
                            // Rebinding builds a new inner adapter from the restored copy.
                            notifyItemChanged(holder.adapterPosition)
                            // Only the functions added during this edit go back to the bottom
                            // list.
                            if (topFunctionInfos != null && topFunctionInfos.size > 0) {
                                if (mContext is FunctionGroupManagerActivity) {
                                    val activity = (mContext as FunctionGroupManagerActivity)
                                    activity.addBottomFunctions(
                                        topFunctionInfos
                                    )
                                }
                            }
                            bean?.editing = false
                            if (mContext is FunctionGroupManagerActivity) {
                                val activity = (mContext as FunctionGroupManagerActivity)
                                activity.canAddGroup = true
                            }
                            bottomEditingCallBack?.bottomEditing(false)
                            toolManagerAllItemAdapter?.setTheEditing(false)
                        }

                    }
                    R.id.tool_group_confirm -> {
                        // Confirm refuses to end editing while the grid list is null or empty, so
                        // a confirmed group always holds at least one function.
                        if (toolManagerAllItemAdapter?.allList.isNullOrEmpty()) {
                            CommonCenterDialog(
                                mContext,
                                "提示",
                                "请至少选择一个应用",
                                Gravity.CENTER,
                                "",
                                "确定",
                                null,
                                null,
                                true
                            )
                        } else {
                            // The grid's current list is kept as the group's contents; tempListStr
                            // is left as it is and is overwritten at the next edit.
                            bean?.editing = false
                            if (mContext is FunctionGroupManagerActivity) {
                                val activity = (mContext as FunctionGroupManagerActivity)
                                activity.canAddGroup = true
                            }
                            bottomEditingCallBack?.bottomEditing(false)
                            toolManagerAllItemAdapter?.setTheEditing(false)
                            notifyItemChanged(holder.adapterPosition)
                        }
                    }
                    // Tapping the empty-group add cell switches the host and the grid into edit
                    // mode. It does not touch bean.editing or the canAddGroup lock.
                    R.id.item_group_add -> {
                        bottomEditingCallBack?.bottomEditing(true)
                        toolManagerAllItemAdapter?.setTheEditing(true)

                    }
                    else -> {
                    }
                }
            }
        })
        //拖拽
        binding?.toolGroupDrag?.setOnLongClickListener { v ->
            helper?.startDrag(holder)
            // Returning true consumes the long press, so no click is delivered after the drag
            // starts.
            true
        }

        //初始化列表
        binding?.toolGroupRecyclerView?.run {
            // With the animator removed, inner grid changes redraw at once, without item
            // animations.
            itemAnimator = null
            layoutManager =
                object : GridLayoutManager(mContext, 5) {
                    // The grid never scrolls by itself; every function is laid out and the outer
                    // list does the scrolling.
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            // A new inner adapter is built on each bind from the current bean's list, so the grid
            // always shows the group bound to this row.
            toolManagerAllItemAdapter =
                ToolManagerGroupTopItemsAdapter<FunctionInfo>(
                    mContext,
                    bean?.functionVoList as? MutableList<FunctionInfo>,
                    R.layout.item_function_group_all_item_layout,
                    7,
                    object : ToolManagerGroupTopItemsAdapter.OnItemRemoveCallBack {
                        override fun itemRemove(size: Int) {
                            // When the grid's item count drops to 0, the add cell appears
                            // immediately, without rebinding the row.
                            binding?.itemGroupAdd?.visibility = if (size == 0)
                                View.VISIBLE else View.GONE
                        }

                    })
            // The grid follows the group's edit flag on every bind, so a rebind after edit, cancel
            // or confirm puts the grid in the matching mode.
            toolManagerAllItemAdapter?.setTheEditing(
                bean?.editing
            )
            adapter = toolManagerAllItemAdapter
        }

    }

    /**
     * Called by the ItemTouchHelper callback while a group is being dragged. The item is removed
     * and reinserted, so moving from 0 to 2 in [A,B,C] gives [B,C,A].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val removeItem = if (allList != null) {
            allList!![fromPosition]
        } else {
            null
        }
        // Stops when there is no list, so no move is reported for a list that did not change.
        removeItem ?: return
        allList?.removeAt(fromPosition)
        allList?.add(toPosition, removeItem!!)
        notifyItemMoved(fromPosition, toPosition)
        // Both affected rows are rebound as well as moved, so their click handlers and rename
        // positions are rebuilt for the new order.
        notifyItemChanged(fromPosition)
        notifyItemChanged(toPosition)
    }

    /**
     * Implemented by the screen hosting this adapter. It receives true when a group enters edit
     * mode, through edit or the add cell, and false when cancel or confirm ends it.
     */
    interface OnBottomEditingCallBack {
        fun bottomEditing(editing: Boolean)
    }


}
