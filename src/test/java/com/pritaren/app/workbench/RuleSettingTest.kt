/*
 * Opens the rule settings from the board's settings menu and checks each branch: notifications by
 * task type and by channel, the popup periods, and the birthday push switch. Changes are checked
 * by the exact request bodies the backend records and by the toast and screen that follow. The
 * popup tests count the update request before saving and keep only the later ones. One test leaves
 * the new guide unseen so the board shows it, and follows it screen by screen.
 */
package com.pritaren.app.workbench

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J27: the rule settings behind the board's more-operations menu: notifications by task type, popups, birthdays. */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/rules",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class RuleSettingTest {
    private val session = Session()

    @After fun close() = session.close()

    /**
     * Every test but the guide test starts here, on RuleSettingActivity.
     */
    private fun openRules() {
        Board.open(session)
        session.run("tap workbench_setting")
        session.run("tap \"规则设置\"")
        session.run("wait 2")
    }

    @Test fun showsRulesAndSavesNotificationAndPopupSettings() {
        openRules()
        var screen = session.screenText()
        assertTrue(screen, screen.contains("[push_status] AppCompatTextView \"推送\"") && screen.contains("[pop_priority] AppCompatTextView \"优先显示\""))
        // With the new guide marked seen, its image is not shown.
        assertTrue(screen, !screen.contains("guide_img_new"))

        // notifications by task type: the birthday reminder also by SMS
        session.run("tap setting_notice")
        session.run("wait 2")
        screen = session.screenText()
        assertTrue(screen, screen.contains("\"生日提醒\"") && screen.contains("\"关闭提醒\""))
        session.run("tap item_edit")
        session.run("wait 1")
        // The number after type_btn picks a channel button; here it switches SMS on for the
        // birthday reminder, as the body's smsFlag shows.
        session.run("tap type_btn 2")
        session.run("wait 2")
        val config = Board.requests(session.backend, "/workbench/userConfig/tagConfig").single().body
        // single() also proves that one tap sends one tagConfig, with the other channel's flag
        // kept.
        assertTrue(config, config.contains("\"id\":\"c1\"") && config.contains("\"smsFlag\":1") && config.contains("\"wxFlag\":1"))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        // Two backs return to the rules screen.
        session.run("back")
        session.run("back")
        session.run("wait 1")

        // popups: shown last, the morning period kept, its count of a past day reset
        session.run("tap setting_pop")
        session.run("wait 2")
        // pop_last puts these popups last, sent as level last.
        session.run("tap pop_last")
        // the helper popup that the start may show (in its morning period) counts itself with the same request
        val shown = Board.requests(session.backend, "/myapp/app/workbenchPopSetting/update").size
        session.run("tap btn_save")
        session.run("wait 2")
        // Dropping the earlier count leaves only the update that save sent.
        val pop = Board.requests(session.backend, "/myapp/app/workbenchPopSetting/update").drop(shown).single().body
        // The untouched morning period is sent as it was, with its count reset to 0.
        assertTrue(pop, pop.contains("\"level\":\"last\"") && pop.contains("\"morningSwitch\":\"Y\"") && pop.contains("\"morningDuration\":\"08:00-09:30\"") && pop.contains("\"morningNum\":0"))
        assertEquals("RuleSettingActivity", session.stack.last().name)
    }

    @Test fun closingAChannelAsksFirstAndOneTapClosesAll() {
        openRules()
        session.run("tap setting_notice")
        session.run("wait 2")
        session.run("tap item_edit")
        session.run("wait 1")
        session.run("tap type_btn 1")
        // Closing the 企业微信 channel asks first.
        assertTrue(session.screenText().contains("\"关闭后，您将不再通过【企业微信】接收系统消息提醒和重要通知\""))
        session.run("tap \"保持开启\"")
        session.run("wait 1")
        // Keeping it open sends no tagConfig.
        assertTrue(Board.requests(session.backend, "/workbench/userConfig/tagConfig").isEmpty())
        session.run("back")
        session.run("wait 1")

        // the list's own switch closes every channel of the reminder at once
        session.run("tap \"关闭提醒\"")
        session.run("wait 2")
        // type 0 closes the reminder on every channel, and the button then offers to open it
        // again.
        assertEquals("{\"id\":\"c1\",\"type\":0}", Board.requests(session.backend, "/workbench/userConfig/configAll").single().body)
        assertTrue(session.screenText().contains("[item_switch] AppCompatTextView \"开启提醒\""))
    }

    @Test fun typeSettingsAskBeforeDroppingAMenuThenSaveBothLists() {
        openRules()
        session.run("tap setting_notice")
        session.run("wait 2")
        session.run("tap \"按通知方式\"")
        session.run("wait 1")
        session.run("tap \"编辑\"")
        session.run("wait 2")
        // Editing from the by-channel tab asks for the SMS channel's reminders.
        assertEquals("SMS", Board.requests(session.backend, "/workbench/userConfig/tagListByType").single().query!!.substringAfter("type="))
        session.run("tap \"保单到期\"")
        session.run("tap \"生日提醒\"")
        session.run("tap btn_confirm")
        // Unchecking a reminder warns before anything is saved.
        assertTrue(session.screenText().contains("\"关闭后，您将不再通过【手机短信】接收系统消息提醒和重要通知\""))
        assertTrue(Board.requests(session.backend, "/workbench/userConfig/typeConfig").isEmpty())
        session.run("tap \"确认关闭\"")
        session.run("wait 2")
        // Both lists are sent in one body: c2 checked, c1 unchecked.
        assertEquals("{\"type\":\"SMS\",\"checkedIds\":[\"c2\"],\"uncheckedIds\":[\"c1\"]}",
            Board.requests(session.backend, "/workbench/userConfig/typeConfig").single().body)
        // The save returns to the notification screen.
        assertEquals("NotificationActivity", session.stack.last().name)
    }

    /** The board's new guide leads through the rules and notification settings to switching the birthday reminder on. */
    @Test
    @DeviceSetup(data = "src/test/resources/workbench/rules",
        store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN])
    fun newGuideOpensTheBirthdayReminder() {
        Board.open(session)
        // NEW_GUIDE_SEEN is left out of the store, so the board shows the new guide; each tap of
        // its image opens the next screen.
        session.run("tap guide_img_new")
        session.run("wait 2")
        assertEquals("RuleSettingActivity", session.stack.last().name)
        session.run("tap guide_img_new")
        session.run("wait 2")
        assertEquals("NotificationActivity", session.stack.last().name)
        session.run("tap guide_img_new")
        session.run("wait 1")
        assertTrue(session.screenText().contains("screen: NewNotificationSettingActivity"))
        session.run("tap guide_img_new")
        session.run("wait 2")
        // the screen sends the wanted state as ConfigAllInfo's second field, which the bean names type
        assertEquals("{\"id\":\"c1\",\"type\":1}", Board.requests(session.backend, "/workbench/userConfig/configAll").single().body)
        // Once the reminder is switched on, the guide image is gone.
        assertTrue(session.screenText(), !session.screenText().contains("guide_img_new"))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/workbench/rules-refused",
        store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN])
    fun refusedPopupSettingStaysOpenWithTheMessage() {
        openRules()
        session.run("tap setting_pop")
        session.run("wait 2")
        // Turning the afternoon period on makes the body carry afternoonSwitch Y.
        session.run("tap switch_noon")
        // Counted before save, because the board's own popup can send the same request.
        val shown = Board.requests(session.backend, "/myapp/app/workbenchPopSetting/update").size
        session.run("tap btn_save")
        session.run("wait 2")
        assertTrue(Board.requests(session.backend, "/myapp/app/workbenchPopSetting/update").drop(shown).single().body.contains("\"afternoonSwitch\":\"Y\""))
        // With the data folder refusing the update, the toast shows and the popup screen stays
        // open.
        assertEquals("保存失败，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertEquals("WorkbenchPopSetActivity", session.stack.last().name)
    }

    @Test fun birthdayRuleSwitchSavesNewState() {
        openRules()
        session.run("tap setting_birthday")
        session.run("wait 2")
        // The birthday push starts selected, so one tap sends state 0.
        assertTrue(session.screenText().contains("[setting_push] AppCompatTextView selected"))
        session.run("tap setting_push")
        session.run("wait 2")
        assertEquals("{\"schedulePushState\":\"0\"}",
            Board.requests(session.backend, "/ecif-1.0/customersetting/updateSchedulePushState").single().body)
    }
}
