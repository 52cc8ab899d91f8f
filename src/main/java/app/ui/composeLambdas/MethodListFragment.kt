/*
 * Lets the customer pick one store-provided method from a list loaded by a LoadViewModel, and
 * stores the pick as JSON in the app preferences under the subclass's key. onPreLoad starts the
 * load, and the data LiveData copies each Resource into Compose state. createContent renders that
 * state through ResultList as radio rows. ShippingMethodFragment extends choose so that picking a
 * shipping method also opens the payment list.
 */
package app.ui.composeLambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import app.lapaktetangga.android.databinding.FragmentComposeBinding
import app.lapaktetangga.android.network.Resource
import app.lapaktetangga.android.network.response.StoreItem
import com.google.gson.Gson
import data.PrefsHelper
import preferences.saveStringPref
import repository.PaymentsRepository
import repository.ShippingRepository
import viewmodel.*

/** A checkout step: the store's methods to choose from; the choice is stored under prefKey. */
abstract class MethodListFragment<VM : LoadViewModel<List<StoreItem>>, R : PrefsHelper>(
    viewModelClass: Class<VM>,
    private val prefKey: String,
    private val lambdaId: Int
) : ScreenFragment<VM, FragmentComposeBinding, R>(viewModelClass, ::FragmentComposeBinding), NavigableFragment {
    // Null until the first load result arrives; ResultList receives it as it is.
    private var methods by mutableStateOf<Resource<List<StoreItem>>?>(null)
    private var chosen by mutableStateOf<StoreItem?>(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.data.observe(viewLifecycleOwner) { methods = it }
        // The body comes from ComposeScreenContent, given this fragment and the lambdaId the
        // subclass passed, and is invoked with the current composer inside setContent.
        binding.composeView.setContent { ComposeScreenContent(this, lambdaId).invoke(currentComposer, 0) }
    }

    override fun onPreLoad() {
        viewModel.load()
    }

    @Composable
    fun createContent() {
        // Both the row click and the radio click go through choose, so the checked row and the
        // stored pref change together.
        ResultList(methods) { method ->
            Row(Modifier.clickable { choose(method) }) {
                // chosen starts null and the stored pref is not read back, so no row is checked
                // until the user picks one on this screen.
                RadioButton(method == chosen, { choose(method) })
                Text(method.name)
            }
        }
    }

    open fun choose(method: StoreItem) {
        chosen = method
        // Each pick overwrites the pref with Gson's JSON of the item, e.g. {"id":2,"name":"Cash on
        // delivery"} under payment_method.
        requireContext().saveStringPref(prefKey, Gson().toJson(method))
    }
}

class PaymentMethodFragment :
    MethodListFragment<PaymentsViewModel, PaymentsRepository>(PaymentsViewModel::class.java, "payment_method", 5) {
    override fun createRepository() = PaymentsRepository(api)
}

/** Choosing a shipping method goes on to payment. */
class ShippingMethodFragment :
    MethodListFragment<ShippingViewModel, ShippingRepository>(ShippingViewModel::class.java, "shipping_method", 6) {
    override fun createRepository() = ShippingRepository(api)

    override fun choose(method: StoreItem) {
        // super runs first, so the shipping pick is saved before the payment screen is shown.
        super.choose(method)
        showFragment(PaymentMethodFragment())
    }
}
