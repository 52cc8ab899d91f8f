/*
 * Shows the stored customer's name and email, falling back to a guest label, and offers logout
 * through a confirmation dialog. onViewCreated reads the login flag from AppSession and seeds
 * ProfileViewModel.user from the user_profile_data preference. The user observer then fills the
 * text views. Both dialog buttons get a LogoutDialogListener built from this fragment and a
 * number. The extension functions at the end hand that listener the fragment's binding and view
 * model.
 */
package app.ui.composeLambdas

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import app.common.AppSession
import app.lapaktetangga.android.R
import app.lapaktetangga.android.databinding.FragmentProfileBinding
import app.lapaktetangga.android.network.response.DefaultData
import app.lapaktetangga.android.network.response.User
import com.google.gson.Gson
import preferences.prefs
import preferences.saveBooleanPref
import repository.ProfileRepository
import viewmodel.ProfileViewModel

/** The signed-in customer's name and email, and logging out behind a confirmation dialog. */
class ProfileFragment : ScreenFragment<ProfileViewModel, FragmentProfileBinding, ProfileRepository>(
    ProfileViewModel::class.java, ::FragmentProfileBinding
) {
    /**
     * Read again from AppSession on each view creation; here it decides whether the logout button
     * is shown.
     */
    var isLoggedIn = false
    /**
     * Created in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var mDialog: AlertDialog

    /** The store's app settings as home stored them. */
    val defaultData: DefaultData
        get() = Gson().fromJson(requireContext().prefs().getString("default_data", null), DefaultData::class.java) ?: DefaultData()

    override fun createRepository() = ProfileRepository()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLoggedIn = AppSession.checkLogin(requireContext())
        viewModel.user.observe(viewLifecycleOwner) { user ->
            binding.tvUsername.text = user?.name ?: "${getString(R.string.txt_guest)} ${getString(R.string.txt_user)}"
            binding.tvEmail.text = user?.email ?: ""
        }
        // Setting value directly requires the main thread; a missing pref yields null, which is
        // the guest case above.
        viewModel.user.value = Gson().fromJson(requireContext().prefs().getString("user_profile_data", null), User::class.java)
        mDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.logout_confirm)
            .setPositiveButton(R.string.yes, LogoutDialogListener(this, 0))
            .setNegativeButton(R.string.cancel, LogoutDialogListener(this, 1))
            .create()
        binding.btnLogout.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        binding.btnLogout.setOnClickListener { mDialog.show() }
    }

    /** The push token is to be sent to the store again with the next session. */
    fun setFcmTokenCandidate() = requireContext().saveBooleanPref("fcm_token_candidate", true)
}

// LogoutDialogListener reaches the profile's binding and view model through these.
fun ProfileFragment.getBinding() = binding

fun ProfileFragment.getViewModel() = viewModel
