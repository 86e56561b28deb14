/*
 * Holds typed references to an image view and a name text view under a LinearLayout root. The
 * image is a Fresco SimpleDraweeView. inflate builds the tree and passes it to bind. bind looks up
 * the image and then the name by ID, and reports the first missing one through a
 * NullPointerException carrying its resource name.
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
 * Binding for R.layout.partnership_item, one partner in the partnership dialog
 * (PartnershipViewHolder).
 */
public final class PartnershipItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The view under this ID is assigned to a SimpleDraweeView in bind, so any other widget type
     * there fails with a ClassCastException at that point.
     */
    @NonNull
    public final SimpleDraweeView imageView;

    @NonNull
    public final MaterialTextView nameTextView;

    private PartnershipItemBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView imageView,
            @NonNull MaterialTextView nameTextView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.nameTextView = nameTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartnershipItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the parent can still shape its layout params; with
        // attachToParent true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.partnership_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartnershipItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The image is looked up before the name, so it is named in the error when both are
            // missing.
            id = R.id.imageView;
            SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.nameTextView;
            MaterialTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }
            // Both children are present at this point; the cast then requires the root itself to
            // be a LinearLayout.
            return new PartnershipItemBinding((LinearLayout) rootView, imageView, nameTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
