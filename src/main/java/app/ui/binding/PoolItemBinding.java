/*
 * Holds typed references to an index text, a pool image, a draw-time text and an arrow icon under
 * a LinearLayout root. inflate builds the tree, attaches it only when asked, and passes it to
 * bind. bind resolves the four children one after another and stops at the first one missing. When
 * the lookups succeed, the root is cast and all five views go into a binding whose fields never
 * change afterward.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.pool_item, one pool row with its draw time (PoolItemViewHolder).
 */
public final class PoolItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView indexTextView;

    @NonNull
    public final SimpleDraweeView poolImageView;

    @NonNull
    public final MaterialTextView drawTimeTextView;

    /**
     * The arrow is a plain ImageView, unlike the pool image, which is a SimpleDraweeView; bind
     * expects these exact types for their IDs.
     */
    @NonNull
    public final ImageView arrowImageView;

    private PoolItemBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView indexTextView,
            @NonNull SimpleDraweeView poolImageView,
            @NonNull MaterialTextView drawTimeTextView,
            @NonNull ImageView arrowImageView) {
        this.rootView = rootView;
        this.indexTextView = indexTextView;
        this.poolImageView = poolImageView;
        this.drawTimeTextView = drawTimeTextView;
        this.arrowImageView = arrowImageView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoolItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params. A true attachToParent with
        // a null parent fails at addView below.
        View root = inflater.inflate(R.layout.pool_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoolItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup order is index, image, draw time, arrow. For example, if only the draw
            // time and arrow are missing, the break happens at the draw time and its ID is
            // reported.
            id = R.id.indexTextView;
            MaterialTextView indexTextView = ViewBindings.findChildViewById(rootView, id);
            if (indexTextView == null) {
                break missingId;
            }

            id = R.id.poolImageView;
            SimpleDraweeView poolImageView = ViewBindings.findChildViewById(rootView, id);
            if (poolImageView == null) {
                break missingId;
            }

            id = R.id.drawTimeTextView;
            MaterialTextView drawTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (drawTimeTextView == null) {
                break missingId;
            }

            id = R.id.arrowImageView;
            ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (arrowImageView == null) {
                break missingId;
            }
            return new PoolItemBinding((LinearLayout) rootView, indexTextView, poolImageView,
                    drawTimeTextView, arrowImageView);
        }
        // getResourceName turns the stored ID into a readable name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
