/*
 * Reads the JSON object stored under local_shipping_data and shows each of its fields as a title
 * and value row. A button below the rows opens ShippingMethodFragment. Each row holds two
 * MutableStates, and rows is public, so code outside the composition can change a shown title or
 * value. createUi runs on every view creation and rebuilds rows from the preference each time.
 */
package app.ui.composeLambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.*
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lapaktetangga.android.R
import app.lapaktetangga.android.databinding.FragmentComposeBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import preferences.prefs
import repository.ShippingRepository
import viewmodel.ShippingViewModel

/** The stored shipping details (`local_shipping_data`) as title/value rows; checkout's first step. */
class ShippingDetailsFragmentCompose : ScreenFragment<ShippingViewModel, FragmentComposeBinding, ShippingRepository>(
    ShippingViewModel::class.java, ::FragmentComposeBinding
), NavigableFragment {
    /** Colour of the rows' texts, as Compose's raw Color value. */
    @JvmField
    var textColor: Long = Color.DarkGray.value.toLong()
    /**
     * Empty until createUi runs; then holds one entry per JSON field, in the object's key order.
     */
    var rows: List<Pair<MutableState<String>, MutableState<String>>> = emptyList()

    override fun createRepository() = ShippingRepository(api)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createUi()
    }

    fun createUi() {
        val stored = requireContext().prefs().getString("local_shipping_data", null)
        // No stored details give an empty object, and so no rows, only the button.
        val details = Gson().fromJson(stored, JsonObject::class.java) ?: JsonObject()
        rows = details.entrySet().map { (key, value) ->
            mutableStateOf(key.replace('_', ' ').replaceFirstChar { it.uppercase() }) to mutableStateOf(value.asString)
        }
        binding.composeView.setContent {
            Column {
                rows.forEach { (title, value) ->
                    Row {
                        // The row composables receive the state objects themselves, not their
                        // current strings.
                        ShippingDetailsTitleText(this@ShippingDetailsFragmentCompose, title).invoke(currentComposer, 0)
                        Spacer(Modifier.width(8.dp))
                        ShippingDetailsValueText(this@ShippingDetailsFragmentCompose, value).invoke(currentComposer, 0)
                    }
                }
                Button({ showFragment(ShippingMethodFragment()) }) { Text(stringResource(R.string.continue_checkout)) }
            }
        }
    }
}
