package com.pritaren.app.adapter

import com.pritaren.app.bean.TaskInfo
import kotlin.jvm.internal.Ref

/**
 * 工作台一行任务在弹出菜单回调里要用到的东西：适配器、共享的任务引用、这一行的任务和位置。
 */
class BindDataRunBlock(
    val adapter: WorkbenchAdapter,
    val info: Ref.ObjectRef<TaskInfo>,
    val item: TaskInfo,
    val position: Int
)
