/*
 * Part of the device stand-in: the phone's web engine, as far as a page without a script engine goes. Robolectric's
 * WebView runs no script and never answers evaluateJavascript; the phone's engine answers every evaluation, and a
 * script that gives nothing answers "null". So this shadow of android.webkit.WebView (DeviceRunner installs it):
 *  - answers each evaluateJavascript callback with "null" once the main looper runs again, as the engine does;
 *  - runs a `javascript:` URL as script (the page stays where it is) instead of loading it as an address;
 *  - keeps a log of every script and `javascript:` URL each view was given, which the device prints (no page
 *    runs them here).
 * Everything else is Robolectric's WebView (addresses, JavaScript interfaces, history).
 */
package standin.device;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {

  /** One script a view was given: by evaluateJavascript, or as a `javascript:` URL. */
  public static final class Script {
    public final WebView view;
    public final boolean url;
    public final String text;

    Script(WebView view, boolean url, String text) {
      this.view = view;
      this.url = url;
      this.text = text;
    }
  }

  private static final List<Script> LOG = new ArrayList<>();

  @RealObject private WebView realView;

  /** The scripts given to any view so far (the device clears the log when a session starts). */
  public static List<Script> log() {
    synchronized (LOG) {
      return new ArrayList<>(LOG);
    }
  }

  public static int logSize() {
    synchronized (LOG) {
      return LOG.size();
    }
  }

  public static void clearLog() {
    synchronized (LOG) {
      LOG.clear();
    }
  }

  private void record(boolean url, String text) {
    synchronized (LOG) {
      LOG.add(new Script(realView, url, text));
    }
  }

  @Implementation
  @Override
  protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
    if (url != null && url.regionMatches(true, 0, "javascript:", 0, 11)) {
      record(true, url);
      return;
    }
    super.loadUrl(url, additionalHttpHeaders);
  }

  @Implementation
  @Override
  protected void evaluateJavascript(String script, final ValueCallback<String> resultCallback) {
    record(false, script);
    super.evaluateJavascript(script, resultCallback);
    if (resultCallback != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          resultCallback.onReceiveValue("null");
        }
      });
    }
  }
}
