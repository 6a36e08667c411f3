package com.pritaren.app.bean

/**
 * @Description: 隐私/协议
 */
data class PrivacyAgreementInfo(
    var privacyProtocol: String? = "",
    var userProtocol: String? = "",
)
