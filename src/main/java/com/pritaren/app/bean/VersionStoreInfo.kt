package com.pritaren.app.bean

import java.io.Serializable

/**
 * Element type of VersionInfo.versionStoreVoList; Serializable, as VersionInfo travels in Intent
 * extras.
 */
data class VersionStoreInfo(
    var appStoreName: String,
    var appStoreNameType: String,
    var appStoreUrl: String,
    var examStatus: Int,
    var versionId: String
) : Serializable
