/*
 * Singleton that holds the auth cookie sent with every request and the fragment that last asked
 * for sign-in. Anyone can read the cookie, but only setAuthCookies changes it.
 */
package app.lapaktetangga.android.network

import android.content.Context
import androidx.fragment.app.Fragment
import app.common.AppSession
import preferences.prefs

/** Session-wide API state: the screen that last asked for sign-in and the auth cookie sent. */
class ApiData private constructor() {
    var lastUsedFragment: Fragment? = null
    var authCookie: String? = null
        private set

    /** Sends the cookie stored under prefKey while signed in, and none once signed out. */
    fun setAuthCookies(context: Context, prefKey: String) {
        authCookie = if (AppSession.checkLogin(context)) context.prefs().getString(prefKey, null) else null
    }

    companion object {
        val instance by lazy { ApiData() }
    }
}
