/*
 * Holds the eleven views of round_item, rooted in a FrameLayout: the SwipeRevealLayout, the edit
 * and remove layouts, a card with its item layout, and five text views for the number, the big and
 * small amounts, the total and the box type. inflate builds the tree and calls bind. bind fills
 * every field or throws, so a constructed binding never holds a missing view. Each instance refers
 * to exactly one inflated tree, and its references are valid only for that tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.evneren.gdlottery.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.round_item, one swipeable bet row with edit and remove actions
 * (RoundViewHolder).
 */
public final class RoundItemBinding implements ViewBinding {

    /**
     * This is the FrameLayout root itself and is not looked up. bind receives it and casts it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRevealLayout swipeRevealLayout;

    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final LinearLayout removeLayout;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final MaterialTextView numberTextView;

    @NonNull
    public final MaterialTextView bigAmountTextView;

    @NonNull
    public final MaterialTextView smallAmountTextView;

    @NonNull
    public final MaterialTextView aTotalAmountTotalTextView;

    @NonNull
    public final MaterialTextView boxTypeTextView;

    /**
     * The arguments must follow the order in which bind passes them. Several neighbouring
     * parameters share a type, such as the five MaterialTextView arguments, so a swapped pair
     * would still compile and would bind text to the wrong view.
     */
    private RoundItemBinding(@NonNull FrameLayout rootView,
            @NonNull SwipeRevealLayout swipeRevealLayout,
            @NonNull LinearLayout editLayout,
            @NonNull LinearLayout removeLayout,
            @NonNull MaterialCardView cardView,
            @NonNull LinearLayout itemLayout,
            @NonNull MaterialTextView numberTextView,
            @NonNull MaterialTextView bigAmountTextView,
            @NonNull MaterialTextView smallAmountTextView,
            @NonNull MaterialTextView aTotalAmountTotalTextView,
            @NonNull MaterialTextView boxTypeTextView) {
        this.rootView = rootView;
        this.swipeRevealLayout = swipeRevealLayout;
        this.editLayout = editLayout;
        this.removeLayout = removeLayout;
        this.cardView = cardView;
        this.itemLayout = itemLayout;
        this.numberTextView = numberTextView;
        this.bigAmountTextView = bigAmountTextView;
        this.smallAmountTextView = smallAmountTextView;
        this.aTotalAmountTotalTextView = aTotalAmountTotalTextView;
        this.boxTypeTextView = boxTypeTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies LayoutParams for the FrameLayout root. Attaching is done
        // separately so that the returned view is the row root that bind expects.
        View root = inflater.inflate(R.layout.round_item, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, so the first absent id is the one reported. For
        // example, if both editLayout and cardView are missing, only editLayout is named.
        missingId:
        {
            id = R.id.swipeRevealLayout;
            // The search runs beneath rootView rather than on it, so the swipe layout is a
            // descendant of the FrameLayout root.
            SwipeRevealLayout swipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRevealLayout == null) {
                break missingId;
            }

            id = R.id.editLayout;
            LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.removeLayout;
            LinearLayout removeLayout = ViewBindings.findChildViewById(rootView, id);
            if (removeLayout == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.itemLayout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.numberTextView;
            MaterialTextView numberTextView = ViewBindings.findChildViewById(rootView, id);
            if (numberTextView == null) {
                break missingId;
            }

            id = R.id.bigAmountTextView;
            MaterialTextView bigAmountTextView = ViewBindings.findChildViewById(rootView, id);
            if (bigAmountTextView == null) {
                break missingId;
            }

            id = R.id.smallAmountTextView;
            MaterialTextView smallAmountTextView = ViewBindings.findChildViewById(rootView, id);
            if (smallAmountTextView == null) {
                break missingId;
            }

            id = R.id.aTotalAmountTotalTextView;
            MaterialTextView aTotalAmountTotalTextView = ViewBindings.findChildViewById(rootView, id);
            if (aTotalAmountTotalTextView == null) {
                break missingId;
            }

            id = R.id.boxTypeTextView;
            MaterialTextView boxTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (boxTypeTextView == null) {
                break missingId;
            }
            // The cast assumes the root is a FrameLayout and throws ClassCastException otherwise.
            // It runs only after all ten children were found.
            return new RoundItemBinding((FrameLayout) rootView, swipeRevealLayout, editLayout,
                    removeLayout, cardView, itemLayout, numberTextView, bigAmountTextView,
                    smallAmountTextView, aTotalAmountTotalTextView, boxTypeTextView);
        }
        // The id left over from the failing lookup is turned into its resource name and wrapped
        // into the exception message. For example, it reads id/boxTypeTextView when only that view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
