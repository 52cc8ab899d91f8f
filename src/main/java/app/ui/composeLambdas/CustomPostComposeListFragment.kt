package app.ui.composeLambdas

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.factory.BaseFragment
import app.lapaktetangga.android.databinding.FragmentCustomPostComposeListBinding
import app.lapaktetangga.android.network.API
import kotlinx.coroutines.launch
import preferences.prefs
import repository.PostListRepository
import viewmodel.PostListViewModel

/** The store's posts in a grid, or a list when the `list_view` setting is on. */
class CustomPostComposeListFragment :
    BaseFragment<PostListViewModel, FragmentCustomPostComposeListBinding, PostListRepository>() {
    override fun getViewModelClass() = PostListViewModel::class.java
    override fun createRepository() = PostListRepository(remoteDataSource.buildApi(API::class.java))
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCustomPostComposeListBinding.inflate(inflater, container)
    override fun getApp(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mode = if (requireContext().prefs().getBoolean("list_view", false)) 1 else 0
        viewLifecycleOwner.lifecycleScope.launch { viewModel.items.collect(CustomPostPagingCollector(this@CustomPostComposeListFragment, mode)) }
    }
}
