/*
 * Binds the swipe_recycler_alt layout, whose root is a LottieAnimatorSwipeRefreshLayout wrapping a
 * RecyclerView. inflate builds the tree, optionally adds it to a parent and then calls bind. bind
 * casts the root and finds the RecyclerView by id, throwing a NullPointerException that names the
 * recyclerView id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.LottieAnimatorSwipeRefreshLayout;

public final class SwipeRecyclerAltBinding implements ViewBinding {

    @NonNull
    private final LottieAnimatorSwipeRefreshLayout root;

    /**
     * Refers to the same object as root; no separate refresh view is looked up.
     */
    @NonNull
    public final LottieAnimatorSwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private SwipeRecyclerAltBinding(
            @NonNull LottieAnimatorSwipeRefreshLayout root,
            @NonNull LottieAnimatorSwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LottieAnimatorSwipeRefreshLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwipeRecyclerAltBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the returned view is the refresh layout itself; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.swipe_recycler_alt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeRecyclerAltBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root view is the refresh layout itself
            LottieAnimatorSwipeRefreshLayout refreshLayout = (LottieAnimatorSwipeRefreshLayout) rootView;

            // The root cast above runs before this lookup, so a root of another type fails with a
            // ClassCastException rather than the missing-id error.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // root and refreshLayout receive the same object.
            return new SwipeRecyclerAltBinding((LottieAnimatorSwipeRefreshLayout) rootView, refreshLayout,
                    recyclerView);
        }
        // Reached only when the RecyclerView lookup fails, so the message names the recyclerView
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
