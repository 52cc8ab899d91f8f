package app.ui.composeLambdas

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.factory.BaseFragment
import app.lapaktetangga.android.R
import app.lapaktetangga.android.databinding.FragmentComposeBinding
import app.lapaktetangga.android.network.API
import app.lapaktetangga.android.network.Resource
import com.google.gson.Gson
import preferences.saveStringPref
import repository.HomeRepository
import viewmodel.HomeViewModel

/** Home: a shimmer while the store's app settings load, then the store's welcome. */
class HomeFragment : BaseFragment<HomeViewModel, FragmentComposeBinding, HomeRepository>(), RefreshableFragment {
    override fun getViewModelClass() = HomeViewModel::class.java
    override fun createRepository() = HomeRepository(remoteDataSource.buildApi(API::class.java))
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentComposeBinding.inflate(inflater, container)
    override fun getApp(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showShimmerView()
        viewModel.data.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                requireContext().saveStringPref("default_data", Gson().toJson(result.value))
                binding.composeView.setContent { Text(getString(R.string.welcome, result.value.store_name ?: "")) }
            }
        }
    }

    override fun onPreLoad() {
        viewModel.load()
    }

    fun showShimmerView() = binding.composeView.setContent { ComposeScreenContent(this, 2).invoke(currentComposer, 0) }

    @Composable
    fun createShimmer() {
        Column(Modifier.semantics { contentDescription = "Loading home" }) {
            repeat(3) { Box(Modifier.padding(8.dp).fillMaxWidth().height(64.dp).background(Color.LightGray)) }
        }
    }
}
