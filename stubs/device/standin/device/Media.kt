/*
 * Part of the device stand-in: the phone's media player. Robolectric's MediaPlayer plays only sources it was told
 * about; the phone plays whatever the app gives it: here every source is a 5 s clip, ready at once, so that the
 * app's prepare, play and completion callbacks come (completion once 5 s have passed, e.g. with `wait`).
 */
package standin.device

import org.robolectric.shadows.ShadowMediaPlayer

object Media {
    fun install() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
    }
}
