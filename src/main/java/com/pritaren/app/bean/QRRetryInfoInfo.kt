/*
 * Serializable holder pairing a login state with a token, each defaulting to an empty string.
 */
package com.pritaren.app.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QRRetryInfoInfo(var loginState: String? = "", var token: String? = "") :
    Serializable
