/*
 * Binds each row of a list of voice replies: a GIF icon that shows whether the clip is playing,
 * the clip's length, optional transcribed text, and a tip shown only under the last row. Each row
 * view keeps its own MediaPlayerUtil in a view tag and prepares it with the item's url during
 * binding. Tapping the length text starts or pauses the player and the GIF together, and when
 * playback completes the GIF rewinds. A long press opens a SellBackAudioPopWindow. Its transcribe
 * action fetches text through RepositoryCustomer off the main thread and re-binds the row. Its
 * delete action removes the item and refreshes the whole list, and both actions report an
 * analytics event.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.SellBackAudioInfo
import com.pritaren.app.dialog.SellBackAudioPopWindow
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.MediaPlayerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import java.io.IOException

/**
 * 录音
 */
class SellBackAudioAdapter(context: Context) :
    MyBaseAdapter<SellBackAudioInfo>(R.layout.item_sell_back_audio_layout) {
    var context = context
    override fun handleBindData(holder: MyHolder, position: Int) {
        val data = getList()?.get(position)
        data?.let { data ->
            //销售回复声音
            var drawable = (holder.itemView.findViewById(R.id.item_audio_icon) as GifImageView)
                .drawable
            // The GIF acts as the play state: if the icon's drawable is not a GifDrawable, anim is
            // null and taps on the length text do nothing.
            val anim = if (drawable is GifDrawable) {
                drawable
            } else null

            // Stopping here means a recycled view never shows a previous row's GIF as playing.
            anim?.stop()

            //音频播放器
            // One player is kept per row view and reset on rebind, so a reused view stops the old audio.
            val cachedPlayer = holder.itemView.getTag(R.id.item_audio_icon) as? MediaPlayerUtil
            val mediaPlayerUtil = cachedPlayer ?: MediaPlayerUtil()
            if (cachedPlayer == null) {
                mediaPlayerUtil.init()
                holder.itemView.setTag(R.id.item_audio_icon, mediaPlayerUtil)
            } else {
                mediaPlayerUtil.reset()
            }
            // The url is prepared at bind time, before any tap, so the click handler only needs to
            // call start or pause.
            mediaPlayerUtil.prepare(data.url)
            mediaPlayerUtil.setOnMediaStateListener(object : MediaPlayerUtil.OnMediaStateListener {
                override fun onSeekUpdate(curTimeInt: Int) {
                }

                override fun onPrepared() {

                }

                // Stopping and rewinding to frame 0 makes isPlaying false, so the next tap takes
                // the start branch and plays from the beginning.
                override fun onCompletion() {
                    anim?.stop()
                    anim?.seekTo(0)
                }

                // Returning true reports the error as handled after the player is reset.
                override fun onError(): Boolean {
                    mediaPlayerUtil.reset()
                    return true
                }

            })


            holder.itemView.findViewById<TextView>(R.id.item_audio_time)?.let {
                // The item's time is a number of seconds, converted to Long and formatted for
                // display.
                it.text = DateUtils.getTimeFromSecond(data.time?.toLong())
                // 长按
                it.setOnLongClickListener {
                    var sellBackAudioPopWindow = SellBackAudioPopWindow(it.context)
                    sellBackAudioPopWindow.doSetOnRowItemClickListener(object :
                        SellBackAudioPopWindow.OnItemClickListener {
                        override fun onItemTransform() {
                            (it.context as BaseActivity).loadingDialog
                            // The recognition query runs on the IO dispatcher, and the result is
                            // switched to Main before touching views. On success the text is
                            // stored in the item and the row is re-bound, so the content view
                            // becomes visible.
                            CoroutineScope(Dispatchers.IO).launch {
                                var repositoryCustomer = RepositoryCustomer()
                                var promiseQuery = repositoryCustomer.asrQuery(data.taskId)
                                CoroutineScope(Dispatchers.Main).launch {
                                    (it.context as BaseActivity).closeLoadingView()
                                    if (promiseQuery.isSuccess) {
                                        data.content = promiseQuery.data
                                        notifyItemChanged(position)
                                    } else {
                                        var toast = Toast.makeText(
                                            it.context,
                                            "转文字失败，请稍后再试",
                                            Toast.LENGTH_SHORT
                                        );
                                        toast.show()
                                    }
                                }
                            }
                            // This event is sent right after the query is launched and does not
                            // wait for its result.
                            BuryingPointUtils.uploadCustSpm(
                                it.context,
                                "100.14.8.1.2",
                                "录音转文字",
                                "查看回销弹框-点击录音按钮-转文字"
                            )
                        }

                        // Removing by the position captured at bind time and then redrawing the
                        // whole list lets every later row re-bind with its new position, and the
                        // last-row tip moves accordingly.
                        override fun onItemDelete() {
                            getList()?.removeAt(position)
                            notifyDataSetChanged()
                            BuryingPointUtils.uploadCustSpm(
                                it.context,
                                "100.14.8.1.3",
                                "删除录音",
                                "查看回销弹框-点击录音按钮-删除录音"
                            )
                        }
                    })
                    // The x offset centres a 194dp-wide popup on the text. For example, a
                    // 300px-wide text at density 2 gives (300 − 388) / 2 = −44px. The negative y
                    // offset lifts the popup above the text.
                    sellBackAudioPopWindow.showAsDropDown(
                        holder.itemView.findViewById(R.id.item_audio_time),
                        (holder.itemView.findViewById<TextView>(R.id.item_audio_time).width
                                - DensityUtils.dip2px(
                            it.context,
                            194f
                        )) / 2,
                        -(sellBackAudioPopWindow.height + holder.itemView.findViewById<TextView>(R.id.item_audio_time).height),
                    )
                    // Returning true consumes the long press, so the click listener below does not
                    // also fire.
                    true
                }
                it.setOnClickListener {
                    if (anim != null) {
                        // Playing or paused is read from the GIF, not the player, so the two must
                        // always be started and stopped together.
                        if (anim.isPlaying) {
                            mediaPlayerUtil.pause()
                            anim.stop()
                        } else {
                            try {
                                // With a null or empty url, nothing starts and the GIF stays
                                // still.
                                if (!data.url.isNullOrEmpty()) {
                                    mediaPlayerUtil.start()
                                    anim.start()
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

            }

            // When the item has no transcribed text, the view is hidden rather than left showing
            // an empty line.
            holder.itemView.findViewById<TextView>(R.id.item_audio_content)?.also {
                it.visibility = if (data.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            }.also {
                it?.text = data.content
            }

            holder.itemView.findViewById<TextView>(R.id.item_sell_back_tip)?.let {
                it
            }.also {
                // The tip is visible only on the final row. With 3 items, only position 2 shows
                // it.
                if (getList().isNullOrEmpty().not()) {
                    val length = getList()!!.size
                    it?.visibility = if (position == length - 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClickListener(packages: String?)
    }
}
