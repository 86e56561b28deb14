/*
 * Binds a FrameLayout root holding a card, a rank name, a hot tag, an extra package label and a
 * LinearLayout for package lines. inflate builds the tree and hands it to bind. bind looks up the
 * five children in order and throws a NullPointerException naming the first one absent. Filling
 * packageContainer is left to callers; nothing here adds views to it.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.rank, one rank card with its package lines (RankViewHolder).
 */
public final class RankBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialTextView rankName;

    @NonNull
    public final MaterialTextView hotTag;

    @NonNull
    public final MaterialTextView packageExtraLabel;

    /**
     * Typed as LinearLayout, so views added to it take LinearLayout.LayoutParams.
     */
    @NonNull
    public final LinearLayout packageContainer;

    private RankBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialCardView card,
            @NonNull MaterialTextView rankName,
            @NonNull MaterialTextView hotTag,
            @NonNull MaterialTextView packageExtraLabel,
            @NonNull LinearLayout packageContainer) {
        this.rootView = rootView;
        this.card = card;
        this.rankName = rankName;
        this.hotTag = hotTag;
        this.packageExtraLabel = packageExtraLabel;
        this.packageContainer = packageContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attachment to the flag check below, while the parent still shapes
        // the root's layout params; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run card, name, hot tag, extra label, container. With the hot tag and
            // container both absent, the break happens at the hot tag, so its ID is the one
            // reported.
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.rankName;
            MaterialTextView rankName = ViewBindings.findChildViewById(rootView, id);
            if (rankName == null) {
                break missingId;
            }

            id = R.id.hotTag;
            MaterialTextView hotTag = ViewBindings.findChildViewById(rootView, id);
            if (hotTag == null) {
                break missingId;
            }

            id = R.id.packageExtraLabel;
            MaterialTextView packageExtraLabel = ViewBindings.findChildViewById(rootView, id);
            if (packageExtraLabel == null) {
                break missingId;
            }

            id = R.id.packageContainer;
            LinearLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
            if (packageContainer == null) {
                break missingId;
            }
            // The root is cast to FrameLayout here; a layout whose root has another type throws
            // ClassCastException instead.
            return new RankBinding((FrameLayout) rootView, card, rankName, hotTag,
                    packageExtraLabel, packageContainer);
        }
        // id keeps the value set just before the failed lookup, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
