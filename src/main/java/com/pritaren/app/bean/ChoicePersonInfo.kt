/*
 * Models one node of a selectable tree that can nest child nodes, and is parcelable for passing
 * between Android components. It implements the indexablerv IndexableEntity interface with
 * codeName as the index key. Because setFieldIndexBy overwrites codeName, the library's indexing
 * writes straight into the name field.
 */
package com.pritaren.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import me.yokeyword.indexablerv.IndexableEntity

@Parcelize
data class ChoicePersonInfo(
    var code: String? = "",     //编码
    var codeName: String? = "",      //名称
    var codeType: String? = "",    //编码类型
    var id: String? = "",
    var state: String? = "",
    var text: String? = "",
    var namepath: String? = "",
    var pid: String? = "",
    var positionId: String? = "",   //职位id
    var positionCom: String? = "",   //职位所属公司
    var positionName: String? = "",   //职位名称
    var pname: String? = "",
    var searchData: String? = "",
    var order: Int? = null,
    var childcnt: Int? = null,
    var level: Int? = null,
    var children: List<ChoicePersonInfo>? = ArrayList(),
    var choice: Boolean? = false
) : Parcelable, Cloneable, IndexableEntity {
    /**
     * The pinyin value is discarded, so nothing here keeps it.
     */
    override fun setFieldPinyinIndexBy(pinyin: String?) {

    }

    override fun getFieldIndexBy(): String? {
        return codeName
    }

    override fun setFieldIndexBy(indexField: String?) {
        codeName = indexField
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the children list with the original.
     * If cloning fails, an empty instance is returned instead.
     */
    public override fun clone(): ChoicePersonInfo {
        try {
            return super.clone() as? ChoicePersonInfo ?: ChoicePersonInfo()
        } catch (e: CloneNotSupportedException) {
            return ChoicePersonInfo()
        }

    }
}
