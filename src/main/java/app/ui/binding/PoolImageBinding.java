/*
 * Binds a FrameLayout root that wraps one SimpleDraweeView. inflate creates the tree and hands it
 * to bind. bind resolves the image by ID or throws a NullPointerException carrying the ID's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for R.layout.pool_image, one selectable pool image (app.holder.PoolViewHolder). The root
 * is enabled or disabled as a whole.
 */
public final class PoolImageBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleDraweeView poolImageView;

    private PoolImageBinding(@NonNull FrameLayout rootView,
            @NonNull SimpleDraweeView poolImageView) {
        this.rootView = rootView;
        this.poolImageView = poolImageView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoolImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only lends its layout params, and attaching
        // happens in the next step when the flag is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pool_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoolImageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.poolImageView;
            SimpleDraweeView poolImageView = ViewBindings.findChildViewById(rootView, id);
            if (poolImageView == null) {
                break missingId;
            }
            // The image was found, so only the root's type remains to check: the cast requires a
            // FrameLayout.
            return new PoolImageBinding((FrameLayout) rootView, poolImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
