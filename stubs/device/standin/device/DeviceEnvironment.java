/*
 * Part of the device stand-in: Robolectric's test environment with the host's step before Application.onCreate
 * (Host.beforeApplicationOnCreate). Used by DeviceRunner.
 */
package standin.device;

import android.app.Application;
import android.app.Instrumentation;
import javax.inject.Inject;
import javax.inject.Named;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class DeviceEnvironment extends AndroidTestEnvironment {

  @Inject
  public DeviceEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
      ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
    super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
  }

  @Override
  protected Instrumentation pickInstrumentation() {
    return new RoboMonitoringInstrumentation() {
      @Override
      public void callApplicationOnCreate(Application app) {
        // Host.beforeApplicationOnCreate gets the Application before its onCreate runs, a step
        // Robolectric's own instrumentation does not take.
        Host.beforeApplicationOnCreate(app);
        super.callApplicationOnCreate(app);
      }
    };
  }
}
