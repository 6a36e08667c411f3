/*
 * Holds a single static MediaPlayer; reset does nothing while none is set.
 */
package com.pritaren.app.views.audio;

import android.media.MediaPlayer;

/**
 * 语音播放共用的一个 MediaPlayer。开始录音前 reset，停掉正在播放的语音。
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    public static void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }
}
