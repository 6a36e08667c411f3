/*
 * Carries an app token; os and platform default to ANDROID, also via the token-only constructor.
 */
package com.pritaren.app.bean

data class CheckUserRequestInfo(
    var appToken: String? = "",
    var os: String = "ANDROID",
    var platform: String = "ANDROID",
){
    constructor(appToken: String): this() {
        this.appToken = appToken
    }
}
