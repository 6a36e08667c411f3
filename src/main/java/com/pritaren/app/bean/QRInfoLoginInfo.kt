/*
 * Serializable holder for a login key and QR image string, both defaulting to empty.
 */
package com.pritaren.app.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QRInfoLoginInfo(var loginKey: String? = "", var qrImg: String? = "") :
    Serializable
