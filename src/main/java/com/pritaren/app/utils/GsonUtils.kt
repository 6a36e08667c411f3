/*
 * Builds a new Gson per myGson call, with GsonTypeAdapterFactory registered.
 */
package com.pritaren.app.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonUtils {
    fun myGson(): Gson {
        return GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()
    }
}
