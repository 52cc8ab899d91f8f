/*
 * Four list screens, each a ScreenFragment with its own repository over the shared api. Custom
 * pages are drawn entirely through Compose content. Posts and products are collected from the view
 * model's items into paging collectors given the list-or-grid mode. Products and the wish list
 * also watch firstPage to swap the Compose overlay between states. Collection runs in the view
 * lifecycle scope, so it is cancelled when the view is destroyed.
 */
package app.ui.composeLambdas

import android.os.Bundle
import android.view.View
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.lapaktetangga.android.R
import app.lapaktetangga.android.databinding.*
import app.lapaktetangga.android.network.Resource
import app.lapaktetangga.android.network.response.StoreItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import preferences.prefs
import repository.*
import viewmodel.*

// The store's paged lists. The `list_view` setting shows posts and products as a list, not a grid.
private fun ScreenFragment<*, *, *>.listMode() = if (requireContext().prefs().getBoolean("list_view", false)) 1 else 0

/** The store's custom pages, paged into the page list view. */
class CustomPageListFragment : ScreenFragment<CustomPageViewModel, FragmentCustomPageListBinding, CustomPageRepository>(
    CustomPageViewModel::class.java, ::FragmentCustomPageListBinding
) {
    override fun createRepository() = CustomPageRepository(api)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getCustomData()
    }

    fun getCustomData() = binding.composeView.setContent { ComposeScreenContent(this, 1).invoke(currentComposer, 0) }
}

class CustomPostComposeListFragment : ScreenFragment<PostListViewModel, FragmentCustomPostComposeListBinding, PostListRepository>(
    PostListViewModel::class.java, ::FragmentCustomPostComposeListBinding
) {
    override fun createRepository() = PostListRepository(api)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode is read once, when the view is created, so a change to list_view takes effect
        // on the next view.
        val collector = CustomPostPagingCollector(this, listMode())
        // A single collector receives every emission while the view lives.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.items.collect(collector) }
    }
}

/** Products; one opens its review. No products shows the empty view, a timeout the timeout view. */
class ProductListComposeFragment : ScreenFragment<ProductListViewModel, FragmentProductListComposeBinding, ProductListRepository>(
    ProductListViewModel::class.java, ::FragmentProductListComposeBinding
) {
    override fun createRepository() = ProductListRepository(api)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // On the first result the list's progress bar is always hidden. Then a network failure
        // calls socketTimeout and an empty success calls hideProgressBar. Non-network failures and
        // non-empty pages leave the initView content in place.
        viewModel.firstPage.observe(viewLifecycleOwner) {
            binding.amsProductListComposeView.hideProgressBar()
            if (it is Resource.Failure && it.isNetworkError) socketTimeout()
            else if (it is Resource.Success && it.value.isEmpty()) hideProgressBar()
        }
        val collector = ProductPagingCollector(this, listMode())
        viewLifecycleOwner.lifecycleScope.launch { viewModel.items.collect(collector) }
    }

    fun initView() {
        // The clicked item is cast to StoreItem, and its id is passed to the review screen as
        // product_id.
        binding.amsProductListComposeView.onItemClick = {
            showFragment(NewReviewFragmentNew().apply { arguments = bundleOf("product_id" to (it as StoreItem).id) })
        }
        binding.composeView.setContent { ProductListComposeActions(this, 1).invoke(currentComposer, 0) }
    }

    /**
     * hideProgressBar and socketTimeout replace the whole Compose content rather than adding to
     * it.
     */
    fun hideProgressBar() = binding.composeView.setContent { ProductListComposeActions(this, 0).invoke(currentComposer, 0) }

    fun socketTimeout() = binding.composeView.setContent { ProductListComposeActions(this, 2).invoke(currentComposer, 0) }

    @Composable
    fun createContent() = Text(stringResource(R.string.products))
}

/** The signed-in customer's wish list. */
class WishListFragment : ScreenFragment<BookmarkViewModel, FragmentWishListBinding, BookmarkRepository>(
    BookmarkViewModel::class.java, ::FragmentWishListBinding
) {
    override fun createRepository() = BookmarkRepository(api)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        viewModel.firstPage.observe(viewLifecycleOwner) {
            // Unlike products, any result other than a network failure goes to hideProgressBar,
            // whether it is an empty list, a full one or an HTTP error.
            if (it is Resource.Failure && it.isNetworkError) socketTimeout() else hideProgressBar()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished update when a newer value arrives, so only the
            // latest list reaches the view.
            viewModel.items.collectLatest { binding.amsProductListComposeView.updateListView(it) }
        }
    }

    fun initView() = binding.composeView.setContent { WishListComposeActions(this, 1).invoke(currentComposer, 0) }

    fun hideProgressBar() = binding.composeView.setContent { WishListComposeActions(this, 0).invoke(currentComposer, 0) }

    fun socketTimeout() {
        // Here the list's own progress bar is hidden only on timeout; every other result changes
        // only the overlay.
        binding.amsProductListComposeView.hideProgressBar()
        binding.composeView.setContent { WishListComposeActions(this, 2).invoke(currentComposer, 0) }
    }

    @Composable
    fun createContent() = Text(stringResource(R.string.wish_list))
}
