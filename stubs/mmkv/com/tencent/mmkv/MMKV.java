// Stand-in for MMKV (com.tencent.mmkv), whose native store cannot load on the JVM: a key-value store kept in
// memory and, once initialize(context) has been called, written through to the SharedPreferences file "mmkv"
// (so values outlive the process, as MMKV's files do).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static String rootDir;
    private static SharedPreferences backing;
    private static MMKV defaultInstance;

    private final Map<String, Object> values = new HashMap<>();

    private MMKV() {
    }

    public static synchronized String initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        rootDir = app.getFilesDir().getAbsolutePath() + "/mmkv";
        backing = app.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
        // load replaces the map with the file's contents, so values encoded before initialize are
        // dropped here.
        if (defaultInstance != null) defaultInstance.load();
        return rootDir;
    }

    /**
     * Called before initialize, this gives a store kept only in memory, whereas MMKV throws
     * IllegalStateException until initialize has run.
     */
    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = new MMKV();
            defaultInstance.load();
        }
        return defaultInstance;
    }

    private synchronized void load() {
        if (backing == null) return;
        values.clear();
        values.putAll(backing.getAll());
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
            if (backing != null) backing.edit().remove(key).apply();
            return true;
        }
        values.put(key, value);
        if (backing != null) {
            SharedPreferences.Editor editor = backing.edit();
            if (value instanceof String) editor.putString(key, (String) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Float) editor.putFloat(key, (Float) value);
            else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            // apply writes the file in the background, so a value can be lost if the process dies
            // right after encode; MMKV's memory-mapped file keeps it at once.
            editor.apply();
        }
        return true;
    }

    private synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public String decodeString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return get(key, Float.class, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public synchronized void clearAll() {
        values.clear();
        if (backing != null) backing.edit().clear().apply();
    }
}
