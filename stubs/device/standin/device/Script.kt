/*
 * Part of the device stand-in: reading a script of user actions, one command a line, `#` starts a comment line.
 * Words are split on blanks; "double quotes" keep blanks inside one word.
 */
package standin.device

import java.io.File

object Script {
    /** The words of [line], quotes removed. */
    @JvmStatic
    fun words(line: String): List<String> {
        val out = ArrayList<String>()
        val word = StringBuilder()
        var quoted = false
        var any = false
        for (c in line) {
            when {
                c == '"' -> { quoted = !quoted; any = true }
                c.isWhitespace() && !quoted -> { if (any) out += word.toString(); word.setLength(0); any = false }
                else -> { word.append(c); any = true }
            }
        }
        if (any) out += word.toString()
        return out
    }

    /** The command lines of a script file: blank and comment lines left out. */
    @JvmStatic
    fun lines(file: File): List<String> =
        file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }

    /** The `store` lines at the top of the script (before any other command), without the word: set before start. */
    @JvmStatic
    fun leadingStores(path: String?): Array<String> {
        if (path.isNullOrEmpty() || !File(path).isFile) return emptyArray()
        return lines(File(path)).takeWhile { words(it).firstOrNull() == "store" }
            .map { it.trim().removePrefix("store").trim() }.toTypedArray()
    }
}
