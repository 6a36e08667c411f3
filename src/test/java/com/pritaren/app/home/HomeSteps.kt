package com.pritaren.app.home

import android.app.Dialog
import androidx.lifecycle.LiveData
import java.io.File
import java.lang.reflect.Modifier
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.AppApplication
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import standin.device.Host
import standin.device.Session

/**
 * A phone starts the app in a new process, but the tests share one JVM: the once-a-run marks that AppApplication
 * keeps in static fields start empty again, and so do the app's shared LiveData (the bean package's ...LiveData: each keeps its one
 * instance in a static field, with the values and the observeForever observers of the screens of earlier tests).
 */
fun newProcess() {
    AppApplication.clearFlag()
    AppApplication.popIdList.clear()
    AppApplication.customerPolicyClicked = false
    AppApplication.hasScenePermission = false
    AppApplication.holidayShowFlag = null
    val loader = AppApplication::class.java.classLoader!!
    val dir = File(loader.getResource("com/pritaren/app/bean")!!.toURI())
    for (f in dir.listFiles()!!.filter { it.name.endsWith("LiveData.class") }) {
        val cls = Class.forName("com.pritaren.app.bean." + f.name.removeSuffix(".class"), false, loader)
        for (field in cls.declaredFields) {
            if (Modifier.isStatic(field.modifiers) && !Modifier.isFinal(field.modifiers) &&
                LiveData::class.java.isAssignableFrom(field.type)) {
                field.isAccessible = true
                field.set(null, null)
            }
        }
    }
}

/** Starts the app from the launcher with the token stored and waits for the home shell. */
fun Session.launchHome(): HomePageActivity {
    run("launch")
    waitFor(4.0) { stack.lastOrNull()?.name == "HomePageActivity" }
    assertEquals("HomePageActivity", stack.lastOrNull()?.name)
    wait(1.0)
    return stack.last().activity as HomePageActivity
}

/** The requests the backend got for [path] (the whole path, e.g. /myapp/app/index/getAppBanner). */
fun requests(path: String) = Host.backend!!.requests.filter { it.path == path }

/** The dialog of class [name] that shows, if any. */
fun shownDialog(name: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.javaClass.simpleName == name }
