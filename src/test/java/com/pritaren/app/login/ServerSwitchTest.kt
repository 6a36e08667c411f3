/*
 * Drives the login screen through a shake and checks that the shake raises ChangeIpDialog. It then
 * enters an address built from the backend's own address plus a path, confirms it, and follows it
 * into storage under Global.domain_name and on into the path of the login request.
 */
package com.pritaren.app.login

import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Host
import standin.device.Session

/** J08 Server switch: shaking the phone on the login screen opens ChangeIpDialog; a custom address is kept and used. */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(ownProcess = true)
class ServerSwitchTest {
    private val session = Session()

    @After
    fun close() = session.close()

    @Test
    fun shake_opensTheDialog_aCustomAddressIsStoredAndUsed() {
        session.run("launch")
        session.run("shake")
        assertTrue(session.windows().any { it.name == "ChangeIpDialog" })
        // Appending /other keeps the same host, so the request still reaches the backend, while
        // the extra path prefix shows whether the stored address was the one used.
        val address = Host.backend!!.address + "/other"
        session.run("type item_change_channel_edt $address")
        session.run("tap item_change_channel_confirm")
        assertEquals(address, MMKVUtils.decodeString(Global.domain_name))
        session.waitForScreen("LoginActivity")
        assertTrue(session.windows().none { it.name == "ChangeIpDialog" })
        session.run("type login_phone 1001")
        session.run("type login_pwd_input pw123456")
        session.run("tap login_button")
        session.waitFor { Host.backend!!.requests.any { it.path.endsWith("/loginByPwd") } }
        // The expected path is /other followed by the service path, which proves the custom
        // address's path is put in front of the service path rather than dropped.
        assertEquals("/other/myapp/user-auth/Login/loginByPwd", Host.backend!!.requests.single { it.path.endsWith("/loginByPwd") }.path)
    }
}
