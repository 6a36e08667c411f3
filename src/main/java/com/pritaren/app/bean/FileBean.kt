package com.pritaren.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 选择的本地文件
 */
@Parcelize
data class FileBean(
    var filepath: String? = null
) : Parcelable
