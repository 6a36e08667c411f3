/*
 * Part of the device stand-in: what a test under DeviceRunner has on the phone before the app starts. Without it the
 * runner takes the device.data property and the store lines at the top of the device.script file.
 */
package standin.device;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface DeviceSetup {
  /** The backend stand-in's data folder ("" = none: every request gets 404). */
  String data() default "";

  /** Values in the app's key-value store before it starts, each as a script `store` line without the word. */
  String[] store() default {};

  /**
   * On a test class: it runs in a sandbox of its own, as in a process the phone starts anew, so the app's static
   * fields start empty and what it keeps there reaches no other class (for a test of the app ending its process).
   */
  boolean ownProcess() default false;
}
