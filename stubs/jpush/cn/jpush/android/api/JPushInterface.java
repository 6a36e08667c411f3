// Stand-in for JPush (cn.jpush.android), the JiGuang push SDK. No push server is reached, so the device never
// gets a registration id (getRegistrationID answers "", as before registration). Alias and tag calls are kept
// here (alias, tags; read by tests and the device stand-in).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {
    private static final Pattern VALID_TAG = Pattern.compile("^[\\p{L}\\p{N}_!@#$&*+=.|]{1,40}$");

    public static volatile String alias;
    public static final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.clear();
            if (newTags != null) tags.addAll(newTags);
        }
    }

    public static void deleteTags(Context context, int sequence, Set<String> oldTags) {
        if (oldTags != null) tags.removeAll(oldTags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static Set<String> filterValidTags(Set<String> tagSet) {
        Set<String> valid = new LinkedHashSet<>();
        if (tagSet == null) return valid;
        for (String tag : tagSet) {
            if (tag != null && VALID_TAG.matcher(tag).matches()) valid.add(tag);
        }
        return valid;
    }
}
