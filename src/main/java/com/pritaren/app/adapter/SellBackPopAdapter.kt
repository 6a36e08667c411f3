/*
 * Binds each SeeBackInfo record to a row that asks whether the user talked with its customer and
 * lets them type a note of up to 1500 characters and add voice clips. A clip goes from
 * RecordDialog to an Alibaba OSS upload, then to a speech-recognition request (asrCreate), and on
 * success is appended to the row's own SellBackAudioAdapter; sellBackSave later reads the clips
 * and the note back out. Network calls run on Dispatchers.IO, and each result hops to
 * Dispatchers.Main before touching views or the list. A successful delete or save removes the row
 * and reports its former position through OnItemClickListener.
 */
package com.pritaren.app.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerChatLogRefreshLiveData
import com.pritaren.app.bean.SeeBackAudioInfo
import com.pritaren.app.bean.SeeBackInfo
import com.pritaren.app.bean.SeeBackSaveInfo
import com.pritaren.app.bean.SellBackAudioInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.AliOSSUtils
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PermissionUtils
import com.pritaren.app.views.audio.RecordDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

/**
 * mContext is cast to BaseActivity for the loading dialog and to Activity to start the web view,
 * so the adapter has to be built with an activity context; a null onItemClickListener just means
 * removals are not reported.
 */
class SellBackPopAdapter(var mContext: Context, var onItemClickListener: OnItemClickListener?) : MyBaseAdapter<SeeBackInfo>(
    R.layout.item_pop_sell_back_dialog_layout
) {
    //是否录制声音
    var isAddAudio = false
    /**
     * Read once when the adapter is built, by parsing the JSON string stored in MMKV under
     * Global.userDetailInfoVo; Gson returns null for a null string.
     */
    var userDetailInfoVo: UserDetailInfoVo? = null

    init {
        userDetailInfoVo = GsonUtils().myGson().fromJson(
            MMKVUtils.decodeString(Global.userDetailInfoVo),
            UserDetailInfoVo::class.java
        )
    }

    /**
     * Returns without binding when there is no list or no record at this position.
     */
    override fun handleBindData(holder: MyHolder, position: Int) {
        val mData = list?.get(position)
        if (mData == null) {
            return
        }
        holder.itemView.findViewById<TextView>(R.id.item_sell_back_title)?.text =
            "您是否与" + mData.custName + "进行了沟通？"
        // Cleared on every bind, so a reused view doesn't show text typed for another record.
        holder.itemView.findViewById<EditText>(R.id.item_sell_back_content).setText("")
        holder.itemView.findViewById<EditText>(R.id.item_sell_back_content)
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (s != null) {
                        // Over the limit the text is cut to its first 1500 characters and the
                        // cursor placed at the end, so pasting 1600 characters keeps characters 0
                        // to 1499. The setText call fires onTextChanged again, but at exactly 1500
                        // characters the check fails, so it doesn't loop.
                        if (s.length > 1500) {
                            holder.itemView.findViewById<EditText>(R.id.item_sell_back_content)
                                ?.setText(s.subSequence(0, 1500).toString())
                            holder.itemView.findViewById<EditText>(R.id.item_sell_back_content)
                                ?.setSelection(1500)
                            Toast.makeText(
                                mContext,
                                "最多可录入1500个字符",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })

        // Each bind creates a fresh audio adapter for this row; the record callback appends clips
        // to it and the more and save buttons read them back, so clips live only as long as this
        // binding.
        var sellBackAudioAdapter: SellBackAudioAdapter? = null
        holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(mContext)
            sellBackAudioAdapter = SellBackAudioAdapter(mContext)
            it.adapter = sellBackAudioAdapter
        }
        // After a clip is appended, the next layout pass scrolls the row's NestedScrollView to the
        // bottom so the new clip shows, and the flag is reset so later layouts don't keep
        // scrolling. The flag is one field for the whole adapter, so the first row listener that
        // runs after it is set consumes it.
        holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)?.viewTreeObserver?.addOnGlobalLayoutListener {
            if (isAddAudio) {
                holder.itemView.findViewById<NestedScrollView>(R.id.item_sell_back_center)
                    .fullScroll(View.FOCUS_DOWN)
                isAddAudio = false
            }
        }

        holder.itemView.findViewById<TextView>(R.id.item_sell_back_del)?.setOnClickListener {
            // Shows the loading dialog on the main thread; the IO coroutine below closes it when
            // the reply arrives, whether or not the delete succeeded.
            CoroutineScope(Dispatchers.Main).launch {
                (mContext as? BaseActivity)?.let {
                    it.getLoadingDialog()
                }
            }
            // deleteAgentConnect is called with the record id captured at bind time.
            CoroutineScope(Dispatchers.IO).launch {
                val repositoryCustomer = RepositoryCustomer()
                val result =
                    repositoryCustomer.deleteAgentConnect(mData.id)
                CoroutineScope(Dispatchers.Main).launch {
                    if (result.isSuccess) {
                        // Only this row is removed, at its current position, so the other rows
                        // keep the text and audios the user has put in.
                        val current = holder.adapterPosition
                        // The position is read when the reply arrives, not at bind time, because
                        // earlier removals may have shifted this row.
                        list?.removeAt(current)
                        notifyItemRemoved(current)
                        // The listener gets the index the row had before removal.
                        onItemClickListener?.onItemRemove(current)
                        BuryingPointUtils.uploadCustSpm(mContext,"100.14.8.4","查看回销弹框","查看回销弹框-删除无效记录")

                    }
                    (mContext as? BaseActivity)?.let {
                        it.closeLoadingView()
                    }
                    // The server message is shown for success and failure alike.
                    Toast.makeText(
                        mContext,
                        result.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.item_sell_back_audio)?.setOnClickListener {
            // Recording starts only once RECORD_AUDIO is granted; the two strings are a title and
            // explanation passed with the request.
            PermissionUtils.getPermissions(
                mContext,
                "录音权限",
                "「录音」功能将会申请获取您设备录音权限，用于录制音频",
                object : PermissionUtils.OnGrantedPermissionCallback {
                    override fun onGranted(granted: Boolean) {
                        if (granted) {
                            var dlg =
                                RecordDialog(
                                    mContext ,
                                    R.style.like_toast_dialog_style
                                )
                            dlg
                                .setOnFinishedRecordListener(object :
                                    RecordDialog.OnFinishedRecordListener {
                                    //录音回调
                                    override fun onFinishedRecord(
                                        audioPath: String?,
                                        secs: Int
                                    ) {
                                        (mContext as BaseActivity).getLoadingDialog()
                                        // The object name is android/ plus a yyyy-MM-dd date plus
                                        // the recording's file name with its leading slash, so a
                                        // path ending in /rec1.amr becomes android/, the date,
                                        // then /rec1.amr.
                                        CoroutineScope(Dispatchers.IO).launch {
                                            //上传文件
                                            val fileName =
                                                DateUtils.getCurrentStandardDate("yyyy-MM-dd") + audioPath?.substring(
                                                    audioPath.lastIndexOf("/")
                                                )
                                            //上传文件地址
                                            val name = "android/" + fileName
                                            // The same name is later joined to a fixed base
                                            // address to form the clip's URL.
                                            AliOSSUtils.uploadBase(
                                                mContext ,
                                                File(audioPath),
                                                name,
                                                object :
                                                    OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                                    override fun onSuccess(
                                                        request: PutObjectRequest?,
                                                        result: PutObjectResult?
                                                    ) {
                                                        // The callback hops to Main and then to IO for the
                                                        // recognition request, so the network call never
                                                        // runs on the main thread.
                                                        CoroutineScope(Dispatchers.Main).launch {
                                                            val url =
                                                                "https://oss-files.example/" + name
                                                            CoroutineScope(Dispatchers.IO).launch {
                                                                //url解析
                                                                val repositoryWorkBench =
                                                                    RepositoryCustomer()
                                                                // The clip is added only if asrCreate succeeds, and
                                                                // its returned data is stored as the clip's fourth
                                                                // field.
                                                                val resultSync =
                                                                    repositoryWorkBench.asrCreate(url)
                                                                //同步
                                                                CoroutineScope(Dispatchers.Main).launch {
                                                                    (mContext as BaseActivity).closeLoadingView()
                                                                    // The loading view is closed before this check, so a
                                                                    // failed recognition request ends with no message
                                                                    // and no clip.
                                                                    if (resultSync.isSuccess) {
                                                                        sellBackAudioAdapter?.appendLists(
                                                                            mutableListOf(
                                                                                SellBackAudioInfo(
                                                                                    url,
                                                                                    null,
                                                                                    secs,
                                                                                    resultSync.data
                                                                                )
                                                                            )
                                                                        )
                                                                        // Set after appendLists so the layout pass caused by
                                                                        // the new item scrolls to it.
                                                                        isAddAudio = true
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // A client or service failure both show a retry
                                                    // message and close the loading view.
                                                    override fun onFailure(
                                                        request: PutObjectRequest?,
                                                        clientException: ClientException?,
                                                        serviceException: ServiceException?
                                                    ) {
                                                        CoroutineScope(Dispatchers.Main).launch {
                                                            Toast.makeText(
                                                                mContext,
                                                                "文件上传阿里云失败，请稍后重试",
                                                                Toast.LENGTH_SHORT
                                                            ).show()
                                                            (mContext as  BaseActivity).closeLoadingView()
                                                        }
                                                    }
                                                })
                                        }
                                    }
                                })
                        }
                    }
                },
                Manifest.permission.RECORD_AUDIO
            )

            // This tracking event is sent on every tap, whether or not permission is granted.
            BuryingPointUtils.uploadCustSpm(mContext,"100.14.8.1.1","点击录音按钮","查看回销弹框-点击录音按钮")
        }
        // More and save share sellBackSave; only more sets toMoreInfo, so a successful save also
        // opens the returned URL in WebViewActivity.
        holder.itemView.findViewById<TextView>(R.id.item_sell_back_more)?.setOnClickListener {
            sellBackSave(holder, holder.adapterPosition, sellBackAudioAdapter, mData.id,true)
        }
        holder.itemView.findViewById<TextView>(R.id.item_sell_back_save)?.setOnClickListener {
            sellBackSave(holder, holder.adapterPosition, sellBackAudioAdapter, mData.id,false)
        }
    }

    /**
     * Called after a row has left the list, with the index it had.
     */
    interface OnItemClickListener {
        fun onItemRemove(position:Int)
    }
    /**
     * Collects this row's clips and trimmed note, refuses to send when both are empty, and
     * otherwise posts them with the record id through updateAgentConnect. The position is taken at
     * click time and used after the reply to remove the row.
     */
    fun sellBackSave(
        holder: MyHolder,
        position: Int,
        mAdapter: SellBackAudioAdapter?,
        id: String?,
        toMoreInfo: Boolean
    ) {
        var audios = arrayListOf<SeeBackAudioInfo>()
        mAdapter?.let {
            it.list?.let {
                // Only url and time of each clip are sent; the recognition data stored with it is
                // not part of the save.
                for (item in it) {

                    audios.add(
                        SeeBackAudioInfo(
                            item.url,
                            item.time
                        )
                    )
                }
            }
        }
        var content =
            holder.itemView.findViewById<EditText>(R.id.item_sell_back_content)?.text?.toString()
                ?.trim()
        // Text that is only whitespace counts as empty after trim, so spaces with no clips are
        // rejected, while one clip with no text is enough to save.
        if (audios.isEmpty() && content.isNullOrEmpty()) {
            Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT)
                .show()
            return;
        }

        (mContext as BaseActivity).getLoadingDialog()
        // The loading view shown above is closed only at the end of the main-thread block below,
        // after the reply and any pause.
        CoroutineScope(Dispatchers.IO).launch {
            //保存
            val repositoryCustomer = RepositoryCustomer()
            var result =
                repositoryCustomer.updateAgentConnect(SeeBackSaveInfo(audios, content, id))
            CoroutineScope(Dispatchers.Main).launch {
                if (result.isSuccess) {
                    if (toMoreInfo) {
                        // The web view opens only when the server returns a non-empty url; the row
                        // is removed either way.
                        val url = result.data?.url
                        if (!url.isNullOrEmpty())
                            (mContext as Activity).startActivityForResult<WebViewActivity>(
                                Global.customer_to_webview_back_Code,
                                "url" to url
                            )
                    }
                    list?.removeAt(position)
                    notifyItemRemoved(position)
                    onItemClickListener?.onItemRemove(position)
                    // delay suspends this main-thread coroutine for one second without blocking
                    // the thread, then signals the chat log to refresh; the loading view stays
                    // open until after that pause.
                    delay(1000)
                    CustomerChatLogRefreshLiveData.getInstance().setValue(true)
                }
                // The server message is shown whether the save succeeded or not.
                Toast.makeText(mContext, result.message.toString(), Toast.LENGTH_SHORT)
                    .show()
                (mContext as  BaseActivity).closeLoadingView()
            }
        }
        // Sent on each tap that passes the empty check, before the save request finishes.
        BuryingPointUtils.uploadCustSpm(mContext,"100.14.8.2","回销弹框新增记录","查看回销弹框-新增记录")
    }

}
