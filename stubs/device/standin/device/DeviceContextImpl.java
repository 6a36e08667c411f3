/*
 * Part of the device stand-in: the system's broadcast delivery where Robolectric's differs from a phone's. On a phone
 * a broadcast that names its receiver (an explicit intent) reaches that receiver only; Robolectric hands it also to
 * every other registered receiver whose intent filter takes the action (all seven widget providers take
 * APPWIDGET_UPDATE, so placing one widget would update them all). This shadow (installed by DeviceRunner) lets an
 * explicit broadcast reach the named receiver only; others go as Robolectric sends them.
 */
package standin.device;

import android.content.ComponentName;
import android.content.Intent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class DeviceContextImpl extends ShadowContextImpl {

  @Implementation
  @Override
  protected void sendBroadcast(Intent intent) {
    toNamedOnly(intent, () -> super.sendBroadcast(intent));
  }

  @Implementation
  @Override
  protected void sendBroadcast(Intent intent, String receiverPermission) {
    toNamedOnly(intent, () -> super.sendBroadcast(intent, receiverPermission));
  }

  /** Sends [intent] while the registered receivers are only those of the class it names (when it names one). */
  private static void toNamedOnly(Intent intent, Runnable send) {
    ComponentName c = intent.getComponent();
    if (c == null) {
      send.run();
      return;
    }
    List<ShadowApplication.Wrapper> registered = registered();
    synchronized (registered) {
      List<ShadowApplication.Wrapper> all = new ArrayList<>(registered);
      registered.removeIf(w -> !w.broadcastReceiver.getClass().getName().equals(c.getClassName()));
      try {
        send.run();
      } finally {
        registered.clear();
        registered.addAll(all);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private static List<ShadowApplication.Wrapper> registered() {
    try {
      ShadowInstrumentation si = Shadow.extract(ShadowInstrumentation.getInstrumentation());
      Field f = ShadowInstrumentation.class.getDeclaredField("registeredReceivers");
      f.setAccessible(true);
      return (List<ShadowApplication.Wrapper>) f.get(si);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
