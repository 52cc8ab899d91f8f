/*
 * Small composables shared by the fragments: a text slot that takes a raw colour, a list that
 * tracks loading, and the dialog body used by BottomSheetCommonFragment.
 */
package app.ui.composeLambdas

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lapaktetangga.android.R
import app.lapaktetangga.android.network.Resource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** Material Text for the shipping detail slots, callable from Java with the colour as its raw Long. */
@Composable
fun ShippingDetailsText(text: String, color: Long, weight: FontWeight, font: FontFamily) {
    // Color(ULong) takes Compose's packed colour value (such as Color.value), not an ARGB int
    // widened to Long.
    Text(text, color = Color(color.toULong()), fontWeight = weight, fontFamily = font)
}

/** A store list as it loads: progress until the result, then its rows or the store's message. */
@Composable
fun <T> ResultList(result: Resource<List<T>>?, row: @Composable (T) -> Unit) {
    when (result) {
        // A null result stands for still loading; a Failure shows the store's message, or the
        // generic load_failed text when there is none.
        null -> CircularProgressIndicator()
        is Resource.Success -> Column { result.value.forEach { row(it) } }
        is Resource.Failure -> Text(result.errorBody?.message ?: stringResource(R.string.load_failed))
    }
}

/** A bottom sheet's dialog: message, an optional switch, its choices and Cancel. */
@Composable
fun SheetDialog(message: String, switchOn: Boolean?, options: List<String>, onOption: (Int) -> Unit, onCancel: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        // With a switch, the whole row is toggleable and reports -1 to onOption; without one, the
        // row is plain.
        Row(switchOn?.let { Modifier.toggleable(it) { onOption(-1) } } ?: Modifier) {
            Text(message)
            // The Switch has no change handler, so it only mirrors switchOn, and taps go to the
            // row.
            switchOn?.let { Switch(it, null) }
        }
        // Each button reports its list index, so callers map that index back to their own list.
        options.forEachIndexed { index, option -> Button({ onOption(index) }) { Text(option) } }
        TextButton(onCancel) { Text(stringResource(R.string.cancel)) }
    }
}
