package com.pritaren.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 *功能:菜单选项
 */
@Parcelize
data class MenuInfo(
    var checked: Int? = 0,
    var menuId: String? = "",
    var name: String? = ""
) : Parcelable
