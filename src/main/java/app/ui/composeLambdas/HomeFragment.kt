/*
 * Shows a placeholder, asks the view model to load the store's app settings, and on success saves
 * them as JSON and shows a welcome with the store name. onPreLoad starts the load and onPostLoad
 * sets the menu button; both are hooks this class overrides.
 */
package app.ui.composeLambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.lapaktetangga.android.R
import app.lapaktetangga.android.databinding.FragmentComposeBinding
import app.lapaktetangga.android.network.Resource
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import preferences.saveStringPref
import repository.HomeRepository
import viewmodel.HomeViewModel

/** Home: a shimmer while the store's app settings load, then the store's welcome. */
class HomeFragment : ScreenFragment<HomeViewModel, FragmentComposeBinding, HomeRepository>(
    HomeViewModel::class.java, ::FragmentComposeBinding
), RefreshableFragment {
    override fun createRepository() = HomeRepository(api)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The placeholder is set before observing, so it stays until a Success arrives; a Failure
        // leaves it in place.
        showShimmerView()
        viewModel.data.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // Serialised with Gson under default_data; by Gson's default, null fields are left
                // out of the JSON.
                requireContext().saveStringPref("default_data", Gson().toJson(result.value))
                // A missing store_name gives an empty name in the welcome text.
                binding.composeView.setContent { Text(getString(R.string.welcome, result.value.store_name ?: "")) }
            }
        }
    }

    override fun onPostLoad() = setTitleBarButton(AMSTitleBar.LeftButtonType.MENU, this)

    override fun onPreLoad() {
        viewModel.load()
    }

    fun showShimmerView() = binding.composeView.setContent { ComposeScreenContent(this, 2).invoke(currentComposer, 0) }

    @Composable
    fun createShimmer() {
        Column(Modifier.semantics { contentDescription = "Loading home" }) {
            // Three light grey 64 dp bars stand in for content, with one semantics label covering
            // the whole group.
            repeat(3) { Box(Modifier.padding(8.dp).fillMaxWidth().height(64.dp).background(Color.LightGray)) }
        }
    }
}
