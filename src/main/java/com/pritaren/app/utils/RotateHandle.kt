/*
 * Main-thread handler that keeps an image flipping. Each message calls doRotate, which later sends
 * the other what value back here, so messages 1 and 2 alternate.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ImageView
import com.pritaren.app.R
import java.lang.ref.WeakReference

class RotateHandle(activity: Activity,imageView: ImageView): Handler(Looper.getMainLooper()) {

    var weakReference:WeakReference<Activity>?=null
    var imageView:WeakReference<ImageView>?=null

    init {
        // Both held weakly so pending delayed messages do not keep the activity (the view's context) alive.
        weakReference = WeakReference(activity)
        this.imageView = WeakReference(imageView)
    }
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Once the activity has been collected, the message is dropped and the cycle stops. A
        // collected ImageView stops it as well, because doRotate then schedules nothing.
        if (weakReference?.get() != null) {
            if (msg.what ==1) {
                RotateViewUtils.doRotate(imageView?.get(), R.mipmap.workbench_time2,this@RotateHandle,2)
            } else {
                // Any what other than 1 shows workbench_time and asks for 1 next.
                RotateViewUtils.doRotate(imageView?.get(), R.mipmap.workbench_time,this@RotateHandle,1)
            }
        }
    }
}
