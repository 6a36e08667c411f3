/*
 * Holds one file identifier string, the payload nested in AvatarInfo.
 */
package com.pritaren.app.bean

data class AvatarData(
    var fileid: String
)
