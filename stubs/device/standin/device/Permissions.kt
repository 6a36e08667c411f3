/*
 * Part of the device stand-in: the system's permission dialog. An activity's requestPermissions (XXPermissions asks
 * through it too) shows the dialog; the user answers as `permissions allow|deny [PERMISSION...]` said (deny unless
 * told), the allowed permissions are granted, and the result goes back to the activity as the system sends it. A
 * granted permission stays granted; the system asks only for those still missing.
 */
package standin.device

import android.app.Activity
import android.content.Intent
import java.util.WeakHashMap
import org.robolectric.Shadows.shadowOf

object Permissions {
    private var allowAll = false
    private val answers = HashMap<String, Boolean>()
    /** The request each activity last had answered. */
    private val answered = WeakHashMap<Activity, Any>()

    fun reset() {
        allowAll = false
        answers.clear()
        answered.clear()
    }

    /** `permissions allow|deny` and the permissions named (none: all): how the user answers the dialogs from now on. */
    fun set(s: Session, words: List<String>) {
        val allow = when (words.firstOrNull()) {
            "allow" -> true
            "deny" -> false
            else -> throw IllegalArgumentException("permissions allow|deny [PERMISSION...]")
        }
        val named = words.drop(1).map { if ('.' in it) it else "android.permission.$it" }
        if (named.isEmpty()) { allowAll = allow; answers.clear() } else named.forEach { answers[it] = allow }
        s.out.println("device: the user " + (if (allow) "allows " else "denies ") +
            if (named.isEmpty()) "every permission" else short(named))
    }

    /** Answers the permission dialogs the activities of [s] have shown since; true if any. */
    fun answer(s: Session): Boolean {
        var any = false
        for (e in s.stack.toList()) {
            val request = shadowOf(e.activity).lastRequestedPermission ?: continue
            if (answered[e.activity] === request) continue
            answered[e.activity] = request
            val names = request.requestedPermissions
            val allowed = names.map { answers[it] ?: allowAll }
            val grant = names.filterIndexed { i, _ -> allowed[i] }
            if (grant.isNotEmpty()) shadowOf(s.app).grantPermissions(*grant.toTypedArray())
            s.out.println("device: the system asks for ${short(names.asList())}: the user " +
                if (allowed.all { it }) "allows" else if (allowed.none { it }) "denies" else "allows " + short(grant))
            val results = names.map { e.activity.checkSelfPermission(it) }.toIntArray()
            val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
            shadowOf(e.activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data)
            any = true
        }
        return any
    }

    private fun short(names: List<String>) = names.joinToString(", ") { it.substringAfterLast('.') }
}
