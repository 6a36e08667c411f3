/*
 * Turns a DatasDTO list into a Gson JSON string and back, so Room can keep the list in one column;
 * null maps to null both ways.
 */
package com.pritaren.app.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.DatasDTO

/**
 * 转换器，用于存入数据库
 */
class MyConverter {

    @TypeConverter
    fun listToStr(list: MutableList<DatasDTO>? = null): String? {
        var json: String? = null
        if (list != null) {
            json = Gson().toJson(list)
        }
        return json
    }

    @TypeConverter
    fun strToList(str: String?): MutableList<DatasDTO>? {
        var list: MutableList<DatasDTO>? = null
        if (str != null) {
            // The anonymous TypeToken keeps the element type, so Gson yields DatasDTO items.
            list = Gson().fromJson(str, object : TypeToken<MutableList<DatasDTO>>() {}.type)
        }
        return list
    }
}
