/*
 * Handles a click in a profile logout dialog: mode 0 signs the user out and any other mode only
 * closes the dialog. Logging out clears the stored login, profile, billing and shipping
 * preferences, resets the visible name and email to guest values, and signals logout through the
 * view model. It then resets the FCM token and cookies, refreshes the menu and may redirect to
 * sign-in.
 */
package app.ui.composeLambdas

import android.content.DialogInterface
import app.lapaktetangga.android.R
import app.lapaktetangga.android.network.ApiData
import app.lapaktetangga.android.ui.activities.HomeActivity
import preferences.removePref
import preferences.saveBooleanPref

/**
 * mode selects the action: only 0 logs out.
 */
class LogoutDialogListener(
    val fragment: ProfileFragment,
    val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                fragment.apply {
                    requireContext().saveBooleanPref(
                        "isLoggedIn",
                        false
                    )
                    requireContext().removePref("login_data")
                    requireContext().removePref(
                        "user_profile_data"
                    )
                    requireContext().removePref(
                        "local_billing_data"
                    )
                    requireContext().removePref(
                        "local_shipping_data"
                    )
                    val txtUserName =
                        "${getString(R.string.txt_guest)} ${
                            getString(R.string.txt_user)
                        }"
                    getBinding().tvUsername.text = txtUserName
                    getBinding().tvEmail.text = ""
                    // Kept in step with the "isLoggedIn" preference written above.
                    isLoggedIn = false

                    with(getViewModel()) {
                        // Set to true and then straight back to null, so logoutEvent does not stay
                        // true after this click.
                        logoutEvent.value = true
                        logoutEvent.value = null
                    }

                    setFcmTokenCandidate()
                    ApiData.instance.setAuthCookies(
                        requireContext(),
                        "auth_cookies"
                    )
                    (requireActivity() as HomeActivity).refreshMenu()

                    // Guests who may not browse are sent to the sign-in screen when the store requires it
                    val guestBrowsingAllowed =
                        defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool
                    // A null setting skips the redirect, so the user stays here; for example, flag
                    // 0 with store_authorization 1 redirects, but flag 1 does not.
                    if (guestBrowsingAllowed != null
                        && guestBrowsingAllowed != 1
                        && defaultData.store_authorization != 0
                    ) {
                        getViewModel().resetState()
                        (requireActivity() as HomeActivity).apply {
                            clearFragmentStack()
                            navigateToFragment(LoginFragment(), true)
                        }
                    }
                    // Runs whether or not the redirect happened.
                    mDialog.dismiss()
                }
            }
            else -> fragment.mDialog.dismiss()
        }
    }
}
