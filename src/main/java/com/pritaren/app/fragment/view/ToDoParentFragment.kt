/*
 * Base fragment whose subclasses must implement doRefresh to reload.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.base.BaseFragment

/**
 * 通知父级 （用于刷新）
 */
abstract class ToDoParentFragment : BaseFragment() {

    abstract fun doRefresh()

}
