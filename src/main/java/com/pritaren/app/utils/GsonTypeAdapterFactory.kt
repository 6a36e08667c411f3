/*
 * Wraps every type Gson resolves, except JsonElement types, in an adapter that first reads each
 * value into a JsonElement tree. The next adapter in the chain then converts that tree, and the
 * wrapper returns null when the conversion throws; writing passes straight through.
 */
package com.pritaren.app.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson 容错解析：某个值与声明的类型对不上时（如数字字段给了 ""、字符串字段给了对象），
 * 只把这一个值当作 null 跳过，其余字段照常解析，不让整个响应解析失败。
 */
class GsonTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // JsonElement 本身用 Gson 自带的解析
        if (JsonElement::class.java.isAssignableFrom(type.rawType)) return null
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would have
        // used without it, not this wrapper again.
        val delegate = gson.getDelegateAdapter(this, type)
        // Because create returns null for JsonElement, this lookup returns Gson's own adapter and
        // doesn't come back into this factory and recurse.
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                // 先完整读出这个值，转换失败时读取位置仍然正确
                val element = elementAdapter.read(reader)
                return try {
                    // The factory also applies to the root type, so a whole response whose shape
                    // doesn't match deserialises to null instead of throwing.
                    delegate.fromJsonTree(element)
                } catch (e: JsonParseException) {
                    null
                } catch (e: IllegalStateException) {
                    null
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }
    }
}
