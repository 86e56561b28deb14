/*
 * Wraps the FrameLayout root of the digit slot layout and exposes no child views, so bind performs
 * no lookups and cannot report a missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottery.R;

/**
 * Binding for R.layout.number_set_item, one digit slot of the Bet One number set. BetOneActivity
 * reaches its views by R.id.numberTextView and R.id.round.
 */
public final class NumberSetItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private NumberSetItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumberSetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. addView attaches the
        // root when asked, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.number_set_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumberSetItemBinding bind(@NonNull View rootView) {
        // This cast is the only check: a root that is not a FrameLayout throws ClassCastException.
        return new NumberSetItemBinding((FrameLayout) rootView);
    }
}
