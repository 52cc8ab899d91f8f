package app.ui.composeLambdas

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.factory.BaseFragment
import app.lapaktetangga.android.R
import app.lapaktetangga.android.databinding.FragmentProductListComposeBinding
import app.lapaktetangga.android.network.API
import app.lapaktetangga.android.network.Resource
import app.lapaktetangga.android.network.response.StoreItem
import kotlinx.coroutines.launch
import preferences.prefs
import repository.ProductListRepository
import viewmodel.ProductListViewModel

/** The store's products, grid or list; a product opens its review. */
class ProductListComposeFragment :
    BaseFragment<ProductListViewModel, FragmentProductListComposeBinding, ProductListRepository>() {
    override fun getViewModelClass() = ProductListViewModel::class.java
    override fun createRepository() = ProductListRepository(remoteDataSource.buildApi(API::class.java))
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProductListComposeBinding.inflate(inflater, container)
    override fun getApp(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        viewModel.firstPage.observe(viewLifecycleOwner) {
            binding.amsProductListComposeView.hideProgressBar()
            if (it is Resource.Failure && it.isNetworkError) socketTimeout()
            else if (it is Resource.Success && it.value.isEmpty()) hideProgressBar()
        }
        val mode = if (requireContext().prefs().getBoolean("list_view", false)) 1 else 0
        viewLifecycleOwner.lifecycleScope.launch { viewModel.items.collect(ProductPagingCollector(this@ProductListComposeFragment, mode)) }
    }

    fun initView() {
        binding.amsProductListComposeView.onItemClick = {
            showFragment(NewReviewFragmentNew().apply { arguments = bundleOf("product_id" to (it as StoreItem).id) })
        }
        binding.composeView.setContent { ProductListComposeActions(this, 1).invoke(currentComposer, 0) }
    }

    /** No products: the list is emptied and the empty view shown. */
    fun hideProgressBar() = binding.composeView.setContent { ProductListComposeActions(this, 0).invoke(currentComposer, 0) }

    fun socketTimeout() = binding.composeView.setContent { ProductListComposeActions(this, 2).invoke(currentComposer, 0) }

    @Composable
    fun createContent() {
        Text(stringResource(R.string.products))
    }
}
