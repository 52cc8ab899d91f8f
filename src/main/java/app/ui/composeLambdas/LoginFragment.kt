/*
 * Collects a username and password in Compose fields and hands them to LoginViewModel.login once
 * both are filled. It then watches the view model's result LiveData, which either shows the
 * store's error or leaves the screen. The three texts are Compose state held on the fragment, so
 * typing and new messages recompose the screen directly. On success inside HomeActivity, the menu
 * is refreshed and the back stack popped. In any other activity, the activity finishes.
 */
package app.ui.composeLambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.lapaktetangga.android.R
import app.lapaktetangga.android.databinding.FragmentComposeBinding
import app.lapaktetangga.android.network.Resource
import app.lapaktetangga.android.ui.activities.HomeActivity
import repository.LoginRepository
import viewmodel.LoginViewModel

/** Signs in against the store; on success it closes, uncovering the screen that asked. */
class LoginFragment : ScreenFragment<LoginViewModel, FragmentComposeBinding, LoginRepository>(
    LoginViewModel::class.java, ::FragmentComposeBinding
) {
    private var username by mutableStateOf("")
    private var password by mutableStateOf("")
    /**
     * Shown under the button; both the blank-field check and a failed sign-in write here.
     */
    private var message by mutableStateOf("")

    override fun createRepository() = LoginRepository(api)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any result that is not a Failure counts as success. LoginViewModel stores the session
        // before it sets result, so the screen that is uncovered already sees the user signed in.
        viewModel.result.observe(viewLifecycleOwner) {
            // A Failure with no error body falls back to the generic load_failed text.
            if (it is Resource.Failure) message = it.errorBody?.message ?: getString(R.string.load_failed)
            else (requireActivity() as? HomeActivity)?.run { refreshMenu(); supportFragmentManager.popBackStack() } ?: requireActivity().finish()
        }
        binding.composeView.setContent {
            Column {
                TextField(username, { username = it }, label = { Text(stringResource(R.string.username)) })
                TextField(password, { password = it }, label = { Text(stringResource(R.string.password)) },
                    visualTransformation = PasswordVisualTransformation())
                Button({ signIn() }) { Text(stringResource(R.string.sign_in)) }
                Text(message)
            }
        }
    }

    private fun signIn() {
        // Blank fields never reach the store: a username of only spaces is refused like an empty
        // one.
        if (username.isBlank() || password.isBlank()) message = getString(R.string.login_empty)
        else viewModel.login(username, password)
    }
}
