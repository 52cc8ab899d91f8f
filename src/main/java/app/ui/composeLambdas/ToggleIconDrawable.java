/*
 * Sets the toggle icon's drawable when it receives true, choosing between two fixed drawables by
 * the lambdaId given at construction. The even ids 0, 2, 4 and 6 show the desktop drawable. Ids 1,
 * 3 and 5 and any other value, including 7 and above or negatives, show the calendar drawable. A
 * false argument changes nothing.
 */
package app.ui.composeLambdas;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.lapaktetangga.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleIconDrawable implements Function1 {
    public final int lambdaId;
    /**
     * The ImageView whose drawable is replaced; it is held directly, not looked up through the
     * fragment.
     */
    public final ImageView toggleIcon;
    /**
     * Used only for requireContext when loading the drawable, which throws if the fragment is not
     * attached to a context at the time of the call.
     */
    public final HomeFragment fragment;

    public ToggleIconDrawable(ImageView imageView, HomeFragment homeFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.toggleIcon = imageView;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (lambdaId) {
            case 0:
                // The argument must be a non-null Boolean: any other object fails the cast and
                // null fails the unboxing.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (booleanValue) {
                    this.toggleIcon.setImageDrawable(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.desktop));
                }
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                if (booleanValue2) {
                    this.toggleIcon.setImageDrawable(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.calendar));
                }
                return Unit.INSTANCE;
            case 2:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                if (booleanValue3) {
                    this.toggleIcon.setImageDrawable(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.desktop));
                }
                return Unit.INSTANCE;
            case 3:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                if (booleanValue4) {
                    this.toggleIcon.setImageDrawable(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.calendar));
                }
                return Unit.INSTANCE;
            case 4:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                if (booleanValue5) {
                    this.toggleIcon.setImageDrawable(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.desktop));
                }
                return Unit.INSTANCE;
            case 5:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                if (booleanValue6) {
                    this.toggleIcon.setImageDrawable(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.calendar));
                }
                return Unit.INSTANCE;
            case 6:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                if (booleanValue7) {
                    this.toggleIcon.setImageDrawable(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.desktop));
                }
                return Unit.INSTANCE;
            // Reached by id 7 and by any id outside 0 to 6, so for example -1 or 12 also switch to
            // the calendar drawable.
            default:
                boolean booleanValue8 = ((Boolean) obj).booleanValue();
                if (booleanValue8) {
                    this.toggleIcon.setImageDrawable(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.calendar));
                }
                return Unit.INSTANCE;
        }
    }
}
