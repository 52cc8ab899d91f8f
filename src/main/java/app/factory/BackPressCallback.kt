/*
 * Routes system back presses to a fragment; the callback is enabled as soon as it is built.
 */
package app.factory

import androidx.activity.OnBackPressedCallback

/** Hands a back press to the fragment's handleFromBottom. */
class BackPressCallback(private val fragment: BaseFragment<*, *, *>, val mode: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = fragment.handleFromBottom()
}
