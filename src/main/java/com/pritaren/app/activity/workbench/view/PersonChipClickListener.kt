/*
 * Removes a chosen person's chip from one of three chip rows in CreateTaskActivity, drops that
 * person from the matching list, then has the activity refresh that section through
 * handlePersonView. The type picks the row: 0 for zhxingrenyuan_chips and zhixingren_list, 1 for
 * dubanrenyuan_chips and dubanren_list, 2 for chaosong_chips and chaosong_list.
 */
package com.pritaren.app.activity.workbench.view

import android.view.View
import android.widget.LinearLayout
import com.pritaren.app.R
import com.pritaren.app.bean.ChoicePersonInfo
import kotlin.jvm.internal.Ref

class PersonChipClickListener(
    private val chipRef: Ref.ObjectRef<View>,
    private val item: ChoicePersonInfo,
    private val activity: CreateTaskActivity,
    private val type: Int?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other type, null included, matches no branch, so the click does nothing.
        when (type) {
            0 -> {
                val flowlayout: LinearLayout? = activity.findViewById(R.id.zhxingrenyuan_chips)
                // The chip is read from chipRef at click time, so the view removed is whatever the
                // holder points to then.
                flowlayout?.removeView(chipRef.element)
                activity.zhixingren_list?.remove(item)
                activity.handlePersonView(type)
            }
            1 -> {
                val flowlayout: LinearLayout? = activity.findViewById(R.id.dubanrenyuan_chips)
                flowlayout?.removeView(chipRef.element)
                activity.dubanren_list?.remove(item)
                activity.handlePersonView(type)
            }
            2 -> {
                val flowlayout: LinearLayout? = activity.findViewById(R.id.chaosong_chips)
                flowlayout?.removeView(chipRef.element)
                activity.chaosong_list?.remove(item)
                activity.handlePersonView(type)
            }
        }
    }
}
