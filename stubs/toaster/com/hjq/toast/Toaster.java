// Stand-in for Toaster (com.hjq.toast.Toaster), which no registry serves: shows an android.widget.Toast
// with the gravity set last, on the main thread, in the running application.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private static Integer gravity;
    private static int xOffset;
    private static int yOffset;

    private Toaster() {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        Toaster.gravity = gravity;
        Toaster.xOffset = xOffset;
        Toaster.yOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showShort(text));
            return;
        }
        Toast toast = Toast.makeText(application(), text, Toast.LENGTH_SHORT);
        if (gravity != null) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }

    /** The library is given the Application at start-up; the app never does it, so it is looked up. */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Toaster: no application", e);
        }
    }
}
