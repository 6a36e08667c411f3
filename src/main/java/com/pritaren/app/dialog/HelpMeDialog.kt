/*
 * Shows a help dialog with a pending-item summary, a tag list, a helper icon and a playable voice
 * tip, and sends the user to the home page's tab 2 or to a help flow. doShow waits for the
 * ErpTokenUtils callback, then calls doRealRequest and show. doRealRequest starts two independent
 * IO coroutines and hands their results to the main thread to fill the views. The play button
 * fetches a voice tip; handleResponse either plays it through doPlay or, for type "3", polls again
 * through getAsyncComponentVoice, which feeds back into handleResponse. doDismiss clears the list,
 * cancels the current voice job, releases the player and then notifies dismissCallBack.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.adapter.HelpMeDialogAdapter
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.WidgetComponentVoiceRespInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.ErpTokenUtils
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.HelperJumpUtil
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MediaPlayerUtil
import com.pritaren.app.utils.TextUtils

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * mContext is cast to HomePageActivity without a check in the tag and "look" click handlers, so
 * the dialog must be created with that activity for those clicks to work without a
 * ClassCastException.
 */
class HelpMeDialog(var mContext: Context) : BaseCenterDialog(mContext, R.layout.help_me_layout, false) {

    var helpMeDialogAdapter: HelpMeDialogAdapter? = null
    /**
     * Declared as val without an initializer, so it must be assigned in init, which happens as the
     * last step there.
     */
    val mediaPlayerUtil: MediaPlayerUtil

    var dismissCallBack: DismissCallBack? = null

    /**
     * Holds only the most recent play request or poll; each launch overwrites it, so doDismiss
     * cancels just that one coroutine.
     */
    private var voiceJob: Job? = null

    fun initCallBack(dismissCallBack: DismissCallBack) {
        this.dismissCallBack = dismissCallBack
    }

    init {

        // The adapter is created only if the layout has this RecyclerView; otherwise
        // helpMeDialogAdapter stays null, later setList calls do nothing, and doEmpty sees a null
        // list.
        findViewById<RecyclerView>(R.id.recyclerView)?.let { recyclerView ->
            helpMeDialogAdapter = HelpMeDialogAdapter(mContext, 0, object : HelpMeDialogAdapter.OnGoWorkbenchClickListener {
                override fun onClickListener(secondId: String?) {
                    doDismiss()
                    val context = mContext as HomePageActivity
                    // Stores "1" under "TAB_BAR_2" before switching to tab index 2, the same pair
                    // the "look" button writes.
                    MMKVUtils.encode("TAB_BAR_2", "1")
                    context.changeto(2)
                    context.openWorkbenchSecondType(secondId)
                }
            })
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = helpMeDialogAdapter
        }

        // Quoted parts of the pattern are literal text around year, month and day, and the week
        // name from DateUtils.getWeek is appended after a space.
        findViewById<TextView>(R.id.help_date)?.let { helpDate ->
            helpDate.text = "${DateUtils.getCurrentDate("yyyy'年'MM'月'dd'日'")} ${DateUtils.getWeek(Date())}"
        }

        findViewById<ImageView>(R.id.help_cancel)?.let { cancelBtn ->
            cancelBtn.setOnClickListener { doDismiss() }
        }
        findViewById<ImageView>(R.id.workbench_widget_play)?.let { play ->
            play.setOnClickListener {
                BuryingPointUtils.uploadSpm(mContext, "100.GZTTC.1", "", "语音播放", "APP-小组件-工作台弹窗-语音播放")
                // Each tap starts a new IO coroutine, so handleResponse and doPlay can run off the
                // main thread.
                voiceJob = CoroutineScope(Dispatchers.IO).launch {
                    val repository = WorkbenchRepository()
                    handleResponse(repository.tipVoice())
                }
            }
        }
        findViewById<TextView>(R.id.help_me_ask)?.let { ask ->
            ask.setOnClickListener {
                doDismiss()
                HelperJumpUtil().doJump(mContext)
                BuryingPointUtils.uploadSpm(mContext, "100.GZTTC.4", "", "问问题", "APP-小组件-工作台弹窗-问问题")

            }
        }
        findViewById<TextView>(R.id.help_me_look)?.let { look ->
            look.setOnClickListener {
                doDismiss()
                val context = mContext as HomePageActivity
                MMKVUtils.encode("TAB_BAR_2", "1")
                context.changeto(2)
                BuryingPointUtils.uploadSpm(mContext, "100.GZTTC.5", "", "看安排", "APP-小组件-工作台弹窗-看安排")
            }
        }
        mediaPlayerUtil = MediaPlayerUtil()
    }

    /**
     * Only code 200 is handled: types "1" and "2" are played, type "3" is polled again, and any
     * other type, null data or other code does nothing. Because the poll result comes back here,
     * polling repeats every 5 seconds for as long as the server keeps answering type "3".
     */
    fun handleResponse(response: ApiResponse<WidgetComponentVoiceRespInfo?>) {
        when (response.code) {
            200 -> {
                val data = response.data
                when {
                    data?.type == "1" || data?.type == "2" -> {
                        doPlay(data)
                    }

                    data?.type == "3" -> {
                        // type 3: the voice is still being generated, poll for it by task id
                        getAsyncComponentVoice(data?.content)
                    }

                    else -> {

                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Acts as a toggle: if audio is playing it is stopped and reset and the play icon is restored;
     * otherwise a file path is resolved and playback starts. A null or empty path means nothing
     * plays.
     */
    fun doPlay(voiceInfo: WidgetComponentVoiceRespInfo?) {
        val isPlaying = mediaPlayerUtil.isPlaying()
        if (isPlaying) {
            mediaPlayerUtil.stop()
            mediaPlayerUtil.reset()
            CoroutineScope(Dispatchers.Main).launch {
                findViewById<ImageView>(R.id.workbench_widget_play)?.setImageResource(R.mipmap.workbench_widget_to_play)
            }
        } else {
            val filePath = when {
                voiceInfo?.type == "1" -> {
                    // type 1: content is base64 audio, saved to a local mp3 first
                    val fileName = System.currentTimeMillis().toString() + ".mp3"
                    // For example, at System.currentTimeMillis() 123456 the file is saved as
                    // "123456.mp3" under Global.documentUrl, and that joined path is used.
                    val file = FileUtils.saveFileToLocal(FileUtils.base64ToInputStream(voiceInfo.content), null, Global.documentUrl, fileName, null)
                    // The save result is a nullable Boolean; both null and false give an empty
                    // path, so nothing plays.
                    if (file != null && file) {
                        Global.documentUrl + fileName
                    } else {
                        ""
                    }
                }

                // For type "2", content is used as the play source as it stands.
                voiceInfo?.type == "2" -> {
                    voiceInfo?.content
                }

                else -> ""
            }
            if (!filePath.isNullOrEmpty()) {
                // The order here is init, then prepare, then the listener; start and the stop icon
                // happen only once onPrepared fires.
                mediaPlayerUtil.run {
                    init()
                    prepare(filePath)
                    setOnMediaStateListener(object : MediaPlayerUtil.OnMediaStateListener {
                        override fun onPrepared() {
                            start()
                            findViewById<ImageView>(R.id.workbench_widget_play)?.setImageResource(R.mipmap.workbench_widget_to_stop)
                        }

                        override fun onCompletion() {
                            findViewById<ImageView>(R.id.workbench_widget_play)?.setImageResource(R.mipmap.workbench_widget_to_play)
                        }

                        // Resets the player and shows the play icon again, and returns true.
                        override fun onError(): Boolean {
                            mediaPlayerUtil.reset()
                            findViewById<ImageView>(R.id.workbench_widget_play)?.setImageResource(R.mipmap.workbench_widget_to_play)
                            return true
                        }

                        override fun onSeekUpdate(curTimeInt: Int) {

                        }
                    })
                }
            }
        }
    }

    /**
     * Waits 5000 ms, then asks for the voice by task id. Storing the job in voiceJob lets
     * doDismiss cancel the poll, even during the delay.
     */
    fun getAsyncComponentVoice(voiceTaskID: String?) {
        voiceJob = CoroutineScope(Dispatchers.IO).launch {
            delay(5000L)
            val repository = WorkbenchRepository()
            handleResponse(repository.asyncVoice(voiceTaskID))
        }
    }

    fun doRealRequest() {
        (mContext as? BaseActivity)?.run {
            loadingDialog
        }
        // Runs independently of the helper-icon request below, so either result may reach the
        // views first.
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            val workbenchWidgetRespData = repository.appTip()
            CoroutineScope(Dispatchers.Main).launch {
                (mContext as? BaseActivity)?.run {
                    closeLoadingView()
                }

                when (workbenchWidgetRespData.code) {
                    200 -> {
                        workbenchWidgetRespData.data?.let { data ->
                            val fullText = "截止目前您有 " + data.total + " 件事项需要跟进处理，请点击「看安排」进行追踪。"
                            findViewById<TextView>(R.id.help_desc)?.text = TextUtils.setTextSpecialStyle(fullText, data.total.toString(), "#F1551B")
                            helpMeDialogAdapter?.setList(data.tags)
                            // Called after setList so the empty view matches the new list.
                            doEmpty()
                        }
                    }

                    else -> {

                    }
                }
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            val response = Repository().popQuery()
            CoroutineScope(Dispatchers.Main).launch {
                when (response.code) {
                    200 -> {
                        val user = response.data
                        // A null user, a null or empty helperIcon, or a non-200 response all fall
                        // back to R.mipmap.helper_pop_default.
                        if (!user?.helperIcon.isNullOrEmpty()) {
                            GlideUtils.load(findViewById<ShapeableImageView>(R.id.help_icon), response.data?.helperIcon)
                        } else {
                            GlideUtils.load(findViewById<ShapeableImageView>(R.id.help_icon), R.mipmap.helper_pop_default)
                        }
                    }
                    else -> {
                        GlideUtils.load(findViewById<ShapeableImageView>(R.id.help_icon), R.mipmap.helper_pop_default)
                    }
                }
            }
        }
    }

    /**
     * With a null or empty list, the RecyclerView becomes INVISIBLE, which keeps its space, and
     * the empty layout is shown; otherwise the empty layout is GONE.
     */
    fun doEmpty() {
        val list = helpMeDialogAdapter?.list
        if (list == null || list.isEmpty()) {
            findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.empty_layout)?.visibility = View.VISIBLE
        } else {
            findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.empty_layout)?.visibility = View.GONE
        }
    }

    /**
     * Nothing happens if the context is not an Activity, if the activity is destroyed, or if the
     * dialog is already showing, which stops a second set of requests. The request and show run
     * only inside the token callback, and the token value itself is not used.
     */
    fun doShow() {
        if (mContext is Activity) {
            if ((mContext as? Activity)?.isDestroyed == true) {
                return
            } else {
                if (!isShowing) {
                    ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
                        override fun erpToken(erpToken: String?) {
                            doRealRequest()
                            show()
                        }
                    })
                }
            }
        }
    }

    fun clearData() {
        // Replaces the list with a new empty one so the next doShow starts without old tags.
        helpMeDialogAdapter?.list = mutableListOf()
    }

    /**
     * Every button that leaves the dialog calls this, so cleanup runs in this order: clear the
     * list, cancel the pending voice job, stop the audio if it is playing, release the player, and
     * dismiss if showing.
     */
    fun doDismiss() {
        clearData()
        voiceJob?.cancel()
        voiceJob = null
        if (mediaPlayerUtil.isPlaying()) {
            mediaPlayerUtil.stop()
            mediaPlayerUtil.reset()
            findViewById<ImageView>(R.id.workbench_widget_play)?.setImageResource(R.mipmap.workbench_widget_to_play)
        }
        // doPlay builds a new player through init() the next time.
        mediaPlayerUtil.release()
        if (isShowing) {
            dismiss()
        }
        // Called even when the dialog was not showing, so the callback may fire more than once.
        dismissCallBack?.callBack()
    }
}
