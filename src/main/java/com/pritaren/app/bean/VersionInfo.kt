/*
 * Carries one app version from the version list request; it is Serializable, which works because
 * its VersionStoreInfo elements are Serializable too.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class VersionInfo(
    var isForce: String,
    var myApkUrl: String,
    var releaseTime: String,
    var hotFlag: Int,
    var versionCode: String,
    var versionContent: String,
    var versionName: String,
    var versionNum: Int,
    var versionState: String,
    var versionType: String,
    var versionStoreVoList: List<VersionStoreInfo>
) : Serializable{

}
