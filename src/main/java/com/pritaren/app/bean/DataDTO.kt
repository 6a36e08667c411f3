/*
 * Room entity that stores one page of a paged list in table data_info, keyed by curPage; the item
 * list is stored through MyConverter.
 */
package com.pritaren.app.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.pritaren.app.db.MyConverter

@Entity(tableName = "data_info")
@TypeConverters(MyConverter::class)
data class DataDTO(
    //当前页码
    @PrimaryKey
    val curPage: Int?,
    //数据列表
    val datas: List<DatasDTO>?=null,
    //偏移量
    val offset: Int?=null,
    //是否最后一页
    val over: Boolean?=null,
    //总页数
    val pageCount: Int?=null,
    //页大小
    val size: Int?=null,
    //数据总数
    val total: Int?=null
){
    /**
     * Room is told to ignore this no-argument constructor, which builds an empty page with curPage
     * 0 and every other field null.
     */
    @Ignore
    constructor():this(curPage = 0)

}
