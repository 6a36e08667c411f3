/*
 * Holds one parentId for a request, defaulting to an empty string.
 */
package com.pritaren.app.bean

data class AddressRequestInfo (var parentId: String? = "")
