/*
 * Maps one order round item to thirteen typed text views, from numberText through abcText. inflate
 * creates the item with the parent's layout params, attaches it only when asked, and passes the
 * root to bind. bind searches for each view in field order and stops at the first one it cannot
 * find, so an item layout that omits any of the thirteen ids cannot be bound at all. After a
 * successful bind, every field is a final, non-null reference to this item's views.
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
 * Binding for R.layout.order_round_item, one bet round of the order detail screen
 * (OrderDetailActivity).
 */
public final class OrderRoundItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The fields are declared, passed to the constructor and looked up in bind in the same order.
     * Adding a view means changing the field, the constructor parameters and bind together,
     * because the constructor is the only place the fields are set.
     */
    @NonNull
    public final MaterialTextView numberText;

    @NonNull
    public final MaterialTextView bigText;

    @NonNull
    public final MaterialTextView smallText;

    @NonNull
    public final MaterialTextView rvText;

    @NonNull
    public final MaterialTextView boxText;

    @NonNull
    public final MaterialTextView iboxText;

    @NonNull
    public final MaterialTextView a1Text;

    @NonNull
    public final MaterialTextView a2Text;

    @NonNull
    public final MaterialTextView a3Text;

    @NonNull
    public final MaterialTextView a4Text;

    @NonNull
    public final MaterialTextView a5Text;

    @NonNull
    public final MaterialTextView a6Text;

    @NonNull
    public final MaterialTextView abcText;

    /**
     * The constructor is private, so an instance can only come from bind, which has already
     * checked that every argument was found.
     */
    private OrderRoundItemBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView numberText,
            @NonNull MaterialTextView bigText,
            @NonNull MaterialTextView smallText,
            @NonNull MaterialTextView rvText,
            @NonNull MaterialTextView boxText,
            @NonNull MaterialTextView iboxText,
            @NonNull MaterialTextView a1Text,
            @NonNull MaterialTextView a2Text,
            @NonNull MaterialTextView a3Text,
            @NonNull MaterialTextView a4Text,
            @NonNull MaterialTextView a5Text,
            @NonNull MaterialTextView a6Text,
            @NonNull MaterialTextView abcText) {
        this.rootView = rootView;
        this.numberText = numberText;
        this.bigText = bigText;
        this.smallText = smallText;
        this.rvText = rvText;
        this.boxText = boxText;
        this.iboxText = iboxText;
        this.a1Text = a1Text;
        this.a2Text = a2Text;
        this.a3Text = a3Text;
        this.a4Text = a4Text;
        this.a5Text = a5Text;
        this.a6Text = a6Text;
        this.abcText = abcText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderRoundItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null; otherwise addView throws before bind
        // runs.
        View root = inflater.inflate(R.layout.order_round_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderRoundItemBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored in id before its lookup. Example: if every view exists except
        // iboxText, the sixth lookup fails, id is R.id.iboxText, and the message names iboxText;
        // a1Text onward is never searched.
        missingId:
        {
            id = R.id.numberText;
            MaterialTextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.bigText;
            MaterialTextView bigText = ViewBindings.findChildViewById(rootView, id);
            if (bigText == null) {
                break missingId;
            }

            id = R.id.smallText;
            MaterialTextView smallText = ViewBindings.findChildViewById(rootView, id);
            if (smallText == null) {
                break missingId;
            }

            id = R.id.rvText;
            MaterialTextView rvText = ViewBindings.findChildViewById(rootView, id);
            if (rvText == null) {
                break missingId;
            }

            id = R.id.boxText;
            MaterialTextView boxText = ViewBindings.findChildViewById(rootView, id);
            if (boxText == null) {
                break missingId;
            }

            id = R.id.iboxText;
            MaterialTextView iboxText = ViewBindings.findChildViewById(rootView, id);
            if (iboxText == null) {
                break missingId;
            }

            id = R.id.a1Text;
            MaterialTextView a1Text = ViewBindings.findChildViewById(rootView, id);
            if (a1Text == null) {
                break missingId;
            }

            id = R.id.a2Text;
            MaterialTextView a2Text = ViewBindings.findChildViewById(rootView, id);
            if (a2Text == null) {
                break missingId;
            }

            id = R.id.a3Text;
            MaterialTextView a3Text = ViewBindings.findChildViewById(rootView, id);
            if (a3Text == null) {
                break missingId;
            }

            id = R.id.a4Text;
            MaterialTextView a4Text = ViewBindings.findChildViewById(rootView, id);
            if (a4Text == null) {
                break missingId;
            }

            id = R.id.a5Text;
            MaterialTextView a5Text = ViewBindings.findChildViewById(rootView, id);
            if (a5Text == null) {
                break missingId;
            }

            id = R.id.a6Text;
            MaterialTextView a6Text = ViewBindings.findChildViewById(rootView, id);
            if (a6Text == null) {
                break missingId;
            }

            id = R.id.abcText;
            MaterialTextView abcText = ViewBindings.findChildViewById(rootView, id);
            if (abcText == null) {
                break missingId;
            }
            // The root is cast only after all thirteen lookups succeed. A wrong root type with
            // every view present therefore appears as ClassCastException rather than a
            // missing-view message.
            return new OrderRoundItemBinding((LinearLayout) rootView, numberText, bigText, smallText,
                    rvText, boxText, iboxText, a1Text, a2Text, a3Text, a4Text, a5Text, a6Text,
                    abcText);
        }
        // getResourceName converts the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
