package app.ui.composeLambdas

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.factory.BaseFragment
import app.lapaktetangga.android.databinding.FragmentComposeBinding
import app.lapaktetangga.android.network.API
import app.lapaktetangga.android.network.Resource
import app.lapaktetangga.android.network.response.StoreItem
import com.google.gson.Gson
import data.PrefsHelper
import preferences.saveStringPref
import repository.PaymentsRepository
import repository.ShippingRepository
import viewmodel.LoadViewModel
import viewmodel.PaymentsViewModel
import viewmodel.ShippingViewModel

/** A checkout step: the store's methods to choose from; the choice is stored under prefKey. */
abstract class MethodListFragment<VM : LoadViewModel<List<StoreItem>>, R : PrefsHelper>(
    private val prefKey: String,
    private val lambdaId: Int
) : BaseFragment<VM, FragmentComposeBinding, R>(), NavigableFragment {
    private var methods by mutableStateOf<Resource<List<StoreItem>>?>(null)
    private var chosen by mutableStateOf<StoreItem?>(null)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentComposeBinding.inflate(inflater, container)
    override fun getApp(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.data.observe(viewLifecycleOwner) { methods = it }
        binding.composeView.setContent { ComposeScreenContent(this, lambdaId).invoke(currentComposer, 0) }
    }

    override fun onPreLoad() {
        viewModel.load()
    }

    @Composable
    fun createContent() {
        ResultList(methods) { method ->
            Row(Modifier.clickable { choose(method) }) {
                RadioButton(method == chosen, { choose(method) })
                Text(method.name)
            }
        }
    }

    open fun choose(method: StoreItem) {
        chosen = method
        requireContext().saveStringPref(prefKey, Gson().toJson(method))
    }
}

class PaymentMethodFragment : MethodListFragment<PaymentsViewModel, PaymentsRepository>("payment_method", 5) {
    override fun getViewModelClass() = PaymentsViewModel::class.java
    override fun createRepository() = PaymentsRepository(remoteDataSource.buildApi(API::class.java))
}

/** Choosing a shipping method goes on to payment. */
class ShippingMethodFragment : MethodListFragment<ShippingViewModel, ShippingRepository>("shipping_method", 6) {
    override fun getViewModelClass() = ShippingViewModel::class.java
    override fun createRepository() = ShippingRepository(remoteDataSource.buildApi(API::class.java))

    override fun choose(method: StoreItem) {
        super.choose(method)
        showFragment(PaymentMethodFragment())
    }
}
