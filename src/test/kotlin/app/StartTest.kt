/*
 * Checks the first screens the launcher shows. The store is paused before start, so the shimmer's
 * Loading home text, the title bar, the bottom nav and the menu button appear before any answer,
 * while AppSession already records HomeFragment. Unpausing lets home's content replace the
 * shimmer. Opening Pages from the menu then shows a Back button.
 */
package app

import app.common.AppSession
import app.ui.composeLambdas.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher opens on home with title bar, shimmer while loading, bottom nav and menu. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun opensOnHomeWithShimmerThenContent() {
        app.store.paused = true
        app.start()
        val shown = app.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Menu", "Lapak Tetangga", "Loading home", "Home", "Products", "Profile")))
        assertEquals(HomeFragment::class.java.name, AppSession.currentScreen)
        app.store.paused = false
        app.waitForText("Welcome to Lapak Tetangga")
        assertTrue("Loading home" !in app.texts())

        app.click("Menu")
        assertTrue(app.texts().containsAll(listOf("Pages", "Posts", "Wish list", "My orders", "Checkout", "Sign in")))
        app.click("Pages")
        app.waitForText("About us")
        assertTrue("Back" in app.texts())
    }
}
