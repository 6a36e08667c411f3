/*
 * Wraps android.util.Log in static-style helpers. log() turns an integer level code into a call to
 * v, d, i, w or e. Each of those writes only when both the tag and the message are non-empty and
 * isDeBug is true. Throwables are first turned into their full stack-trace text. Because isDeBug
 * is a compile-time false, every path returns without writing anything.
 */
package com.pritaren.app.utils

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

class LogUtils {

    companion object {
        //是否debug
        const val isDeBug = false
        const val INFORMAT="yyyy-MM-dd HH:mm:ss"
        /**
         * These are the level codes for log(). Any value outside 1 to 5 matches no branch, so the
         * message is dropped without notice.
         */
        val VERBOSE = 5
        val DEBUG = 4
        val INFO = 3
        val WARN = 2
        val ERROR = 1

        /**
         * 调试用 输入异常自动转换成字符串输入
         * @param throwable
         */
        fun log(tag: String, throwable: Throwable,type:Int) {
            log(tag, exToString(throwable),type)
        }

        /**
         * 调试用 输入类名,Log信息
         *
         * @param msg
         */
        fun log(tag: String, msg:String,type:Int) {
            if (!StringUtils.isNullOrEmpty(tag)&&!StringUtils.isNullOrEmpty(msg)) {
                if(type==VERBOSE){
                    v(tag,msg)
                }else if(type==DEBUG){
                    d(tag,msg)
                }else if(type==INFO){
                    i(tag,msg)
                }else if(type==WARN){
                    w(tag,msg)
                }else if(type==ERROR){
                    e(tag,msg)
                }
            }
        }



        /**
         * verbose
         * @param tag
         * @param msg
         */
        fun v(tag: String, msg: String) {
            if (!StringUtils.isNullOrEmpty(tag)&&!StringUtils.isNullOrEmpty(msg)&&isDeBug) {
               Log.v(tag,msg)
            }
        }

        /**
         * debug
         * @param tag
         * @param msg
         */
        fun d(tag: String, msg: String) {
            if (!StringUtils.isNullOrEmpty(tag)&&!StringUtils.isNullOrEmpty(msg)&&isDeBug) {
                Log.d(tag,msg)
            }
        }

        /**
         * info
         * @param tag
         * @param msg
         */
        fun i(tag: String, msg: String) {
            if (!StringUtils.isNullOrEmpty(tag)&&!StringUtils.isNullOrEmpty(msg)&&isDeBug) {
                Log.i(tag,msg)
            }
        }

        /**
         * warn
         * @param tag
         * @param msg
         */
        fun w(tag: String, msg: String) {
            if (!StringUtils.isNullOrEmpty(tag)&&!StringUtils.isNullOrEmpty(msg)&&isDeBug) {
                Log.w(tag,msg)
            }
        }

        /**
         * error
         * @param tag
         * @param msg
         */
        fun e(tag: String, msg: String) {
            if (!StringUtils.isNullOrEmpty(tag)&&!StringUtils.isNullOrEmpty(msg)&&isDeBug) {
                Log.e(tag,msg)
            }
        }

        /**
         * error 自定义格式
         * @param msg
         */
        fun e(msg:String?){
            // A null message becomes the text "null" through toString, so it still passes the
            // emptiness check. The tag is a fixed marker string.
            e("!!!!!!!!!!!",msg.toString())
        }

        /**
         * time 自定义格式
         * @param msg
         */
        fun currentTime(msg:Int=0){
            // msg is appended to the marker tag so that several timing points can be told apart.
            // For example, msg 3 gives the marker followed by 3, and the message is the current
            // epoch time in milliseconds.
            e("!!!!!!!!!!!!"+msg,System.currentTimeMillis().toString())
        }
        /**
         * Captures the exception's printStackTrace output, causes included, as a String. Closing
         * the PrintWriter flushes it into the StringWriter before the text is read.
         */
        fun exToString(ex: Throwable): String {
            val sw= StringWriter()
            val pw= PrintWriter(sw)
            ex.printStackTrace(pw)
            pw.close()
            return sw.toString()
        }
    }

}
