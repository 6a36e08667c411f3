/*
 * The device stand-in's JUnit runner: Robolectric's runner whose test environment plays the phone's host part up to
 * the Application's onCreate, with the device's shadows (DeviceWebView, DeviceAppWidgetManager,
 * DeviceRemoteViewsAdapter, DeviceContextImpl). Before the Application named in the manifest starts, it starts the backend stand-in and
 * stores its address as the app's server setting (see Host), as a phone would have it stored from an earlier run.
 */
package standin.device;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.util.inject.Injector;

public class DeviceRunner extends RobolectricTestRunner {

  /**
   * One for all test classes, as Robolectric's own runner has: they share a sandbox, as tests in one class do. A
   * sandbox for each class stayed alive after its last test, held by the threads it left (backend, the app's pools).
   */
  private static final Injector SHARED = injector();

  public DeviceRunner(Class<?> testClass) throws InitializationError {
    super(testClass, ownProcess(testClass) ? injector() : SHARED);
  }

  private static Injector injector() {
    return defaultInjector()
        .bind(TestEnvironmentSpec.class, new TestEnvironmentSpec(DeviceEnvironment.class))
        .build();
  }

  private static boolean ownProcess(Class<?> testClass) {
    DeviceSetup setup = testClass.getAnnotation(DeviceSetup.class);
    return setup != null && setup.ownProcess();
  }

  /** The phone's parts that Robolectric lacks: the web engine's answers, the widget service (see each shadow). */
  @Override
  protected Class<?>[] getExtraShadows(FrameworkMethod frameworkMethod) {
    List<Class<?>> shadows = new ArrayList<>(Arrays.asList(super.getExtraShadows(frameworkMethod)));
    shadows.add(DeviceWebView.class);
    shadows.add(DeviceAppWidgetManager.class);
    shadows.add(DeviceRemoteViewsAdapter.class);
    shadows.add(DeviceContextImpl.class);
    return shadows.toArray(new Class<?>[0]);
  }

  /** Hands the test's device setup (DeviceSetup; for Device the device.* properties) to the Host in the sandbox. */
  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    DeviceSetup setup = method.getMethod().getAnnotation(DeviceSetup.class);
    if (setup == null) setup = method.getMethod().getDeclaringClass().getAnnotation(DeviceSetup.class);
    String data;
    String[] store;
    if (setup != null) {
      data = setup.data();
      store = setup.store();
    } else if (method.getMethod().getDeclaringClass() == Device.class) {
      data = System.getProperty("device.data", "");
      store = Script.leadingStores(System.getProperty("device.script"));
    } else {
      data = "";
      store = new String[0];
    }
    sandbox.bootstrappedClass(Host.class)
        .getMethod("configure", String.class, String[].class)
        .invoke(null, data, store);
    super.beforeTest(sandbox, method, bootstrappedMethod);
  }
}
