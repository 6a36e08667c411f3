/*
 * Keeps the generic type List<String?> so Gson can deserialize into it.
 */
package com.pritaren.app.utils

import com.google.gson.reflect.TypeToken

class WaterListTypeToken : TypeToken<List<String?>?>()
