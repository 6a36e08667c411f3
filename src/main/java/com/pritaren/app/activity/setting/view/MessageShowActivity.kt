/*
 * Shows and edits four message-badge settings: a badge type and three on/off flags, each held as a
 * string. On creation it asks the presenter for config type "22", parses the returned JSON into
 * info and draws it with handleLayout. A tap builds a new MessageShowResponse from info with one
 * field changed. doSave then fills blank fields, serializes the object and sends it. On success
 * the saved object becomes info and the layout is redrawn.
 */
package com.pritaren.app.activity.setting.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.activity.setting.presenter.MessageShowPresenter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.MessageShowResponse
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.dialog.MessageShowDialog
import com.pritaren.app.utils.GsonUtils

class MessageShowActivity : BaseFloatingActivity(), IMessageShow {

    var presenter: MessageShowPresenter? = null
    /**
     * Holds the last loaded or saved settings. It stays null until the first non-empty load, so
     * taps before then build values from nulls, which doSave then defaults.
     */
    var info: MessageShowResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_show)
        presenter = MessageShowPresenter(this)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.title_tv)?.text = "消息图标角标"
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }

        presenter?.userConfigGet("22")
    }

    /**
     * Each flag toggle maps "1" to "0" and any other value, including null, to "1". For example,
     * waitDoCount "0" or null becomes "1", so a missing flag turns on at the first tap.
     */
    fun onClickListener(view: View) {
        when (view.id) {
            R.id.msg_type -> {
                //消息角标类型
                MessageShowDialog(this, info?.cornerType, object : MessageShowDialog.CommitCallBack {
                    override fun callBack(cornerType: String?) {
                        doSave(MessageShowResponse(cornerType, info?.bulletinNoRead, info?.waitDoCount, info?.popupCount))
                    }
                })
            }

            R.id.msg_todo_tv -> {
                //待办是否显示角标
                doSave(MessageShowResponse(info?.cornerType,
                    info?.bulletinNoRead, if(info?.waitDoCount == "1") "0" else "1", info?.popupCount))
            }

            R.id.msg_notice_tv -> {
                //公告是否显示角标
                doSave(MessageShowResponse(info?.cornerType,
                    if(info?.bulletinNoRead == "1") "0" else "1", info?.waitDoCount, info?.popupCount))
            }

            R.id.msg_ad_tv -> {
                //广告是否显示角标
                doSave(MessageShowResponse(info?.cornerType,
                    info?.bulletinNoRead, info?.waitDoCount, if(info?.popupCount == "1") "0" else "1"))
            }
        }
    }

    fun doSave(value: MessageShowResponse) {
        // Blank fields get defaults before saving: badge type "1" and each flag "0". All four
        // fields are therefore non-empty both in the JSON sent and in the object later stored as
        // info.
        if (value.cornerType.isNullOrEmpty()){
            value.cornerType = "1"
        }
        if (value.bulletinNoRead.isNullOrEmpty()){
            value.bulletinNoRead = "0"
        }
        if (value.waitDoCount.isNullOrEmpty()){
            value.waitDoCount = "0"
        }
        if (value.popupCount.isNullOrEmpty()){
            value.popupCount = "0"
        }
        val save = UserConfigSave()
        save.firstType = 22
        save.value = GsonUtils().myGson().toJson(value)
        presenter?.userConfigSave(save, value)
    }

    override fun userConfigGetResult(info: String?) {
        // Null or empty text leaves info and the screen unchanged.
        if (!info.isNullOrEmpty()) {
            this.info = GsonUtils().myGson().fromJson(info, MessageShowResponse::class.java)
            handleLayout()
        }
    }

    fun handleLayout() {
        // "0" and "1" select the two badge-type labels, and any other value, including null, shows
        // empty text.
        findViewById<TextView>(R.id.msg_type_tv)?.text =
            if (info?.cornerType == "0") "圆点角标" else if (info?.cornerType == "1") "数字角标" else ""
        findViewById<ImageView>(R.id.msg_todo_tbn)?.setImageResource(
            if (info?.waitDoCount == "1") R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
        findViewById<ImageView>(R.id.msg_notice_tbn)?.setImageResource(
            if (info?.bulletinNoRead == "1") R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
        findViewById<ImageView>(R.id.msg_ad_tbn)?.setImageResource(
            if (info?.popupCount == "1") R.mipmap.helper_open_icon else R.mipmap.helper_close_icon)
    }

    override fun userConfigSaveResult(value: MessageShowResponse) {
        // The object that was sent, not a fresh read from the model, becomes the new state.
        info = value
        handleLayout()
    }
}
