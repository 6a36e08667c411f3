/*
 * Part of the device stand-in: when the app ends its process (System.exit, exitProcess), the phone's process ends,
 * not the JVM that plays the phone. The guard turns the app's exit into an AppExit thrown where the app called it;
 * the session reports it and stops the script. Exits called from the test harness (surefire) go through.
 */
package standin.device

import java.security.Permission

@Suppress("DEPRECATION")
object ExitGuard : SecurityManager() {
    class AppExit(val status: Int) : SecurityException("the app ended its process (exit $status)")

    fun install() {
        val current = System.getSecurityManager()
        if (current?.javaClass?.name == ExitGuard::class.java.name) return
        try {
            System.setSecurityManager(this)
        } catch (e: UnsupportedOperationException) {
            println("device: an exit of the app will end the run (start Java with -Djava.security.manager=allow)")
        }
    }

    override fun checkPermission(perm: Permission) {}

    override fun checkPermission(perm: Permission, context: Any?) {}

    override fun checkExit(status: Int) {
        if (Thread.currentThread().stackTrace.none { it.className.startsWith("org.apache.maven.surefire") }) throw AppExit(status)
    }
}
