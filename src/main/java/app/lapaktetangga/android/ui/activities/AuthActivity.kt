/*
 * Hosts sign-in in the frame_container of activity_main.
 */
package app.lapaktetangga.android.ui.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.lapaktetangga.android.R
import app.ui.composeLambdas.LoginFragment

/** Signing in on its own: opens on LoginFragment. */
class AuthActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only on a fresh start; after recreation the fragment manager restores LoginFragment
        // itself, and adding it here would create a second copy.
        if (savedInstanceState == null) showFragment(LoginFragment())
    }

    /**
     * Uses replace without a back-stack entry, so the new screen removes the old one and back
     * leaves the activity.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit()
    }
}
