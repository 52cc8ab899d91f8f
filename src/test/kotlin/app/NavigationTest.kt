/*
 * Starts the app from its launcher and checks the behaviour screens share. It covers which
 * fragment and view model are shown and recorded in AppSession, that a reconnect reloads home, and
 * how back and pops treat the bottom nav and the back stack. It also checks that showFragment
 * replaces the frame container's fragment in both MainActivity and AuthActivity, and that screens
 * needing an account go through LoginFragment. The store server's request count is how a reload,
 * or the absence of a request, is detected.
 */
package app

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.AppFlags
import app.common.AppSession
import app.lapaktetangga.android.R
import app.lapaktetangga.android.ui.activities.AuthActivity
import app.lapaktetangga.android.ui.activities.MainActivity
import app.ui.composeLambdas.*
import com.appmysite.baselibrary.utils.NetworkViewModel
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preferences.prefs
import viewmodel.ProductListViewModel

/** The screen base, navigation and the sign-in gate, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /**
     * The !! fails the test at once if the activity's layout has no bottom_nav.
     */
    private fun bottomNav() = app.activity.findViewById<View>(R.id.bottom_nav)!!.visibility

    @Test
    fun screenBase() {
        app.start()
        app.waitForText("Welcome to Lapak Tetangga")
        app.open("Products")
        app.waitForText("Kopi Toraja 250 g")
        assertTrue(app.screen is ProductListComposeFragment)
        assertTrue((app.screen as ProductListComposeFragment).viewModel is ProductListViewModel)
        assertEquals(ProductListComposeFragment::class.java.name, AppSession.currentScreen)
        // The connection turning on again runs each screen's onPreLoad: home asks the store again.
        val network = ViewModelProvider(app.activity)[NetworkViewModel::class.java].networkConnection!!
        // The count is read before the toggle, so the wait below passes only on a request made
        // after it.
        val asked = app.store.server.requestCount
        // Setting false first makes the following true a reconnect rather than a repeat of the
        // current value.
        network.value = false
        network.value = true
        app.waitFor("home to reload") { app.store.server.requestCount > asked }
        // While paused, AppSession must hold no current screen, so the empty string is checked
        // between pause and resume.
        app.controller!!.pause()
        assertEquals("", AppSession.currentScreen)
        app.controller!!.resume()
    }

    @Test
    fun navigation() {
        app.start()
        app.idle()
        assertTrue("Menu" in app.texts())
        app.open("Checkout")
        // Checkout hides the bottom nav as soon as it opens.
        assertEquals(View.GONE, bottomNav())
        app.click("Continue")
        app.waitForText("Pick up at the stall")
        // A pop that uncovers a checkout screen keeps the bottom nav hidden.
        app.activity.supportFragmentManager.popBackStack()
        app.idle()
        assertTrue(app.screen is ShippingDetailsFragmentCompose)
        assertEquals(View.GONE, bottomNav())
        // Back without fromBottom pops to home, which resets itself.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        assertTrue(app.screen is HomeFragment)
        assertEquals(View.VISIBLE, bottomNav())
        // An empty back stack shows home was reached by popping every entry, not by pushing home
        // again.
        assertEquals(0, app.activity.supportFragmentManager.backStackEntryCount)
        assertTrue("Menu" in app.texts())

        app.open("Pages")
        // The cast calls the shared base fragment's openHomeMenu and returnToHome directly instead
        // of going through the UI.
        val pages = app.screen as app.factory.BaseFragment<*, *, *>
        pages.openHomeMenu(app.activity)
        // Checkout is a menu entry, so finding it shows the menu opened.
        assertTrue("Checkout" in app.texts())
        pages.returnToHome(app.activity)
        app.idle()
        assertTrue(app.screen is HomeFragment)

        // A screen from the bottom nav closes the app on back.
        app.click("Products")
        app.activity.onBackPressedDispatcher.onBackPressed()
        // isFinishing turns true as soon as finish is requested, so no idling is needed before the
        // check.
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun showFragmentInEachActivity() {
        // Built with Robolectric directly, outside AppDriver. LoginFragment serves here only as a
        // host whose showFragment is under test.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val first = LoginFragment()
        main.supportFragmentManager.beginTransaction().add(R.id.frame_container, first).commitNow()
        first.showFragment(ProfileFragment())
        app.idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frame_container) is ProfileFragment)
        // One back stack entry shows showFragment added its transaction to the back stack, so back
        // returns to the first fragment.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)

        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        // AuthActivity already holds a LoginFragment in frame_container. If it holds anything
        // else, the cast fails the test.
        val login = auth.supportFragmentManager.findFragmentById(R.id.frame_container) as LoginFragment
        login.showFragment(ProfileFragment())
        app.idle()
        assertTrue(auth.supportFragmentManager.findFragmentById(R.id.frame_container) is ProfileFragment)
    }

    @Test
    fun signInGate() {
        app.start()
        app.open("My orders")
        // The My orders entry lands on LoginFragment while the user is signed out.
        assertTrue(app.screen is LoginFragment)
        assertTrue("Checkout" in app.texts())
        val asked = app.store.server.requestCount
        val login = app.screen.requireView()
        // Passing the login view limits the click to that screen, since the menu also lists a Sign
        // in entry. With empty fields this only shows a prompt and sends no request, which the
        // unchanged count proves.
        app.click("Sign in", login)
        assertTrue("Enter your username and password" in app.texts())
        assertEquals(asked, app.store.server.requestCount)
        app.type("Username", "siti")
        app.type("Password", "wrong")
        app.click("Sign in", login)
        app.waitForText("Wrong username or password")
        app.type("Password", "kopi-susu")
        app.click("Sign in", login)
        app.waitForText("Order #1001 · completed · Rp 45.000")
        assertTrue(app.screen is MyOrdersFragment)
        val prefs = app.activity.prefs()
        // A successful sign-in leaves the login data, the profile and the auth cookies in the
        // app's preferences.
        assertTrue(listOf("login_data", "user_profile_data", "auth_cookies").all(prefs::contains))

        // With isLoggedIn cleared, isLoggedIn must still answer true while AppFlags.skipLogin is
        // set. The flag is global, so finally clears it even when the assertion fails.
        app.activity.prefs().edit().putBoolean("isLoggedIn", false).commit()
        AppFlags.skipLogin = true
        try {
            assertTrue((app.screen as MyOrdersFragment).isLoggedIn(app.activity, app.screen as MyOrdersFragment))
        } finally {
            AppFlags.skipLogin = false
        }
    }
}
