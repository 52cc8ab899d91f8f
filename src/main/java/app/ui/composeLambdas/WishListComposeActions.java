/*
 * Provides three pieces of composable content for a WishListFragment, chosen by lambdaId: hiding
 * the product list view's progress bar, the fragment's own content, or the view's timeout state.
 * Each branch first checks whether it may skip, which happens when the low two bits of the changed
 * flags equal 2 while the composer is skipping. Around the work it emits trace events only while
 * tracing is active. The binding is read through getBinding every time, so the fragment's view
 * must exist whenever this runs.
 */
package app.ui.composeLambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.appmysite.baselibrary.custompost.AMSProductListComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WishListComposeActions implements Function2 {
    public final int lambdaId;
    public final WishListFragment fragment;

    public WishListComposeActions(WishListFragment wishListFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = wishListFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            // Id 0 calls hideProgressBar on the view during composition; it passes no Composer, so
            // this branch emits nothing into the composition itself.
            case 0:
                Composer composer0 = (Composer) obj;
                int changed0 = ((Number)obj2).intValue();
                if ((changed0 & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-815707740, changed0, -1, "app.lapaktetangga.android.ui.fragments.WishListFragment.hideProgressBar.<anonymous> (WishListFragment.kt:316)");
                    }
                    this.fragment.getBinding().amsProductListComposeView.hideProgressBar();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Id 1 hands the Composer to the fragment's createContent, with 0 as its changed
            // flags.
            case 1:
                Composer composer = (Composer) obj;
                int changed = ((Number)obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1841121000, changed, -1, "app.lapaktetangga.android.ui.fragments.WishListFragment.initView.<anonymous> (WishListFragment.kt:226)");
                    }
                    this.fragment.createContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Every id other than 0 and 1 lands here. The flags word ORs 6 with
            // AMSProductListComposeView.$stable shifted left by 3, giving 6 when $stable is 0 and
            // 14 when it is 1.
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number)obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1201708365, changed2, -1, "app.lapaktetangga.android.ui.fragments.WishListFragment.socketTimeout.<anonymous> (WishListFragment.kt:325)");
                    }
                    this.fragment.getBinding().amsProductListComposeView.SetTimeOut(true, composer2, AMSProductListComposeView.$stable << 3 | 6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
