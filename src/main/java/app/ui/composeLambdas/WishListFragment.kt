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
import androidx.lifecycle.lifecycleScope
import app.factory.BaseFragment
import app.lapaktetangga.android.R
import app.lapaktetangga.android.databinding.FragmentWishListBinding
import app.lapaktetangga.android.network.API
import app.lapaktetangga.android.network.Resource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import repository.BookmarkRepository
import viewmodel.BookmarkViewModel

/** The signed-in customer's wish list from the store. */
class WishListFragment : BaseFragment<BookmarkViewModel, FragmentWishListBinding, BookmarkRepository>() {
    override fun getViewModelClass() = BookmarkViewModel::class.java
    override fun createRepository() = BookmarkRepository(remoteDataSource.buildApi(API::class.java))
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentWishListBinding.inflate(inflater, container)
    override fun getApp(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        viewModel.firstPage.observe(viewLifecycleOwner) {
            if (it is Resource.Failure && it.isNetworkError) socketTimeout() else hideProgressBar()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.items.collectLatest { binding.amsProductListComposeView.updateListView(it) }
        }
    }

    fun initView() = binding.composeView.setContent { WishListComposeActions(this, 1).invoke(currentComposer, 0) }

    fun hideProgressBar() = binding.composeView.setContent { WishListComposeActions(this, 0).invoke(currentComposer, 0) }

    fun socketTimeout() = binding.composeView.setContent { WishListComposeActions(this, 2).invoke(currentComposer, 0) }

    @Composable
    fun createContent() {
        Text(stringResource(R.string.wish_list))
    }
}
