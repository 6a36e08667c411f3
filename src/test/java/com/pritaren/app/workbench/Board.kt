package com.pritaren.app.workbench

import standin.device.Session
import standin.server.Backend

/** What the workbench tests share: the signed-in phone whose centre tab was left on the workbench. */
object Board {
    /** Signed in, the centre tab on its workbench page, the first-run guides already seen. */
    const val TOKEN = "Global.globalToken t1"
    const val CENTRE_ON_WORKBENCH = "TAB_BAR_2 1"
    const val SALECODE = "Global.salecode S1"
    const val GUIDE_SEEN = "Global.workbenchGuide Y"
    const val NEW_GUIDE_SEEN = "Global.workbenchGuideNew {S1:Y}"

    /** From the launcher to the centre tab, where the workbench board loads. */
    fun open(session: Session) {
        session.run("launch")
        session.waitFor(10.0) { session.screenText().contains("[button3]") }
        session.run("tap button3")
        session.run("wait 2")
    }

    /** The requests the backend got whose path ends with [path]. */
    fun requests(backend: Backend?, path: String) = backend!!.requests.filter { it.path.endsWith(path) }
}
