/*
 * Hosts the app's main navigation. onCreate sets the store URL and auth cookie, feeds connectivity
 * into the shared NetworkViewModel, builds the bottom nav and the menu from string arrays, and
 * adds HomeFragment on a fresh start. addFragment stacks screens by hiding the current one and
 * adding the new one over it, so a pop reveals the hidden screen again. The back-stack listener
 * then tells the revealed screen it is visible. The title bar's left button either opens the menu
 * or passes back handling to the fragment it was set with.
 */
package app.lapaktetangga.android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.*
import androidx.lifecycle.ViewModelProvider
import app.common.AppSession
import app.factory.BaseFragment
import app.lapaktetangga.android.R
import app.lapaktetangga.android.network.*
import app.ui.composeLambdas.*
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener
import preferences.prefs

/** The launcher: title bar, menu, the screens' stack over HomeFragment, and the bottom nav. */
class HomeActivity : FragmentActivity() {
    private lateinit var titleBar: AMSTitleBar
    private lateinit var menu: LinearLayout
    private lateinit var bottomNav: LinearLayout
    /**
     * Back-stack depth at the last change; a smaller new count means a pop happened.
     */
    private var stackDepth = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // A saved base_url preference overrides the built-in string. It is set before the first
        // fragment is added below, because buildApi reads it when it runs.
        API.BASE_URL = prefs().getString("base_url", null) ?: getString(R.string.base_url)
        ApiData.instance.setAuthCookies(this, "auth_cookies")
        titleBar = ActivityCompat.requireViewById<AMSTitleBar>(this, R.id.title_bar)
        titleBar.setTitle(getString(R.string.app_name))
        menu = ActivityCompat.requireViewById<LinearLayout>(this, R.id.menu)
        bottomNav = ActivityCompat.requireViewById<LinearLayout>(this, R.id.bottom_nav)
        val network = ViewModelProvider(this)[NetworkViewModel::class.java]
        // Forwards each connectivity change into the view model; if networkConnection is null, the
        // value is dropped.
        NetworkManager(this).observe(this) { network.networkConnection?.value = it }
        supportFragmentManager.addOnBackStackChangedListener {
            val depth = supportFragmentManager.backStackEntryCount
            // Only pops notify: the last shown fragment in the container is told it is visible
            // again. Pushes just record the new depth.
            if (depth < stackDepth) {
                val top = supportFragmentManager.fragments.lastOrNull { it.id == R.id.frame_container && !it.isHidden }
                (top as? OnSubFragmentVisibleListener)?.onVisibleAgain()
            }
            stackDepth = depth
        }
        // Bottom-nav buttons map by position: 0 goes home, 1 opens products, and any later entry
        // opens profile. Pushed screens carry the fromBottom flag.
        resources.getStringArray(R.array.bottom_nav_entries).forEachIndexed { index, label ->
            addButton(bottomNav, label) {
                when (index) {
                    0 -> resetToHome()
                    1 -> addFragment(ProductListComposeFragment().fromBottom(), true)
                    else -> addFragment(ProfileFragment().fromBottom(), true)
                }
            }
        }
        refreshMenu()
        if (savedInstanceState == null)
            // Home is added without a back-stack entry, so popping everything always leaves it.
            // This runs only on a fresh start, since restored state brings it back.
            supportFragmentManager.beginTransaction().add(R.id.frame_container, HomeFragment().fromBottom()).commit()
    }

    /**
     * Marks a fragment as opened from the bottom nav with a fromBottom argument, replacing any
     * arguments already set; apply returns the same fragment.
     */
    private fun Fragment.fromBottom() = apply { arguments = bundleOf("fromBottom" to true) }

    private fun addButton(parent: LinearLayout, label: String, action: () -> Unit) =
        parent.addView(Button(this).apply { text = label; setOnClickListener { action() } })

    /** Puts fragment over the current screen, which is hidden until the fragment is popped. */
    fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        // Closes the menu, then hides the current screen instead of removing it, so its view and
        // state survive under the new one.
        menu.visibility = View.GONE
        val current = supportFragmentManager.findFragmentById(R.id.frame_container)
        val transaction = supportFragmentManager.beginTransaction()
        current?.let { transaction.hide(it) }
        transaction.add(R.id.frame_container, fragment)
        // With addToBackStack false the hide is not recorded, so no pop brings the hidden screen
        // back.
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
        // The title bar's back button is tied to the new fragment; a NavigableFragment hides the
        // bottom nav and any other fragment shows it.
        applyTitleBarButton(AMSTitleBar.LeftButtonType.BACK, fragment)
        setBottomNavVisibility(if (fragment is NavigableFragment) View.GONE else View.VISIBLE)
    }

    fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean) = addFragment(fragment, addToBackStack)

    /** Pops every screen above home, fragment among them. */
    @Suppress("UNUSED_PARAMETER")
    fun popToRoot(fragment: Fragment) {
        // Pops asynchronously. Home was added without an entry, so it remains.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun clearFragmentStack() {
        // The immediate form empties the stack before returning, so the view changes that follow
        // in resetToHome apply over home.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Back to home as it opens: no screens above it, menu closed, menu button shown. */
    fun resetToHome() {
        // Skips the pop when nothing is stacked.
        if (supportFragmentManager.backStackEntryCount > 0) clearFragmentStack()
        menu.visibility = View.GONE
        setBottomNavVisibility(View.VISIBLE)
        applyTitleBarButton(AMSTitleBar.LeftButtonType.MENU, null)
    }

    fun openMenu() {
        menu.visibility = View.VISIBLE
    }

    /** Rebuilds the menu for the session: sign-in when signed out, account entries when signed in. */
    fun refreshMenu() {
        val signedIn = AppSession.checkLogin(this)
        // Menu entries 8 to 12 open these sheets in order through sheets[index - 8]; for example,
        // 11 gives logout.
        val sheets = listOf("settings", "language", "delete", "logout", "exit")
        // Cleared first, so repeated calls (such as the one from signOut) do not duplicate
        // buttons.
        menu.removeAllViews()
        resources.getStringArray(R.array.menu_entries).forEachIndexed { index, label ->
            if (if (signedIn) index == 13 else index == 10 || index == 11) return@forEachIndexed
            addButton(menu, label) {
                when (index) {
                    0 -> resetToHome()
                    1 -> addFragment(CustomPageListFragment(), true)
                    2 -> addFragment(CustomPostComposeListFragment(), true)
                    3 -> addFragment(ProductListComposeFragment(), true)
                    4 -> addFragment(WishListFragment(), true)
                    5 -> addFragment(MyOrdersFragment(), true)
                    6 -> addFragment(ProfileFragment(), true)
                    7 -> addFragment(ShippingDetailsFragmentCompose(), true)
                    // Sign-in opens its own activity rather than a stacked fragment.
                    13 -> startActivity(Intent(this, AuthActivity::class.java))
                    else -> BottomSheetCommonFragment().apply { arguments = bundleOf("bottom_sheet_screen" to sheets[index - 8]) }
                        .show(supportFragmentManager, "bottom_sheet")
                }
                // Every choice closes the menu after acting.
                menu.visibility = View.GONE
            }
        }
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task.
     */
    fun closeApp() = finishAffinity()

    fun setBottomNavVisibility(visibility: Int) {
        bottomNav.visibility = visibility
    }

    /** Sets the title bar's left button: the menu opens the menu, back hands over to fragment. */
    fun applyTitleBarButton(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment?) {
        titleBar.setLeftButton(leftButton)
        // The handler captures fragment, so each applyTitleBarButton call replaces the previous
        // target. With MENU the fragment is ignored. If the fragment is not a BaseFragment, back
        // does nothing.
        titleBar.onLeftButtonClick = {
            if (it == AMSTitleBar.LeftButtonType.MENU) openMenu() else (fragment as? BaseFragment<*, *, *>)?.handleFromBottom()
        }
    }
}
