// Hand-written view bindings for the app's layouts (no Android Gradle plugin here to generate them).
package app.lapaktetangga.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.lapaktetangga.android.R
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import com.appmysite.baselibrary.custompost.AMSProductListComposeView

private fun inflate(inflater: LayoutInflater, parent: ViewGroup?, layout: Int) = inflater.inflate(layout, parent, false)

/** fragment_compose.xml: a screen drawn wholly in Compose. */
class FragmentComposeBinding(private val root: View) : ViewBinding {
    @JvmField val composeView = ViewCompat.requireViewById<ComposeView>(root, R.id.compose_view)
    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentComposeBinding(inflate(inflater, parent, R.layout.fragment_compose))
    }
}

class FragmentCustomPageListBinding(private val root: View) : ViewBinding {
    @JvmField val composeView = ViewCompat.requireViewById<ComposeView>(root, R.id.compose_view)
    @JvmField val amsPageListView = ViewCompat.requireViewById<AMSPageListComposeView>(root, R.id.ams_page_list_view)
    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentCustomPageListBinding(inflate(inflater, parent, R.layout.fragment_custom_page_list))
    }
}

// The three product-style lists share fragment_list.xml.
class FragmentCustomPostComposeListBinding(private val root: View) : ViewBinding {
    @JvmField val composeView = ViewCompat.requireViewById<ComposeView>(root, R.id.compose_view)
    @JvmField val postView = ViewCompat.requireViewById<AMSProductListComposeView>(root, R.id.list_view)
    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentCustomPostComposeListBinding(inflate(inflater, parent, R.layout.fragment_list))
    }
}

class FragmentProductListComposeBinding(private val root: View) : ViewBinding {
    @JvmField val composeView = ViewCompat.requireViewById<ComposeView>(root, R.id.compose_view)
    @JvmField val amsProductListComposeView = ViewCompat.requireViewById<AMSProductListComposeView>(root, R.id.list_view)
    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentProductListComposeBinding(inflate(inflater, parent, R.layout.fragment_list))
    }
}

class FragmentWishListBinding(private val root: View) : ViewBinding {
    @JvmField val composeView = ViewCompat.requireViewById<ComposeView>(root, R.id.compose_view)
    @JvmField val amsProductListComposeView = ViewCompat.requireViewById<AMSProductListComposeView>(root, R.id.list_view)
    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentWishListBinding(inflate(inflater, parent, R.layout.fragment_list))
    }
}

class FragmentProfileBinding(private val root: View) : ViewBinding {
    @JvmField val tvUsername = ViewCompat.requireViewById<TextView>(root, R.id.tv_username)
    @JvmField val tvEmail = ViewCompat.requireViewById<TextView>(root, R.id.tv_email)
    @JvmField val btnLogout = ViewCompat.requireViewById<Button>(root, R.id.btn_logout)
    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentProfileBinding(inflate(inflater, parent, R.layout.fragment_profile))
    }
}
