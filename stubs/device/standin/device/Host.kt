/*
 * Part of the device stand-in: the phone's state before the app starts. DeviceRunner hands it the test's setup;
 * before the Application's onCreate it starts the backend stand-in and stores its address as the app's server
 * setting (the custom address ChangeIpDialog keeps under Global.domain_name), plus the test's stored values.
 */
package standin.device

import android.app.Application
import java.io.File
import org.robolectric.shadows.ShadowLog
import standin.server.Backend

object Host {
    /** The key of the server setting (the value of Global.domain_name; read from Global once the app is up). */
    val domainKey: String = System.getProperty("device.domainKey", "domain_name")

    var data: File? = null
        private set
    var store: Array<String> = emptyArray()
        private set
    /**
     * The backend stand-in. One a sandbox, kept from test to test with the same address, so that what the app's
     * classes keep in static fields from an earlier test still points at it; each test gets its data and a clean log.
     */
    var backend: Backend? = null
        private set

    @JvmStatic
    fun configure(data: String, store: Array<String>) {
        this.data = data.takeIf { it.isNotEmpty() }?.let { File(it) }
        this.store = store
    }

    @JvmStatic
    fun beforeApplicationOnCreate(app: Application) {
        if (System.getProperty("device.log").toBoolean()) ShadowLog.stream = System.out
        val backend = backend?.also { it.data = data; it.requests.clear(); it.socketMessages.clear() }
            ?: Backend(data, Integer.getInteger("device.port", 0), Integer.getInteger("device.socketPort", 0))
        this.backend = backend
        try {
            AppStore.open(app)
            AppStore.put(app, domainKey, backend.address)
            println("device: server setting $domainKey = ${backend.address}, data ${data?.path ?: "(none)"}")
            for (line in store) {
                val (key, value) = AppStore.store(app, line)
                println("device: stored $key = $value")
            }
        } catch (e: ClassNotFoundException) {
            println("device: nothing stored: the app's key-value store is not in the build (${e.message})")
        }
        Sensors.install(app)
        Media.install()
        println("device: starting ${app.javaClass.name}")
    }
}
