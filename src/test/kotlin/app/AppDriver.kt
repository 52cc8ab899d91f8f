/*
 * Runs the app under Robolectric against a local StoreServer and acts on it only through what is
 * on screen. start must come first, because it stores the server address under base_url before the
 * launcher activity is built. After that, open, signIn, click and type find elements by visible
 * text, searching both TextViews and the semantics tree of any Compose view. Each action ends with
 * idle, so results are drawn before the next step. waitFor repeats idle with real sleeps while
 * store replies arrive on other threads, and stop tears down the activity and server.
 */
package app

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.AnnotatedString
import app.common.AppSession
import app.lapaktetangga.android.R
import app.lapaktetangga.android.ui.activities.HomeActivity
import app.ui.composeLambdas.LoginFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import preferences.saveStringPref
import store.StoreServer

/** Drives the app as a user would: starts it from its launcher, reads and clicks what is shown. */
class AppDriver {
    /**
     * One server per driver; tests set its paused flag to hold back replies.
     */
    val store = StoreServer()
    lateinit var activity: HomeActivity
    /**
     * Null until start; stop then skips the activity teardown.
     */
    var controller: ActivityController<HomeActivity>? = null

    /** Starts the store stand-in, points the base_url setting at it and launches the launcher activity. */
    fun start(): HomeActivity {
        val context = RuntimeEnvironment.getApplication()
        context.saveStringPref("base_url", store.start())
        // The launch intent is the one the manifest gives the launcher activity; if none exists,
        // the !! throws here.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<HomeActivity>
        // setup creates, starts, resumes and shows the activity, so the first screen is attached
        // when this returns.
        controller = Robolectric.buildActivity(launcher, launch).setup()
        activity = controller!!.get()
        return activity
    }

    /** Closes the app and the store, leaving no work queued for the next test. */
    fun stop() {
        // Unpaused first, so replies held back by a paused test are released before teardown.
        store.paused = false
        controller?.pause()?.stop()?.destroy()
        idle()
        store.shutdown()
    }

    /** Runs the main thread for a frame, so Compose recomposes; bounded, as endless animations repost. */
    fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        // Two rounds: the tasks queued now run, then the clock moves 20 ms so work scheduled for
        // the next frame is due in the second round. Each round runs at most 300 tasks.
        repeat(2) {
            repeat(300) { if (!looper.isIdle) looper.runOneTask() }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
        }
    }

    /** The screen on top of HomeActivity's stack. */
    val screen get() = activity.supportFragmentManager.findFragmentById(R.id.frame_container)!!

    /** Opens the menu and the entry label. */
    fun open(label: String) {
        click("Menu")
        click(label)
    }

    /** Signs in through the app's sign-in screen. */
    fun signIn(username: String = "siti", password: String = "kopi-susu") {
        // The sign-in screen is put straight onto HomeActivity, then idled so its fields are drawn
        // before typing.
        activity.addFragment(LoginFragment(), true)
        idle()
        type("Username", username)
        type("Password", password)
        // The click is limited to the sign-in screen's own view.
        click("Sign in", screen.requireView())
        // Both must hold: the session is stored, and LoginFragment is no longer on top, meaning
        // its success branch ran.
        waitFor("signing in") { AppSession.checkLogin(activity) && screen !is LoginFragment }
    }

    /** Idles the main thread until check holds, while background calls finish. */
    fun waitFor(what: String, check: () -> Boolean) {
        // At most 400 rounds with a 20 ms sleep each, so about 8 seconds of real time plus idling,
        // before failing with the texts on screen.
        repeat(400) {
            idle()
            if (check()) return
            // The real sleep lets server and network threads progress; idle only advances the main
            // looper and the fake clock.
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; screen: ${texts()}")
    }

    fun waitForText(text: String, root: View = activity.window.decorView) = waitFor(text) { text in texts(root) }

    /** Texts shown under root: text views and Compose texts, edit fields and content descriptions. */
    fun texts(root: View = activity.window.decorView): List<String> = mutableListOf<String>().also { collect(root, it) }

    private fun collect(view: View, out: MutableList<String>) {
        // A hidden view and everything under it are skipped, so the list holds only what a user
        // could see.
        if (!view.isShown) return
        when (view) {
            is ViewRootForTest -> collect(view.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode, out)
            is TextView -> out += view.text.toString()
            is ViewGroup -> (0 until view.childCount).forEach { collect(view.getChildAt(it), out) }
        }
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { out += it }
        // A progress indicator has no text, so it is listed as the marker (progress), which tests
        // look for.
        node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.let { out += "(progress)" }
        node.children.forEach { collect(it, out) }
    }

    /** Clicks the shown view, or the Compose element, labelled text. */
    fun click(text: String, root: View = activity.window.decorView) {
        // Succeeds on the first match whose action reports true. A TextView match uses
        // performClick, which returns true only when a click listener ran.
        check(find(root, text) { it.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true }) { "no $text in ${texts(root)}" }
        idle()
    }

    /** Types value into the Compose text field labelled label. */
    fun type(label: String, value: String, root: View = activity.window.decorView) {
        // The SetText action replaces the field's whole content with value.
        check(find(root, label) { it.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) == true })
        idle()
    }

    private fun find(view: View, text: String, act: (SemanticsNode) -> Boolean): Boolean = when {
        !view.isShown -> false
        view is ViewRootForTest -> find(view.apply { measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode, text, act)
        // A TextView must match the whole text exactly.
        view is TextView && view.text.toString() == text -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { find(view.getChildAt(it), text, act) }
        else -> false
    }

    private fun find(node: SemanticsNode, text: String, act: (SemanticsNode) -> Boolean): Boolean {
        val labels = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        // A label that matches but whose action fails does not end the search; children and later
        // siblings are still tried.
        return (text in labels && act(node)) || node.children.any { find(it, text, act) }
    }
}
