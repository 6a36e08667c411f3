/*
 * Holds an optional list of DictionaryInfo entries, null unless set.
 */
package com.pritaren.app.bean

data class DictionaryResponseInfo(
    var tag_first_cascade: List<DictionaryInfo>? = null
)
