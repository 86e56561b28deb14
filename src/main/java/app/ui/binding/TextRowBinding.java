/*
 * Holds the three text views of one row, found once so a holder can set the position, number and
 * hot-purchase texts without searching again. inflate makes the row from text_row and passes its
 * root to bind. bind checks each view in order and fails with the id of the first one that is
 * absent.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.text_row, one hot number row (HotNumberViewHolder).
 */
public final class TextRowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView positionTextView;

    @NonNull
    public final MaterialTextView randomNumberTextView;

    @NonNull
    public final MaterialTextView hotPurchaseTextView;

    private TextRowBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView positionTextView,
            @NonNull MaterialTextView randomNumberTextView,
            @NonNull MaterialTextView hotPurchaseTextView) {
        this.rootView = rootView;
        this.positionTextView = positionTextView;
        this.randomNumberTextView = randomNumberTextView;
        this.hotPurchaseTextView = hotPurchaseTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the row parent's layout params while the
        // call returns the row itself; with attachToParent true, parent must not be null, since
        // addView is then called on it.
        View root = inflater.inflate(R.layout.text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left by a break on the first null lookup; a full pass returns from
        // inside it, so the code after the block runs only for a missing view.
        missingId:
        {
            id = R.id.positionTextView;
            MaterialTextView positionTextView = ViewBindings.findChildViewById(rootView, id);
            if (positionTextView == null) {
                break missingId;
            }

            id = R.id.randomNumberTextView;
            MaterialTextView randomNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (randomNumberTextView == null) {
                break missingId;
            }

            id = R.id.hotPurchaseTextView;
            MaterialTextView hotPurchaseTextView = ViewBindings.findChildViewById(rootView, id);
            if (hotPurchaseTextView == null) {
                break missingId;
            }
            // The cast needs the root element of text_row to be a LinearLayout.
            return new TextRowBinding((LinearLayout) rootView, positionTextView,
                    randomNumberTextView, hotPurchaseTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
