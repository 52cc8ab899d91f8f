/*
 * Lets the customer rate a product and write a review, then posts it through
 * ReviewsViewModel.submit. Rating, text and the status message are Compose state on the fragment.
 * The five star buttons set rating directly, and each sent result becomes a message. The product
 * id is read from the fragment's arguments at submit time, so the fragment must be created with a
 * product_id Int argument.
 */
package app.ui.composeLambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.res.stringResource
import app.lapaktetangga.android.R
import app.lapaktetangga.android.databinding.FragmentComposeBinding
import app.lapaktetangga.android.network.Resource
import app.lapaktetangga.android.network.response.Review
import repository.ReviewsRepository
import viewmodel.ReviewsViewModel

/** A review of the product in the `product_id` argument: a rating of 1 to 5 stars and a text. */
class NewReviewFragmentNew : ScreenFragment<ReviewsViewModel, FragmentComposeBinding, ReviewsRepository>(
    ReviewsViewModel::class.java, ::FragmentComposeBinding
), NavigableFragment {
    /**
     * Starts at five stars; tapping star n sets rating to n, so tapping the first star gives 1.
     */
    private var rating by mutableStateOf(5)
    private var text by mutableStateOf("")
    private var message by mutableStateOf("")

    override fun createRepository() = ReviewsRepository(api)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sent.observe(viewLifecycleOwner) {
            // A Failure shows the store's message, or load_failed when there is none; anything
            // else shows review_sent. Text and rating are left as they are.
            message = if (it is Resource.Failure) it.errorBody?.message ?: getString(R.string.load_failed) else getString(R.string.review_sent)
        }
        binding.composeView.setContent { ComposeScreenContent(this, 4).invoke(currentComposer, 0) }
    }

    @Composable
    fun createContent() {
        Column {
            // Stars up to and including rating are filled, so rating 3 shows ★★★☆☆.
            Row { (1..5).forEach { star -> TextButton({ rating = star }) { Text(if (star <= rating) "★" else "☆") } } }
            TextField(text, { text = it }, label = { Text(stringResource(R.string.review)) })
            Button({ submit() }) { Text(stringResource(R.string.submit)) }
            Text(message)
        }
    }

    private fun submit() {
        // A blank text is refused before any call. rating needs no check, since it is only ever
        // set to a value from 1 to 5.
        if (text.isBlank()) message = getString(R.string.review_empty)
        else viewModel.submit(Review(requireArguments().getInt("product_id"), rating, text))
    }
}
