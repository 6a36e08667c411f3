/*
 * Thin static wrappers around MMKV's default instance for storing and reading strings, floats,
 * booleans and ints by key. doInit must run before any other call, because defaultMMKV needs an
 * initialized MMKV. Nulls passed to encodeBoolean and encodeInt are stored as false and 0, so a
 * later read cannot tell them from real values.
 */
package com.pritaren.app.utils

import android.content.Context
import com.tencent.mmkv.MMKV

class MMKVUtils {

    companion object{
        fun doInit(context: Context){
            MMKV.initialize(context)
        }
        fun encode(key:String,value:String?){
            MMKV.defaultMMKV().encode(key,value)
        }
        fun decodeString(key:String,defaultValue:String?=""):String?{
            return MMKV.defaultMMKV().decodeString(key,defaultValue)
        }
        fun encodeFloat(key:String,value:Float){
            MMKV.defaultMMKV().encode(key,value)
        }
        fun decodeFloat(key:String,value:Float):Float{
            return MMKV.defaultMMKV().decodeFloat(key,value)
        }
        fun encodeBoolean(key:String,value:Boolean?){
            MMKV.defaultMMKV().encode(key,value?:false)
        }
        fun decodeBoolean(key:String,defaultValue:Boolean=false):Boolean{
            return MMKV.defaultMMKV().decodeBool(key,defaultValue)
        }
        fun encodeInt(key:String,value:Int?){
            MMKV.defaultMMKV().encode(key,value?:0)
        }
        fun decodeInt(key:String,defaultValue:Int=0):Int{
            return MMKV.defaultMMKV().decodeInt(key,defaultValue)
        }
        /**
         * Wipes every key in the default instance, including flags such as isMeetCustomerMode that
         * MeetCustomerMarkUtils reads.
         */
        fun clearAll(){
            MMKV.defaultMMKV().clearAll()
        }
    }

}
