package com.pritaren.app.dialog

/**
 * 两个按钮的提示框回调：id 为 1 是左键（取消），2 是右键（确认）。
 */
interface OnAlertSelectId {
    fun selectId(id: Int)
}
