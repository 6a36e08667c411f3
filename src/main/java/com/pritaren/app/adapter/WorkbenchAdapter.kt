/*
 * Binds each workbench task into a list row and handles the row's actions. handleBindData fills in
 * the state badge, the priority tag and the deadline, creator, supervisor and executor tags, and
 * wires up the row and its more-operation button. The adapter has two modes, switched by doCuiBan
 * through the shared show flag: in normal mode a row click navigates to the task, and in selection
 * mode it toggles the item's batchSupervise flag instead. The more-operation button builds a popup
 * menu on an IO coroutine and posts it to the main looper. Each menu choice goes to an action
 * method that shows the loading view, usually after a confirmation dialog, and runs the request on
 * an IO coroutine with this adapter passed in.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.dialog.CalenderDialog
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.WorkbenchJumpUtils
import com.pritaren.app.utils.ext.gone
import com.pritaren.app.utils.ext.visible
import com.pritaren.app.views.DrawableTextView
import com.pritaren.app.views.MediumBoldTextView
import com.sy007.calendar.CalendarDayUtil
import com.sy007.calendar.entity.CalendarRangeSelected
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The adapter keeps a Context that must be a BaseActivity for the more-operation click, which
 * casts it without checking; getLoadingDialog and closeLoadingView use a safe cast and do nothing
 * otherwise. itemClickCallBack is told about selection toggles, and itemRemoveCallBack receives
 * the delay menu choice.
 */
class WorkbenchAdapter(
    var mContext: Context,
    var itemClickCallBack: ItemClickCallBack?,
    var itemRemoveCallBack: ItemRemoveCallBack? = null
) :
    MyBaseAdapter<TaskInfo>(R.layout.item_workbench_layout) {
    /**
     * Name of the current first-level tab. When it equals "督办", handleBindData hides the
     * more-operation button on every row.
     */
    var firstTypeName: String? = ""
    /**
     * Selection-mode flag. Only true turns the mode on: choice icons are shown, row clicks toggle
     * batchSupervise, and the more-operation button is hidden. Null and false both mean normal
     * mode.
     */
    var show: Boolean? = null

    /**
     * Only stores the name and does not refresh the list, so the new value is used from the next
     * bind.
     */
    fun setFirstName(firstTypeName: String?) {
        this.firstTypeName = firstTypeName
    }

    /**
     * Switches selection mode on or off and clears batchSupervise on every item, so a new
     * selection always starts empty. The show flag changes even when the list is null or empty,
     * but the refresh only happens when there are items.
     */
    fun doCuiBan(show: Boolean) {
        this.show = show
        // Reads the adapter's list once into a local, so the null-or-empty check and the loop
        // below use the same reference.
        val list = list
        if (!list.isNullOrEmpty()) {
            list.forEach {
                it.batchSupervise = false
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Rows are recycled, so every view whose state depends on the item is set on both branches
     * (VISIBLE and GONE, or selected and unselected icon). Otherwise a reused row would keep the
     * previous task's state. Each view is looked up by id on every use.
     */
    override fun handleBindData(holder: MyHolder, position: Int) {
        // Requires a non-null list and a position inside it; the !! throws otherwise.
        val info = list!![position]
        holder.itemView.findViewById<DrawableTextView>(R.id.item_workbench_choice)?.let {
            it.visibility = if (show == true)
                VISIBLE
            else
                GONE
            // A null batchSupervise falls into the unselected icon, just like false.
            val resource = if (info.batchSupervise == true)
                R.mipmap.choice_sel_icon
            else
                R.mipmap.choice_icon
            it.setCompoundDrawablesWithIntrinsicBounds(
                mContext.getDrawable(resource), null, null,//这里绘制你的icon
                null
            )
        }
        // The more-operation button is hidden on the "督办" tab, in selection mode, or for status 6.
        // Otherwise it is shown and its click listener is replaced on every bind.
        if (firstTypeName == "督办" || show == true || info.status == 6) {
            holder.itemView.findViewById<ImageView>(R.id.item_workbench_more_operation)?.visibility =
                GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.item_workbench_more_operation)?.visibility =
                VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.item_workbench_more_operation)
                ?.setOnClickListener {
                    (mContext as BaseActivity).getLoadingDialog()
                    // The menu is built off the main thread. runBindTask posts its own UI work
                    // back to the main looper. The same task is passed as both info and item.
                    CoroutineScope(Dispatchers.IO).launch {
                        runBindTask(info, this@WorkbenchAdapter, holder, info)
                    }
                    // The analytics event is sent on every button press, before and regardless of
                    // any menu choice.
                    BuryingPointUtils.uploadSpm(
                        mContext,
                        "GZ01.1.14",
                        "",
                        "功能按钮入口",
                        "APP-工作台-工作台首页-功能按钮入口"
                    )
                }
        }

        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_workbench_type_name)?.text =
            info.menuName
        // This lookup has no safe call, so the layout must contain item_remind_icon. The icon
        // shows only when notifyFlag is exactly 1.
        holder.itemView.findViewById<ImageView>(R.id.item_remind_icon).visibility =
            if (info.notifyFlag == 1) VISIBLE else GONE
        // Starts empty, so any status outside 1 to 6 leaves the badge text blank. So does status 3
        // without an endTime.
        var taskState = ""
        when (info.status) {
            1 -> {
                taskState = "未开始"
                holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                    ?.setTextColor(Color.parseColor("#FF8C00"))
                holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                    ?.setBackgroundResource(
                        R.drawable.shape_work_state_1_bg
                    )
            }
            2 -> {
                taskState = "处理中"
                holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                    ?.setTextColor(Color.parseColor("#4682E2"))
                holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                    ?.setBackgroundResource(
                        R.drawable.shape_work_state_2_bg
                    )
            }
            4 -> {
                taskState = "已完成"
                holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                    ?.setTextColor(Color.parseColor("#5FB500"))
                holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                    ?.setBackgroundResource(
                        R.drawable.shape_work_state_3_bg
                    )
            }
            3 -> {
                // The overtime badge needs a deadline. Without one, only the empty text is
                // written, and the color and background are left as they were.
                if (info.endTime != null) {
                    // The result is read as whole hours between the deadline and now. It is split
                    // into days and leftover hours below.
                    val gapCount =
                        DateUtils.getGapCount(DateUtils.getDate(info.endTime!!), Date())
                    // Worked example: gapCount 50 gives day 2 and hour 2, so the text is "超时2天".
                    // gapCount 5 gives day 0 and "超时5小时". gapCount 24 gives "超时1天". gapCount 0
                    // gives just "超时".
                    val day = gapCount / 24
                    val hour = gapCount % 24
                    taskState = if (day == 0) {
                        if (hour != 0) "超时${hour}小时"
                        else "超时"
                    } else {
                        "超时${day}天"
                    }
                    holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                        ?.setTextColor(Color.parseColor("#F1551B"))
                    holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                        ?.setBackgroundResource(
                            R.drawable.shape_work_state_5_bg
                        )
                }
            }
            5 -> {
                taskState = "已完结"
                holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                    ?.setTextColor(Color.parseColor("#2FA44E"))
                holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                    ?.setBackgroundResource(
                        R.drawable.shape_work_state_7_bg
                    )
            }
            6 -> {
                taskState = "已作废"
                holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                    ?.setTextColor(Color.parseColor("#999999"))
                holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)
                    ?.setBackgroundResource(
                        R.drawable.shape_work_state_6_bg
                    )
            }
        }
        holder.itemView.findViewById<TextView>(R.id.item_workbench_type_state)?.text = taskState
        holder.itemView.findViewById<TextView>(R.id.item_workbench_type_content)?.text = info.title
        // Reset to visible before the level switch, because an earlier bind may have hidden this
        // recycled view in the else branch.
        holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)?.visibility = VISIBLE
        when (info.level) {
            3 -> {
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)
                    ?.setCompoundDrawablesWithIntrinsicBounds(
                        mContext.getDrawable(R.mipmap.icon_priority_1), null, null,
                        null
                    )
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)?.text =
                    "非常紧急"
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)
                    ?.setTextColor(Color.parseColor("#F1551B"))
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)
                    ?.setBackgroundResource(
                        R.drawable.shape_all_stroke_fff4f0_3_1px_bg
                    )
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)
                    ?.setCompoundDrawablesWithIntrinsicBounds(
                        mContext.getDrawable(R.mipmap.icon_priority_2), null,
                        null, null
                    )
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)?.text =
                    "紧急"
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)
                    ?.setTextColor(Color.parseColor("#FF8C00"))
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)
                    ?.setBackgroundResource(
                        R.drawable.shape_all_stroke_fff9ec_3_1px_bg
                    )
            }
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)
                    ?.setCompoundDrawablesWithIntrinsicBounds(
                        mContext.getDrawable(R.mipmap.icon_priority_3), null, null,
                        null
                    )
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)?.text =
                    "普通"
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)
                    ?.setTextColor(Color.parseColor("#4682E2"))
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)
                    ?.setBackgroundResource(
                        R.drawable.shape_all_stroke_f4f8ff_3_1px_bg
                    )
            }
            else -> {
                // Any level other than 1, 2 or 3 (including null) hides the priority tag entirely.
                holder.itemView.findViewById<TextView>(R.id.flex_box_child_1)?.visibility = GONE
            }
        }

        // The deadline tag is shown only when endTime is set. The quoted 月 and 日 in the pattern
        // are literal text, so a deadline renders as month and day, for example "截止:03月05日".
        if (info.endTime == null) {
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_2)?.visibility =
                GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_2)?.visibility =
                VISIBLE
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_2)?.text =
                "截止:" + DateUtils.getStandTime(info.endTime!!, "MM'月'dd'日'")
        }
        // Hidden when the creator is null or its userName is null or empty. The text uses the same
        // name that passed the check.
        if (info.creator?.userName.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_3)?.gone()
        } else {
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_3)?.visible()
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_3)?.text =
                "创建:${info.creator?.userName}"
        }

        // Treats a null list and an empty list the same, hiding the supervisor tag.
        if (info.supervisors == null || info.supervisors?.isEmpty() == true) {
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_4)?.gone()
        } else {
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_4)?.visible()
            var temp = ""
            // Only the first supervisor is named, and "等" is appended when there are more. Three
            // supervisors give "督办:<first name>等".
            if (info.supervisors!!.size > 1) {
                temp = "等"
            }
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_4)?.text =
                "督办:${info.supervisors!![0].userName}${temp}"
        }
        if (info.executor?.userName.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_5)?.gone()
        } else {
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_5)?.visible()
            holder.itemView.findViewById<TextView>(R.id.flex_box_child_5)?.text =
                "执行:${info.executor?.userName}"
        }
        // The listener captures the info and position from this bind. It is replaced each time the
        // row is bound again.
        holder.itemView.setOnClickListener {
            // Selection-mode branch. It never navigates, and it ends the click handling after the
            // toggle.
            if (show == true) {
                // The !! needs batchSupervise to be non-null. doCuiBan sets it to false on every
                // item in the list when the mode is switched.
                if (!info.batchSupervise!!) {
                    // Only statuses 4, 5 and 6 are refused, and only when selecting, so a selected
                    // item can always be deselected.
                    if (info.status == 4 || info.status == 5) {
                        Toast.makeText(
                            mContext,
                            "不能催办已完成、已完结和作废的任务",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    if (info.status == 6) {
                        Toast.makeText(
                            mContext,
                            "不能催办已完成、已完结和作废的任务",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                }

                // Flips the flag on the shared TaskInfo and redraws only this row's icon, without
                // notifying the adapter.
                info.batchSupervise = !info.batchSupervise!!
                holder.itemView.findViewById<DrawableTextView>(R.id.item_workbench_choice)?.let {
                    val resource = if (info.batchSupervise == true)
                        R.mipmap.choice_sel_icon
                    else
                        R.mipmap.choice_icon
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        mContext.getDrawable(resource),
                        null,
                        null,//这里绘制你的icon
                        null
                    )
                }
                // Called after the flag is flipped, so the receiver can read the new selection
                // state at this position.
                itemClickCallBack?.onItemClick(position)
                return@setOnClickListener
            }
            // Normal-mode click opens the task, passing its id, the fixed source "LIST" and its
            // menu name.
            WorkbenchJumpUtils().doJump(
                mContext,
                info.id,
                "LIST",
                info.menuName
            )
            // The task is marked read locally and its reminder cleared, so later binds of this row
            // keep the reminder icon hidden. Both indicators are also hidden right away without a
            // rebind.
            info.readFlag = 1
            info.notifyFlag = 0

            holder.itemView.findViewById<View>(R.id.item_workbench_type_message).visibility =
                GONE
            holder.itemView.findViewById<ImageView>(R.id.item_remind_icon).visibility = GONE
        }

    }

    /**
     * Builds the popup menu from the task's status and its flags, then shows it on the main
     * thread. The order of the add calls is the order of the list. A status not covered below, or
     * a null one, leaves the list empty, and the popup is still created with it.
     */
    private suspend fun runBindTask(
        info: TaskInfo,
        adapter: WorkbenchAdapter,
        holder: MyHolder,
        item: TaskInfo
    ) {
        // 10 is only the initial capacity; the list can grow past it.
        var list = ArrayList<PopMenuItem>(10)
        val status = info?.status
        // 未开始：收藏、日程，可作废或延期
        if (status == 1) {
            // Collect and calendar items are added in every covered status. Each flag picks either
            // the add or the remove variant, never both.
            list?.apply {
                if (info.collectFlag == 1) {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_UN_COLLECTION,
                            mContext.getString(R.string.cancel_collection_work)
                        )
                    )
                } else {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_COLLECTION,
                            mContext.getString(R.string.collection_work)
                        )
                    )
                }
                if (info.scheduleFlag == 1) {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_UN_ADD_CALENDAR,
                            mContext.getString(R.string.cancel_add_calendar_work)
                        )
                    )
                } else {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_ADD_CALENDAR,
                            mContext.getString(R.string.menu_add_calendar)
                        )
                    )
                }
                // For status 1, cancel and delay are mutually exclusive. When canCancel is 1,
                // cancel wins and delay is not offered even if canDefer is also 1.
                if (info?.canCancel == 1) {
                    add(PopMenuItem(WorkbenchConstant.MENU_CANCEL, "作废"))
                } else if (info?.canDefer == 1) {
                    add(PopMenuItem(WorkbenchConstant.MENU_DELAY, "延期"))
                }

            }
        } else if (status == 2 || status == 3) {
            // 处理中或超时：完成、收藏、日程、催办、延期、作废
            if (info.canComplete == 1) {
                // Complete is added first, so when offered it leads the menu for statuses 2 and 3.
                list?.add(
                    PopMenuItem(
                        WorkbenchConstant.MENU_COMPLETE,
                        mContext.getString(R.string.menu_complete)
                    )
                )
            }
            list?.apply {
                if (info.collectFlag == 1) {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_UN_COLLECTION,
                            mContext.getString(R.string.cancel_collection_work)
                        )
                    )
                } else {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_COLLECTION,
                            mContext.getString(R.string.collection_work)
                        )
                    )
                }
                if (info.scheduleFlag == 1) {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_UN_ADD_CALENDAR,
                            mContext.getString(R.string.cancel_add_calendar_work)
                        )
                    )
                } else {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_ADD_CALENDAR,
                            mContext.getString(R.string.menu_add_calendar)
                        )
                    )
                }
                // Unlike status 1, urge, delay and cancel are checked independently here, so any
                // combination of them can appear.
                if (info.canUrge == 1) {
                    add(PopMenuItem(WorkbenchConstant.MENU_URGE, "催办"))
                }
                if (info.canDefer == 1) {
                    add(PopMenuItem(WorkbenchConstant.MENU_DELAY, "延期"))
                }
                if (info.canCancel == 1) {
                    add(PopMenuItem(WorkbenchConstant.MENU_CANCEL, "作废"))
                }
            }

        } else if (status == 5 || status == 6) {
            // 已完结、已作废：收藏、日程
            list?.apply {
                if (info.collectFlag == 1) {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_UN_COLLECTION,
                            mContext.getString(R.string.cancel_collection_work)
                        )
                    )
                } else {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_COLLECTION,
                            mContext.getString(R.string.collection_work)
                        )
                    )
                }
                if (info.scheduleFlag == 1) {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_UN_ADD_CALENDAR,
                            mContext.getString(R.string.cancel_add_calendar_work)
                        )
                    )
                } else {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_ADD_CALENDAR,
                            mContext.getString(R.string.menu_add_calendar)
                        )
                    )
                }
            }
        } else if (status == 4) {
            // 已完成：完结、收藏、日程
            if (info.canFinish == 1) {
                // Finish leads the menu for status 4 when canFinish is 1.
                list?.add(
                    PopMenuItem(
                        WorkbenchConstant.MENU_FINISH,
                        mContext.getString(R.string.menu_finish)
                    )
                )
            }
            list?.apply {
                if (info.collectFlag == 1) {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_UN_COLLECTION,
                            mContext.getString(R.string.cancel_collection_work)
                        )
                    )
                } else {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_COLLECTION,
                            mContext.getString(R.string.collection_work)
                        )
                    )
                }
                if (info.scheduleFlag == 1) {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_UN_ADD_CALENDAR,
                            mContext.getString(R.string.cancel_add_calendar_work)
                        )
                    )
                } else {
                    add(
                        PopMenuItem(
                            WorkbenchConstant.MENU_ADD_CALENDAR,
                            mContext.getString(R.string.menu_add_calendar)
                        )
                    )
                }
            }
        }
        // Menu building runs on an IO coroutine, so the popup is created and shown through a
        // Handler on the main looper.
        Handler(Looper.getMainLooper()).post(Runnable {
            val popMenu = PopMenu(mContext, list,object :PopMenu.PopMenuClickListener{
                override fun onItemClick(t: PopMenuItem?) {
                    (mContext as BaseActivity).closeLoadingView()
                    // Dispatches on menuKey. A null item or an unmatched key does nothing beyond
                    // closing the loading view.
                    when (t?.menuKey) {
                        WorkbenchConstant.MENU_COLLECTION -> {
                            adapter?.collection(info)
                        }
                        WorkbenchConstant.MENU_UN_COLLECTION -> {
                            adapter?.unCollection(info)
                        }
                        WorkbenchConstant.MENU_UP -> {
                            adapter?.doUp(info)
                        }
                        WorkbenchConstant.MENU_UN_UP -> {
                            adapter?.doUnUp(info)
                        }
                        WorkbenchConstant.MENU_COMPLETE -> {
                            // Complete, finish and cancel are given item, and the other actions
                            // are given info. Both refer to the same task passed in from the
                            // click.
                            adapter?.complete(item)
                        }
                        WorkbenchConstant.MENU_FINISH -> {
                            adapter?.finish(item)
                        }
                        WorkbenchConstant.MENU_CANCEL -> {
                            adapter?.abandon(item)
                        }
                        WorkbenchConstant.MENU_DELAY -> {
                            // Delay is not handled by the adapter. It is passed to
                            // itemRemoveCallBack, which receives no task, and nothing happens if
                            // that callback is null.
                            adapter.itemRemoveCallBack?.onItemRemove()
                        }
                        WorkbenchConstant.MENU_URGE -> {
                            adapter?.urge(info)
                        }
                        WorkbenchConstant.MENU_ADD_CALENDAR -> {
                            adapter?.addSchedule(info)
                        }
                        WorkbenchConstant.MENU_UN_ADD_CALENDAR -> {
                            adapter?.unAddSchedule(info)
                        }
                    }
                }
            })
            popMenu.setShow(false)
            // Anchors the popup to this row's more-operation button.
            popMenu.show(holder.itemView.findViewById(R.id.item_workbench_more_operation))
        })

    }


    /**
     * Launches on the main dispatcher so it can be called from any thread. Nothing happens if the
     * context is not a BaseActivity.
     */
    fun getLoadingDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            (mContext as? BaseActivity)?.getLoadingDialog()
        }
    }


    /**
     * Shows msg as a toast, then closes the loading view. A null msg is shown as the text "null",
     * because toString on a null reference returns that string.
     */
    fun closeLoadingView(msg: String?) {
        Toast.makeText(mContext, msg.toString(), Toast.LENGTH_SHORT).show()
        (mContext as? BaseActivity)?.closeLoadingView()
    }

    /**
     * Collecting has no confirmation. The loading view is requested first, then collectionCallBack
     * runs on an IO coroutine with this adapter.
     */
    fun collection(info: TaskInfo) {
        getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            collectionCallBack(info, this@WorkbenchAdapter)
        }
    }

    /**
     * Constructs WorkbenchUnCollection and calls it straight away through its invoke operator.
     */
    fun unCollection(info: TaskInfo) {
        getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            WorkbenchUnCollection(info, this@WorkbenchAdapter)()
        }
    }

    /**
     * Same pattern as collection, using an object with an execute method.
     */
    fun doUp(info: TaskInfo) {
        getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            WorkbenchAdapterDoUp(info, this@WorkbenchAdapter).execute()
        }
    }

    fun doUnUp(info: TaskInfo) {
        getLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            WorkbenchAdapterDoUnUp(info, this@WorkbenchAdapter).execute()
        }
    }

    /**
     * Nothing is sent until the user confirms. Only the dialog's callBack shows the loading view
     * and starts completeCallBack on an IO coroutine, so cancelling the dialog sends no request.
     */
    fun complete(info: TaskInfo) {
        CommonCenterDialog(
            mContext,
            "温馨提示",
            "确认完成任务?",
            17,
            "取消",
            "确定",
            object : CommonCenterDialog.CommitCallBack {
                override fun callBack() {
                    getLoadingDialog()
                    CoroutineScope(Dispatchers.IO).launch {
                        completeCallBack(info, this@WorkbenchAdapter)
                    }
                }
            }
        )
    }

    /**
     * Same confirm-then-request pattern as complete, running WorkbenchAdapterFinishRequest.execute
     * after the user confirms.
     */
    fun finish(info: TaskInfo) {
        CommonCenterDialog(
            mContext,
            "温馨提示",
            "确认完结任务?",
            17,
            "取消",
            "确定",
            object : CommonCenterDialog.CommitCallBack {
                override fun callBack() {
                    getLoadingDialog()
                    CoroutineScope(Dispatchers.IO).launch {
                        WorkbenchAdapterFinishRequest(info, this@WorkbenchAdapter).execute()
                    }
                }
            }
        )
    }

    /**
     * Cancelling the task also needs confirmation; abandonCallBack runs only from the dialog's
     * callBack.
     */
    fun abandon(info: TaskInfo) {
        CommonCenterDialog(
            mContext,
            "温馨提示",
            "确认作废任务?",
            17,
            "取消",
            "确定",
            object : CommonCenterDialog.CommitCallBack {
                override fun callBack() {
                    getLoadingDialog()
                    CoroutineScope(Dispatchers.IO).launch {
                        abandonCallBack(info, this@WorkbenchAdapter)
                    }
                }
            }
        )
    }

    /**
     * Urging asks for confirmation first, then runs urgeCallBack on an IO coroutine.
     */
    fun urge(info: TaskInfo) {
        CommonCenterDialog(
            mContext,
            "温馨提示",
            "确认催办执行人员？",
            17,
            "取消",
            "确定",
            object : CommonCenterDialog.CommitCallBack {
                override fun callBack() {
                    getLoadingDialog()
                    CoroutineScope(Dispatchers.IO).launch {
                        urgeCallBack(info, this@WorkbenchAdapter)
                    }
                }
            }
        )
    }

    /**
     * Opens a range picker starting from an empty CalendarRangeSelected. The result is turned into
     * start and end timestamps, which go to addScheduleCalenderResult on an IO coroutine.
     */
    fun addSchedule(info: TaskInfo) {
        val dialog = CalenderDialog(mContext, CalendarRangeSelected(),
            object : CalenderDialog.OnCalenderResult {
                override fun calenderResult(
                    calendarRangeSelected: CalendarRangeSelected,
                    startTime: String?,
                    endTime: String?
                ) {
                    var startT = startTime
                    var endT = endTime
                    // A missing or empty time defaults to "00:00" before ":00" is appended for
                    // seconds. A start time of "09:30" becomes "<yyyy-MM-dd> 09:30:00", and no
                    // time becomes "<yyyy-MM-dd> 00:00:00".
                    if (startT.isNullOrEmpty()) {
                        startT = "00:00"
                    }
                    if (endT.isNullOrEmpty()) {
                        endT = "00:00"
                    }
                    // The first selected day gives the start date and the last selected day gives
                    // the end date. Both use the yyyy-MM-dd pattern followed by a space and the
                    // time.
                    var start =
                        calendarRangeSelected.firstSelected?.let {
                            CalendarDayUtil.formatDate(it, "yyyy-MM-dd")
                        } + " " + startT + ":00"
                    var end =
                        calendarRangeSelected.lastSelected?.let {
                            CalendarDayUtil.formatDate(it, "yyyy-MM-dd")
                        } + " " + endT + ":00"
                    getLoadingDialog()
                    CoroutineScope(Dispatchers.IO).launch {
                        addScheduleCalenderResult(info, start, end, this@WorkbenchAdapter)
                    }
                }
            }, true, false
        )
        dialog.setTime(3, "", "")
        dialog.doShow()
    }

    /**
     * Implemented by the list's owner to react when a row's selection is toggled in selection
     * mode.
     */
    interface ItemClickCallBack {
        fun onItemClick(position: Int)
    }

    /**
     * Receives the delay choice from the popup menu. It gets no arguments, so the receiver has to
     * work out which task is meant.
     */
    interface ItemRemoveCallBack {
        fun onItemRemove()
    }

    /**
     * Removing a task from the schedule asks for confirmation. It then constructs
     * WorkbenchUnAddScheduleCallBack and invokes it on an IO coroutine.
     */
    fun unAddSchedule(info: TaskInfo) {
        CommonCenterDialog(
            mContext,
            "温馨提示",
            "确认从日程移除该任务?",
            17,
            "取消",
            "确定",
            object : CommonCenterDialog.CommitCallBack {
                override fun callBack() {
                    getLoadingDialog()
                    CoroutineScope(Dispatchers.IO).launch {
                        WorkbenchUnAddScheduleCallBack(info, this@WorkbenchAdapter)()
                    }
                }
            }
        )
    }
}
