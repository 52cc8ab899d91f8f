/*
 * Prints, for a person to read, what the launcher shows at three moments: before the store
 * answers, with the menu open, and once home has loaded from the first menu entry. The store is
 * paused before start so the first print shows the screen before loading. It is unpaused before
 * the click so home can load. Nothing is asserted.
 */
package app

import app.lapaktetangga.android.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The host's part of starting the app (run by the README's start command, not with the tests):
 * starts the store stand-in, launches the manifest's launcher activity and prints its screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = AppDriver()
        app.store.paused = true
        val activity = app.start()
        println("== ${activity.javaClass.simpleName} as it opens:\n${app.texts()}")
        activity.openMenu()
        app.idle()
        println("== with the menu open:\n${app.texts()}")
        app.store.paused = false
        app.click(activity.resources.getStringArray(R.array.menu_entries)[0])
        app.waitFor("home to load") { app.texts().any { it.startsWith("Welcome") } }
        println("== once home has loaded:\n${app.texts()}")
        app.store.shutdown()
    }
}
