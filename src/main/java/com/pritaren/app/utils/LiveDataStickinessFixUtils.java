/*
 * Uses reflection to copy a MutableLiveData's current version number into the last-seen version of
 * every registered observer, so observers already attached treat the current value as delivered.
 * It reads the version, walks the entries of the observer collection, and writes that version into
 * each wrapper; any reflection failure is caught and only printed.
 */
package com.pritaren.app.utils;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

public class LiveDataStickinessFixUtils {

    public static void fixStickiness(MutableLiveData<?> liveData) {
        try {
            // Fields are looked up on the parent of the runtime class, so they are found only when
            // that parent declares mVersion and mObservers itself; otherwise NoSuchFieldException
            // lands in the catch below.
            Field mVersionField = liveData.getClass().getSuperclass().getDeclaredField("mVersion");
            mVersionField.setAccessible(true);
            Integer oldVersion = (Integer) mVersionField.get(liveData);
            if (oldVersion == null) {
                Log.e("TAG", "live data version is null");
                return;
            }
            Field mObserversField = liveData.getClass().getSuperclass().getDeclaredField("mObservers");
            mObserversField.setAccessible(true);
            Iterable observers = (Iterable) mObserversField.get(liveData);
            if (observers == null) {
                Log.d("TAG", "live data mObservers is null");
                return;
            }
            // Align every observer's last seen version with the current one so it is not re-notified
            Iterator iterator = observers.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) iterator.next();
                Object observerWraper = entry.getValue();
                Log.d("TAG", "show the value:" + observerWraper + "," + observerWraper.getClass());
                Field mLastVersion = observerWraper.getClass().getSuperclass().getDeclaredField("mLastVersion");
                mLastVersion.setAccessible(true);
                // The wrapper's last-seen version now equals the live data's version read above.
                mLastVersion.set(observerWraper, oldVersion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
