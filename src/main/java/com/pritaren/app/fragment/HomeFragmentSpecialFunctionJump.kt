/*
 * Starts a jump for the function item held in a shared reference, passing its URL, type, pre-jump
 * event, id and code with the category "FUNCTION".
 */
package com.pritaren.app.fragment

import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.utils.JumpUtils
import kotlin.jvm.internal.Ref

class HomeFragmentSpecialFunctionJump(
    private val info: Ref.ObjectRef<FunctionInfo?>,
    private val fragment: HomeFragment
) {
    fun run() {
        // Does nothing while the reference holds null.
        this.info.element?.let {
            JumpUtils.doJump(
                fragment.requireActivity(),
                it.returnUrl,
                it.urlType,
                it.jumpBeforeEvent,
                "FUNCTION",
                it.id,
                it.functionCode
            )
        }
    }
}
