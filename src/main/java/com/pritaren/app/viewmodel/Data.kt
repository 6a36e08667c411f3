/*
 * Holds one page of a paged result: its DataX items and paging counters.
 */
package com.pritaren.app.viewmodel

data class Data(
	var curPage: Int,
	var datas: List<DataX>,
	var offset: Int,
	var over: Boolean,
	var pageCount: Int,
	var size: Int,
	var total: Int
)
