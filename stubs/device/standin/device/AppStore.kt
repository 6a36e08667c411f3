/*
 * Part of the device stand-in: writes the app's key-value store the way the app does, through its MMKVUtils, else
 * straight through MMKV (the library stand-in). Both are reached by name, since the device runs on the test class
 * path and must build without the app's classes.
 */
package standin.device

import android.content.Context
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object AppStore {
    private const val UTILS = "com.pritaren.app.utils.MMKVUtils"
    private const val MMKV = "com.tencent.mmkv.MMKV"
    private const val GLOBAL = "com.pritaren.app.utils.Global"

    /**
     * Reads a `store` line (without the word): `[bool|int|float] KEY VALUE...`; KEY is the literal key, or
     * Global.NAME for the key the app keeps in that constant. Returns the key and the value as stored.
     */
    fun store(context: Context, line: String): Pair<String, Any> {
        val w = Script.words(line)
        val typed = w.size >= 3 && w[0] in listOf("bool", "int", "float", "string")
        val type = if (typed) w[0] else "string"
        val rest = if (typed) w.drop(1) else w
        require(rest.isNotEmpty()) { "store [bool|int|float] KEY VALUE" }
        val key = key(rest[0])
        val text = rest.drop(1).joinToString(" ")
        val value: Any = when (type) {
            "bool" -> text.toBoolean()
            "int" -> text.toInt()
            "float" -> text.toFloat()
            else -> text
        }
        put(context, key, value)
        return key to value
    }

    /** The key named by [spec]: Global.NAME is read from the app's Global, anything else is the key itself. */
    fun key(spec: String): String =
        if (spec.startsWith("Global.")) constant(GLOBAL, spec.removePrefix("Global.")) else spec

    /** The value of a constant (static field, object or companion property) of an app class. */
    fun constant(className: String, name: String): String {
        val cls = Class.forName(className)
        var c: Class<*>? = cls
        while (c != null) {
            try {
                val f = c.getDeclaredField(name)
                if (java.lang.reflect.Modifier.isStatic(f.modifiers)) {
                    f.isAccessible = true
                    return f.get(null).toString()
                }
            } catch (e: NoSuchFieldException) { }
            c = c.superclass
        }
        val getter = "get" + name.replaceFirstChar { it.uppercase() }
        for (holder in holders(cls)) {
            try { return holder.second.javaClass.getMethod(getter).invoke(holder.second).toString() } catch (e: NoSuchMethodException) { }
        }
        return cls.getMethod(getter).invoke(null).toString()
    }

    /**
     * Points MMKV at this run's app (the app does the same first thing in its onCreate): a value stored before the
     * app starts must not land in what an earlier test's app left in MMKV's static state.
     */
    fun open(context: Context) {
        try { Class.forName(MMKV) } catch (e: ClassNotFoundException) { return }
        call(MMKV, "initialize", context)
    }

    /** Puts a String, Boolean, Int or Float under [key]. */
    fun put(context: Context, key: String, value: Any) {
        try {
            write(key, value)
        } catch (e: InvocationTargetException) {
            // MMKV wants initialize(context) before any use; the app does it itself later on.
            if (e.cause !is IllegalStateException && e.cause !is NullPointerException) throw e.cause ?: e
            call(MMKV, "initialize", context)
            write(key, value)
        }
    }

    private fun write(key: String, value: Any) {
        val utils = try { Class.forName(UTILS) } catch (e: ClassNotFoundException) { null }
        if (utils != null) {
            val name = when (value) {
                is Boolean -> "encodeBoolean"
                is Int -> "encodeInt"
                is Float -> "encodeFloat"
                else -> "encode"
            }
            for ((_, target) in holders(utils) + (null to null)) {
                val m = (target?.javaClass ?: utils).methods.firstOrNull {
                    it.name == name && it.parameterTypes.size == 2 && it.parameterTypes[0] == String::class.java &&
                        (target != null || java.lang.reflect.Modifier.isStatic(it.modifiers))
                } ?: continue
                m.invoke(target, key, value)
                return
            }
        }
        val mmkv = call(MMKV, "defaultMMKV") ?: error("MMKV.defaultMMKV() gave null")
        val type = when (value) {
            is Boolean -> java.lang.Boolean.TYPE
            is Int -> Integer.TYPE
            is Float -> java.lang.Float.TYPE
            else -> String::class.java
        }
        mmkv.javaClass.getMethod("encode", String::class.java, type).invoke(mmkv, key, value)
    }

    /** Calls a static method of [className] (or of its Kotlin object / companion) by name and argument count. */
    private fun call(className: String, name: String, vararg args: Any): Any? {
        val cls = Class.forName(className)
        fun find(c: Class<*>, static: Boolean): Method? = c.methods.firstOrNull { m ->
            m.name == name && m.parameterTypes.size == args.size &&
                java.lang.reflect.Modifier.isStatic(m.modifiers) == static &&
                m.parameterTypes.withIndex().all { (i, t) -> t.isInstance(args[i]) }
        }
        find(cls, true)?.let { return it.invoke(null, *args) }
        for ((_, target) in holders(cls)) find(target.javaClass, false)?.let { return it.invoke(target, *args) }
        error("$className.$name not found")
    }

    /** The Kotlin object instance and companion of [cls], where there are any. */
    private fun holders(cls: Class<*>): List<Pair<String, Any>> = listOf("INSTANCE", "Companion").mapNotNull { n ->
        try {
            val f = cls.getDeclaredField(n)
            f.isAccessible = true
            f.get(null)?.let { n to it }
        } catch (e: NoSuchFieldException) { null }
    }
}
