/*
 * Keeps process-wide session state: a flag that bypasses the sign-in gate, the resumed screen's
 * name, and whether someone is signed in, read from the isLoggedIn preference (false when unset).
 */
package app.common

import android.content.Context
import app.lapaktetangga.android.network.ApiData
import app.lapaktetangga.android.ui.activities.HomeActivity
import preferences.prefs
import preferences.removePref
import preferences.saveBooleanPref

object AppFlags {
    /** Lets every screen behind the sign-in gate open without a session. */
    var skipLogin = false
}

object AppSession {
    /** Class name of the screen that is resumed now; empty while none is. */
    var currentScreen = ""

    fun checkLogin(context: Context) = context.prefs().getBoolean("isLoggedIn", false)

    /** Forgets the signed-in customer, as the profile's logout does. */
    fun signOut(context: Context) {
        context.saveBooleanPref("isLoggedIn", false)
        listOf("login_data", "user_profile_data", "local_billing_data", "local_shipping_data").forEach(context::removePref)
        // Must come after the flag is cleared, so setAuthCookies sees a signed-out session and
        // drops the cookie.
        ApiData.instance.setAuthCookies(context, "auth_cookies")
        (context as? HomeActivity)?.refreshMenu()
    }
}
