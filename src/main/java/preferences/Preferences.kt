/*
 * Reads and writes the private app_prefs file; the helpers use apply, which updates memory at once
 * and writes to disk later.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/** The app's one preferences file. */
fun Context.prefs(): SharedPreferences = getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

fun Context.saveBooleanPref(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

fun Context.saveStringPref(key: String, value: String) = prefs().edit().putString(key, value).apply()

fun Context.removePref(key: String) = prefs().edit().remove(key).apply()
