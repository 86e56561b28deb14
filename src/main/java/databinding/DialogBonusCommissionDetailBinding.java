/*
 * Exposes the four text views of the bonus commission detail layout as typed, non-null fields.
 * inflate creates the layout and optionally attaches it, and then both paths go through bind. bind
 * checks the views in a fixed order and either builds the holder or throws, naming the first
 * absent id. The holder keeps no state beyond these final view references.
 */
package databinding;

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
 * Binding for R.layout.dialog_bonus_commission_detail, one bonus commission
 * (BonusCommissionDetailFragment).
 */
public final class DialogBonusCommissionDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView transactionTypeText;

    @NonNull
    public final MaterialTextView createdAtText;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final MaterialTextView amountText;

    private DialogBonusCommissionDetailBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView transactionTypeText,
            @NonNull MaterialTextView createdAtText,
            @NonNull MaterialTextView statusText,
            @NonNull MaterialTextView amountText) {
        this.rootView = rootView;
        this.transactionTypeText = transactionTypeText;
        this.createdAtText = createdAtText;
        this.statusText = statusText;
        this.amountText = amountText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBonusCommissionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent's layout params size the root without
        // adding it, and the addView below attaches it only on request. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_bonus_commission_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBonusCommissionDetailBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run in declaration order and stop at the first failure. If both
        // statusText and amountText were missing, the exception would name statusText, because the
        // break happens before amountText is searched.
        missingId:
        {
            id = R.id.transactionTypeText;
            MaterialTextView transactionTypeText = ViewBindings.findChildViewById(rootView, id);
            if (transactionTypeText == null) {
                break missingId;
            }

            id = R.id.createdAtText;
            MaterialTextView createdAtText = ViewBindings.findChildViewById(rootView, id);
            if (createdAtText == null) {
                break missingId;
            }

            id = R.id.statusText;
            MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.amountText;
            MaterialTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            return new DialogBonusCommissionDetailBinding((LinearLayout) rootView,
                    transactionTypeText, createdAtText, statusText, amountText);
        }
        // getResourceName turns the numeric id into its resource name for the message; this runs
        // only after a lookup has failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
