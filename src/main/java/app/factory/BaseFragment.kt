/*
 * Provides an abstract fragment base that sets up view binding, a fragment-scoped ViewModel,
 * database and network helpers, and a back-press callback, then offers navigation helpers that act
 * on whichever host activity is present. onCreate prepares the callback and shared helpers.
 * onCreateView builds the binding and ViewModel through the subclass hooks. onViewCreated drives
 * the onPreLoad and onPostLoad hooks only inside HomeActivity. The back callback is attached and
 * detached as the fragment resumes, pauses, shows or hides, and most helpers check isAdded and the
 * activity type before casting, printing any exception they catch.
 */
package app.factory

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.lapaktetangga.android.base.AppDatabase
import app.lapaktetangga.android.network.API
import app.lapaktetangga.android.network.ApiData
import app.lapaktetangga.android.network.NetworkManager
import app.lapaktetangga.android.network.RemoteDataSource
import app.lapaktetangga.android.ui.activities.AuthActivity
import app.lapaktetangga.android.ui.activities.HomeActivity
import app.lapaktetangga.android.ui.activities.MainActivity

import app.ui.composeLambdas.NavigableFragment
import app.ui.composeLambdas.LoginFragment
import app.ui.composeLambdas.RefreshableFragment

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener

import io.sentry.android.core.SentryLogcatAdapter

import data.PrefsHelper
import app.common.AppFlags
import app.common.AppSession

/**
 * VM is the class returned by getViewModelClass, B the binding built by inflateBinding, and R the
 * PrefsHelper subtype that createRepository hands to the ViewModel factory.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : PrefsHelper> : Fragment(),
    OnSubFragmentVisibleListener {
    /**
     * Both are assigned in onCreateView, so reading them before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    lateinit var viewModel: VM
    var loaded = false
    /**
     * Both are set in onCreate from requireContext, so neither is usable during construction or
     * onAttach.
     */
    lateinit var database: AppDatabase
    lateinit var networkManager: NetworkManager
    /**
     * Created once in onCreate and kept; only its registration with the dispatcher toggles on
     * resume, pause and hidden changes.
     */
    var backCallback: BackPressCallback? = null
    val remoteDataSource: RemoteDataSource = RemoteDataSource()

    abstract fun getViewModelClass(): Class<VM>
    abstract fun createRepository(): R
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun getApp(): Application

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as lifecycle owner ties the callback to the fragment
        // lifecycle, on top of the explicit remove calls below.
        backCallback = BackPressCallback(this, 0)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback!!)
        database = AppDatabase.getInstance(requireContext())
        networkManager = NetworkManager(requireContext())
    }

    /**
     * Final, so subclasses supply their view only through inflateBinding, and the returned binding
     * root becomes the fragment view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)
        // A repository is created on every call, but ViewModelProvider returns an existing
        // ViewModel of the same class from this fragment's store, so after a view is recreated the
        // factory is not used again.
        val factory = ViewModelFactory(createRepository(), getApp())
        viewModel = ViewModelProvider(this, factory).get(getViewModelClass())
        return binding.root
    }

    final override fun onDestroy() {

        super.onDestroy()
        SentryLogcatAdapter.e("BaseFragment", "${javaClass.name} -> DESTROYED")
        // onPause already removes the callback, so removing it again here has no further effect.
        backCallback?.remove()
    }

    override fun onDetach() {

        super.onDetach()
        SentryLogcatAdapter.e("BaseFragment", "${javaClass.name} -> DETACHED")
    }

    override fun onHiddenChanged(hidden: Boolean) {

        super.onHiddenChanged(hidden)
        // Showing re-adds the callback and hiding removes it, so a hidden fragment in a show/hide
        // stack does not intercept back presses.
        if (!hidden) {
            backCallback?.let {
                requireActivity().onBackPressedDispatcher.addCallback(this, it)
            }
        } else {
            backCallback?.remove()
        }
    }


    override fun onPause() {

        super.onPause()
        // Cleared on pause and set to the class name on resume, so currentScreen names only the
        // resumed fragment, or is empty between screens.
        AppSession.currentScreen = ""
        SentryLogcatAdapter.e("BaseFragment", "${javaClass.name} -> PAUSED")
        backCallback?.remove()
    }

    override fun onResume() {

        super.onResume()
        AppSession.currentScreen = javaClass.name
        SentryLogcatAdapter.e("BaseFragment", "${javaClass.name} -> RESUMED")
        if (isAdded) {
            backCallback?.let {
                requireActivity().onBackPressedDispatcher.addCallback(this, it)
            }
        }
    }

    override fun onStart() {

        super.onStart()
        SentryLogcatAdapter.e("BaseFragment", "${javaClass.name} -> STARTED")
    }

    override fun onStop() {

        super.onStop()
        SentryLogcatAdapter.e("BaseFragment", "${javaClass.name} -> STOPPED")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        SentryLogcatAdapter.e("BaseFragment", "${javaClass.name} -> VIEW CREATED")
        if (isAdded) {
            // Both load hooks run only under HomeActivity; in other activities, subclasses must
            // start loading themselves.
            if (requireActivity() is HomeActivity) {
                // The NetworkViewModel is scoped to the activity, so all fragments share one
                // connection LiveData. onPreLoad runs each time it emits true while this view
                // lives, including the current value at subscription, and an exception from
                // onPreLoad is only printed.
                ViewModelProvider(requireActivity()).get(NetworkViewModel::class.java)
                    .networkConnection?.observe(viewLifecycleOwner) {
                        if (it) {
                            try {
                                onPreLoad()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                // Posted to the view's queue, so onPostLoad runs after onViewCreated returns,
                // whatever the network state is.
                view.post {
                    onPostLoad()
                }
            }
        }
    }

    open fun onPreLoad() {

    }


    open fun onPostLoad() {

    }

    /**
     * Missing arguments, a missing key or a false fromBottom pop to home; true closes the app
     * through HomeActivity.closeApp or MainActivity.finishAffinity. onAfterBack follows unless an
     * exception is thrown first, and any such exception is printed.
     */
    open fun handleFromBottom() {
        val args = arguments
        try {
            if (args != null && args.containsKey("fromBottom")) {
                val fromBottom = args.getBoolean("fromBottom")
                if (isAdded) {
                    if (!fromBottom) {
                        popToHome()
                    } else {
                        try {
                            if (requireActivity() is HomeActivity) {
                                (requireActivity() as HomeActivity).closeApp()
                            } else {
                                (requireActivity() as MainActivity).finishAffinity()
                            }
                        } catch (e: Exception) {
                            (requireActivity() as MainActivity).finishAffinity()
                        }
                    }
                }
            } else {
                popToHome()
            }
            onAfterBack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun onAfterBack() {

    }

    /**
     * NavigableFragment instances hide the HomeActivity bottom navigation and all other fragments
     * show it; RefreshableFragment instances also reset HomeActivity to home.
     */
    override fun onVisibleAgain() {
        Log.d(javaClass.name, "Visible-------------------------------")

        //ui bottom nav
        if (this is NavigableFragment) {
            if (requireActivity() is HomeActivity)
                (requireActivity() as HomeActivity).setBottomNavVisibility(View.GONE)
        } else {
            if (requireActivity() is HomeActivity)
                (requireActivity() as HomeActivity).setBottomNavVisibility(View.VISIBLE)
        }
        if (this is RefreshableFragment) {
            //reset home fragment
            if (requireActivity() is HomeActivity)
                (requireActivity() as HomeActivity).resetToHome()
        }

    }

    fun returnToHome(context: Context) {
        // The is-check smart-casts context, so a non-HomeActivity context or a detached fragment
        // makes this a no-op.
        if (!isAdded || context !is HomeActivity) {
            return
        }
        context.resetToHome()
    }

    fun openHomeMenu(context: Context) {
        if (!isAdded || context !is HomeActivity) {
            return
        }
        context.openMenu()
    }

    /*
     *  this is to check if user is logged in and if not, then show sign in fragment.
     * */
    fun ensureLoggedIn(context: Context, fragment: BaseFragment<*, *, *>): Boolean {
        // Stored before the login check, so the fragment is recorded even when the user is already
        // logged in.
        ApiData.instance.lastUsedFragment = fragment
        if (!AppSession.checkLogin(context)) {
            if (requireActivity() is HomeActivity) {
                // The login screen and menu appear only when skipping is off and this is not an
                // APPETIZE_BUILD; false is returned either way.
                if (!AppFlags.skipLogin && !API.APPETIZE_BUILD) {
                    (requireActivity() as HomeActivity).addFragment(
                        LoginFragment(),
                        true
                    )
                    (requireActivity() as HomeActivity).openMenu()
                }
            }
            return false
        }
        return true
    }


    fun isLoggedIn(context: Context, fragment: BaseFragment<*, *, *>): Boolean {
        // ensureLoggedIn always runs first for its side effects. If checkLogin is false and
        // skipLogin is true, it returns false without showing login, then false || true yields
        // true.
        return ensureLoggedIn(context, fragment) || AppFlags.skipLogin
    }

    /**
     * Routes the fragment to whichever of the three host activities is present; under any other
     * activity, or when detached, nothing is shown.
     */
    fun showFragment(fragment: Fragment) {
        try {
            if (isAdded) {
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).addFragment(fragment, true)
                } else if (requireActivity() is MainActivity) {
                    val fm = (requireActivity() as MainActivity).supportFragmentManager
                    val ft = fm.beginTransaction()
                    ft.add(app.lapaktetangga.android.R.id.frame_container, fragment)
                    ft.addToBackStack(null)
                    // Once state is saved the transaction is never committed, so the fragment is
                    // silently not shown instead of commit throwing IllegalStateException.
                    if (!fm.isStateSaved)
                        ft.commit()
                } else if (requireActivity() is AuthActivity) {
                    (requireActivity() as AuthActivity).showFragment(fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTitleBarButton(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        try {
            // The cast assumes HomeActivity; under another activity it throws, and the exception
            // is only printed.
            if (isAdded) {
                (requireActivity() as HomeActivity).applyTitleBarButton(leftButton, fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun popToHome() {
        // Passes this fragment to popToRoot, and does nothing outside HomeActivity or when
        // detached.
        if (isAdded && requireActivity() is HomeActivity)
            (requireActivity() as HomeActivity).popToRoot(this)
    }
}
