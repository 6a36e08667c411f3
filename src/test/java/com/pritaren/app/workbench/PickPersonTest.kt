/*
 * Opens the executor picker from the create-task form and checks its department filter, its index
 * letters and its confirm. The picker opens on the signed-in person's department. Choosing another
 * department swaps the listed contacts, and clearing the filter lists everyone. Confirming with
 * nobody picked is refused and leaves the picker open. A pick goes back to the form with the
 * chosen name.
 */
package com.pritaren.app.workbench

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J19: the executor picker of the create-task form: contacts by index letter, narrowed to a department. */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(
    data = "src/test/resources/workbench/pick",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, "Global.saletype 3", Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class PickPersonTest {
    private val session = Session()

    @After fun close() = session.close()

    /** From the board's add button to the form, then its executor field. */
    private fun openPicker() {
        // The form is reached from the board's add icon, and its executor field opens the picker.
        Board.open(session)
        session.run("tap icon")
        session.run("wait 2")
        session.run("tap zhxingrenyuan_hint")
        session.run("wait 2")
    }

    @Test fun picksExecutorFromAnotherDepartment() {
        openPicker()
        // opens on the signed-in person's department (S1 is in 一部)
        var screen = session.screenText()
        assertTrue(screen, screen.contains("[department_sel] AppCompatTextView \"一部\""))
        // Only that department's contacts are listed, each under its index letter.
        assertTrue(screen, screen.contains("\"王五\"") && screen.contains("[tv_index] AppCompatTextView \"W\""))
        assertFalse(screen, screen.contains("\"赵六\""))

        session.run("tap department_sel")
        session.run("tap \"二部\"")
        session.run("wait 1")
        screen = session.screenText()
        assertTrue(screen, screen.contains("[department_sel] AppCompatTextView \"二部\"") && screen.contains("\"赵六\""))
        // The other department's list replaces the first one rather than adding to it.
        assertFalse(screen, screen.contains("\"王五\""))

        session.run("tap \"赵六\"")
        // The title counts the picks, here one.
        assertTrue(session.screenText().contains("\"选择执行人(1人)\""))
        session.run("tap choice_person_confirm")
        session.run("wait 1")
        screen = session.screenText()
        // Confirming closes the picker, and the form shows the chosen executor.
        assertTrue(screen, screen.startsWith("screen: CreateTaskActivity"))
        assertTrue(screen, screen.contains("[person_name] AppCompatTextView \"赵六\""))
    }

    @Test fun nobodyPickedIsRefusedAndClearingTheDepartmentShowsEveryone() {
        openPicker()
        session.run("tap choice_person_confirm")
        assertEquals("请选择执行人员", ShadowToast.getTextOfLatestToast())
        // The refusal keeps the picker open.
        assertTrue(session.screenText().startsWith("screen: PickPersonActivity"))

        session.run("tap department_delete")
        session.run("wait 1")
        val screen = session.screenText()
        assertTrue(screen, screen.contains("\"张三\"") && screen.contains("\"王五\"") && screen.contains("\"赵六\""))
        // Clearing the department lists contacts from both departments and drops the 一部 label.
        assertFalse(screen, screen.contains("[department_sel] AppCompatTextView \"一部\""))
    }
}
