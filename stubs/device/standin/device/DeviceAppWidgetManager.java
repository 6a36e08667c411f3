/*
 * Part of the device stand-in: the phone's widget service, where Robolectric's AppWidgetManager leaves gaps. On a
 * phone, updateAppWidget(ComponentName, views) updates every widget of that provider, partiallyUpdateAppWidget
 * applies its changes on top of what shows, and notifyAppWidgetViewDataChanged has the launcher reload a widget's
 * list from its RemoteViewsService; Robolectric drops all three (no widget service). This shadow (installed by
 * DeviceRunner) hands them to the widgets the device placed (WidgetHost), and tells WidgetHost of every update so
 * that the launcher's part (the host view, the lists, the layout) follows. A requestPinAppWidget goes to the launcher
 * (WidgetHost.pin), which places the widget on the home screen (Robolectric's only binds an id). Like the widget service it works on the
 * launcher's main thread: calls from the app's other threads are handed to the main looper.
 */
package standin.device;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@Implements(AppWidgetManager.class)
public class DeviceAppWidgetManager extends ShadowAppWidgetManager {

  /** Whether a widget with this id is on the home screen (bound to a provider). */
  boolean isBound(int appWidgetId) {
    try {
      Field f = ShadowAppWidgetManager.class.getDeclaredField("widgetInfos");
      f.setAccessible(true);
      return ((Map<?, ?>) f.get(this)).containsKey(appWidgetId);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The widget service works on the launcher's main thread: a call from another thread is handed over. */
  private static boolean elsewhere(Runnable call) {
    if (Looper.myLooper() == Looper.getMainLooper()) return false;
    new Handler(Looper.getMainLooper()).post(call);
    return true;
  }

  @Implementation
  @Override
  protected void updateAppWidget(final int appWidgetId, final RemoteViews views) {
    if (elsewhere(() -> updateAppWidget(appWidgetId, views))) return;
    if (!isBound(appWidgetId)) return; // no such widget on the home screen
    try {
      super.updateAppWidget(appWidgetId, views);
    } catch (RuntimeException e) {
      WidgetHost.failed(appWidgetId, e); // the launcher shows its error view; the app goes on
      return;
    }
    WidgetHost.updated(appWidgetId, getViewFor(appWidgetId));
  }

  @Implementation
  protected void updateAppWidget(final ComponentName provider, final RemoteViews views) {
    if (elsewhere(() -> updateAppWidget(provider, views))) return;
    for (int id : getAppWidgetIds(provider)) updateAppWidget(id, views);
  }

  @Implementation
  protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
    for (int id : appWidgetIds) partiallyUpdateAppWidget(id, views);
  }

  @Implementation
  protected void partiallyUpdateAppWidget(final int appWidgetId, final RemoteViews views) {
    if (elsewhere(() -> partiallyUpdateAppWidget(appWidgetId, views))) return;
    View view = isBound(appWidgetId) ? getViewFor(appWidgetId) : null;
    if (view == null) return;
    try {
      views.reapply(view.getContext(), view);
    } catch (RuntimeException e) {
      WidgetHost.failed(appWidgetId, e);
      return;
    }
    WidgetHost.updated(appWidgetId, view);
  }

  @Implementation
  @Override
  protected boolean requestPinAppWidget(final ComponentName provider, Bundle extras, final PendingIntent successCallback) {
    if (!isRequestPinAppWidgetSupported()) return false;
    if (!elsewhere(() -> WidgetHost.pin(provider, successCallback))) WidgetHost.pin(provider, successCallback);
    return true;
  }

  @Implementation
  protected void notifyAppWidgetViewDataChanged(int[] appWidgetIds, int viewId) {
    for (int id : appWidgetIds) notifyAppWidgetViewDataChanged(id, viewId);
  }

  @Implementation
  protected void notifyAppWidgetViewDataChanged(final int appWidgetId, final int viewId) {
    if (elsewhere(() -> notifyAppWidgetViewDataChanged(appWidgetId, viewId))) return;
    if (isBound(appWidgetId)) WidgetHost.dataChanged(appWidgetId, viewId);
  }
}
