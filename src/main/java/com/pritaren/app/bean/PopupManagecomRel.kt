package com.pritaren.app.bean

/**
 * @Title: com.pritaren.app.bean.PopupManagecomRel
 */
data class PopupManagecomRel(
    var popupId: Int,
    var saleaRea: String,
    var saleaReaName: String
)
