/*
 * Gives typed access to a card and a position text inside a LinearLayout root. inflate creates the
 * views and hands the root to bind. bind looks up the card and then the text by ID, and builds the
 * binding only when both are found.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.number, one numbered row of the announcement pager (NumberViewHolder).
 */
public final class NumberBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Every field here is set once in the private constructor, so a binding always points at the
     * views of the tree it was built from.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final MaterialTextView positionTextView;

    private NumberBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView cardView,
            @NonNull MaterialTextView positionTextView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.positionTextView = positionTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view while still letting it derive
        // layout params from the parent.
        View root = inflater.inflate(R.layout.number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumberBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The card is checked first, so when both views are missing the error names the card's
            // ID.
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.positionTextView;
            MaterialTextView positionTextView = ViewBindings.findChildViewById(rootView, id);
            if (positionTextView == null) {
                break missingId;
            }
            return new NumberBinding((LinearLayout) rootView, cardView, positionTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
