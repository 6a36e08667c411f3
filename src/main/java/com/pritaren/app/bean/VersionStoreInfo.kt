package com.pritaren.app.bean

/**
 * Element type of VersionInfo.versionStoreVoList.
 */
data class VersionStoreInfo(
    var appStoreName: String,
    var appStoreNameType: String,
    var appStoreUrl: String,
    var examStatus: Int,
    var versionId: String
)
