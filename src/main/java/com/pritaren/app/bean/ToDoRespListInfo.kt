/*
 * Carries one page of CustomerSignPolicyItemInfo entries together with paging positions and first,
 * last, previous and next page flags.
 */
package com.pritaren.app.bean

data class ToDoRespListInfo(
    val list: List<CustomerSignPolicyItemInfo>,
    val endRow: Int,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val pageSize: Int
)
