/*
 * A dialog that shows one of five confirm or choice sheets, each drawn by the shared SheetDialog
 * composable. onCreateView builds the notifications state from preferences before setting the
 * content, because displayNotificationPopup reads that state. Each display method forwards to
 * sheet, which wraps SheetDialog in a Compose restart group keyed per sheet and registers a lambda
 * so recomposition can rerun that sheet alone. The option callbacks save a setting, sign out,
 * delete the account or close the app.
 */
package app.ui.composeLambdas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.common.AppSession;
import app.factory.ViewModelFactory;
import app.lapaktetangga.android.R;
import app.lapaktetangga.android.network.API;
import app.lapaktetangga.android.network.RemoteDataSource;
import app.lapaktetangga.android.network.Resource;
import app.lapaktetangga.android.ui.activities.HomeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import repository.SettingsRepository;
import viewmodel.SettingsViewModel;

import static preferences.PreferencesKt.prefs;
import static preferences.PreferencesKt.saveBooleanPref;
import static preferences.PreferencesKt.saveStringPref;

/**
 * A bottom sheet drawn by ComposeScreenContent 0 for its `bottom_sheet_screen` argument. Its
 * display functions are written in compiled Compose form, so SettingsDialogComposable restarts them.
 */
public class BottomSheetCommonFragment extends DialogFragment {
    /**
     * Created in onCreateView, so the display methods must not run before the view exists.
     */
    private MutableState<Boolean> notificationsOn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Snapshot state seeded from the notifications preference, which is on by default; writing
        // it recomposes the group that read it.
        notificationsOn = SnapshotStateKt.mutableStateOf(prefs(requireContext()).getBoolean("notifications", true), SnapshotStateKt.structuralEqualityPolicy());
        ComposeView view = new ComposeView(requireContext());
        view.setContent(new ComposeScreenContent(this, 0));
        return view;
    }

    public final void displayNotificationPopup(Composer composer, int changed) {
        // This sheet has no choice buttons. The toggleable row reports -1, which this action
        // ignores and simply flips the state.
        sheet(composer, changed, 0, getString(R.string.notifications), notificationsOn, Collections.emptyList(), option -> {
            notificationsOn.setValue(!notificationsOn.getValue());
            // The flipped value is saved at once, so the preference always matches the switch.
            saveBooleanPref(requireContext(), "notifications", notificationsOn.getValue());
        });
    }

    public final void displayLogout(Composer composer, int changed) {
        // Confirm-only sheets pass a one-element list, so the action fires with option 0.
        sheet(composer, changed, 1, getString(R.string.logout_confirm), null, yes(), option -> {
            // signOut gets the activity; it refreshes the menu only when that activity is a
            // HomeActivity.
            AppSession.INSTANCE.signOut(requireActivity());
            dismiss();
        });
    }

    public final void displayExit(Composer composer, int changed) {
        // Needs a HomeActivity host, which is where refreshMenu shows these sheets.
        sheet(composer, changed, 2, getString(R.string.exit_confirm), null, yes(), option -> ((HomeActivity) requireActivity()).closeApp());
    }

    public final void displayLanguageChangePopup(Composer composer, int changed) {
        // The same list drives both the buttons and the lookup, so option n saves the nth
        // language.
        List<String> languages = Arrays.asList(getResources().getStringArray(R.array.languages));
        sheet(composer, changed, 3, getString(R.string.language), null, languages, option -> {
            saveStringPref(requireContext(), "app_language", languages.get(option));
            dismiss();
        });
    }

    /** Asks the store to delete the signed-in account, then signs out. */
    public final void displayDeleteAccount(Composer composer, int changed) {
        sheet(composer, changed, 4, getString(R.string.delete_confirm), null, yes(), option -> {
            // The view model is scoped to this fragment, and the factory gets a repository over a
            // freshly built API.
            SettingsViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory(
                    new SettingsRepository(new RemoteDataSource().buildApi(API.class)), requireActivity().getApplication()))
                    .get(SettingsViewModel.class);
            // Only a success signs out and dismisses; on failure the sheet stays open.
            viewModel.deleteAccount(result -> {
                if (result instanceof Resource.Success) {
                    AppSession.INSTANCE.signOut(requireActivity());
                    dismiss();
                }
                return Unit.INSTANCE;
            });
        });
    }

    private List<String> yes() {
        return Collections.singletonList(getString(R.string.yes));
    }

    private interface OptionAction {
        void run(int option);
    }

    /** One restartable group per display function; its scope restarts it as SettingsDialogComposable(lambdaId). */
    private void sheet(Composer composer, int changed, int lambdaId, String message, MutableState<Boolean> switchState, List<String> options, OptionAction action) {
        // Each sheet gets a distinct group key by subtracting its lambdaId; for example, logout
        // (1) uses -2097000001.
        composer = composer.startRestartGroup(-2097000000 - lambdaId);
        // A changed value of 0 means no inputs changed, and if the composer also allows skipping,
        // the previous output is kept.
        if (changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Adapts OptionAction to the Kotlin (Int) -> Unit that SheetDialog takes; from Java,
            // the lambda must return Unit.INSTANCE.
            Function1<Integer, Unit> onOption = option -> {
                action.run(option);
                return Unit.INSTANCE;
            };
            // Cancel always just dismisses the dialog.
            Function0<Unit> onCancel = () -> {
                dismiss();
                return Unit.INSTANCE;
            };
            // Read inside the group, so a switch change restarts only this function.
            Boolean switchOn = switchState == null ? null : switchState.getValue();
            ComposePartsKt.SheetDialog(message, switchOn, options, onOption, onCancel, composer, 0);
        }
        // A non-null scope means the group read state. The lambda handed to it is what Compose
        // calls to redraw this sheet.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SettingsDialogComposable(this, changed, lambdaId));
        }
    }
}
