/*
 * Gives typed access to one tab's title text and indicator row inside a LinearLayout root. inflate
 * creates a fresh, unattached copy of the layout for each call and passes it to bind. bind finds
 * title and then indicator, and throws with the resource name of whichever is missing first.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.item_tab_blog, the custom view of one blog category tab (BlogActivity).
 */
public final class ItemTabBlogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final LinearLayout indicator;

    private ItemTabBlogBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView title,
            @NonNull LinearLayout indicator) {
        this.rootView = rootView;
        this.title = title;
        this.indicator = indicator;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabBlogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached and has no layout params until
        // something such as a tab adds it.
        return bind(inflater.inflate(R.layout.item_tab_blog, null, false));
    }

    @NonNull
    public static ItemTabBlogBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so the throw below names the view that failed rather
        // than the last one tried.
        missingId:
        {
            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.indicator;
            LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new ItemTabBlogBinding((LinearLayout) rootView, title, indicator);
        }
        // Reached only through a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
