/*
 * Binds one winning line layout: an image view, four text views and a card view. inflate follows
 * the same attach-then-bind flow as the other item bindings. bind checks imageView, poolSideText,
 * receiptTagText, hitNumberText, hitAmountText and cardView in that order and throws on the first
 * missing id. A successful bind leaves all six fields non-null and fixed.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.win_item, one winning line of the order detail screen
 * (OrderDetailActivity).
 */
public final class WinItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The layout must declare this drawee view class, or a subclass, under R.id.imageView; an
     * ordinary ImageView under that id makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final SimpleDraweeView imageView;

    @NonNull
    public final MaterialTextView poolSideText;

    @NonNull
    public final MaterialTextView receiptTagText;

    @NonNull
    public final MaterialTextView hitNumberText;

    @NonNull
    public final MaterialTextView hitAmountText;

    /**
     * cardView is found by id like the text views, so its depth in the hierarchy does not matter
     * to bind as long as it is below the root.
     */
    @NonNull
    public final MaterialCardView cardView;

    private WinItemBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView imageView,
            @NonNull MaterialTextView poolSideText,
            @NonNull MaterialTextView receiptTagText,
            @NonNull MaterialTextView hitNumberText,
            @NonNull MaterialTextView hitAmountText,
            @NonNull MaterialCardView cardView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.poolSideText = poolSideText;
        this.receiptTagText = receiptTagText;
        this.hitNumberText = hitNumberText;
        this.hitAmountText = hitAmountText;
        this.cardView = cardView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WinItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here. Attaching is done by addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.win_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WinItemBinding bind(@NonNull View rootView) {
        int id;
        // Example: with hitNumberText missing, imageView, poolSideText and receiptTagText are
        // found, the fourth lookup returns null, and the exception names hitNumberText;
        // hitAmountText and cardView are never searched.
        missingId:
        {
            id = R.id.imageView;
            SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.poolSideText;
            MaterialTextView poolSideText = ViewBindings.findChildViewById(rootView, id);
            if (poolSideText == null) {
                break missingId;
            }

            id = R.id.receiptTagText;
            MaterialTextView receiptTagText = ViewBindings.findChildViewById(rootView, id);
            if (receiptTagText == null) {
                break missingId;
            }

            id = R.id.hitNumberText;
            MaterialTextView hitNumberText = ViewBindings.findChildViewById(rootView, id);
            if (hitNumberText == null) {
                break missingId;
            }

            id = R.id.hitAmountText;
            MaterialTextView hitAmountText = ViewBindings.findChildViewById(rootView, id);
            if (hitAmountText == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new WinItemBinding((LinearLayout) rootView, imageView, poolSideText,
                    receiptTagText, hitNumberText, hitAmountText, cardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
