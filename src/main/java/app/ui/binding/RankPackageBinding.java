/*
 * Binds a LinearLayout root holding a single label text. inflate creates the tree and hands it to
 * bind. bind finds the label by ID or throws a NullPointerException with the ID's resource name.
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
 * Binding for R.layout.rank_package, one package line inside a rank card (RankViewHolder).
 */
public final class RankPackageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView label;

    private RankPackageBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent but never attaches to it; attaching is decided by the
        // flag below, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.rank_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankPackageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.label;
            MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // The label was found, so the remaining requirement is that the root is a LinearLayout
            // for this cast.
            return new RankPackageBinding((LinearLayout) rootView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
