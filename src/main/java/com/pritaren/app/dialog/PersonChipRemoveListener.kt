/*
 * Removes one chosen person: its chip leaves zhixingren_chips, the person leaves personList, and
 * only then does handlePersonView run. The chip is read from its Ref only when clicked.
 */
package com.pritaren.app.dialog

import android.view.View
import android.widget.LinearLayout

import com.pritaren.app.R
import com.pritaren.app.bean.TaskPersonInfo

import kotlin.jvm.internal.Ref

class PersonChipRemoveListener(
    val chipView: Ref.ObjectRef<View>,
    val person: TaskPersonInfo,
    val dialog: FunctionFilterDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.findViewById<LinearLayout>(R.id.zhixingren_chips)?.removeView(chipView.element)
        dialog.personList?.remove(person)
        dialog.handlePersonView()
    }
}
