/*
 * Binds a LinearLayout root holding a logo image and a time text. inflate creates the tree, adds
 * it to the parent only on request, and then calls bind. bind looks up the logo and then the time
 * text, and throws naming the first ID it cannot find.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.pool, a pool provider with its draw time (app.ui.viewholder.PoolViewHolder).
 */
public final class PoolBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView logoImageView;

    @NonNull
    public final MaterialTextView timeTextView;

    private PoolBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView logoImageView,
            @NonNull MaterialTextView timeTextView) {
        this.rootView = rootView;
        this.logoImageView = logoImageView;
        this.timeTextView = timeTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag lets the inflater size the root for the parent without adding it. Adding
        // is left to the check below, which calls addView on parent and so needs one when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.pool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoolBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup so that, after a break, it still holds the ID that
            // was not found; with both missing, the logo's ID is reported.
            id = R.id.logoImageView;
            SimpleDraweeView logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            id = R.id.timeTextView;
            MaterialTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }
            // The cast to LinearLayout must match the layout's real root type, or a
            // ClassCastException is thrown instead of a binding.
            return new PoolBinding((LinearLayout) rootView, logoImageView, timeTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
