package app.ui.composeLambdas;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.lapaktetangga.android.R;

import kotlin.jvm.functions.Function1;

/**
 * Boolean callback that swaps toggleIcon's image. Even lambdaIds 0, 2, 4 and 6 show desktop. 1, 3,
 * 5 and any other value show calendar.
 */
public final class ToggleIconDrawable implements Function1 {
    public final int lambdaId;
    public final ImageView toggleIcon;
    public final HomeFragment fragment;

    public ToggleIconDrawable(ImageView imageView, HomeFragment homeFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.toggleIcon = imageView;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a Boolean. A null or any other type fails the unboxing cast before anything
        // is drawn.
        switch (lambdaId) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // On false nothing is set, so the icon keeps whatever drawable it already had.
                // Only true changes it.
                if (booleanValue) {
                    ImageView imageView = this.toggleIcon;
                    HomeFragment homeFragment = this.fragment;
                    // requireContext throws if the fragment is not attached when the callback
                    // fires, so this must only be called while the fragment has a context.
                    Drawable drawable = ContextCompat.getDrawable(homeFragment.requireContext(), R.drawable.desktop);
                    imageView.setImageDrawable(drawable);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                if (booleanValue2) {
                    ImageView imageView2 = this.toggleIcon;
                    HomeFragment homeFragment2 = this.fragment;
                    Drawable drawable2 = ContextCompat.getDrawable(homeFragment2.requireContext(), R.drawable.calendar);
                    imageView2.setImageDrawable(drawable2);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                if (booleanValue3) {
                    ImageView imageView3 = this.toggleIcon;
                    HomeFragment homeFragment3 = this.fragment;
                    Drawable drawable3 = ContextCompat.getDrawable(homeFragment3.requireContext(), R.drawable.desktop);
                    imageView3.setImageDrawable(drawable3);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                if (booleanValue4) {
                    ImageView imageView4 = this.toggleIcon;
                    HomeFragment homeFragment4 = this.fragment;
                    Drawable drawable4 = ContextCompat.getDrawable(homeFragment4.requireContext(), R.drawable.calendar);
                    imageView4.setImageDrawable(drawable4);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                if (booleanValue5) {
                    ImageView imageView5 = this.toggleIcon;
                    HomeFragment homeFragment5 = this.fragment;
                    Drawable drawable5 = ContextCompat.getDrawable(homeFragment5.requireContext(), R.drawable.desktop);
                    imageView5.setImageDrawable(drawable5);
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                if (booleanValue6) {
                    ImageView imageView6 = this.toggleIcon;
                    HomeFragment homeFragment6 = this.fragment;
                    Drawable drawable6 = ContextCompat.getDrawable(homeFragment6.requireContext(), R.drawable.calendar);
                    imageView6.setImageDrawable(drawable6);
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                if (booleanValue7) {
                    ImageView imageView7 = this.toggleIcon;
                    HomeFragment homeFragment7 = this.fragment;
                    Drawable drawable7 = ContextCompat.getDrawable(homeFragment7.requireContext(), R.drawable.desktop);
                    imageView7.setImageDrawable(drawable7);
                }
                return kotlin.Unit.INSTANCE;
            default:
                boolean booleanValue8 = ((Boolean) obj).booleanValue();
                if (booleanValue8) {
                    ImageView imageView8 = this.toggleIcon;
                    HomeFragment homeFragment8 = this.fragment;
                    Drawable drawable8 = ContextCompat.getDrawable(homeFragment8.requireContext(), R.drawable.calendar);
                    imageView8.setImageDrawable(drawable8);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
