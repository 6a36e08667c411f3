/*
 * Broadcast receiver that only writes an error-level log line with an empty tag.
 */
package com.pritaren.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class IconAddCallbackReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("", "！！！！！！！！！！")
    }
}
