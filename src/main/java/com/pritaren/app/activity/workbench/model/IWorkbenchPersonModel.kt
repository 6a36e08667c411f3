/*
 * Declares a single parameterless getData call for the person screen.
 */
package com.pritaren.app.activity.workbench.model

/**
 * 人员管理模块
 */
interface IWorkbenchPersonModel {
    fun getData()

}
