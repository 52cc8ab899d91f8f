/*
 * Renders a shipping details value from a MutableState as a ShippingDetailsText, styled with the
 * fragment's textColor, medium weight and the review screen font. It differs from
 * ShippingDetailsTitleText only in its trace key and label. Because getValue is called during
 * composition, writing a new string into the state triggers recomposition of this text.
 */
package app.ui.composeLambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontWeight;

import com.appmysite.baselibrary.utils.AMSFontUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShippingDetailsValueText implements Function2 {
    public final ShippingDetailsFragmentCompose fragment;
    public final MutableState valueState;

    public ShippingDetailsValueText(ShippingDetailsFragmentCompose fragment, MutableState mutableState) {
        this.fragment = fragment;
        this.valueState = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // As in the other composable lambdas, changed 2 with a skipping composer skips the body,
        // while 0 or 3 draws it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1924811914, changed, -1, "app.lapaktetangga.android.ui.fragments.ShippingDetailsFragmentCompose.createUi.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShippingDetailsFragmentCompose.kt:683)");
            }
            String state = (String) this.valueState.getValue();
            ComposePartsKt.ShippingDetailsText(state, this.fragment.textColor, FontWeight.Companion.getMedium(), AMSFontUtils.INSTANCE.getReviewScreenFont(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
