/*
 * Re-runs one of the bottom sheet fragment's display methods with a Composer. It uses changed
 * flags stored at construction instead of the second invoke argument, which is ignored. lambdaId
 * picks the method: 0 is the notification popup, 1 logout, 2 exit and 3 language change; any other
 * value gives delete account.
 */
package app.ui.composeLambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsDialogComposable implements Function2 {
    public final int lambdaId;
    /**
     * Flags captured when this instance was made, reused unchanged on every invoke.
     */
    public final int changed;
    public final BottomSheetCommonFragment fragment;

    public SettingsDialogComposable(BottomSheetCommonFragment bottomSheetCommonFragment, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = bottomSheetCommonFragment;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                // changed | 1 sets the lowest bit before updateChangedFlags adjusts the word. For
                // example, a stored 0 becomes 1 and a stored 6 becomes 7 before that call.
                this.fragment.displayNotificationPopup(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                this.fragment.displayLogout(composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                this.fragment.displayExit(composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                this.fragment.displayLanguageChangePopup(composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                this.fragment.displayDeleteAccount(composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
