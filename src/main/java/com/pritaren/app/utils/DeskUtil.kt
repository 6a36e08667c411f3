/*
 * Asks the home-screen launcher to add a shortcut with a login label that opens a fixed login
 * activity. On API 26+ it uses ShortcutManagerCompat's pin request, and only when the launcher
 * supports pinning. Older versions send the legacy INSTALL_SHORTCUT broadcast, carrying the icon
 * bitmap, the target intent and the name. Neither path tells the caller whether the user accepted,
 * and addShortcut always returns an empty string.
 */
package com.pritaren.app.utils

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.pritaren.app.R
import com.pritaren.app.receiver.IconAddCallbackReceiver
import java.util.UUID

class DeskUtil {

    companion object{

        @Throws(Exception::class)
        fun addShortcut(context: Context): String {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // When pinning is unsupported, nothing happens and no error is raised.
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                    val shortcutIntent = Intent()
                    shortcutIntent.setAction(Intent.ACTION_VIEW)
                    shortcutIntent.setClassName("www.pritaren.cdapp","com.pritaren.app.activity.login.LoginActivity")
                    shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                    shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    shortcutIntent.putExtra("duplicate", false)

                    // A random UUID id means each call requests a new, distinct shortcut instead
                    // of updating an existing one.
                    val shortcutInfo: ShortcutInfoCompat =
                        ShortcutInfoCompat.Builder(context, UUID.randomUUID().toString())
                            .setShortLabel("登录")
                            .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher))
                            .setIntent(shortcutIntent)
                            .build()

                    // The launcher fires this broadcast to IconAddCallbackReceiver once the pin
                    // succeeds. A fixed request code with FLAG_UPDATE_CURRENT reuses one
                    // PendingIntent across calls, and a mutability flag is mandatory from API 31.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context, 1000,
                        Intent(context, IconAddCallbackReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    ShortcutManagerCompat.requestPinShortcut(
                        context,
                        shortcutInfo, pendingIntent.intentSender
                    )
                }
            } else {
                val shortcutIntent = Intent()
                shortcutIntent.setAction(Intent.ACTION_VIEW)
                shortcutIntent.setClassName("www.pritaren.cdapp","com.pritaren.app.activity.login.LoginActivity")
                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                shortcutIntent.putExtra("duplicate", false)
                // setComponent names the same package and class that setClassName already set, so
                // the target stays explicit.
                shortcutIntent.setComponent(ComponentName("www.pritaren.cdapp", "com.pritaren.app.activity.login.LoginActivity"))
                shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                val addShortcutIntent = Intent()
                addShortcutIntent.putExtra(
                    Intent.EXTRA_SHORTCUT_ICON,
                    BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                )
                addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
                addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "登录")
                addShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT")
                // The broadcast returns no result, so whether the shortcut appears depends
                // entirely on the launcher handling it.
                context.sendBroadcast(addShortcutIntent)
            }
            return ""
        }
    }

}
