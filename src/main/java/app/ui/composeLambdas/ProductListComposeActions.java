/*
 * Supplies three pieces of composable content for a ProductListComposeFragment, picked by
 * lambdaId: an empty product list, the fragment's main content, or a timeout state on the product
 * list view. Compose calls invoke with a Composer and changed flags. The body is skipped when the
 * low two bits of the flags are 2 and the composer allows skipping, and trace events are emitted
 * only while tracing is active. Each branch reaches the view through getBinding at call time.
 */
package app.ui.composeLambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.appmysite.baselibrary.custompost.AMSProductListComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductListComposeActions implements Function2 {
    public final int lambdaId;
    public final ProductListComposeFragment fragment;

    public ProductListComposeActions(ProductListComposeFragment productListComposeFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = productListComposeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            // For id 0 the product list is cleared first and the empty-products state is composed
            // afterwards, so the empty state is built on a list that has just been emptied.
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1429364700, changed, -1, "app.lapaktetangga.android.ui.fragments.ProductListComposeFragment.hideProgressBar.<anonymous> (ProductListComposeFragment.kt:508)");
                    }

                    this.fragment.getBinding().amsProductListComposeView.clearProductList();

                    this.fragment.getBinding().amsProductListComposeView.CreateEmptyProducts(composer, AMSProductListComposeView.$stable);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(988859800, changed2, -1, "app.lapaktetangga.android.ui.fragments.ProductListComposeFragment.initView.<anonymous> (ProductListComposeFragment.kt:436)");
                    }
                    // Id 1 hands the Composer to the fragment's own createContent, with 0 as the
                    // changed flags.
                    this.fragment.createContent(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Any id other than 0 or 1 shows the timeout state. The flags word is 6 ORed with
            // AMSProductListComposeView.$stable shifted three bits left, so a $stable of 0 gives 6
            // and a $stable of 1 gives 14; the final 0 is passed as is.
            default:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-709125197, changed3, -1, "app.lapaktetangga.android.ui.fragments.ProductListComposeFragment.socketTimeout.<anonymous> (ProductListComposeFragment.kt:520)");
                    }
                    this.fragment.getBinding().amsProductListComposeView.SetTimeOut(true, composer3, AMSProductListComposeView.$stable << 3 | 6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
