/*
 * Shows a screen where a user rates a finished workbench task with star views and an optional
 * comment of at most 200 characters. onCreate uses the task detail passed in the intent, or
 * fetches it by taskId on an IO coroutine and then fills the views on the main thread. initView
 * fills the header, enforces the comment length, and shows an existing score read-only through
 * scoreSuccess. Clicks go through myOnClickListener: star taps set score, and submit sends the
 * trimmed comment, score and detail id to the presenter.
 */
package com.pritaren.app.activity.workbench.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import com.pritaren.app.R
import com.pritaren.app.activity.workbench.presenter.EvaluatePresenter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.ScoreRequestInfo
import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.DensityUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EvaluateActivity: BaseFloatingActivity(), IEvaluate {

    var taskId: String? = null
    var detail: WorkbenchDetailInfo? = null
    var presenter: EvaluatePresenter? = null
    var scoreViews: MutableList<ImageView>? = null
    /**
     * Stays null until a star is tapped, and submit is refused while it is null; showing a saved
     * score does not set it.
     */
    var score: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluate)
        taskId = intent?.getStringExtra("taskId")
        detail = intent?.getSerializableExtra("info") as? WorkbenchDetailInfo
        presenter = EvaluatePresenter(this)
        // The detail from the intent is preferred, and taskId is only used to fetch it when that
        // extra is missing or of another type.
        if (detail != null) {
            initView()
        } else {
            doRequest()
        }
        initSpm("GZ01.10", "评价页面", "APP-工作台-评价页面")
    }

    fun initView() {
        scoreViews = mutableListOf(
            findViewById(R.id.score_1),
            findViewById(R.id.score_2),
            findViewById(R.id.score_3),
            findViewById(R.id.score_4),
            findViewById(R.id.score_5)
        )
        findViewById<TextView>(R.id.evaluate_title)?.text = "${detail?.title}"//评价头部
        // The avatar text is the first character of the executor's name.
        findViewById<TextView>(R.id.tv_avatar)?.text = "${detail?.executor?.userName?.substring(0, 1)}"//头像
        findViewById<TextView>(R.id.my_person_name)?.text = "${detail?.executor?.userName}"
        findViewById<TextView>(R.id.item_time)?.text = "${detail?.completeTime}  完成任务"

        if (detail?.executor?.positionName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.my_person_position)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.my_person_position)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.my_person_position)?.text = detail?.executor?.positionName
        }

        val params = findViewById<EditText>(R.id.evaluate_content)?.layoutParams
        // A present scoreInfo means the task was already rated: its content is shown cut to 200
        // characters, its stars are filled and the form is locked; otherwise the comment box gets
        // a fixed 70dp height.
        detail?.scoreInfo?.let {
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            var showString = "${it.content}"
            if (showString.length > 200) {
                showString = showString.substring(0,200)
                Toast.makeText(this, "字数不超过200个字符", Toast.LENGTH_SHORT).show()
            }
            findViewById<EditText>(R.id.evaluate_content)?.setText(showString)
            it.score?.let { star ->
                for (i in 0 until star) {
                    scoreViews?.get(i)?.setImageResource(R.mipmap.score_sel_icon)
                }
            }
            scoreSuccess()
        } ?: kotlin.run {
            params?.height = DensityUtils.dip2px(this@EvaluateActivity, 70f)
        }
        findViewById<EditText>(R.id.evaluate_content)?.layoutParams = params

        // Shared by the watcher below: the text before each edit and the last non-zero edit start,
        // used to roll back an edit that goes over the limit.
        var evaluateBefore = ""
        var evaluateBeforeStart = 0
        findViewById<EditText>(R.id.evaluate_content)?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                evaluateBefore = s.toString()
                // An edit at position 0 leaves the old start in place, so the cursor restore below
                // is based on the previous non-zero start.
                if (start != 0) {
                    evaluateBeforeStart = start
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Rolling back to the earlier text calls this watcher again, but that text was
                // already within 200 characters, so the rollback does not repeat.
                if (s != null && s.length > 200) {
                    findViewById<EditText>(R.id.evaluate_content)?.setText(evaluateBefore)
                    if (evaluateBeforeStart != 0) {
                        // minOf keeps the cursor inside the restored text, which may be shorter
                        // than the recorded start.
                        findViewById<EditText>(R.id.evaluate_content)?.let { it.setSelection(minOf(evaluateBeforeStart, it.text.length)) }
                    }
                    Toast.makeText(this@EvaluateActivity, "字数不超过200个字符", Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    fun myOnClickListener(v: View?) {
        when (v?.id) {
            R.id.btn_back, R.id.cancel_btn -> {
                onBackPressed()
            }
            R.id.score_1, R.id.score_2, R.id.score_3, R.id.score_4, R.id.score_5 -> {
                doScore(v)
            }
            R.id.cancel_submit -> {
                if (score == null) {
                    Toast.makeText(this, "请您给任务进行评分", Toast.LENGTH_SHORT).show()
                } else {
                    presenter?.doScore(
                        ScoreRequestInfo(
                            findViewById<EditText>(R.id.evaluate_content)?.text?.toString()?.trim(),
                            score,
                            detail?.id
                        )
                    )
                }
            }
        }
    }

    fun doScore(v: View) {
        // The star count comes from the tapped view's tag, so a tag of "4" gives score 4 and
        // selects the first four views.
        val star = v.tag?.toString()?.toInt()
        scoreViews?.let {
            if (it.isNotEmpty()) {
                // Every star is reset first, so lowering the rating clears the stars above it.
                for (view in it) {
                    view.setImageResource(R.mipmap.score_icon)
                }
                if (star != null) {
                    score = star
                    for (i in 0 until star) {
                        scoreViews?.get(i)?.setImageResource(R.mipmap.score_sel_icon)
                    }
                }
            }
        }
    }

    override fun scoreSuccess() {
        // Locks the form after a rating: the comment box is disabled, its group is hidden when the
        // comment is blank, stars stop taking taps and the buttons are hidden.
        findViewById<EditText>(R.id.evaluate_content).isEnabled = false
        findViewById<Group>(R.id.input_group)?.apply {
            this.visibility = if (this@EvaluateActivity.findViewById<EditText>(R.id.evaluate_content).text?.trim().isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        scoreViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view ->
                    view.isEnabled = false
                }
            }
        }

        findViewById<Group>(R.id.btns_group)?.visibility = View.GONE

        val params = findViewById<EditText>(R.id.evaluate_content)?.layoutParams
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<EditText>(R.id.evaluate_content)?.layoutParams = params
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("refresh", true)
        // Every back path, including the cancel button, returns code 1 with refresh set, so the
        // caller is always told to reload.
        setResult(1, intent)
        finish()
    }

    fun doRequest() {
        getLoadingDialog()
        // The network call runs on IO, and the result goes back to the main thread, where the
        // loading view is closed whether or not the call succeeded.
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            val response = repository.taskDetail(taskId)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200) {
                    detail = response.data
                    initView()
                } else {
                    Toast.makeText(this@EvaluateActivity, "${response.msg}", Toast.LENGTH_SHORT).show()
                }
                closeLoadingView()
            }
        }
    }
}
