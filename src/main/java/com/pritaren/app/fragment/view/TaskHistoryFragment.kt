/*
 * Shows a task's history tracks in a list and lets the user post a remark that can @-mention
 * people. onCreateView builds the person picker and the presenter, and onViewCreated wires the
 * list, the send button, a text watcher and a span-delete listener on the input. allNotifier holds
 * the picked people and is kept in step with the mention spans in the input. getResult turns those
 * spans into notify entries grouped by the text that follows them, and remarkResult clears the
 * input and refreshes the host, which must be a WorkDetailActivity. setTaskDetail, doInput,
 * remarkResult and getResult call requireView, so they need the view to exist.
 */
package com.pritaren.app.fragment.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.adapter.TaskHistoryAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.NotifyChildInfo
import com.pritaren.app.bean.NotifyItemInfo
import com.pritaren.app.bean.RemarkRequestInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.dialog.PickPersonDialog
import com.pritaren.app.fragment.presenter.TaskHistoryPresenter
import com.pritaren.app.utils.EditTextUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.MsgEditText

class TaskHistoryFragment() : BaseFragment(), TaskHistoryInterface {

    var taskId: String? = null
    var historyId: String? = null

    //任务详情
    var detail: WorkbenchDetailInfo? = null

    //可@的人员列表
    var list: MutableList<TaskPersonInfo>? = null

    //弹窗
    var pickPersonDialog: PickPersonDialog? = null

    //评论代表@的字符串
    val MASK_STR = "@"

    //@人集合
    var allNotifier :MutableList<TaskPersonInfo>? = ArrayList()

    var mAdapter: TaskHistoryAdapter? = null

    var presenter :TaskHistoryPresenter? = null


    /**
     * Sets the ids that getResult (taskId) and setTaskDetail (historyId) read.
     */
    constructor(taskId: String?, historyId: String?):this() {
        this.taskId = taskId
        this.historyId = historyId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // On a non-empty pick, each person is added to allNotifier and gets a mention span. The
        // first span gets a null prefix because the user already typed the "@" that opened the
        // picker, and later ones get MASK_STR.
        pickPersonDialog = PickPersonDialog(requireActivity(), 1,
            object : PickPersonDialog.OnResultListener {
                override fun onResult(result: MutableList<TaskPersonInfo>?) {
                    result?.let {
                        if(it.isNotEmpty()){
                            allNotifier?.addAll(it)

                            for ((index, item) in result.withIndex()) {
                                requireView().findViewById<MsgEditText>(R.id.evaluate_edt)?.addAtSpan(
                                    if (index == 0) null else MASK_STR,
                                    item.userName, item.userNo
                                )
                            }
                        }
                    }
                }
            }
        )
        // The people to @ may have come (notifierResult) before this view was made.
        list?.let { pickPersonDialog?.setData(it) }

        // The presenter is given this fragment as its view.
        presenter = TaskHistoryPresenter(this)

        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(requireActivity())
            mAdapter = TaskHistoryAdapter(requireActivity())
            it.adapter = mAdapter

        }

        requireView().findViewById<MediumBoldTextView>(R.id.evaluate_btn)?.let {
            it.setOnClickListener {

                // Trimmed, so input that is only whitespace counts as empty.
                val sequence = requireView().findViewById<MsgEditText>(R.id.evaluate_edt)?.text?.toString()?.trim()
                if(sequence.isNullOrEmpty()){
                    Toast.makeText(requireActivity(),"请输入留言",Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                presenter?.doRemark(getResult())
            }
        }

        // These hold the text and cursor from before each change, so an edit over the limit can be
        // undone. The start is only kept when it is non-zero.
        var evaluateBefore =""
        var evaluateBeforeStart =0
        requireView().findViewById<MsgEditText>(R.id.evaluate_edt)?.addTextChangedListener(object :
            TextWatcher{
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
                evaluateBefore = s.toString()
                if (start != 0) {
                    evaluateBeforeStart = start
                }
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                s?.also {
                    // Over 500 characters, the previous text is put back. The cursor is clamped to
                    // the new length, so a saved start of 480 with restored text of length 470
                    // puts it at 470.
                    if(it.length>500) {
                        requireView().findViewById<MsgEditText>(R.id.evaluate_edt)?.setText(evaluateBefore)
                        if(evaluateBeforeStart!=0)
                            requireView().findViewById<MsgEditText>(R.id.evaluate_edt)?.let { edt ->
                                edt.setSelection(evaluateBeforeStart.coerceAtMost(edt.length()))
                            }

                        Toast.makeText(requireActivity(),"字数不超过500个字符",Toast.LENGTH_SHORT).show()
                    }else if (s.toString().trim().endsWith(MASK_STR)) {


                        //收起键盘 弹出联系人弹窗
                        KeyBoardUtils.closeKeybord(requireActivity())

                        pickPersonDialog?.setLastChoice(allNotifier)
                        pickPersonDialog?.doShow()

                    } else {
                        //考虑到@的代替用户名的展示情况 若输入框为空 则清空选中的人
                        if(s.toString().trim().isEmpty()){
                            allNotifier?.clear()
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })


        //删除某个@对象 回调 移除对应的人
        requireView().findViewById<MsgEditText>(R.id.evaluate_edt)?.doSetOnSpanDeleteListener {
            // The deleted span text loses its "@" and the first notifier with that userName is
            // removed, so with duplicate names only one goes. The loop breaks right after remove,
            // so iteration does not go on over the changed list.
            if(!it.isNullOrEmpty()){

                val str = it.replace(MASK_STR,"")

                allNotifier?.let { notifiers ->
                    if(notifiers.isNotEmpty()){
                        for (item in notifiers){
                            if(item.userName.equals(str)){
                                notifiers.remove(item)
                                break
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Stores the detail, gives the tracks and task id to the adapter, and shows the input bar only
     * when there is an executor. It then scrolls to the track whose id matches historyId, or to
     * the last track when historyId is null.
     */
    fun setTaskDetail(result : WorkbenchDetailInfo?){
        this.detail = result
        result?.also {
            mAdapter?.setList(it.tracks)
            mAdapter?.setTheTaskId(it.id)
            requireView().findViewById<LinearLayout>(R.id.bottom_layout)?.let { bottomLayout ->
                bottomLayout.visibility = if(result.executor==null)View.GONE else View.VISIBLE
            }

            if (historyId != null) {
                mAdapter?.let {
                    it.list?.let { listData ->
                        if(listData.isNotEmpty()){
                            for((index,item) in listData.withIndex()){
                                if(item.id.equals(historyId.toString())){
                                    requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.scrollToPosition(index)
                                    break
                                }
                            }
                        }
                    }
                }
            }else{
                if(!it.tracks.isNullOrEmpty()){
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.scrollToPosition(it.tracks!!.size-1)
                }
            }
        }
    }

    /**
     * Kept in list so onCreateView can apply it if the picker is not built yet.
     */
    fun notifierResult(list : MutableList<TaskPersonInfo>?){
       this.list = list
       pickPersonDialog?.setData(list)
    }


    /**
     * Does nothing until setTaskDetail has stored a detail with an executor.
     */
    fun doInput(){
        detail?.let {
            if(it.executor!=null){
                EditTextUtils.getFocus(requireView().findViewById<MsgEditText>(R.id.evaluate_edt))
                KeyBoardUtils.openKeybord(requireView().findViewById<MsgEditText>(R.id.evaluate_edt), requireActivity())
            }
        }
    }

    override fun remarkResult(info: RemarkRequestInfo?) {
        // Clearing the text triggers the watcher with empty input, and allNotifier is then cleared
        // here as well.
        requireView().findViewById<MsgEditText>(R.id.evaluate_edt)?.setText("")
        allNotifier?.clear()
        //刷新父页面
        (requireActivity() as WorkDetailActivity).refresh()
    }

    fun getResult(): RemarkRequestInfo {
        val result = RemarkRequestInfo()
        result.taskId = taskId

        val notiResult = ArrayList<NotifyItemInfo>()

        val childinfos = ArrayList<NotifyChildInfo>()
        requireView().findViewById<MsgEditText>(R.id.evaluate_edt)?.let {
            if (it.text != null) {
                var tempContent = it.text.toString()
                val spans =
                    it.text?.getSpans(0, it.text?.length!!, MsgEditText.MyTextSpan::class.java)

                spans?.let { spanArray ->
                    if(spanArray.isNotEmpty()){
                        // Starts empty, so a last span with nothing after it gets "" as its
                        // content.
                        var content:String?=""
                        //从后到前
                        for (i in spanArray.size-1 downTo  0) {
                            val item = spanArray[i]
                            val start = it.text?.getSpanStart(item);
                            val end = it.text?.getSpanEnd(item);
                            var spantext = tempContent?.substring(start!!, end!!)
                            // split[1] is the text between the first and second occurrence of the
                            // span text.
                            val split = tempContent?.split(spantext!!)!!
                            //如果 == ""是因为删到最后一个时，切割出来拿后面的为空
                            content = if(split[1]=="")content else split[1]
                            childinfos.add(NotifyChildInfo(item.userId,spantext!!.replace("@",""),content))
                            tempContent = tempContent.substring(0,it.text?.getSpanStart(item)!!)
                        }

                        //分组
                        val groupedList: Map<String?, List<NotifyChildInfo>> = childinfos.groupBy { it.content }
                        for (entry in groupedList.entries) {
                            notiResult.add(NotifyItemInfo(entry.key,entry.value.toMutableList()))
                        }
                    }
                }
                // After the loop, only the text before the first mention is left, and that becomes
                // the remark content.
                result.content = tempContent
                result.notifies = notiResult
            }
        }


        return result
    }
}
