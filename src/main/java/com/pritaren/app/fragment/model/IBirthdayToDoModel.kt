/*
 * Declares the birthday to-do operations: loading the list by closeType and sending reminders.
 */
package com.pritaren.app.fragment.model

interface IBirthdayToDoModel {
    fun getShows(closeType: String?)
    fun doRemind(list: List<String>, operateType:String)
}
