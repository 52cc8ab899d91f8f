/*
 * Draws one text line of the shipping details screen from a MutableState holding a String, in the
 * fragment's text color with medium weight and the review screen font. The state is read inside
 * the composable body, so writing a new value makes Compose run this content again and show the
 * new string.
 */
package app.ui.composeLambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontWeight;

import com.appmysite.baselibrary.utils.AMSFontUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShippingDetailsTitleText implements Function2 {
    public final ShippingDetailsFragmentCompose fragment;
    public final MutableState valueState;

    public ShippingDetailsTitleText(ShippingDetailsFragmentCompose fragment, MutableState mutableState) {
        this.fragment = fragment;
        this.valueState = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The body is skipped only when the low two bits of changed are 2 and the composer allows
        // skipping. With changed 2 it may skip, while with 0 or 3 the condition fails and the text
        // is drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1792959669, changed, -1, "app.lapaktetangga.android.ui.fragments.ShippingDetailsFragmentCompose.createUi.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShippingDetailsFragmentCompose.kt:635)");
            }
            // The cast assumes the state holds a String; a null value passes the cast and goes on
            // to ShippingDetailsText as null.
            String textState = (String) this.valueState.getValue();
            ComposePartsKt.ShippingDetailsText(textState, this.fragment.textColor, FontWeight.Companion.getMedium(), AMSFontUtils.INSTANCE.getReviewScreenFont(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
