/*
 * Fills a task detail screen from a WorkbenchDetailInfo: status label and colour, elapsed-time
 * row, priority, times, description, category name, reminder settings, people chips, child tasks
 * and one action button. The host calls setTaskDetail with the detail and a completion callback,
 * and setButtonsResult with the available buttons. Both read views through requireView, so they
 * must run after onViewCreated. Reminder-type text needs both the detail and the "push_type_app"
 * dictionary that the presenter fetches, so handlePushType runs from setTaskDetail and from
 * taskDictResult, and it only acts once both are present. The action button's tag, set from the
 * chosen button code, decides at click time whether to open the detail page or fire the completion
 * callback.
 */
package com.pritaren.app.fragment.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.TaskChildAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.ButtonInfo
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.fragment.presenter.TaskOverviewPresenter
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.WorkbenchJumpUtils
import com.pritaren.app.views.MediumBoldTextView

/**
 * Implements ITaskOverview so the presenter can hand dictionary results back through
 * taskDictResult.
 */
class TaskOverviewFragment : BaseFragment(), ITaskOverview {

    /**
     * Created in onCreateView with this fragment as its view, before the layout is inflated, so it
     * already exists when onViewCreated asks for the dictionary.
     */
    var presenter: TaskOverviewPresenter? = null
    /**
     * Entries stored by taskDictResult under the "push_type_app" key. It is null until that result
     * arrives, and handlePushType does nothing while it is null or empty.
     */
    var pushTypeList: List<DictionaryInfo>? = null
    /**
     * Invoked by the click listener when the action button's tag is 4. It is replaced on every
     * setTaskDetail call.
     */
    var completeCallBack: CompleteCallBack? = null
    /**
     * Last detail passed to setTaskDetail. The click listener reads it for the jump id and menu
     * name, and handlePushType reads it for pushType.
     */
    var detail: WorkbenchDetailInfo? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        presenter = TaskOverviewPresenter(this)
        return inflater.inflate(R.layout.fragment_task_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests only the "push_type_app" dictionary; the presenter reports the result through
        // taskDictResult.
        presenter?.getDict(mutableListOf("push_type_app"))
        requireView().findViewById<TextView?>(R.id.handle_btn)?.setOnClickListener {
            // The tag is read on each click, so it reflects the latest setButtonsResult call.
            // setButtonsResult stores an Int code, which is why the tag goes through toString
            // before matching. A null tag matches no branch, and the click does nothing.
            val tag = requireView().findViewById<TextView?>(R.id.handle_btn)?.tag?.toString()
            when (tag) {
                "22", "24" -> {
                    //前往处理或者查看
                    WorkbenchJumpUtils().doJump(
                        requireActivity(), detail?.id, "DETAIL", detail?.menuName
                    )
                    // Records the click, picking one label for tag 22 and the other for tag 24.
                    BuryingPointUtils.uploadSpm(
                        requireActivity(),
                        "GZ01.3.4.1",
                        "",
                        "操作选项具体值",
                        "APP-工作台-人工下发任务详情页-操作选项入口-操作选项具体值",
                        if (tag == "22") "去处理" else "去查看"
                    )
                }

                "4" -> {
                    //标记为完成按钮
                    completeCallBack?.callBack()
                }
            }


        }
    }

    /**
     * Both fields are stored even when detail is null. In that case no view is touched. Each
     * section below updates only its own views, so any field a branch does not handle keeps what
     * the previous call left.
     */
    fun setTaskDetail(detail: WorkbenchDetailInfo?, completeCallBack: CompleteCallBack?) {
        this.detail = detail
        this.completeCallBack = completeCallBack
        detail?.let {
            //编号
            requireView().findViewById<TextView?>(R.id.overview_id)?.text = "${detail.id}"
            // Hides overview_group only when firstType is 6.
            requireView().findViewById<Group?>(R.id.overview_group)?.visibility =
                if (detail.firstType == 6) View.GONE else View.VISIBLE
            // A status outside 1 to 6 leaves the status text, its colour and the elapsed-time row
            // as the previous call left them.
            when (detail.status) {
                // Status 1 has no elapsed time, so the row text is cleared and the row hidden.
                1 -> {
                    //已创建
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)?.text =
                        "未开始"
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)
                        ?.setTextColor(Color.parseColor("#FF8C00"))
                    requireView().findViewById<TextView?>(R.id.overview_all_time)?.text = ""
                    requireView().findViewById<Group?>(R.id.all_time_group)?.visibility = View.GONE
                }

                2 -> {
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)?.text =
                        "处理中"
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)
                        ?.setTextColor(Color.parseColor("#4682E2"))
                    // Gap from startTime to the current time, formatted "yyyy-MM-dd HH:mm:ss". A
                    // null or empty result hides the row instead of showing a blank value.
                    val gap = DateUtils.getDatePoor(
                        DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"), detail.startTime
                    )
                    if (gap.isNullOrEmpty()) {
                        requireView().findViewById<Group?>(R.id.all_time_group)?.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<Group?>(R.id.all_time_group)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView?>(R.id.overview_all_time)?.text =
                            gap
                    }
                }
                // 3 已超时  4 已完成 5 已完结   6 已作废
                3 -> {
                    //已超时
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)
                        ?.text = "超时 ${
                        DateUtils.getDatePoor(
                            DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"),
                            detail.endTime
                        )
                    }"
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)
                        ?.setTextColor(Color.parseColor("#F1551B"))
                    // Status 3 differs from status 2 only in its colour and in the status text,
                    // which appends the gap between endTime and now. The elapsed row still
                    // measures from startTime to now.
                    val gap = DateUtils.getDatePoor(
                        DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"), detail.startTime
                    )
                    if (gap.isNullOrEmpty()) {
                        requireView().findViewById<Group?>(R.id.all_time_group)?.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<Group?>(R.id.all_time_group)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView?>(R.id.overview_all_time)?.text =
                            gap
                    }
                }
                4 -> {
                    //已完成
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)?.text =
                        "已完成"
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)
                        ?.setTextColor(Color.parseColor("#5FB500"))
                    // Status 4 measures up to the current time, like status 2, not up to a stored
                    // completion time.
                    val gap = DateUtils.getDatePoor(
                        DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"), detail.startTime
                    )
                    if (gap.isNullOrEmpty()) {
                        requireView().findViewById<Group?>(R.id.all_time_group)?.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<Group?>(R.id.all_time_group)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView?>(R.id.overview_all_time)?.text =
                            gap
                    }
                }
                5 -> {
                    //已完结
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)?.text =
                        "已完结"
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)
                        ?.setTextColor(Color.parseColor("#2FA44E"))
                    // Status 5 measures from startTime to completeTime instead of to now, so the
                    // shown value does not grow between calls.
                    val gap = DateUtils.getDatePoor(
                        detail.completeTime, detail.startTime
                    )
                    if (gap.isNullOrEmpty()) {
                        requireView().findViewById<Group?>(R.id.all_time_group)?.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<Group?>(R.id.all_time_group)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView?>(R.id.overview_all_time)?.text =
                            gap
                    }
                }
                6 -> {
                    //已作废
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)?.text =
                        "已作废"
                    requireView().findViewById<MediumBoldTextView?>(R.id.overview_status)
                        ?.setTextColor(Color.parseColor("#999999"))
                    // Status 6 measures from startTime to abandonTime.
                    val gap = DateUtils.getDatePoor(
                        detail.abandonTime, detail.startTime
                    )
                    if (gap.isNullOrEmpty()) {
                        requireView().findViewById<Group?>(R.id.all_time_group)?.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<Group?>(R.id.all_time_group)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView?>(R.id.overview_all_time)?.text =
                            gap
                    }
                }
            }

            requireView().findViewById<MediumBoldTextView?>(R.id.overview_level_status)?.apply {
                // The icon order runs opposite to the level: level 1 gets icon_priority_3 and
                // level 3 gets icon_priority_1. Any other level leaves the previous text, colour
                // and icon.
                when (detail.level) {
                    1 -> {
                        text = "普通"
                        setTextColor(Color.parseColor("#4682E2"))
                        setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(
                                R.mipmap.icon_priority_3
                            ),
                            null,
                            null,
                            null
                        )
                    }
                    2 -> {
                        text = "紧急"
                        setTextColor(Color.parseColor("#FF8C00"))
                        setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(
                                R.mipmap.icon_priority_2
                            ),
                            null,
                            null,
                            null
                        )
                    }
                    3 -> {
                        text = "非常紧急"
                        setTextColor(Color.parseColor("#F1551B"))
                        setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(
                                R.mipmap.icon_priority_1
                            ),
                            null,
                            null,
                            null
                        )
                    }
                }

            }

            // Each time label is written only when its source string is non-empty, so the !! below
            // is reached only with a value. A missing time leaves the label's earlier text.
            if (!detail.createTime.isNullOrEmpty()) {
                requireView().findViewById<TextView?>(R.id.overview_create_time)?.text =
                    "${detail.creator?.userName} 创建于${DateUtils.getStandTime2(detail.createTime!!, "yyyy-MM-dd HH:mm")}"

            }

            if (!detail.startTime.isNullOrEmpty()) {
                requireView().findViewById<TextView?>(R.id.overview_start_time)?.text =
                    "${DateUtils.getStandTime2(detail.startTime!!, "yyyy-MM-dd HH:mm")}"
            }

            if (!detail.endTime.isNullOrEmpty()) {
                requireView().findViewById<TextView?>(R.id.overview_end_time)?.text =
                    "${DateUtils.getStandTime2(detail.endTime!!, "yyyy-MM-dd HH:mm")}"
            }
            // The description block is shown only when plainContent has text.
            if (detail.plainContent.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout?>(R.id.desc_container)?.visibility =
                    View.GONE
            } else {
                requireView().findViewById<ConstraintLayout?>(R.id.desc_container)?.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView?>(R.id.overview_desc_content)?.text =
                    detail.plainContent
            }
            // Shows blank when className is null, empty, or contains the substring "null"
            // anywhere. For example, "A null" also shows as blank.
            requireView().findViewById<TextView?>(R.id.detail_second_name)?.text =
                if (detail.className.isNullOrEmpty() || detail.className?.contains("null") == true) "" else "${detail.className}"
            // handlePushType reads the push_group visibility set here, which is why it is called
            // after this block.
            if (detail.pushTime.isNullOrEmpty()) {
                requireView().findViewById<Group?>(R.id.push_group)?.visibility = View.GONE
            } else {
                requireView().findViewById<Group?>(R.id.push_group)?.visibility = View.VISIBLE
                requireView().findViewById<TextView?>(R.id.overview_remind)?.text =
                    detail.pushTime
            }
            // The single executor is wrapped in a one-element list so it goes through the same
            // chip path as the other lists. It always yields one chip and a hidden count label.
            if (detail.executor != null) {
                requireView().findViewById<Group?>(R.id.zhixing_group)?.visibility = View.VISIBLE
                handlePerson(mutableListOf(detail.executor!!), 0)
            } else {
                requireView().findViewById<Group?>(R.id.zhixing_group)?.visibility = View.GONE
            }
            if (detail.supervisors.isNullOrEmpty()) {
                requireView().findViewById<Group?>(R.id.duban_group)?.visibility = View.GONE
            } else {
                requireView().findViewById<Group?>(R.id.duban_group)?.visibility = View.VISIBLE
                // Type 1 routes the supervisors to the dubanrenyuan views.
                handlePerson(detail.supervisors, 1)
            }
            if (detail.knows.isNullOrEmpty()) {
                requireView().findViewById<Group?>(R.id.chaosong_group)?.visibility = View.GONE
            } else {
                requireView().findViewById<Group?>(R.id.chaosong_group)?.visibility = View.VISIBLE
                // Type 2 routes the knows list to the chaosong views.
                handlePerson(detail.knows, 2)
            }
            if (detail.children.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout?>(R.id.task_child_container)?.visibility =
                    View.GONE
            } else {
                requireView().findViewById<ConstraintLayout?>(R.id.task_child_container)?.visibility =
                    View.VISIBLE
                // The count is the size of the children list, so 5 children give a label
                // containing 5.
                requireView().findViewById<TextView?>(R.id.task_finish_count)?.text =
                    "共计 ${detail.children?.size} 个任务"
                // A new layout manager and adapter are created on each call, so a repeat call
                // replaces the list instead of appending to it.
                requireView().findViewById<RecyclerView?>(R.id.overview_association_content)?.apply {
                    layoutManager = LinearLayoutManager(requireActivity())
                    val taskChildAdapter = TaskChildAdapter(requireActivity())
                    this.adapter = taskChildAdapter
                    taskChildAdapter.setList(detail.children)
                }
            }

            // Also called from taskDictResult, because either the dictionary or the detail may
            // arrive last.
            handlePushType()

        }
    }

    /**
     * Type picks the section: 0 for the executor views, 1 for the supervisor views, 2 for the
     * knows views. For any other type, no section is cleared and no chip is added.
     * handlePersonView clears the container first, so repeat calls do not stack chips.
     */
    fun handlePerson(list: List<TaskPersonInfo>?, type: Int?) {
        when (type) {
            0 -> {
                handlePersonView(
                    list,
                    requireView().findViewById<LinearLayout?>(R.id.zhxingrenyuan_chips),
                    requireView().findViewById<RelativeLayout?>(R.id.zhxingrenyuan_person),
                    requireView().findViewById<TextView?>(R.id.zhxingrenyuan_number)
                )
            }

            1 -> {
                handlePersonView(
                    list,
                    requireView().findViewById<LinearLayout?>(R.id.dubanrenyuan_chips),
                    requireView().findViewById<RelativeLayout?>(R.id.dubanrenyuan_person),
                    requireView().findViewById<TextView?>(R.id.dubanrenyuan_number)
                )
            }
            2 -> {
                handlePersonView(
                    list,
                    requireView().findViewById<LinearLayout?>(R.id.chaosong_chips),
                    requireView().findViewById<RelativeLayout?>(R.id.chaosong_person),
                    requireView().findViewById<TextView?>(R.id.chaosong_number)
                )
            }
        }

        list?.forEach {
            // requireActivity and requireView throw when the fragment is not attached, so a call
            // after detach adds nothing instead of throwing.
            if (isAdded) {
                // The chip is inflated with no parent, so it has no layout params until addView
                // gives it the container's defaults. That is why the margin is set after the add,
                // not before.
                val chip = View.inflate(requireActivity(), R.layout.item_chip_layout, null)
                chip.setBackgroundResource(R.drawable.shape_all_corner_f3_6_bg)
                chip.findViewById<TextView?>(R.id.person_name)?.text = it.userName
                chip.findViewById<ImageView?>(R.id.person_del)?.visibility = View.GONE
                when (type) {
                    0 -> {
                        requireView().findViewById<LinearLayout?>(R.id.zhxingrenyuan_chips)
                            ?.addView(chip)
                    }
                    1 -> {
                        requireView().findViewById<LinearLayout?>(R.id.dubanrenyuan_chips)
                            ?.addView(chip)
                    }
                    2 -> {
                        requireView().findViewById<LinearLayout?>(R.id.chaosong_chips)
                            ?.addView(chip)
                    }
                }
                // For a type other than 0 to 2, the chip is never added, its params stay null and
                // this step is skipped.
                var layoutParams = chip.layoutParams
                if (layoutParams is LinearLayout.LayoutParams) {
                    // Sets a 4dp gap, converted to pixels, between neighbouring chips.
                    layoutParams.rightMargin = DensityUtils.dip2px(requireActivity(), 4f)
                    chip.layoutParams = layoutParams
                }
            }
        }

    }


    /**
     * Prepares one person section before its chips are added. It clears old chips and then sets
     * the header by list size. A null or empty list hides both the person row and the count label.
     * One person shows only the row. More people show both, and the label is built from the size,
     * so 3 supervisors give a label containing 3.
     */
    fun handlePersonView(
        list: List<TaskPersonInfo>?,
        container: LinearLayout?,
        personLayout: RelativeLayout?,
        numberLayout: TextView?
    ) {
        container?.removeAllViews()
        if (list.isNullOrEmpty()) {
            personLayout?.visibility = View.GONE
            numberLayout?.visibility = View.GONE
            return
        }
        when {
            list.size == 1 -> {
                personLayout?.visibility = View.VISIBLE
                numberLayout?.visibility = View.GONE
                numberLayout?.text = ""
            }
            list.size > 1 -> {
                personLayout?.visibility = View.VISIBLE
                numberLayout?.visibility = View.VISIBLE
                numberLayout?.text = "等${list.size}人"
            }
        }

    }

    /**
     * Stores the list and retries rendering. handlePushType draws only if setTaskDetail has
     * already supplied a detail.
     */
    override fun taskDictResult(data: Map<String, List<DictionaryInfo>>?) {
        pushTypeList = data?.get("push_type_app")
        handlePushType()

    }

    /**
     * Builds the reminder-type text by matching each pushType number against the dictionary
     * values, after dropping entries whose value is "3". Example: pushType [1, 3] with values "1",
     * "2" and "3" gives only the name for "1", because "3" was filtered out. When nothing matches,
     * the reminder-type group and the remind line are hidden.
     */
    fun handlePushType() {
        if (!pushTypeList.isNullOrEmpty() && detail != null) {
            requireView().findViewById<Group?>(R.id.push_type_group)?.visibility = View.VISIBLE
            val sourceList = pushTypeList?.filter { it.value != "3" }
            var sb = ""
            detail?.let { currentDetail ->
                currentDetail.pushType?.forEach { int ->
                    for (info in sourceList!!) {
                        // Each pushType number is compared as a string with the entry value. The
                        // break keeps only the first matching entry, so a duplicated dictionary
                        // value adds its name once per pushType entry.
                        if ("$int" == info.value) {
                            sb = sb + info.name + "、"
                            break
                        }
                    }
                }
                if (sb.isNotEmpty()) {
                    // Removes the single trailing separator appended after the last name.
                    sb = sb.substring(0, sb.length - 1)
                } else {
                    requireView().findViewById<Group?>(R.id.push_type_group)?.visibility = View.GONE
                    requireView().findViewById<View?>(R.id.overview_remind_line)?.visibility = View.GONE
                }
                requireView().findViewById<TextView?>(R.id.overview_remind_type)?.text = sb
            }

            // Hides the outer push container only when both the reminder-type group and push_group
            // are gone. push_group's state comes from setTaskDetail.
            requireView().findViewById<ConstraintLayout?>(R.id.push_container)?.visibility =
                if (requireView().findViewById<Group?>(R.id.push_type_group)?.visibility == View.GONE && requireView().findViewById<Group?>(
                        R.id.push_group
                    )?.visibility == View.GONE
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

        }
    }

    /**
     * Considers only buttons with codes 22, 24 and 4, and shows the one with the highest code.
     * Example: codes 4 and 22 sort to [4, 22], so the button shows the name for 22 and a click
     * opens the detail page. A null list leaves the layout untouched, while a list with none of
     * these codes hides it.
     */
    public fun setButtonsResult(list: List<ButtonInfo>?) {
        list?.let {
            val ls = it.filter { it.code == 22 || it.code == 4 || it.code == 24 }
            if (ls.isNullOrEmpty()) {
                requireView().findViewById<FrameLayout?>(R.id.handle_layout)?.visibility =
                    View.GONE
            } else {
                requireView().findViewById<FrameLayout?>(R.id.handle_layout)?.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView?>(R.id.handle_btn)?.text =
                    ls?.sortedBy { it.code }?.last()?.name
                // Stores the Int code as the tag. The click listener matches it as a string, so 4
                // becomes "4".
                requireView().findViewById<TextView?>(R.id.handle_btn)?.tag =
                    ls?.sortedBy { it.code }?.last()?.code
            }
        }
    }

    /**
     * Implemented by the host and called with no arguments when a button tagged 4 is clicked.
     */
    interface CompleteCallBack {
        fun callBack()
    }
}
