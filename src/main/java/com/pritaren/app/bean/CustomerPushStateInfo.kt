/*
 * Carries one schedule push state string, which is empty by default.
 */
package com.pritaren.app.bean

data class CustomerPushStateInfo(
    var schedulePushState: String? = ""/*排程开拓状态*/
)
