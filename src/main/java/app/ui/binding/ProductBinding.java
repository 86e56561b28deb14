/*
 * Binds a LinearLayout root holding a container, a background image, a logo image, and a hot-label
 * background with its text. inflate creates the tree, attaches it only on request, and passes it
 * to bind. bind resolves the five children in declaration order and throws on the first one
 * missing. When all five are found, the root is cast and the views are stored in final fields, so
 * a binding always refers to one inflated tree.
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

import com.evneren.gdlottery.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.product, one home product tile (ProductViewHolder). containerLayout sits in
 * the LinearLayout root, so it takes LinearLayout.LayoutParams.
 */
public final class ProductBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final SimpleDraweeView backgroundImageView;

    @NonNull
    public final SimpleDraweeView logoImageView;

    /**
     * This FrameLayout is the background behind hotTextView; both are looked up separately, so
     * each needs its own ID in the layout.
     */
    @NonNull
    public final FrameLayout hotBackgroundLayout;

    @NonNull
    public final MaterialTextView hotTextView;

    private ProductBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout containerLayout,
            @NonNull SimpleDraweeView backgroundImageView,
            @NonNull SimpleDraweeView logoImageView,
            @NonNull FrameLayout hotBackgroundLayout,
            @NonNull MaterialTextView hotTextView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.backgroundImageView = backgroundImageView;
        this.logoImageView = logoImageView;
        this.hotBackgroundLayout = hotBackgroundLayout;
        this.hotTextView = hotTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the parent only lends layout params; when
        // attachToParent is true the next step calls addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Five lookups run in a fixed order: container, background, logo, hot background, hot
            // text. For example, with the logo and hot text both missing, the break happens at the
            // logo and the error names the logo's ID.
            id = R.id.containerLayout;
            FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.backgroundImageView;
            SimpleDraweeView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImageView == null) {
                break missingId;
            }

            id = R.id.logoImageView;
            SimpleDraweeView logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            id = R.id.hotBackgroundLayout;
            FrameLayout hotBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotBackgroundLayout == null) {
                break missingId;
            }

            id = R.id.hotTextView;
            MaterialTextView hotTextView = ViewBindings.findChildViewById(rootView, id);
            if (hotTextView == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed, matching what getRoot
            // returns.
            return new ProductBinding((LinearLayout) rootView, containerLayout, backgroundImageView,
                    logoImageView, hotBackgroundLayout, hotTextView);
        }
        // Reached only through a break; id still holds the ID whose lookup failed, and its
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
