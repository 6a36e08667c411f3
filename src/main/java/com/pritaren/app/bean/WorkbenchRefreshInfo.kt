/*
 * Immutable pair of a refresh type string and its workbench id.
 */
package com.pritaren.app.bean

data class WorkbenchRefreshInfo(val type: String? = null, val workbenchId: String? = null)
