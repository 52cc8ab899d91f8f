/*
 * Gives every screen fragment one base. ScreenFragment takes the view model class and a binding
 * factory in its constructor and returns them from BaseFragment's hooks, so subclasses only create
 * their repository. The two empty interfaces carry no members and serve as type markers.
 */
package app.ui.composeLambdas

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.factory.BaseFragment
import app.lapaktetangga.android.network.API
import data.PrefsHelper

/** A screen shown without the bottom nav (checkout and review screens). */
interface NavigableFragment

/** A screen that resets home when it is uncovered (home itself). */
interface RefreshableFragment

/** A screen given its view model class and binding; repositories get the store API as [api]. */
abstract class ScreenFragment<VM : ViewModel, B : ViewBinding, R : PrefsHelper>(
    private val viewModelClass: Class<VM>,
    private val bind: (LayoutInflater, ViewGroup?) -> B
) : BaseFragment<VM, B, R>() {
    /**
     * A getter, so every read calls buildApi again; repositories made in createRepository each
     * receive the result.
     */
    val api: API get() = remoteDataSource.buildApi(API::class.java)

    override fun getViewModelClass() = viewModelClass
    /**
     * Constructor references such as ::FragmentComposeBinding fit bind, taking the inflater and
     * the container.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = bind(inflater, container)
    override fun getApp(): Application = requireActivity().application
}
