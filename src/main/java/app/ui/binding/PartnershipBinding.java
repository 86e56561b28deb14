/*
 * Binds a LinearLayout root that holds a close icon and a RecyclerView. inflate creates the tree
 * and passes it to bind, which finds the icon and then the list by ID. If either is missing, bind
 * stops with a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

/**
 * Binding for R.layout.partnership, the partnership dialog (PartnershipFragment). Its rows use
 * PartnershipItemBinding.
 */
public final class PartnershipBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final RecyclerView recyclerView;

    private PartnershipBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView closeImageView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartnershipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; whether the root joins the parent
        // is decided by attachToParent just below, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.partnership, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartnershipBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The close icon is resolved first, so its ID is the one reported when both children
            // are absent.
            id = R.id.closeImageView;
            ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a LinearLayout, the type getRoot exposes;
            // another root type throws ClassCastException here.
            return new PartnershipBinding((LinearLayout) rootView, closeImageView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
