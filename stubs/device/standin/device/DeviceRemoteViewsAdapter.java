/*
 * Part of the device stand-in: the launcher's adapter for a widget's list (setRemoteAdapter), in place of
 * Robolectric's. The rows come from the app's RemoteViewsService factory for the adapter's intent (WidgetHost keeps
 * one a service intent, as the service does: onCreate and onDataSetChanged when first shown); each row is the
 * factory's RemoteViews applied as a list row (so setOnClickFillInIntent works with the list's
 * setPendingIntentTemplate); notifyDataSetChanged (the app's notifyAppWidgetViewDataChanged) runs the factory's
 * onDataSetChanged and has the list reload. Installed by DeviceRunner.
 */
package standin.device;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = RemoteViewsAdapter.class, isInAndroidSdk = false)
public class DeviceRemoteViewsAdapter {
  @RealObject private RemoteViewsAdapter realAdapter;

  private RemoteViewsFactory factory() {
    return WidgetHost.factory(realAdapter.getRemoteViewsServiceIntent());
  }

  @Implementation
  protected boolean isDataReady() {
    return factory() != null;
  }

  @Implementation
  protected int getCount() {
    RemoteViewsFactory f = factory();
    return f == null ? 0 : f.getCount();
  }

  @Implementation
  protected Object getItem(int position) {
    return null;
  }

  @Implementation
  protected long getItemId(int position) {
    RemoteViewsFactory f = factory();
    return f == null ? position : f.getItemId(position);
  }

  @Implementation
  protected boolean hasStableIds() {
    RemoteViewsFactory f = factory();
    return f != null && f.hasStableIds();
  }

  @Implementation
  protected int getItemViewType(int position) {
    return 0;
  }

  @Implementation
  protected int getViewTypeCount() {
    return 1;
  }

  @Implementation
  protected boolean isEmpty() {
    return getCount() == 0;
  }

  @Implementation
  protected View getView(int position, View convertView, ViewGroup parent) {
    RemoteViewsFactory f = factory();
    return f == null ? new FrameLayout(parent.getContext()) : WidgetHost.row(f, position, parent);
  }

  @Implementation
  protected void notifyDataSetChanged() {
    RemoteViewsFactory f = factory();
    if (f != null) f.onDataSetChanged();
    try {
      Field observable = BaseAdapter.class.getDeclaredField("mDataSetObservable");
      observable.setAccessible(true);
      ((DataSetObservable) observable.get(realAdapter)).notifyChanged();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
