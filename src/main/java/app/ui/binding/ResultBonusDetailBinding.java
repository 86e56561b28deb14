/*
 * Holds the result_bonus_detail views: the root, priceLayout and okButton. Either inflate builds
 * the view tree and passes it to bind, or a caller binds a tree it already has. On both paths bind
 * resolves every child before the object exists, so its fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.result_bonus_detail, the prize lines dialog (ResultDetailFragment).
 */
public final class ResultBonusDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final MaterialButton okButton;

    private ResultBonusDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout priceLayout,
            @NonNull MaterialButton okButton) {
        this.rootView = rootView;
        this.priceLayout = priceLayout;
        this.okButton = okButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultBonusDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets parent supply LayoutParams while still
        // returning the layout's own root, which is what bind needs. addView then attaches that
        // root only when asked.
        View root = inflater.inflate(R.layout.result_bonus_detail, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultBonusDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.priceLayout;
            LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.okButton;
            MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a LinearLayout, even when both
            // children were found.
            return new ResultBonusDetailBinding((LinearLayout) rootView, priceLayout, okButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
