/*
 * Exercises the bottom sheet that menu entries open under the bottom_sheet tag, covering settings,
 * language, logout, account deletion, unknown or missing screen keys and exit. It also covers
 * logging out from the profile through its confirmation dialog. logOutFromProfile is shared by the
 * two logout tests: it first cancels the dialog, then confirms it, so both buttons are checked.
 */
package app

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.common.AppSession
import app.lapaktetangga.android.network.ApiData
import app.ui.composeLambdas.BottomSheetCommonFragment
import app.ui.composeLambdas.LoginFragment
import app.ui.composeLambdas.ProfileFragment
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import preferences.prefs

/** The bottom sheet's dialogs and logging out from the profile. */
@RunWith(RobolectricTestRunner::class)
class SheetsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * Null when no fragment has the tag or it has no view, which is how a dismissed sheet is
     * detected.
     */
    private fun sheet() = app.activity.supportFragmentManager.findFragmentByTag("bottom_sheet")?.view

    @Test
    fun bottomSheetDialogs() {
        app.start()
        app.signIn()
        val prefs = app.activity.prefs()
        app.open("Settings")
        app.click("Notifications", sheet()!!)
        // A missing key would read as true here, so false proves the tap wrote the setting.
        assertFalse(prefs.getBoolean("notifications", true))
        app.click("Cancel", sheet()!!)
        assertNull(sheet())
        app.open("Language")
        app.click("Bahasa Indonesia", sheet()!!)
        assertEquals("Bahasa Indonesia", prefs.getString("app_language", null))
        app.open("Logout")
        assertTrue("Do you want to log out?" in app.texts(sheet()!!))
        app.click("Yes", sheet()!!)
        // After Yes the user is signed out, and the menu offers Sign in again.
        assertFalse(AppSession.checkLogin(app.activity))
        app.click("Menu")
        assertTrue("Sign in" in app.texts())

        app.signIn()
        app.open("Delete account")
        app.click("Yes", sheet()!!)
        // Account deletion goes through the store, so the test waits for the session to end, then
        // checks that one entry is left in the store's users array.
        app.waitFor("the account to go") { !AppSession.checkLogin(app.activity) }
        assertEquals(1, app.store.data["users"].asJsonArray.size())

        // Both an unrecognised key and no arguments at all must give a sheet with no text.
        // dismissNow removes it at once, so the next loop's show starts without a sheet.
        for (key in listOf("unknown", null)) {
            BottomSheetCommonFragment().apply { arguments = key?.let { bundleOf("bottom_sheet_screen" to it) } }
                .show(app.activity.supportFragmentManager, "bottom_sheet")
            app.idle()
            assertEquals(emptyList<String>(), app.texts(sheet()!!))
            (app.activity.supportFragmentManager.findFragmentByTag("bottom_sheet") as BottomSheetCommonFragment).dismissNow()
        }
        app.open("Exit")
        app.click("Yes", sheet()!!)
        assertTrue(app.activity.isFinishing)
    }

    private fun logOutFromProfile(beforeLogout: (ProfileFragment) -> Unit = {}): ProfileFragment {
        app.waitForText("Welcome to Lapak Tetangga")
        app.signIn()
        app.open("Profile")
        val profile = app.screen as ProfileFragment
        assertTrue(app.texts().containsAll(listOf("Siti Aminah", "siti@example.com")))
        beforeLogout(profile)
        app.click("Log out")
        // The negative button must leave the user signed in. Only the second, positive answer logs
        // out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(AppSession.checkLogin(app.activity))
        app.click("Log out")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
        return profile
    }

    @Test
    fun logoutFromProfile() {
        app.start()
        // Shipping data is seeded so the logout can be seen clearing it.
        app.activity.prefs().edit().putString("local_shipping_data", "{}").commit()
        val events = mutableListOf<Boolean?>()
        // The observer is attached before logout so every value is recorded. The expected true
        // then null shows the event is posted and then cleared.
        val profile = logOutFromProfile { it.viewModel.logoutEvent.observeForever(Observer { event -> events += event }) }
        val prefs = app.activity.prefs()
        assertFalse(AppSession.checkLogin(app.activity))
        assertTrue(listOf("login_data", "user_profile_data", "local_billing_data", "local_shipping_data").none(prefs::contains))
        assertEquals("Guest User", profile.binding.tvUsername.text.toString())
        assertEquals(listOf(true, null), events)
        assertTrue(prefs.getBoolean("fcm_token_candidate", false))
        assertNull(ApiData.instance.authCookie)
        assertTrue(app.screen is LoginFragment)
        assertTrue("Sign in" in app.texts())
    }

    @Test
    fun logoutStaysWhenGuestsMayBrowse() {
        // Adds guest_browsing_allowed_bool = 1 to the store's general settings before start. With
        // guests allowed, the profile must stay on screen after logout instead of giving way to
        // LoginFragment.
        app.store.data["app_data"].asJsonObject["theme"].asJsonObject["app_settings"].asJsonObject["general_settings"]
            .asJsonObject.add("guest_browsing_allowed_bool", JsonPrimitive(1))
        app.start()
        val profile = logOutFromProfile()
        assertFalse(AppSession.checkLogin(app.activity))
        assertSame(profile, app.screen)
    }
}
