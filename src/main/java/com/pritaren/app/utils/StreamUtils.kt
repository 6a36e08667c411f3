/*
 * Copies one stream into another in 8 KB chunks until read returns -1, then returns the byte
 * count. Neither stream is closed, so the caller owns both.
 */
package com.pritaren.app.utils

import java.io.InputStream
import java.io.OutputStream

/**
 * 流操作
 */
object StreamUtils {

    /**
     * 复制 input 到 output，返回复制的字节数
     */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long {
        val buffer = ByteArray(8 * 1024)
        var total = 0L
        while (true) {
            val len = input.read(buffer)
            if (len == -1) break
            output.write(buffer, 0, len)
            // total is a Long so copies larger than 2 GB do not overflow the count.
            total += len
        }
        output.flush()
        return total
    }
}
