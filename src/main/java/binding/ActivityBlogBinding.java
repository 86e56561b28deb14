/*
 * Gives typed access to the blog screen's TabLayout and ViewPager2 under a LinearLayout root.
 * inflate builds the layout with no parent and hands its root to bind. bind finds both views by
 * ID, tabLayout first, and throws naming the first one that is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.gdlottery.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_blog, the blog screen (BlogActivity): one tab and page per
 * category.
 */
public final class ActivityBlogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 pager;

    private ActivityBlogBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached;
        // the caller must add it, for example as the screen's content view.
        return bind(inflater.inflate(R.layout.activity_blog, null, false));
    }

    @NonNull
    public static ActivityBlogBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out to the throw below, and the two lookups run in the order they
        // appear here.
        missingId:
        {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new ActivityBlogBinding((LinearLayout) rootView, tabLayout, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
