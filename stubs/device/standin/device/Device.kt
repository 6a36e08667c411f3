/*
 * The device stand-in: Robolectric plays the phone. The app starts the way a phone starts it (the Application named
 * in the manifest, with the server setting pointed at the backend stand-in, then the launcher activity) and a script
 * of user actions runs, printing each screen. Start it with
 *   mvn -B -ntp test -Dtest=Device -Ddevice.script=FILE -Ddevice.data=DIR
 * (see the README for the commands). Not run by a plain `mvn test`: its name is no test name.
 */
package standin.device

import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Device {
    private var session: Session? = null

    @Test
    fun run() {
        val path = System.getProperty("device.script")
        require(!path.isNullOrEmpty()) { "give the script: -Ddevice.script=FILE" }
        val s = Session()
        session = s
        s.runScript(Script.lines(File(path)), skipStores = true)
    }

    @After
    fun close() {
        session?.close()
    }
}
