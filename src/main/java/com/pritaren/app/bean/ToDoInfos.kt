/*
 * Groups five categories, each as a nullable String flag paired with a nullable Int count.
 */
package com.pritaren.app.bean

/**
 * Every property defaults to null.
 */
data class ToDoInfos(
    var scheduleExist: String? = null,
    var scheduleNumber: Int? = null,
    var assignmentExist: String? = null,
    var assignmentNumber: Int? = null,
    var policyeExist: String? = null,
    var policyeNumber: Int? = null,
    var birthdayExist: String? = null,
    var birthdayNumber: Int? = null,
    var custResourceExist: String? = null,
    var custResourceNumber: Int? = null
)
