/*
 * Renders each ScoreInfo history record as a row of item_task_history. It picks a one-character
 * badge and background from the record's numeric type, then shows either an operator/time line or
 * a row of push-status chips, followed by content, notified users and attached files in a nested
 * FilesAdapter list. The withdraw button and the push-chip clicks call WorkbenchRepository on the
 * IO dispatcher and handle the result on Main, but only while the host activity is alive. Both
 * calls send taskId, so setTheTaskId must run before the user can click. addInfo appends a locally
 * built type-11 record to the end of the list.
 */
package com.pritaren.app.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.bean.RemarkRequestInfo
import com.pritaren.app.bean.ScoreInfo
import com.pritaren.app.bean.UndoRequestInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.dialog.WorkbenchSendDialog
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.utils.ext.expandTouchView
import com.pritaren.app.views.MediumBoldTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * TypeDescription 任务详情-历史记录Adapter
 */
class TaskHistoryAdapter(var mContext: Context) :
    MyBaseAdapter<ScoreInfo>(R.layout.item_task_history) {
    /**
     * Computed once at construction from mContext and used as the default bottom margin of every
     * row.
     */
    val dp8 = DensityUtils.dip2px(mContext, 8f)
    /**
     * Read once at construction; handleBindData compares it with each record's creatorNo to decide
     * whether the withdraw button appears.
     */
    val userId = MMKVUtils.decodeString(Global.salecode)
    /**
     * Empty until setTheTaskId is called, and sent as the task key by both the undo request and
     * the push retry request.
     */
    var taskId: String = ""

    /**
     * Holders are recycled, so every view this method touches is set on both paths of each
     * condition; a state left over from a previous record would otherwise show on the new one.
     */
    override fun handleBindData(holder: MyHolder, position: Int) {
        val mInfo = list?.get(position)
        if (mInfo != null) {
            // Reset to the normal layout first because the type-12 branch hides it and shows
            // withdraw_txt instead.
            holder.itemView.findViewById<ConstraintLayout>(R.id.normal_layout).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.withdraw_txt).visibility = View.GONE
            // The margin is changed on these params and assigned back to itemView after the when
            // block, so the change takes effect.
            val params =
                holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.bottomMargin = dp8
            var imageStr = ""
            var imageRes = R.drawable.shape_feb323_ffa800_bg
            // Types not listed here, or a null type, leave the badge text empty with the default
            // background.
            when {
                null != mInfo.type && 1 == mInfo.type -> {
                    imageStr = "创"
                }

                null != mInfo.type && 2 == mInfo.type -> {
                    imageStr = "藏"
                }

                null != mInfo.type && 3 == mInfo.type -> {
                    imageStr = "挂"
                }

                null != mInfo.type && 4 == mInfo.type -> {
                    imageStr = "完"
                }

                null != mInfo.type && 5 == mInfo.type -> {
                    imageStr = "结"
                }

                null != mInfo.type && 6 == mInfo.type -> {
                    imageStr = "废"
                }

                null != mInfo.type && 7 == mInfo.type -> {
                    imageStr = "评"
                }

                null != mInfo.type && 8 == mInfo.type -> {
                    imageStr = "改"
                }

                null != mInfo.type && 9 == mInfo.type -> {
                    imageStr = "催"
                }

                null != mInfo.type && 10 == mInfo.type -> {
                    // Type 10 is the only case that switches the badge to the second background
                    // drawable.
                    imageStr = "转"
                    imageRes = R.drawable.shape_4e8ff7_4682e2_bg
                }

                null != mInfo.type && 11 == mInfo.type -> {
                    imageStr = "留"
                }

                // Type 12 collapses the row to a single text line with no bottom margin;
                // createTime is force-unwrapped here, so a null value throws.
                null != mInfo.type && 12 == mInfo.type -> {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.normal_layout).visibility =
                        View.GONE
                    holder.itemView.findViewById<TextView>(R.id.withdraw_txt).visibility =
                        View.VISIBLE
                    var withdrawStr =
                        mInfo.title + "  " + DateUtils.getStandTime2(
                            mInfo.createTime!!,
                            "yyyy-MM-dd HH:mm"
                        )
                    // The text becomes the title, two spaces and the time formatted as yyyy-MM-dd
                    // HH:mm; a newline and the reason label are appended only when plainContent is
                    // non-empty.
                    if (mInfo.plainContent != null && mInfo.plainContent?.isNotEmpty() == true) {
                        withdrawStr = withdrawStr + "\n撤回原因：" + mInfo.plainContent
                    }
                    holder.itemView.findViewById<TextView>(R.id.withdraw_txt).text = withdrawStr
                    params.bottomMargin = 0
                    imageStr = "撤"
                }

                null != mInfo.type && 18 == mInfo.type -> {
                    imageStr = "重"
                }

                null != mInfo.type && 19 == mInfo.type -> {
                    imageStr = "删"
                }

                null != mInfo.type && 20 == mInfo.type -> {
                    imageStr = "推"
                }
            }
            holder.itemView.layoutParams = params
            // The withdraw button is offered only on type-11 records whose creatorNo equals the
            // stored userId, and only while undoFlag is not 1.
            if (null != mInfo.type && 11 == mInfo.type && mInfo.creatorNo == userId) {
                if (null != mInfo.undoFlag && 1 == mInfo.undoFlag) {
                    holder.itemView.findViewById<TextView>(R.id.withdraw_btn).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.withdraw_btn).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.withdraw_btn)
                        .expandTouchView(12f) // 扩大撤回按钮的触摸区域
                    // A new listener replaces the previous one on each bind, so it always captures
                    // this row's mInfo.
                    holder.itemView.findViewById<TextView>(R.id.withdraw_btn).setOnClickListener {
                        (mContext as? BaseActivity)?.loadingDialog
                        // The undo request, built from an empty first field, the record id and
                        // taskId, runs on the IO dispatcher; its result is handled on a separate
                        // Main-dispatcher coroutine.
                        CoroutineScope(Dispatchers.IO).launch {
                            val info =
                                UndoRequestInfo("", mInfo.id, taskId)
                            val result = WorkbenchRepository().undo(info)
                            CoroutineScope(Dispatchers.Main).launch {
                                // Skips all UI work once the host activity is finishing or
                                // destroyed. A success code of 200 casts mContext to
                                // WorkDetailActivity to refresh, so the host must be that
                                // activity. The toast with result.msg is shown whether or not the
                                // call succeeded.
                                if (!isHostAlive()) return@launch
                                if (null != result.code && 200 == result.code) {
                                    (mContext as WorkDetailActivity).refresh()
                                }
                                (mContext as? BaseActivity)?.closeLoadingView()
                                ToastUtils.showToast(mContext, result.msg.toString())
                            }
                        }
                    }
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.withdraw_btn).visibility = View.GONE
            }
            // Applies the badge text and background chosen by the when block above.
            holder.itemView.findViewById<TextView>(R.id.history_image).apply {
                this?.text = imageStr
                this?.setBackgroundResource(imageRes)
            }
            holder.itemView.findViewById<MediumBoldTextView>(R.id.history_title)?.text =
                mInfo.title
            /* 日志信息 */
            if (null == mInfo.pushStatus || mInfo.pushStatus?.isEmpty() == true) {
                // Without push statuses, the row shows an operator line and a time line instead of
                // chips.
                holder.itemView.findViewById<Group>(R.id.push_group)?.visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.history_time).apply {
                    this?.visibility = View.VISIBLE
                    // With creatorName A and a createTime, the text is the operator label with A,
                    // five spaces, then the time label with the formatted time. Either part is
                    // dropped when its field is empty, and the text is empty when both are.
                    val timeStr = if (mInfo.creatorName != null && mInfo.creatorName!!.isNotEmpty()) {
                        "操作人：${mInfo.creatorName}" + "     "
                    } else ""
                    val historyTime = if (mInfo.createTime != null && mInfo.createTime!!.isNotEmpty()) {
                        "操作时间：${DateUtils.getStandTime2(mInfo.createTime!!, "yyyy-MM-dd HH:mm")}"
                    } else ""
                    this?.text = timeStr + historyTime
                }
            } else {
                holder.itemView.findViewById<Group>(R.id.push_group)?.visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.history_time)?.visibility = View.GONE
                // Clears chips inflated for the record this holder showed before, then inflates
                // one chip per push entry.
                holder.itemView.findViewById<FlexboxLayout>(R.id.push_flex)?.removeAllViews()
                mInfo.pushStatus?.forEach {
                    val status = it.status
                    val view = View.inflate(mContext, R.layout.item_push_layout, null)
                    view.findViewById<TextView>(R.id.item_push_name).apply {
                        this?.text = it.typeName
                    }
                    view.findViewById<TextView>(R.id.item_push_status).apply {
                        this?.text = it.statusName + " >"
                        // For a chip whose status is not 1, a WorkbenchSendDialog is created in
                        // mode 0 with failReason. For status 1, the repository info call runs with
                        // taskId, the record id, the push entry id and the record type.
                        this?.setOnClickListener { _ ->
                            if (null == it.status || it.status != 1) {
                                WorkbenchSendDialog(mContext, 0, it.failReason)
                            } else {
                                (mContext as BaseActivity).loadingDialog
                                CoroutineScope(Dispatchers.IO).launch {
                                    val sendRetryResult = WorkbenchRepository().info(
                                        taskId,
                                        mInfo.id.toString(),
                                        it.id,
                                        mInfo.type.toString()
                                    )
                                    CoroutineScope(Dispatchers.Main).launch {
                                        if (!isHostAlive()) return@launch
                                        // A missing code or any code other than 200 shows the
                                        // response message as a short toast. Otherwise a mode-1
                                        // dialog receives the returned plainContent.
                                        if (null == sendRetryResult.code || sendRetryResult.code != 200) {
                                            val toast = Toast.makeText(
                                                mContext,
                                                sendRetryResult.msg.toString(),
                                                Toast.LENGTH_SHORT
                                            )
                                            toast.show()
                                        } else {
                                            WorkbenchSendDialog(
                                                mContext,
                                                1,
                                                sendRetryResult.data?.plainContent
                                            )
                                        }
                                        (mContext as BaseActivity).closeLoadingView()
                                    }
                                }
                            }
                        }
                        // Text colour and background follow the same test as the click: status 1
                        // gets the second colour and drawable, and everything else, including
                        // null, gets the first.
                        this?.setTextColor(Color.parseColor(if (status == null || status != 1) "#F1551B" else "#5FB500"))
                        this?.setBackgroundResource(if (status == null || status != 1) R.drawable.shape_ffeae3_3_bg else R.drawable.shape_eafad9_3_bg)
                    }
                    holder.itemView.findViewById<FlexboxLayout>(R.id.push_flex)?.addView(view)
                }
                if (mInfo.createTime != null && mInfo.createTime!!.isNotEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.push_time)?.visibility = View.VISIBLE
                    val timeStr =
                        DateUtils.getStandTime2(mInfo.createTime!!, "yyyy-MM-dd HH:mm")
                    // setTextSpecialStyle is given the formatted time as its second argument,
                    // together with #333333, for the sent-time label.
                    holder.itemView.findViewById<TextView>(R.id.push_time)?.text =
                        TextUtils.setTextSpecialStyle("发送时间：${timeStr}", timeStr, "#333333")
                } else {
                    holder.itemView.findViewById<TextView>(R.id.push_time)?.visibility = View.GONE
                }
            }
            if (mInfo.plainContent == null || mInfo.plainContent?.isEmpty() == true) {
                holder.itemView.findViewById<TextView>(R.id.history_content)?.visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.history_content)?.apply {
                    visibility = View.VISIBLE
                    text = mInfo.plainContent
                    // An undoFlag of 1 draws the content in lighter grey with strike-through.
                    // Otherwise the strike-through bit is cleared with and inv(), so a recycled
                    // view does not keep it.
                    if (mInfo.undoFlag == null || mInfo.undoFlag != 1) {
                        setTextColor(Color.parseColor("#666666"))
                        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    } else {
                        setTextColor(Color.parseColor("#999999"))
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }
            // history_txt is hidden on every bind.
            holder.itemView.findViewById<TextView>(R.id.history_txt)?.visibility = View.GONE
            /* 知会人 */
            if (mInfo.knows == null || mInfo.knows?.isEmpty() == true) {
                holder.itemView.findViewById<TextView>(R.id.history_knows)?.visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.history_knows).apply {
                    this?.visibility = View.VISIBLE
                    var knows = ""
                    // Each userName is followed by the separator, and the trailing one is then
                    // removed; names A and B become A、B.
                    mInfo.knows?.forEach {
                        knows = knows + it.userName + "、"
                    }
                    if (knows.endsWith("、")) {
                        knows = knows.substring(0, knows.length - 1)
                    }
                    this?.text = "知会人：${knows}"
                }
            }
            if (mInfo.files != null && mInfo.files?.isNotEmpty() == true) {
                holder.itemView.findViewById<Group>(R.id.file_group)?.visibility = View.VISIBLE
                // A new FilesAdapter and LinearLayoutManager are created on every bind. The file
                // list is assigned after the adapter is attached to the nested RecyclerView.
                val adapter: MyBaseAdapter<FileInfo> = FilesAdapter(mContext, false)
                val layoutManager = LinearLayoutManager(mContext)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                    this?.layoutManager = layoutManager
                    this?.adapter = adapter
                }
                adapter.list = mInfo.files
            } else {
                holder.itemView.findViewById<Group>(R.id.file_group)?.visibility = View.GONE
            }
        }
    }

    /**
     * Returns true when mContext is not an Activity, so callbacks still run. For an Activity, it
     * returns false once that activity is finishing or destroyed.
     */
    private fun isHostAlive(): Boolean {
        val activity = mContext as? Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * A null argument is stored as the four-letter text null, because toString on a null reference
     * returns that string.
     */
    fun setTheTaskId(taskId: String?){
        this.taskId = taskId.toString()
    }

    /**
     * 留言记录刷新（加新一条）
     */
    fun addInfo(info: RemarkRequestInfo?) {
        // A null info adds nothing. Otherwise the current user's details are parsed from JSON
        // stored under Global.userDetailInfoVo.
        if (null != info) {
            val userDetailInfoStr = MMKVUtils.decodeString(Global.userDetailInfoVo)
            val userDetailInfoVo =
                GsonUtils().myGson().fromJson(userDetailInfoStr, UserDetailInfoVo::class.java)
            val newInfo = ScoreInfo().apply {
                // The title is the employee name followed by the remark suffix, plus notifyName
                // when that name is non-empty.
                this.title = if (info.notifyName != null && info.notifyName?.isNotEmpty() == true) {
                    userDetailInfoVo.empname + "留言给" + info.notifyName
                } else {
                    userDetailInfoVo.empname + "留言"
                }
                this.createTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss")
                this.creatorName = userDetailInfoVo.empname
                this.creatorNo = userDetailInfoVo.salecode
                this.plainContent = info.content
                // Type 11 makes the new row bind like a server-side remark record, including the
                // withdraw check against creatorNo.
                this.type = 11
            }
            // Nothing happens when the backing list is null. After the add, the new last index is
            // notified; for example, a list grown to size 3 inserts at position 2 with count 1.
            list?.let {
                it.add(newInfo)
                notifyItemRangeInserted(it.size - 1, 1)
            }
        }
    }
}
