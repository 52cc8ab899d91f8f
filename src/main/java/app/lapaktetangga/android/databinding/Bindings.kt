// Hand-written view bindings for the app's layouts (no Android Gradle plugin here to generate them).
package app.lapaktetangga.android.databinding

import android.view.*
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.lapaktetangga.android.R
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import com.appmysite.baselibrary.custompost.AMSProductListComposeView

/** A binding over one inflated layout. */
abstract class LayoutBinding(inflater: LayoutInflater, parent: ViewGroup?, layout: Int) : ViewBinding {
    /**
     * Inflated without attaching (attachToRoot false); parent only supplies the layout params.
     */
    private val root: View = inflater.inflate(layout, parent, false)
    override fun getRoot() = root
    /**
     * Throws if the layout lacks the id, so a mismatched id fails when the binding is built rather
     * than later as a null view.
     */
    protected fun <T : View> view(id: Int): T = ViewCompat.requireViewById(root, id)
}

/** fragment_compose.xml: a screen drawn wholly in Compose. */
class FragmentComposeBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    LayoutBinding(inflater, parent, R.layout.fragment_compose) {
    @JvmField val composeView: ComposeView = view(R.id.compose_view)
}

/**
 * The page-list layout, with a ComposeView for the screen's own content above the page list view.
 */
class FragmentCustomPageListBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    LayoutBinding(inflater, parent, R.layout.fragment_custom_page_list) {
    @JvmField val composeView: ComposeView = view(R.id.compose_view)
    @JvmField val amsPageListView: AMSPageListComposeView = view(R.id.ams_page_list_view)
}

// The three product-style lists share fragment_list.xml.
class FragmentCustomPostComposeListBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    LayoutBinding(inflater, parent, R.layout.fragment_list) {
    @JvmField val composeView: ComposeView = view(R.id.compose_view)
    /**
     * Here the shared list_view is called postView; the product and wish-list bindings expose the
     * same id as amsProductListComposeView.
     */
    @JvmField val postView: AMSProductListComposeView = view(R.id.list_view)
}

class FragmentProductListComposeBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    LayoutBinding(inflater, parent, R.layout.fragment_list) {
    @JvmField val composeView: ComposeView = view(R.id.compose_view)
    @JvmField val amsProductListComposeView: AMSProductListComposeView = view(R.id.list_view)
}

class FragmentWishListBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    LayoutBinding(inflater, parent, R.layout.fragment_list) {
    @JvmField val composeView: ComposeView = view(R.id.compose_view)
    @JvmField val amsProductListComposeView: AMSProductListComposeView = view(R.id.list_view)
}

/**
 * The profile layout, with two text lines for the customer's name and email and the logout button.
 */
class FragmentProfileBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    LayoutBinding(inflater, parent, R.layout.fragment_profile) {
    @JvmField val tvUsername: TextView = view(R.id.tv_username)
    @JvmField val tvEmail: TextView = view(R.id.tv_email)
    @JvmField val btnLogout: Button = view(R.id.btn_logout)
}
