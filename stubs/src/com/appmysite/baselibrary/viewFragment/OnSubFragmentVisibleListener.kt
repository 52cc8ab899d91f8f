// Stand-in for the base library's listener (the library is not served).
package com.appmysite.baselibrary.viewFragment

/** Told when the fragment is on top again after the one above it was popped. */
interface OnSubFragmentVisibleListener {
    fun onVisibleAgain()
}
