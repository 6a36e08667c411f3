/*
 * Collects the fields of a new task, checks them in doCommit and passes the result as one
 * TaskTemplateInfo to CreateTaskPresenter.doCommit. The form's fields are the type and category
 * (picked from a two-level dictionary), title, executors, supervisors and copied people, start and
 * end time, priority, description, attachments, reminder time and push types. onCreate builds the
 * views, then asks the presenter for people, templates and dictionaries; the answers come back
 * through the ICreateTask overrides, which feed the dialogs and the reminder adapter. Choosing a
 * template runs handleTemplate, which fills or clears each field. People come back from
 * PickPersonActivity, and attachments are uploaded to OSS before they join filesAdapter. The type
 * and category views carry their selected codes in their tags, and doCommit reads those tags back.
 */
package com.pritaren.app.activity.workbench.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dmcbig.mediapicker.entity.Media
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.CreateTaskPresenter
import com.pritaren.app.adapter.FilesAdapter
import com.pritaren.app.adapter.RemindAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.TaskTemplateInfo
import com.pritaren.app.bean.UserInfo
import com.pritaren.app.dialog.CalenderDialog
import com.pritaren.app.dialog.ChoiceFilesDialog
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.TaskTypeDialog
import com.pritaren.app.dialog.TemplateDialog
import com.pritaren.app.utils.AliOSSUtils
import com.pritaren.app.utils.AndroidBug5497Workaround
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.GetFilePathFromUri
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.HtmlUtil
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.views.DrawableTextView
import com.sy007.calendar.CalendarDayUtil
import com.sy007.calendar.entity.CalendarRangeSelected
import java.io.File
import java.net.URLEncoder
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

/**
 * 创建任务
 */
class CreateTaskActivity : BaseFloatingActivity(), ICreateTask {
    /**
     * Created in onCreate after initView. The three initial loads and the final submit all go
     * through it, and it answers through the ICreateTask overrides below.
     */
    var presenter: CreateTaskPresenter? = null
    var filesAdapter: FilesAdapter? = null  //附件列表适配器
    var remindAdapter: RemindAdapter? = null //提醒方式列表适配器
    /**
     * Shown by the attachment button. After a camera capture, onActivityResult reads this dialog's
     * cameraUrl to find the photo file.
     */
    var choiceFilesDialog: ChoiceFilesDialog? = null
    /**
     * Stored by setPerson from the result of presenter.getPerson.
     */
    var personList: List<ChoicePersonInfo>? = null

    /**
     * The last template list from taskTemplateResult. The same list is handed to templateDialog,
     * whose getData decides whether the template picker may open.
     */
    var templates: List<TaskTemplateInfo>? = null
    var templateDialog: TemplateDialog? = null
    var taskTypeDialog: TaskTypeDialog? = null
    /**
     * The whole dictionary map from taskDictResult. handleTemplate reads its "push_type" list and
     * sets the choice flags on those same DictionaryInfo objects, so the reminder adapter and this
     * map share one set of flags.
     */
    var remindMap: Map<String, List<DictionaryInfo>>? = null
    /**
     * Top-level task types. The value of the chosen entry is stored in the renwuleixing_hint tag,
     * and its children become tag_second_cascade.
     */
    var tag_first_cascade: List<DictionaryInfo>? = null  //一级联动
    /**
     * Category options for the type that is currently chosen. It is replaced whenever a type is
     * chosen, either in the dialog or through a template. While it is empty, the category dialog
     * will not open.
     */
    var tag_second_cascade: List<DictionaryInfo>? = null  //二级联动
    /**
     * Chosen executors, filled by picker request code 1 and drawn as chips of type 0. Results from
     * onActivityResult replace the list object, while deleting a chip removes the item from it in
     * place.
     */
    var zhixingren_list: MutableList<ChoicePersonInfo>?  = mutableListOf()
    /**
     * Chosen supervisors, filled by request code 2 and drawn as chip type 1. doCommit does not
     * require any.
     */
    var dubanren_list: MutableList<ChoicePersonInfo>? = mutableListOf()
    /**
     * People who are copied on the task, filled by request code 3 and drawn as chip type 2. This
     * list is optional in doCommit.
     */
    var chaosong_list: MutableList<ChoicePersonInfo>? = mutableListOf()

    /**
     * Priority views in the order youxianji_3_tv, youxianji_2_tv, youxianji_1_tv. handleTemplate
     * indexes this list with level-1, so level 1 picks youxianji_3_tv, and doCommit takes the tag
     * of the first selected entry.
     */
    var youxianji_list: MutableList<TextView> = mutableListOf()
    //文件上传支持格式
    var suffix = mutableListOf("jpeg","jpg","png")

    /**
     * initView runs before the presenter is made, so the adapters and dialogs already exist when
     * the presenter's results are handed to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_task)
        AndroidBug5497Workaround.assistActivity(this)
        initView()

        presenter = CreateTaskPresenter(this)
        presenter?.getPerson()
        presenter?.getTaskTemplate()
        // These two keys are exactly the ones taskDictResult reads back from the map: the first
        // fills the type cascade and the second fills the reminder adapter.
        presenter?.getDict(mutableListOf("tag_first_cascade","push_type"))

        initSpm("GZ01.12", "新建任务页面", "APP-工作台-新建任务页面")
    }
    /**
     * Sets up the title bar, the input filters for title and description, the two lists, and the
     * three dialogs with their callbacks.
     */
    fun initView(){
        val title_tv = findViewById<TextView>(R.id.title_tv)
        title_tv?.text = "创建任务"
        val backTv = findViewById<ImageView>(R.id.back_btn)
        backTv?.setOnClickListener {
            finish()
        }

        // The order here is from 3 down to 1. handleTemplate depends on this order when it maps a
        // numeric level to a view.
        youxianji_list = mutableListOf<TextView>(
            findViewById<DrawableTextView>(R.id.youxianji_3_tv), findViewById<DrawableTextView>(R.id.youxianji_2_tv), findViewById<DrawableTextView>(R.id.youxianji_1_tv)
        )

        // These locals are captured by the watcher below and hold the last text and cursor
        // position between calls.
        var renwubiaoti_str = ""
        var renwubiaoti_index = 0
        val renwubiaoti_content = findViewById<EditText>(R.id.renwubiaoti_content)
        renwubiaoti_content?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { }
            // Checks only the one character just before the cursor, which is usually the one just
            // typed. Every editable.delete and setText inside this method fires the watcher again,
            // and each guard then sees the shorter text.
            override fun afterTextChanged(s: Editable?) {
                renwubiaoti_index = renwubiaoti_content?.selectionStart!!
                renwubiaoti_str = s.toString()
                // A cursor at 0 means nothing lies before it to check, and empty text needs no
                // filtering.
                if (renwubiaoti_index == 0 || renwubiaoti_str.isNullOrEmpty()){
                    return
                }
                val editable = renwubiaoti_content.text
                // Keeps index-1 inside the string before it is read as the character just typed.
                if (renwubiaoti_index<=renwubiaoti_str.length){
                    if (util()?.isEmojiCharacter(renwubiaoti_str[renwubiaoti_index - 1])!!){
                        //去掉emoji表情
                        editable.delete(renwubiaoti_index-1,renwubiaoti_index)
                        return
                    }
                }
                //过滤空格和换行符
                if (" " == s.toString() || "\n" == s.toString()) {
                    editable.delete(renwubiaoti_index-1,renwubiaoti_index)
                }
                // Example: typing a 51st character at the end gives index 51, so delete(50, 51)
                // removes it. The string is then rebuilt without that character, written back, and
                // the cursor is moved to its end.
                if (renwubiaoti_str.length > 50) {
                    editable.delete(renwubiaoti_index-1,renwubiaoti_index)
                    renwubiaoti_str = renwubiaoti_str.substring(0, renwubiaoti_index-1)+renwubiaoti_str.substring(renwubiaoti_index)
                    renwubiaoti_content.setText(renwubiaoti_str)
                    renwubiaoti_content.setSelection(renwubiaoti_str.length)
                    Toast.makeText(this@CreateTaskActivity, "字数不超过50个字符", Toast.LENGTH_SHORT).show()
                }
            }
        })

        var renwumiaoshu_str = ""
        var renwumiaoshu_index = 0
        val renwumiaoshu_content = findViewById<EditText>(R.id.renwumiaoshu_content)
        renwumiaoshu_content?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { }

            // Works like the title filter but with a 500-character limit and no whitespace rule.
            // The emoji check and the length check both act on the character just before the
            // cursor.
            override fun afterTextChanged(s: Editable?) {
                renwumiaoshu_index = renwumiaoshu_content.selectionStart
                renwumiaoshu_str = s.toString()
                if (renwumiaoshu_index == 0 || renwumiaoshu_str.isNullOrEmpty()){
                    return
                }
                val editable = renwumiaoshu_content.text
                if (renwumiaoshu_index<=renwumiaoshu_str.length){
                    if (util()?.isEmojiCharacter(renwumiaoshu_str[renwumiaoshu_index - 1])!!){
                        //去掉emoji表情
                        editable.delete(renwumiaoshu_index-1,renwumiaoshu_index)
                        return
                    }
                }
                // Example: pasting so the text reaches 501 characters with the cursor at 501
                // removes character 500. The view is then reset to the first 500 characters, with
                // the cursor at the end.
                if (renwumiaoshu_str.length > 500) {
                    editable.delete(renwumiaoshu_index-1,renwumiaoshu_index)
                    renwumiaoshu_str = renwumiaoshu_str.substring(0, renwumiaoshu_index-1)+renwumiaoshu_str.substring(renwumiaoshu_index)
                    renwumiaoshu_content.setText(renwumiaoshu_str)
                    renwumiaoshu_content.setSelection(renwumiaoshu_str.length)

                    Toast.makeText(this@CreateTaskActivity, "字数不超过500个字符", Toast.LENGTH_SHORT).show()
                }
            }
        })

        // The attachment list. Items are added only after an upload succeeds, and the rename
        // result edits them in place.
        val tianjiafujian_list = findViewById<RecyclerView>(R.id.tianjiafujian_list)
        tianjiafujian_list?.let {
            it.layoutManager = LinearLayoutManager(this)
            filesAdapter = FilesAdapter(this)
            it.adapter = filesAdapter
        }

        // Push-type options shown two per row. The choice flags of the items are read back in
        // doCommit.
        val tixingfangshi_list = findViewById<RecyclerView>(R.id.tixingfangshi_list)
        tixingfangshi_list?.let {
            it.layoutManager = GridLayoutManager(this, 2)
            remindAdapter = RemindAdapter(this)
            it.adapter = remindAdapter
        }

        choiceFilesDialog = ChoiceFilesDialog(this)

        // A picked template replaces the whole form through handleTemplate. The position argument
        // is not used.
        templateDialog = TemplateDialog(this, object : TemplateDialog.OnTemplateCallBack{
            override fun onResult(result: TaskTemplateInfo?, positon: Int?) {
                handleTemplate(result)
            }

        })

        // One dialog serves both levels. Type 1 means the task type list and type 2 means the
        // category list, as set by setData in myOnClickListener.
        taskTypeDialog = TaskTypeDialog(this, object : TaskTypeDialog.OnTaskCallBack{
            override fun onResult(type: Int?, result: DictionaryInfo?, position: Int?) {
                if (result != null && position != null) {
                    when(type){
                        1->{
                            val renwuleixing_hint = findViewById<TextView>(R.id.renwuleixing_hint)
                            renwuleixing_hint?.text = result.name
                            // The old type code is kept so the category can be cleared only when
                            // the type really changes. Re-choosing the same type keeps the
                            // category that was already picked.
                            val oldType = renwuleixing_hint?.tag
                            // The tag holds the dictionary value string, and doCommit later parses
                            // it with toInt as firstType.
                            renwuleixing_hint?.tag = tag_first_cascade?.get(position)?.value
                            tag_second_cascade = tag_first_cascade?.get(position)?.children
                            if (oldType != renwuleixing_hint?.tag) {
                                findViewById<TextView>(R.id.suoshufenlei_hint)?.text = ""
                                findViewById<TextView>(R.id.suoshufenlei_hint)?.tag = ""
                            }
                        }
                        2->{
                            val suoshufenlei_hint = findViewById<TextView>(R.id.suoshufenlei_hint)
                            suoshufenlei_hint?.text = result.name
                            // The tag packs the code and the name as "value|name". For example,
                            // "7|Design" is split in doCommit into secondType "7" and secondName
                            // "Design".
                            suoshufenlei_hint?.tag = tag_second_cascade?.get(position)?.value+"|"+tag_second_cascade?.get(position)?.name
                        }
                    }
                }

            }

        })
    }

    /**
     * Dispatches clicks by view id. Every branch either opens a dialog or a picker, changes the
     * form directly, or submits the form.
     */
    fun myOnClickListener(view: View?){
        when(view?.id){
            //任务模板
            www.pritaren.cdapp.R.id.renwumuban_hint->{
                val data = templateDialog?.getData()
                // The template picker opens only when the loaded template list is not empty.
                // Otherwise the user is told to create templates on the PC side.
                if (data.isNullOrEmpty()){
                    Toast.makeText(this, "当前无模板，如需要请在PC端操作并保存模板", Toast.LENGTH_SHORT).show()
                    return
                }
                // Passes the name now shown, so the dialog knows the current choice before it is
                // displayed.
                templateDialog?.setInfo(findViewById<TextView>(R.id.renwumuban_hint)?.text.toString().trim())
                templateDialog?.doShow()
            }
            //任务类别
            www.pritaren.cdapp.R.id.renwuleixing_hint->{
                // Returns with no message while the dictionary has not delivered any task types.
                if (tag_first_cascade.isNullOrEmpty())
                    return
                taskTypeDialog?.setData(1, tag_first_cascade)
                taskTypeDialog?.setInfo(findViewById<TextView>(R.id.renwuleixing_hint)?.text.toString().trim())
                taskTypeDialog?.doShow()
            }
            //所属分类
            www.pritaren.cdapp.R.id.suoshufenlei_hint->{
                // The category list depends on the chosen type, so an empty second level means no
                // type has been picked yet.
                if (tag_second_cascade.isNullOrEmpty()){
                    Toast.makeText(this, "请先选择任务类型", Toast.LENGTH_SHORT).show()
                    return
                }
                taskTypeDialog?.setData(2, tag_second_cascade)
                taskTypeDialog?.setInfo(findViewById<TextView>(R.id.suoshufenlei_hint)?.text.toString().trim())
                taskTypeDialog?.doShow()
            }
            //执行人员
            www.pritaren.cdapp.R.id.zhxingrenyuan_hint->{
                // The request codes 1, 2 and 3 match the branches in onActivityResult. The current
                // list goes out under "list", and the chosen people come back as JSON under
                // "result".
                startActivityForResult<PickPersonActivity>(1, "list" to zhixingren_list, "type" to 1)
            }
            //督办人员
            www.pritaren.cdapp.R.id.dubanrenyuan_hint->{
                startActivityForResult<PickPersonActivity>(2, "list" to dubanren_list, "type" to 2)
            }
            //抄送
            www.pritaren.cdapp.R.id.chaosong_hint->{
                startActivityForResult<PickPersonActivity>(3, "list" to chaosong_list, "type" to 3)
            }
            //日历选择（开始-结束）
            www.pritaren.cdapp.R.id.kaishi_hint, www.pritaren.cdapp.R.id.jiezhi_hint->{
                // Both time fields open the same range dialog, which writes both values back at
                // once.
                handleTime()
            }
            //优先级
            www.pritaren.cdapp.R.id.youxianji_1_tv, www.pritaren.cdapp.R.id.youxianji_2_tv, www.pritaren.cdapp.R.id.youxianji_3_tv->{
                handleLevel(view)
            }
            //添加附件
            R.id.tianjiafujian_hint->{
                // Blocks the picker once 10 attachments exist. The result handlers check the limit
                // again, because several files can be picked at once.
                if (!filesAdapter?.list.isNullOrEmpty()&& filesAdapter?.list!!.size>=10){
                    Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                    return
                }
                choiceFilesDialog?.doShow()
            }
            //设置提醒
            www.pritaren.cdapp.R.id.shezhitixing_hint->{
                // The reminder text has the form "yyyy-MM-dd HH:mm". It is split on the single
                // space into a day and a time, and any other number of parts leaves both empty, so
                // the calendar opens with no preselection.
                val shezhitixing_hint = findViewById<TextView>(R.id.shezhitixing_hint)?.text?.toString()?.trim()
                var tianshu = ""
                var shijian = ""
                if (!shezhitixing_hint.isNullOrEmpty()){
                    val strings = shezhitixing_hint.split(" ")
                    if (strings.size == 2){
                        tianshu = strings[0]
                        shijian = strings[1]
                    }
                }
                var calendarRangeSelected = CalendarRangeSelected()
                if (!tianshu.isNullOrEmpty()){
                    // A reminder is one day, so the same day is passed as both ends of the range
                    // string "day/day".
                    calendarRangeSelected = CalenderDialog.getCalendarRangeSelected("$tianshu/$tianshu")
                }
                val dialog = CalenderDialog(this, calendarRangeSelected,
                object : CalenderDialog.OnCalenderResult{
                    override fun calenderResult(
                        selected: CalendarRangeSelected,
                        startTime: String?,
                        endTime: String?
                    ) {
                        // If no time was picked, "00:00" is used, so the text always has a day
                        // part and a time part that doCommit can parse.
                        val sTime = if (startTime.isNullOrEmpty()) "00:00" else startTime
                        findViewById<TextView>(R.id.shezhitixing_hint)?.text = "${selected.firstSelected?.let { CalendarDayUtil.formatDate(it, "yyyy-MM-dd") }} $sTime"
                        findViewById<ImageView>(R.id.shezhitixing_del)?.visibility = View.VISIBLE
                    }

                },true,true).apply {
                    // Preloads the time that was shown before, so reopening the dialog keeps the
                    // current reminder time.
                    setTime(0, shijian, "")
                }
                dialog.doShow()
            }
            //移除提醒
            www.pritaren.cdapp.R.id.shezhitixing_del->{
                // With the text cleared, doCommit falls back to the current time as the push time.
                findViewById<TextView>(R.id.shezhitixing_hint)?.text = ""
                findViewById<ImageView>(R.id.shezhitixing_del)?.visibility = View.GONE
            }
            //取消
            www.pritaren.cdapp.R.id.btn_cancel->{
                // The callback runs finish(), which leaves without saving when the second button
                // confirms.
                CommonCenterDialog(this, "温馨提示","您确定要取消创建吗",
                    Gravity.CENTER, "取消","确定",
                    object : CommonCenterDialog.CommitCallBack{
                    override fun callBack() {
                        finish()
                    }
                })
            }
            //确定
            www.pritaren.cdapp.R.id.btn_confirm->{
                doCommit()
            }
            www.pritaren.cdapp.R.id.renwumuban_del->{
                // A template with an empty name and no other fields makes handleTemplate clear
                // every field and hide this delete icon.
                handleTemplate(TaskTemplateInfo(templateName = ""))
            }
        }
    }

    /**
     * Returns true, after showing a toast, when the file is empty or larger than 20 * 1024 * 1024
     * = 20,971,520 bytes. File.length() is 0 for a file that does not exist, so a missing file is
     * reported as size 0. A null or empty path returns false without any check.
     */
    fun isLarge(path: String?): Boolean {
        if (path.isNullOrEmpty())
            return  false
        val length = File(path).length()
        if (length == 0L) {
            ToastUtils.showToastPost(this, "文件大小不能为0")
            return true
        } else if (length > 20 * 1024 * 1024) {
            ToastUtils.showToastPost(this, "文件需要在20M以内")
            return true
        }
        return false
    }

    /**
     * Checks the fields in screen order and stops at the first problem with a toast, so the
     * presenter is called only when every required field passes. Required fields: type, category,
     * title, at least one executor, start time, end time and priority. Description, attachments,
     * supervisors, copied people, reminder and push types are optional.
     */
    fun doCommit(){
        val taskTemplateInfo = TaskTemplateInfo()

        val info = findViewById<TextView>(R.id.renwuleixing_hint)?.text?.toString()?.trim()
        if (info.isNullOrEmpty()){
            Toast.makeText(this, "请选择任务类型", Toast.LENGTH_SHORT).show()
            return
        }
        // The type text and tag are always set together, so once the text is known to be
        // non-empty, the tag holds a numeric dictionary value.
        taskTemplateInfo.firstType = findViewById<TextView>(R.id.renwuleixing_hint)?.tag?.toString()?.toInt()
        val category = findViewById<TextView>(R.id.suoshufenlei_hint)?.text?.toString()?.trim()
        if (category.isNullOrEmpty()){
            Toast.makeText(this, "请选择所属分类", Toast.LENGTH_SHORT).show()
            return
        }
        // The tag is the "value|name" pair written by the category dialog or by handleTemplate, so
        // index 0 is the code and index 1 is the name.
        val tag = findViewById<TextView>(R.id.suoshufenlei_hint)?.tag?.toString()
        tag?.let {
            val list = it.split("|")
            taskTemplateInfo.secondType = list[0]
            taskTemplateInfo.secondName = list[1]
        }

        val taskTitle = findViewById<EditText>(R.id.renwubiaoti_content)?.text?.toString()?.trim()
        if (taskTitle.isNullOrEmpty()){
            Toast.makeText(this, "请输入任务标题", Toast.LENGTH_SHORT).show()
            return
        }
        taskTemplateInfo.title = taskTitle

        // All three roles go into one UserInfo. The last constructor argument marks the role: 1
        // for executors, 3 for supervisors and 2 for people who are copied.
        val userInfo = UserInfo()
        if (zhixingren_list.isNullOrEmpty()) {
            Toast.makeText(this, "请选择执行人员", Toast.LENGTH_SHORT).show()
            return
        }
        for (chs in zhixingren_list!!){
            val executors = TaskPersonInfo(
                chs.id, chs.pname,chs.pid, "",
                chs.positionName, chs.positionId, chs.codeName, chs.code, 1
            )
            userInfo.executors?.add(executors)
        }
        for (chs in dubanren_list!!){
            val supervisors = TaskPersonInfo(
                chs.id, chs.pname, chs.pid, "",
                chs.positionName, chs.positionId, chs.codeName, chs.code, 3
            )
            userInfo.supervisors?.add(supervisors)
        }
        if (!chaosong_list.isNullOrEmpty()) {
            for (chs in chaosong_list!!){
                val knows = TaskPersonInfo(
                    chs.id, chs.pname, chs.pid, "",
                    chs.positionName, chs.positionId, chs.codeName, chs.code, 2
                )
                userInfo.knows?.add(knows)
            }
        }
        // The task carries a list of UserInfo, but only this single entry is added. handleTemplate
        // likewise reads only entry 0.
        taskTemplateInfo.userInfo?.add(userInfo)

        val kaishi_hint = findViewById<TextView>(R.id.kaishi_hint)?.text?.toString()?.trim()
        if (kaishi_hint.isNullOrEmpty()){
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show()
            return
        }

        // getDate2 parses the "yyyy-MM-dd HH:mm" text. If it returns null, the not-in-the-past
        // check is skipped and the raw text is still sent.
        val startDate = DateUtils.getDate2(kaishi_hint)
        startDate?.let {
            if (it.before(Date())) {
                Toast.makeText(this, "开始时间不能早于当前时间", Toast.LENGTH_SHORT).show()
                return
            }
        }
        taskTemplateInfo.startTime = kaishi_hint
        val jiezhi_hint = findViewById<TextView>(R.id.jiezhi_hint)?.text?.toString()?.trim()
        if (jiezhi_hint.isNullOrEmpty()){
            Toast.makeText(this, "请选择截止时间", Toast.LENGTH_SHORT).show()
            return
        }
        val endDate = DateUtils.getDate2(jiezhi_hint)
        endDate?.let {
            // A deadline equal to the start passes. Only an earlier one is rejected.
            if (it.before(startDate)) {
                Toast.makeText(this, "截止时间不能早于开始时间", Toast.LENGTH_SHORT).show()
                return
            }
        }
        taskTemplateInfo.endTime = jiezhi_hint

        // Priority comes from the tag of the selected view. handleLevel selects at most one view,
        // so the first match is the only one.
        var level: Int? = null
        for (textView in youxianji_list){
            if (textView.isSelected){
                level = textView.tag?.toString()?.toInt()
                break
            }
        }
        if (level == null) {
            Toast.makeText(this, "请选择优先级", Toast.LENGTH_SHORT).show()
            return
        }
        taskTemplateInfo.level = level

        val taskContent = findViewById<EditText>(R.id.renwumiaoshu_content)?.text?.toString()?.trim()
        taskTemplateInfo.content = taskContent
        if (!filesAdapter?.list.isNullOrEmpty()){
            taskTemplateInfo.fileInfo = filesAdapter?.list
        }

        val shezhitixing_hint = findViewById<TextView>(R.id.shezhitixing_hint)?.text?.toString()?.trim()
        // If no reminder was set, the push time is now. A set reminder must be no earlier than now
        // and no later than the start time, and equal to the start is allowed.
        if (shezhitixing_hint.isNullOrEmpty()){
            taskTemplateInfo.pushTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm")
        }else{
            val pushDate = DateUtils.getDate2(shezhitixing_hint)
            pushDate?.let {
                if (it.before(Date())) {
                    Toast.makeText(this, "推送时间不能早于当前时间", Toast.LENGTH_SHORT).show()
                    return
                }
                if (it.after(startDate)){
                    Toast.makeText(this, "推送时间需早于等于开始时间", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            taskTemplateInfo.pushTime = shezhitixing_hint
        }

        // Only items that are checked and have a non-empty value are sent, each parsed as a Long.
        // If the adapter has no items, pushType stays unset.
        if (!remindAdapter?.list.isNullOrEmpty()){
            val pushType: MutableList<Long> = mutableListOf()
            for (placeInfo in remindAdapter?.list!!){
                if (placeInfo.choice && !placeInfo.value.isNullOrEmpty()) {
                    pushType.add(placeInfo.value!!.toLong())
                }
            }
            taskTemplateInfo.pushType = pushType
        }

        presenter?.doCommit(taskTemplateInfo)
    }

    /**
     * Turns the two texts into the dialog's "start/end" range and preselected times. For example,
     * start "D1 09:00" and end "D2" give the range "D1/D2" with times "09:00" and "". Two empty
     * fields give "/".
     */
    fun handleTime(){
        val kaishi_hint = findViewById<TextView>(R.id.kaishi_hint).text?.toString()?.trim()
        val jiezhi_hint = findViewById<TextView>(R.id.jiezhi_hint).text?.toString()?.trim()
        var kaishiDate = ""
        var kaishiTime = ""
        var jiezhiDate = ""
        var jiezhiTime = ""
        if (!kaishi_hint.isNullOrEmpty()){
            val timeInfo = kaishi_hint.split(" ")
            // A text with one part has only a date, and a text with two parts also has a time. Any
            // other split leaves both values empty.
            if (timeInfo?.size == 1){
                kaishiDate = timeInfo[0]
            }else if (timeInfo?.size == 2) {
                kaishiDate = timeInfo[0]
                kaishiTime = timeInfo[1]
            }
        }

        if (!jiezhi_hint.isNullOrEmpty()){
            val timeInfo = jiezhi_hint.split(" ")
            if (timeInfo?.size == 1){
                jiezhiDate = timeInfo[0]
            } else if (timeInfo?.size == 2) {
                jiezhiDate = timeInfo[0]
                jiezhiTime = timeInfo[1]
            }
        }
        val dialog = CalenderDialog(this,
            CalenderDialog.getCalendarRangeSelected("$kaishiDate/$jiezhiDate"),
            object : CalenderDialog.OnCalenderResult{
                override fun calenderResult(
                    selected: CalendarRangeSelected,
                    startTime: String?,
                    endTime: String?
                ) {
                    // A missing time becomes "00:00", so both texts always end up as "yyyy-MM-dd
                    // HH:mm", which doCommit and getDate2 parse.
                    val sTime = if (startTime.isNullOrEmpty()) "00:00" else startTime
                    val eTime = if (endTime.isNullOrEmpty()) "00:00" else endTime
                    findViewById<TextView>(R.id.kaishi_hint)?.text = "${selected.firstSelected?.let { CalendarDayUtil.formatDate(it, "yyyy-MM-dd") }} $sTime"
                    findViewById<TextView>(R.id.jiezhi_hint)?.text = "${selected.lastSelected?.let { CalendarDayUtil.formatDate(it, "yyyy-MM-dd") }} $eTime"

                }

            },true,false).apply {
                // Mode 2 preloads both the start and the end time, unlike the reminder dialog,
                // which uses mode 0 with a single time.
                setTime(2, kaishiTime, jiezhiTime)
            }
        dialog.doShow()
    }

    /**
     * First resets each priority view to unselected grey with the default icon, then selects the
     * given view and colours it by its tag: "3" uses the first priority icon, "2" the second and
     * "1" the third. A null view or one that is not a TextView leaves nothing selected, so
     * doCommit will ask for a priority.
     */
    fun handleLevel(view: View?){
        for (textView in youxianji_list){
            textView.isSelected = false
            textView.setTextColor(Color.parseColor("#ff333333"))
            textView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.youxianji_1),null,null,null)
            (view as? TextView)?.let {
                it.isSelected = true
                if (it.tag == "3"){
                    it.setTextColor(Color.parseColor("#F1551B"))
                    it.setCompoundDrawablesWithIntrinsicBounds(it.context?.getDrawable(R.mipmap.icon_dialog_priority_1), null, null, null)
                } else if (it.tag == "2"){
                    it.setTextColor(Color.parseColor("#FF8C00"))
                    it.setCompoundDrawablesWithIntrinsicBounds(it.context?.getDrawable(R.mipmap.icon_dialog_priority_2), null, null, null)
                }else if (it.tag == "1"){
                    it.setTextColor(Color.parseColor("#4682E2"))
                    it.setCompoundDrawablesWithIntrinsicBounds(it.context?.getDrawable(R.mipmap.icon_dialog_priority_3), null, null, null)
                }
            }
        }
    }

    /**
     * Called with the presenter's template list. Feeding templateDialog here is what enables the
     * template button.
     */
    override fun taskTemplateResult(templates: List<TaskTemplateInfo>?) {
        this.templates = templates
        templateDialog?.setData(templates)
    }

    /**
     * The type cascade is taken from "tag_first_cascade". The push-type options go straight to the
     * reminder adapter, with their choice flags as delivered.
     */
    override fun taskDictResult(map: Map<String, List<DictionaryInfo>>?) {
        this.remindMap = map
        tag_first_cascade = map?.get("tag_first_cascade")
        remindAdapter?.setList(map?.get("push_type"))
    }

    override fun setPerson(personList: List<ChoicePersonInfo>?) {
        this.personList = personList
    }

    /**
     * Lets the presenter close this screen.
     */
    override fun finishActivity() {
        finish()
    }

    /**
     * Replaces the form with the template's values. Each field the template lacks is cleared
     * rather than kept, so picking a template always leaves a consistent form.
     */
    fun handleTemplate(templateInfo: TaskTemplateInfo?) {
        // The delete icon is hidden only when the name is exactly "". A template with any other
        // name, including null, shows it.
        findViewById<ImageView>(R.id.renwumuban_del)?.visibility = if (templateInfo?.templateName=="" ) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.renwumuban_hint)?.text = templateInfo?.templateName
        // The template's numeric firstType is matched against the dictionary values as strings. A
        // match sets the text and tag and loads that type's categories, while no match leaves the
        // type view as it was.
        if (templateInfo?.firstType != null){
            if (!tag_first_cascade.isNullOrEmpty()) {
                for ((index, dictionaryInfo) in tag_first_cascade!!.withIndex()) {
                    if (dictionaryInfo.value == templateInfo.firstType.toString()){
                        val renwuleixing_hint = findViewById<TextView>(R.id.renwuleixing_hint)
                        renwuleixing_hint?.text = dictionaryInfo.name
                        renwuleixing_hint?.tag = dictionaryInfo.value
                        tag_second_cascade = tag_first_cascade?.get(index)?.children
                        break
                    }
                }
            }
        } else {
            findViewById<TextView>(R.id.renwuleixing_hint)?.text = ""
            findViewById<TextView>(R.id.renwuleixing_hint)?.tag = ""
        }
        // Looks up secondType in tag_second_cascade, which is the list just loaded for the matched
        // type, or the earlier list when no type matched. The tag is rebuilt as "value|name" for
        // doCommit.
        if (templateInfo?.secondType != null){
            if (!tag_second_cascade.isNullOrEmpty()) {
                for (stringInfo in tag_second_cascade!!) {
                    if (stringInfo.value == templateInfo.secondType.toString()){
                        val suoshufenlei_hint = findViewById<TextView>(R.id.suoshufenlei_hint)
                        suoshufenlei_hint?.text = stringInfo.name
                        suoshufenlei_hint?.tag = stringInfo.value+"|"+stringInfo.name
                        break
                    }
                }
            }
        } else {
            findViewById<TextView>(R.id.suoshufenlei_hint)?.text = ""
            findViewById<TextView>(R.id.suoshufenlei_hint)?.tag = ""
        }
        // A title longer than 50 characters is cut to 50 before setText, matching the limit the
        // title watcher enforces while typing.
        if (!templateInfo?.title.isNullOrEmpty()){
            var title = templateInfo?.title!!
            if (title.length > 50) {
                title = title.substring(0, 50)
                Toast.makeText(this@CreateTaskActivity, "字数不超过50个字符", Toast.LENGTH_SHORT).show()
            }
            findViewById<EditText>(R.id.renwubiaoti_content).setText(title)
        } else {
            findViewById<EditText>(R.id.renwubiaoti_content).setText("")
        }
        // Only the first UserInfo is used. Each role list is rebuilt as ChoicePersonInfo and
        // redrawn as chips, and an empty role list clears its chips' hint state.
        if (!templateInfo?.userInfo.isNullOrEmpty()){
            val userInfo = templateInfo?.userInfo?.get(0)
            if (!userInfo?.executors.isNullOrEmpty()){
                zhixingren_list?.clear()
                userInfo?.executors?.forEach {
                    // The person fields are mapped by position, with nulls for what the template
                    // does not carry. codeName, which is shown on the chip, is among the null
                    // fields here.
                    zhixingren_list?.add(
                        ChoicePersonInfo(it.userNo, it.userName,null,it.comId,null,null,null,null,it.positionNo,
                            it.deptName,it.positionName,null,null,null,null,null,null,null)
                    )
                }
                handlePerson(zhixingren_list,0)
            }else{
                zhixingren_list?.clear()
                handlePersonView(0)
            }
            if (!userInfo?.supervisors.isNullOrEmpty()){
                dubanren_list?.clear()
                userInfo?.supervisors?.forEach {
                    dubanren_list?.add(
                        ChoicePersonInfo(it.userNo,it.userName,null,it.comId,null,null,null,null,it.positionNo,
                            it.deptName,it.positionName,null,null,null,null,null,null,null)
                    )
                }
                handlePerson(dubanren_list,1)
            }else {
                dubanren_list?.clear()
                handlePersonView(1)
            }
            if (!userInfo?.knows.isNullOrEmpty()){
                chaosong_list?.clear()
                userInfo?.knows?.forEach {
                    chaosong_list?.add(
                        ChoicePersonInfo(it.userNo, it.userName,null,it.comId,null,null,null,null,it.positionNo,
                            it.deptName,it.positionName,null,null,null,null,null,null,null)
                    )
                }
                handlePerson(chaosong_list,2)
            }else{
                chaosong_list?.clear()
                handlePersonView(2)
            }
        } else {
            zhixingren_list?.clear()
            dubanren_list?.clear()
            chaosong_list?.clear()
            handlePersonView(0)
            handlePersonView(1)
            handlePersonView(2)
        }
        if (!templateInfo?.startTime.isNullOrEmpty()){
            findViewById<TextView>(R.id.kaishi_hint)?.text = DateUtils.getFormattedTime(templateInfo?.startTime!!,"yyyy-MM-dd HH:mm")
        } else {
            findViewById<TextView>(R.id.kaishi_hint)?.text = ""
        }
        if (!templateInfo?.endTime.isNullOrEmpty()){
            findViewById<TextView>(R.id.jiezhi_hint)?.text = DateUtils.getFormattedTime(templateInfo?.endTime!!,"yyyy-MM-dd HH:mm")
        } else {
            findViewById<TextView>(R.id.jiezhi_hint)?.text = ""
        }

        if (templateInfo?.level != null){
            val level = templateInfo.level!!
            // Example: level 2 gives index 1, which is youxianji_2_tv. Level 1 gives
            // youxianji_3_tv, whose tag is then set to "1", so handleLevel colours it as priority
            // 1 and doCommit reads 1 back.
            val level_tv = youxianji_list[level-1]
            level_tv.tag = level.toString()
            handleLevel(level_tv)
        } else {
            handleLevel(null)
        }
        if (!templateInfo?.content.isNullOrEmpty()){
            // Template content may be HTML, so the tags are stripped before the 500-character cut
            // used by the description field.
            var wbcontent = HtmlUtil.delHTMLTag(templateInfo?.content)
            if (wbcontent.length > 500) {
                wbcontent = wbcontent.substring(0, 500)
                Toast.makeText(this@CreateTaskActivity, "字数不超过500个字符", Toast.LENGTH_SHORT).show()
            }
            findViewById<EditText>(R.id.renwumiaoshu_content)?.setText(wbcontent)
        } else {
            findViewById<EditText>(R.id.renwumiaoshu_content)?.setText("")
        }
        if (!templateInfo?.fileInfo.isNullOrEmpty()){
            // Template attachments replace the current list. Without any, the list is reset to
            // empty so that nothing stays from an earlier template.
            filesAdapter?.setList(templateInfo?.fileInfo)
        } else {
            filesAdapter?.setList(ArrayList<FileInfo>())
        }
        if (!templateInfo?.pushTime.isNullOrEmpty()){
            // Normalised to "yyyy-MM-dd HH:mm" so the reminder dialog and doCommit can split and
            // parse it.
            findViewById<TextView>(R.id.shezhitixing_hint)?.text = DateUtils.getFormattedTime(templateInfo?.pushTime!!,"yyyy-MM-dd HH:mm")
            findViewById<ImageView>(R.id.shezhitixing_del)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.shezhitixing_hint)?.text = ""
            findViewById<ImageView>(R.id.shezhitixing_del)?.visibility = View.GONE
        }
        // push_type entries are matched by comparing value strings with the template's numbers,
        // and matches are marked chosen. Entries the template does not list are unchecked.
        // The flags are set on the list held in remindMap, which is then handed to
        // remindAdapter.
        if (!templateInfo?.pushType.isNullOrEmpty()){
            val list = remindMap?.get("push_type")
            if (!list.isNullOrEmpty()){
                list.forEach { it.choice = false }
                for (pushType in templateInfo?.pushType!!){
                    for (placeInfo in list){
                        if (placeInfo.value == pushType.toString()){
                            placeInfo.choice = true
                            break
                        }
                    }
                }
                remindAdapter?.setList(list)
            }
        } else {
            // A template without push types leaves every option unchecked on the shared dictionary
            // list.
            val list = remindMap?.get("push_type")
            list?.forEach {
                it.choice = false
            }
            remindAdapter?.setList(list)
        }
    }

    /**
     * Handles results from the gallery, camera, file manager, person picker, reminder screen and
     * rename screen by request code. Any exception in these branches is printed and the form stays
     * as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or person screen leaves the form
        // unchanged.
        if (resultCode == RESULT_CANCELED) {
            return
        }
        try {
            //从图库选择图片
            if (requestCode == Global.REQUEST_CODE_SCAN_IMAGE) {
                // Gallery picks arrive as Media objects under "select_result". The batch is
                // limited to 10 on its own and to 10 together with the files already attached.
                val scanList =  data?.getParcelableArrayListExtra<Media>("select_result")
                if (!scanList.isNullOrEmpty()){
                    if (scanList.size > 10) {
                        Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (!filesAdapter?.list.isNullOrEmpty() && (filesAdapter?.list!!.size + scanList.size) > 10) {
                        Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Each path is checked for an allowed suffix and a valid size before any
                    // upload starts. A single bad file aborts the whole batch.
                    for (i in scanList.indices){
                        val path = scanList[i].path
                        if (!TextUtils.isEmpty(path)){
                            //校验文件格式
                            val fileSuffix = FileUtils.getSuffix(path)
                            if (!suffix.contains(fileSuffix)){
                                Toast.makeText(this, "可上传excel、word、pdf、图片格式(png、jpg、jpeg)", Toast.LENGTH_SHORT).show()
                                return
                            }
                            //上传为图片=文件,判断图片大小 不能大于20M
                            if (isLarge(path)){
                                return
                            }
                        }
                    }

                    // The counters decide when the loading dialog closes. Each success raises sum
                    // and each failure lowers size, so with 3 files, 2 successes and 1 failure,
                    // both end at 2 in any order.
                    var size = scanList.size
                    var sum = 0

                    CoroutineScope(Dispatchers.Main).launch{
                        loadingDialog
                    }
                    for (i in scanList.indices){
                        val path = scanList[i].path
                        if (!TextUtils.isEmpty(path)){
                            if (File(path).exists()){
                                val name = FileUtils.parseName2(path)
                                // The object key is "android/<today>/<name>". The stored URL uses
                                // the same date folder and the URL-encoded name, with "+" changed
                                // to "%20", because URLEncoder writes spaces as "+".
                                val remoteFile = "android/${DateUtils.getCurrentStandardDate("yyyy-MM-dd")}/$name"
                                var url = "https://oss-files.example/android/${DateUtils.getCurrentStandardDate("yyyy-MM-dd")}/${URLEncoder.encode(name, "utf-8").replace("+", "%20")}"
                                val file = File(path)

                                AliOSSUtils.uploadBase(this@CreateTaskActivity, file, remoteFile,  object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                        CoroutineScope(Dispatchers.Main).launch{
                                            //网络url
                                            val fileInfo = FileInfo(url, "", FileUtils.getFileSuffix(path))
                                            fileInfo.name = name
                                            filesAdapter?.addList(fileInfo)
                                            sum++
                                            if (sum == size){
                                                loadingDialog?.dismiss()
                                            }
                                        }
                                    }

                                    override fun onFailure(
                                        request: PutObjectRequest?,
                                        clientException: ClientException?,
                                        serviceException: ServiceException?
                                    ) {
                                        CoroutineScope(Dispatchers.Main).launch{
                                            size--
                                            if (sum == size){
                                                loadingDialog?.dismiss()
                                            }
                                            Toast.makeText(this@CreateTaskActivity, "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show()
                                        }
                                    }

                                })
                            }
                        }
                    }

                }
            }
            //相机拍照
            else if (requestCode == Global.REQUEST_CODE_IMAGE_CAPTURE) {
                // The photo path comes from the file the camera dialog prepared. It must exist,
                // fit under the 10-file limit and pass isLarge before it is uploaded as a single
                // file.
                val answerAddPhotoPath = choiceFilesDialog?.cameraUrl?.path
                if (!TextUtils.isEmpty(answerAddPhotoPath)) {
                    if (File(answerAddPhotoPath).exists()) {
                        if (!filesAdapter?.list.isNullOrEmpty() && (filesAdapter?.list!!.size + 1) > 10) {
                            Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                            return
                        }
                        //上传为图片=文件,判断图片大小 不能大于20M
                        if (isLarge(answerAddPhotoPath)){
                            return
                        }
                        CoroutineScope(Dispatchers.Main).launch{
                            loadingDialog
                        }
                        val name = FileUtils.parseName2(answerAddPhotoPath)
                        val remoteFile = "android/${DateUtils.getCurrentStandardDate("yyyy-MM-dd")}/$name"
                        var url = "https://oss-files.example/android/${DateUtils.getCurrentStandardDate("yyyy-MM-dd")}/${URLEncoder.encode(name, "utf-8").replace("+", "%20")}"
                        val file = File(answerAddPhotoPath)
                        AliOSSUtils.uploadBase(this@CreateTaskActivity, file, remoteFile,  object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                CoroutineScope(Dispatchers.Main).launch{
                                    //网络url
                                    val fileInfo = FileInfo(url, "", FileUtils.getFileSuffix(answerAddPhotoPath))
                                    fileInfo.name = name
                                    filesAdapter?.addList(fileInfo)
                                    loadingDialog?.dismiss()
                                }
                            }

                            override fun onFailure(
                                request: PutObjectRequest?,
                                clientException: ClientException?,
                                serviceException: ServiceException?
                            ) {
                                CoroutineScope(Dispatchers.Main).launch{
                                    loadingDialog?.dismiss()
                                    Toast.makeText(this@CreateTaskActivity, "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show()
                                }
                            }

                        })
                    }
                }
            }
            else if (requestCode == Global.REQUEST_CODE_PICK_ALL_FILE) {
                val uri = data?.data
                if (uri != null) {
                    // Only content URIs are handled for a single pick. The file is first copied
                    // into Global.documentUrl under its source name, and that copy is what gets
                    // size-checked and uploaded.
                    if (uri.scheme.equals("content")) {
                        if (!filesAdapter?.list.isNullOrEmpty() && (filesAdapter?.list!!.size + 1) > 10) {
                            Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                            return
                        }
                        //文件管理器选择问题则需要首先另存到本地
                        val sourcePath = GetFilePathFromUri.getFileAbsolutePath(this, uri)
                        val sourceName = FileUtils.parseName2(sourcePath)
                        if (!File(Global.documentUrl).exists())
                            File(Global.documentUrl).mkdirs()
                        val targetFile = File(Global.documentUrl, sourceName)

                        // The copy runs on the IO dispatcher. The size check waits until the copy
                        // succeeds, because the length is read from the local copy.
                        CoroutineScope(Dispatchers.IO).launch{
                            FileUtils.copyFieUriToInnerStorage(this@CreateTaskActivity, uri, targetFile, object : FileUtils.OnCopyFileCallBack{
                                override fun copySuccess() {
                                    //上传为图片=文件,判断图片大小 不能大于20M
                                    if (isLarge(targetFile.absolutePath)){
                                        return
                                    }
                                    CoroutineScope(Dispatchers.Main).launch{
                                        loadingDialog
                                    }
                                    // Uses the same key and URL scheme as the gallery upload,
                                    // based on the source file name.
                                    val remoteFile = "android/${DateUtils.getCurrentStandardDate("yyyy-MM-dd")}/$sourceName"
                                    val url = "https://oss-files.example/android/${DateUtils.getCurrentStandardDate("yyyy-MM-dd")}/${URLEncoder.encode(sourceName, "utf-8").replace("+", "%20")}"
                                    AliOSSUtils.uploadBase(this@CreateTaskActivity, targetFile, remoteFile,  object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                            CoroutineScope(Dispatchers.Main).launch{
                                                //网络url
                                                val fileInfo = FileInfo(url, "", FileUtils.getFileSuffix(targetFile.absolutePath))
                                                fileInfo.name = sourceName
                                                filesAdapter?.addList(fileInfo)
                                                loadingDialog?.dismiss()
                                            }
                                        }

                                        override fun onFailure(
                                            request: PutObjectRequest?,
                                            clientException: ClientException?,
                                            serviceException: ServiceException?
                                        ) {
                                            CoroutineScope(Dispatchers.Main).launch{
                                                loadingDialog?.dismiss()
                                                Toast.makeText(this@CreateTaskActivity, "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show()
                                            }
                                        }

                                    })
                                }

                                override fun copyFail() {
                                    CoroutineScope(Dispatchers.Main).launch{
                                        loadingDialog?.dismiss()
                                        Toast.makeText(this@CreateTaskActivity, "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show()
                                    }
                                }

                            })
                        }
                    }
                } else {
                    // For multiple picks, each item is copied one after another. suspendCoroutine
                    // holds the loop until that item's copy callback resumes it with true or
                    // false.
                    val cliData = data?.clipData
                    if (cliData != null){
                        if (cliData.itemCount > 10) {
                            Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                            return
                        }
                        if (!filesAdapter?.list.isNullOrEmpty() && (filesAdapter?.list!!.size + cliData.itemCount) > 10) {
                            Toast.makeText(this, "上传不能超过10个附件", Toast.LENGTH_SHORT).show()
                            return
                        }
                        val size = cliData.itemCount
                        val list = mutableListOf<File>()

                        //先把选中的文件另存到本地
                        CoroutineScope(Dispatchers.Main).launch{
                        for (i in 0 until size){
                            val itemUri = cliData.getItemAt(i).uri
                            val name = FileUtils.parseName2(itemUri.path)
                            val targetFile = File(Global.documentUrl, name)
                            val copied = suspendCoroutine<Boolean> { cont ->
                            CoroutineScope(Dispatchers.IO).launch{
                                FileUtils.copyFieUriToInnerStorage(this@CreateTaskActivity, itemUri, targetFile, object : FileUtils.OnCopyFileCallBack{
                                    override fun copySuccess() {
                                        cont.resume(true)
                                    }

                                    override fun copyFail() {
                                        CoroutineScope(Dispatchers.Main).launch{
                                            Toast.makeText(this@CreateTaskActivity, "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show()
                                        }
                                        cont.resume(false)
                                    }

                                })
                            }
                            }
                            // Only copies that succeeded are kept. The upload step below runs only
                            // when every item copied, so one failed copy stops the whole batch.
                            if (copied) list.add(targetFile)
                        }
                        if (list.size == size){
                            var sum = 0
                            CoroutineScope(Dispatchers.Main).launch{
                                loadingDialog
                            }
                            list.forEach { file ->
                                val name = FileUtils.parseName2(file.absolutePath)
                                val remoteFile = "android/${DateUtils.getCurrentStandardDate("yyyy-MM-dd")}/$name"
                                val url = "https://oss-files.example/android/${DateUtils.getCurrentStandardDate("yyyy-MM-dd")}/${URLEncoder.encode(name, "utf-8").replace("+", "%20")}"
                                AliOSSUtils.uploadBase(this@CreateTaskActivity, file, remoteFile,  object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                        CoroutineScope(Dispatchers.Main).launch{
                                            //网络url
                                            val fileInfo = FileInfo(url, "", FileUtils.getFileSuffix(file.absolutePath))
                                            fileInfo.name = name
                                            filesAdapter?.addList(fileInfo)
                                            // Closes the loading dialog when all uploads in the
                                            // batch have succeeded. A failure closes it at once.
                                            sum++
                                            if (sum==size){
                                                loadingDialog?.dismiss()
                                            }
                                        }
                                    }

                                    override fun onFailure(
                                        request: PutObjectRequest?,
                                        clientException: ClientException?,
                                        serviceException: ServiceException?
                                    ) {
                                        CoroutineScope(Dispatchers.Main).launch{
                                            loadingDialog?.dismiss()
                                            Toast.makeText(this@CreateTaskActivity, "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show()
                                        }
                                    }

                                })
                            }
                        }
                        }
                    }
                }
            }
            //选执行人员
            else if (requestCode == 1){
                // The picker returns the chosen people as a JSON array. It replaces the list
                // object, and the chips are rebuilt from it.
                val personStr = data?.getStringExtra("result")
                if (!personStr.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.zhxingrenyuan_chips)?.removeAllViews()
                    zhixingren_list?.clear()
                    zhixingren_list = GsonUtils().myGson().fromJson<MutableList<ChoicePersonInfo>>(personStr, object : TypeToken<MutableList<ChoicePersonInfo>>() {}.type)
                    handlePerson(zhixingren_list, 0)
                }
            }
            //督办人员
            else if (requestCode == 2){
                val personStr = data?.getStringExtra("result")
                if (!personStr.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.dubanrenyuan_chips)?.removeAllViews()
                    dubanren_list?.clear()
                    dubanren_list = GsonUtils().myGson().fromJson<MutableList<ChoicePersonInfo>>(personStr, object : TypeToken<MutableList<ChoicePersonInfo>>() {}.type)
                    handlePerson(dubanren_list, 1)
                }
            }
            //抄送
            else if (requestCode == 3){
                val personStr = data?.getStringExtra("result")
                if (!personStr.isNullOrEmpty()){
                    findViewById<LinearLayout>(R.id.chaosong_chips)?.removeAllViews()
                    chaosong_list?.clear()
                    chaosong_list = GsonUtils().myGson().fromJson<MutableList<ChoicePersonInfo>>(personStr, object : TypeToken<MutableList<ChoicePersonInfo>>() {}.type)
                    handlePerson(chaosong_list, 2)
                }
            }
            //设置提醒
            else if (requestCode == 4){
                // Reminder strings are joined with newlines and the trailing newline is removed.
                // For example, ["a", "b"] becomes "a\nb", and a null or empty array clears the
                // text.
                val strpush = data?.getStringArrayExtra("remind")
                var str: String = ""
                if (strpush != null){
                    if (strpush.isNotEmpty()){
                        for (info in strpush){
                            str += "$info\n"
                        }
                        if (str.isNotEmpty()){
                            str = str.substring(0, str.length-1)
                        }
                    }
                }
                findViewById<TextView>(R.id.shezhitixing_hint)?.text = str
            }
            //附件重命名
            else if (requestCode == Global.REQUEST_CODE_RENAME){
                // The rename screen returns the new name and the item's index. A missing index is
                // read as -1 and ignored, and otherwise only that row is refreshed.
                val newName = data?.getStringExtra("rename")
                val index = data?.getIntExtra("index", -1)
                if (index == null || index == -1) {
                    return
                }
                val fileInfo = filesAdapter?.list?.get(index)
                fileInfo?.name = newName
                filesAdapter?.notifyItemChanged(index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the chip row for one role: 0 for executors, 1 for supervisors and 2 for copied
     * people. It clears the row, updates the hint and count, then adds one chip per person,
     * labelled with codeName and tagged with its id.
     */
    fun handlePerson(list: MutableList<ChoicePersonInfo>?, type: Int?) {
        when(type){
            0->{findViewById<LinearLayout>(R.id.zhxingrenyuan_chips)?.removeAllViews()}	//执行人员
            1->{findViewById<LinearLayout>(R.id.dubanrenyuan_chips)?.removeAllViews()}	//督办人员
            2->{findViewById<LinearLayout>(R.id.chaosong_chips)?.removeAllViews()}	//抄送人员
        }
        handlePersonView(type)
        list?.forEach{ item ->
            val chipLayout = View.inflate(this, R.layout.item_chip_layout, null)
            chipLayout.tag = item.id
            chipLayout.findViewById<TextView>(R.id.person_name)?.text = item.codeName
            // Deleting a chip removes the person from the role's field list, not from the list
            // parameter. The callers pass that same field list, so both are the same object.
            chipLayout.findViewById<ImageView>(R.id.person_del)?.setOnClickListener {
                when(type){
                    0->{
                        findViewById<LinearLayout>(R.id.zhxingrenyuan_chips)?.removeView(chipLayout)
                        zhixingren_list?.remove(item)
                        handlePersonView(type)
                    }
                    1->{
                        findViewById<LinearLayout>(R.id.dubanrenyuan_chips)?.removeView(chipLayout)
                        dubanren_list?.remove(item)
                        handlePersonView(type)
                    }
                    2->{
                        findViewById<LinearLayout>(R.id.chaosong_chips)?.removeView(chipLayout)
                        chaosong_list?.remove(item)
                        handlePersonView(type)
                    }
                }
            }
            when(type){
                0->{findViewById<LinearLayout>(R.id.zhxingrenyuan_chips)?.addView(chipLayout)}	//执行人员
                1->{findViewById<LinearLayout>(R.id.dubanrenyuan_chips)?.addView(chipLayout)}	//督办人员
                2->{findViewById<LinearLayout>(R.id.chaosong_chips)?.addView(chipLayout)}	//抄送人员
            }
            // An inflated view with no root has no layout params until addView gives it the
            // parent's defaults. That is why the 4dp right margin is set only after the chip is
            // added.
            val layoutParams = chipLayout.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.let {
                it.rightMargin = DensityUtils.dip2px(this@CreateTaskActivity, 4f)
                chipLayout.layoutParams = it
            }
        }
    }
    /**
     * Syncs one role's summary with its list size: with no one it shows "请选择" and hides the person
     * block and count; with one person it shows the block only; with more it also shows "等N人". For
     * example, 3 people give "等3人".
     */
    fun handlePersonView(type: Int?) {
        when(type){
            0->{	//执行人员
                if (zhixingren_list.isNullOrEmpty()){
                    findViewById<TextView>(R.id.zhxingrenyuan_hint)?.text = "请选择"
                    findViewById<RelativeLayout>(R.id.zhxingrenyuan_person)?.visibility = View.GONE
                    findViewById<TextView>(R.id.zhxingrenyuan_number)?.visibility = View.GONE
                }else{
                    if (zhixingren_list!!.size == 1){
                        findViewById<TextView>(R.id.zhxingrenyuan_hint)?.text = ""
                        findViewById<RelativeLayout>(R.id.zhxingrenyuan_person)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.zhxingrenyuan_number)?.visibility = View.GONE
                        findViewById<TextView>(R.id.zhxingrenyuan_number)?.text = ""
                    } else if (zhixingren_list!!.size > 1){
                        findViewById<TextView>(R.id.zhxingrenyuan_hint)?.text = ""
                        findViewById<RelativeLayout>(R.id.zhxingrenyuan_person)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.zhxingrenyuan_number)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.zhxingrenyuan_number)?.text = "等"+zhixingren_list?.size+"人"
                    }
                }
            }
            1->{	//督办人员

                if (dubanren_list.isNullOrEmpty()){
                    findViewById<TextView>(R.id.dubanrenyuan_hint)?.text = "请选择"
                    findViewById<RelativeLayout>(R.id.dubanrenyuan_person)?.visibility = View.GONE
                    findViewById<TextView>(R.id.dubanrenyuan_number)?.visibility = View.GONE
                }else{
                    if (dubanren_list!!.size == 1){
                        findViewById<TextView>(R.id.dubanrenyuan_hint)?.text = ""
                        findViewById<RelativeLayout>(R.id.dubanrenyuan_person)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.dubanrenyuan_number)?.visibility = View.GONE
                        findViewById<TextView>(R.id.dubanrenyuan_number)?.text = ""
                    } else if (dubanren_list!!.size > 1){
                        findViewById<TextView>(R.id.dubanrenyuan_hint)?.text = ""
                        findViewById<RelativeLayout>(R.id.dubanrenyuan_person)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.dubanrenyuan_number)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.dubanrenyuan_number)?.text = "等"+dubanren_list?.size+"人"
                    }
                }
            }
            2->{	//抄送人员

                if (chaosong_list.isNullOrEmpty()){
                    findViewById<TextView>(R.id.chaosong_hint)?.text = "请选择"
                    findViewById<RelativeLayout>(R.id.chaosong_person)?.visibility = View.GONE
                    findViewById<TextView>(R.id.chaosong_number)?.visibility = View.GONE
                }else{
                    if (chaosong_list!!.size == 1){
                        findViewById<TextView>(R.id.chaosong_hint)?.text = ""
                        findViewById<RelativeLayout>(R.id.chaosong_person)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.chaosong_number)?.visibility = View.GONE
                        findViewById<TextView>(R.id.chaosong_number)?.text = ""
                    } else if (chaosong_list!!.size > 1){
                        findViewById<TextView>(R.id.chaosong_hint)?.text = ""
                        findViewById<RelativeLayout>(R.id.chaosong_person)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.chaosong_number)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.chaosong_number)?.text = "等"+chaosong_list?.size+"人"
                    }
                }
            }
        }
    }

}
