/*
 * Supplies composable content for several fragments through one Function2 that Compose calls with
 * a Composer and an int of changed flags. The lambdaId given at construction picks the branch.
 * Each branch casts the stored fragment to one concrete fragment type, so the id and the fragment
 * passed in must match or the cast throws ClassCastException. Every branch has the same shape:
 * skip the whole body when allowed, otherwise wrap the work in optional trace events and call into
 * the fragment or its view binding. Each call returns Unit.INSTANCE.
 */
package app.ui.composeLambdas;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.fragment.app.Fragment;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import app.lapaktetangga.android.databinding.FragmentCustomPageListBinding;
import viewmodel.CustomPageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Beyond its two final fields the instance holds nothing, so repeated calls on each recomposition
 * always take the same branch.
 */
public final class ComposeScreenContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 is the bottom sheet, 1 the custom page list, 2 the home
     * shimmer, 3 the my orders progress bar, 4 the review content and 5 the payment method
     * content; any other value gives the shipping method content.
     */
    public final int lambdaId;
    /**
     * Held as a plain Fragment and cast inside each branch, so the subtype it must have is decided
     * by lambdaId.
     */
    public final Fragment fragment;

    public ComposeScreenContent(Fragment fragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports it may skip. For example, changed 2 with skipping allowed jumps
                // to the group end, while changed 0 or 3 runs the body.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Start and end are each guarded by isTraceInProgress, so a trace event is
                    // opened and closed only while tracing is active; the key and label are passed
                    // to the trace as they are.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-996890029, changed, -1, "app.lapaktetangga.android.ui.fragments.BottomSheetCommonFragment.onCreateView.<anonymous>.<anonymous> (BottomSheetCommonFragment.kt:86)");
                    }
                    BottomSheetCommonFragment bottomSheetCommonFragment = (BottomSheetCommonFragment)this.fragment;
                    BaseBundle arguments = bottomSheetCommonFragment.getArguments();
                    String screen;
                    // Null arguments and a missing key both fall back to the empty string. This
                    // keeps the String switch below from throwing on null and sends it to the
                    // empty default branch.
                    if (arguments == null || (screen = arguments.getString("bottom_sheet_screen")) == null) {
                        screen = "";
                    }
                    // Each screen name draws its content inside its own replaceable group with a
                    // distinct key, so when a later composition sees a different screen name the
                    // old group is replaced rather than reused.
                    switch (screen) {
                        case "settings":
                            composer.startReplaceableGroup(-2097015942);
                            bottomSheetCommonFragment.displayNotificationPopup(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "delete":
                            composer.startReplaceableGroup(-2097326562);
                            bottomSheetCommonFragment.displayDeleteAccount(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "logout":
                            composer.startReplaceableGroup(-2097422011);
                            bottomSheetCommonFragment.displayLogout(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "exit":
                            composer.startReplaceableGroup(-2097116382);
                            bottomSheetCommonFragment.displayExit(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "language":
                            composer.startReplaceableGroup(-2097222216);
                            bottomSheetCommonFragment.displayLanguageChangePopup(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        // An unknown or empty screen name still opens and closes one group, so
                        // this position holds exactly one group whichever branch runs; nothing is
                        // drawn here.
                        default:
                            composer.startReplaceableGroup(-2096926972);
                            composer.endReplaceableGroup();
                            break;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) obj;
                changed = ((Number)obj2).intValue();
                if ((changed & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1452149396, changed, -1, "app.lapaktetangga.android.ui.fragments.CustomPageListFragment.getCustomData.<anonymous> (CustomPageListFragment.kt:240)");
                    }

                    CustomPageListFragment customPageListFragment = (CustomPageListFragment) this.fragment;
                    CustomPageViewModel viewModel = customPageListFragment.getViewModel();

                    // The view model's paging flow is collected inside composition, so collection
                    // lasts as long as this content stays composed. The trailing 1 marks the null
                    // argument as taking its default, and 0 is passed as the changed flags.
                    LazyPagingItems lazyPaging = LazyPagingItemsKt.collectAsLazyPagingItems(viewModel.pagingDataFlow, null, composer1, 0, 1);
                    FragmentCustomPageListBinding binding = customPageListFragment.getBinding();
                    // The collected items are handed to the page list view in the fragment's
                    // binding on every run of this branch.
                    binding.amsPageListView.createPagePagingList(lazyPaging);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Ids 2 to 5 and the default branch only cast the fragment and let it emit its own
            // content, passing 0 as its changed flags.
            case 2:
                Composer composer2 = (Composer) obj;
                changed = ((Number)obj2).intValue();
                if ((changed & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-24318280, changed, -1, "app.lapaktetangga.android.ui.fragments.HomeFragment.showShimmerView.<anonymous> (HomeFragment.kt:3518)");
                    }
                    ((HomeFragment)this.fragment).createShimmer(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) obj;
                changed = ((Number)obj2).intValue();
                if ((changed & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1346364696, changed, -1, "app.lapaktetangga.android.ui.fragments.MyOrdersFragment.showProgressBar.<anonymous> (MyOrdersFragment.kt:376)");
                    }
                    ((MyOrdersFragment)this.fragment).createProgressBar(composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) obj;
                changed = ((Number)obj2).intValue();
                if ((changed & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(428195498, changed, -1, "app.lapaktetangga.android.ui.fragments.NewReviewFragmentNew.onViewCreated.<anonymous> (NewReviewFragmentNew.kt:129)");
                    }
                    ((NewReviewFragmentNew)this.fragment).createContent(composer4, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer5 = (Composer) obj;
                changed = ((Number)obj2).intValue();
                if ((changed & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(887225219, changed, -1, "app.lapaktetangga.android.ui.fragments.PaymentMethodFragment.onViewCreated.<anonymous>.<anonymous> (PaymentMethodFragment.kt:62)");
                    }
                    ((PaymentMethodFragment)this.fragment).createContent(composer5, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Any lambdaId outside 0 to 5, including negative ones, lands here and requires the
            // fragment to be a ShippingMethodFragment.
            default:
                Composer composer6 = (Composer) obj;
                changed = ((Number)obj2).intValue();
                if ((changed & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(461747, changed, -1, "app.lapaktetangga.android.ui.fragments.ShippingMethodFragment.onViewCreated.<anonymous>.<anonymous> (ShippingMethodFragment.kt:81)");
                    }
                    ((ShippingMethodFragment)this.fragment).createContent(composer6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
