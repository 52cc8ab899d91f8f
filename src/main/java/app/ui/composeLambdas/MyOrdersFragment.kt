/*
 * Shows the signed-in customer's orders, loading them only when isLoggedIn lets the call through.
 * Each load first swaps the Compose content for a progress indicator. Each data result then
 * replaces the content with a ResultList of formatted order rows, so the two setContent calls take
 * turns on the same ComposeView. Loading runs at first show and again whenever the screen is
 * uncovered.
 */
package app.ui.composeLambdas

import android.os.Bundle
import android.view.View
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.lapaktetangga.android.R
import app.lapaktetangga.android.databinding.FragmentComposeBinding
import repository.MyOrdersRepository
import viewmodel.MyOrdersViewModel

/** The signed-in customer's orders: behind the sign-in gate, with a progress bar while they load. */
class MyOrdersFragment : ScreenFragment<MyOrdersViewModel, FragmentComposeBinding, MyOrdersRepository>(
    MyOrdersViewModel::class.java, ::FragmentComposeBinding
) {
    override fun createRepository() = MyOrdersRepository(api)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every result, Failure included, replaces the whole content; ResultList is left to show
        // each case.
        viewModel.data.observe(viewLifecycleOwner) { result ->
            binding.composeView.setContent {
                // order_row takes id, status and total in that order, giving rows such as Order
                // #1002 · processing · Rp 120.000.
                ResultList(result) { Text(getString(R.string.order_row, it.id, it.status, it.total)) }
            }
        }
    }

    override fun onPreLoad() = loadOrders()

    /** Uncovered after signing in, the orders load. */
    override fun onVisibleAgain() {
        super.onVisibleAgain()
        loadOrders()
    }

    private fun loadOrders() {
        // isLoggedIn also gets this fragment; when it returns false, neither the progress bar nor
        // a load happens.
        if (isLoggedIn(requireContext(), this)) {
            showProgressBar()
            viewModel.load()
        }
    }

    fun showProgressBar() = binding.composeView.setContent { ComposeScreenContent(this, 3).invoke(currentComposer, 0) }

    @Composable
    fun createProgressBar() {
        CircularProgressIndicator()
    }
}
