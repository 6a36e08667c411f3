/*
 * Wraps one MediaPlayer, created lazily by init or prepare, and routes its prepared, completion
 * and error events to a single OnMediaStateListener. A main-thread Handler drives seekRunnable.
 * start begins it, and pause, stop, reset, release, completion and error each cancel it. release
 * drops the player, so a later prepare builds a fresh one.
 */
package com.pritaren.app.utils

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * 音频播放：init 后 prepare(地址) 异步准备，准备好后回调 onPrepared，由调用方 start
 */
class MediaPlayerUtil {

    interface OnMediaStateListener {
        fun onPrepared()
        fun onCompletion()
        fun onError(): Boolean
        fun onSeekUpdate(curTimeInt: Int)
    }

    private var mediaPlayer: MediaPlayer? = null
    private var listener: OnMediaStateListener? = null
    /**
     * The handler is bound to the main looper, so onSeekUpdate arrives on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 播放期间每秒报告一次播放位置（毫秒）
     */
    private val seekRunnable = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            // The runnable reposts itself only while playing, so the loop ends on its own once
            // playback halts.
            if (player.isPlaying) {
                listener?.onSeekUpdate(player.currentPosition)
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun init() {
        // Calling init again reuses an existing player and only re-applies its attributes and
        // listeners.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            // These lambdas read the listener field when an event fires, so
            // setOnMediaStateListener works whether it is called before or after init.
            setOnPreparedListener { listener?.onPrepared() }
            setOnCompletionListener {
                handler.removeCallbacks(seekRunnable)
                listener?.onCompletion()
            }
            // Returning false, whether because there is no listener or because the listener chose
            // to, makes MediaPlayer also call the completion listener.
            setOnErrorListener { _, _, _ ->
                handler.removeCallbacks(seekRunnable)
                listener?.onError() ?: false
            }
        }
    }

    fun setOnMediaStateListener(listener: OnMediaStateListener?) {
        this.listener = listener
    }

    /**
     * 设置音频地址（本地路径或网络地址）并异步准备
     */
    fun prepare(path: String?) {
        if (path.isNullOrEmpty()) return
        if (mediaPlayer == null) init()
        try {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted.
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(path)
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            LogUtils.e("MediaPlayerUtil", e.message.toString())
            // The listener's return value is ignored here.
            listener?.onError()
        }
    }

    fun start() {
        mediaPlayer?.start()
        // Removing before posting keeps a single update loop even if start is called repeatedly.
        handler.removeCallbacks(seekRunnable)
        handler.post(seekRunnable)
    }

    fun pause() {
        handler.removeCallbacks(seekRunnable)
        if (isPlaying()) {
            mediaPlayer?.pause()
        }
    }

    fun stop() {
        handler.removeCallbacks(seekRunnable)
        try {
            mediaPlayer?.stop()
        } catch (e: IllegalStateException) {
            LogUtils.e("MediaPlayerUtil", e.message.toString())
        }
    }

    fun reset() {
        handler.removeCallbacks(seekRunnable)
        mediaPlayer?.reset()
        // reset 之后监听仍在，重新设置播放属性
        init()
    }

    fun release() {
        handler.removeCallbacks(seekRunnable)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun isPlaying(): Boolean {
        return try {
            mediaPlayer?.isPlaying == true
        } catch (e: IllegalStateException) {
            false
        }
    }
}
