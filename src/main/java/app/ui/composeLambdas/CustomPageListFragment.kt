package app.ui.composeLambdas

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import app.factory.BaseFragment
import app.lapaktetangga.android.databinding.FragmentCustomPageListBinding
import app.lapaktetangga.android.network.API
import repository.CustomPageRepository
import viewmodel.CustomPageViewModel

/** The store's custom pages, paged into the page list view. */
class CustomPageListFragment : BaseFragment<CustomPageViewModel, FragmentCustomPageListBinding, CustomPageRepository>() {
    override fun getViewModelClass() = CustomPageViewModel::class.java
    override fun createRepository() = CustomPageRepository(remoteDataSource.buildApi(API::class.java))
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCustomPageListBinding.inflate(inflater, container)
    override fun getApp(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getCustomData()
    }

    fun getCustomData() = binding.composeView.setContent { ComposeScreenContent(this, 1).invoke(currentComposer, 0) }
}
