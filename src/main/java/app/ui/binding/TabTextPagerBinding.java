/*
 * Binds the tab_text_pager layout: a LinearLayout root holding a TabLayout, a MaterialTextView and
 * a ViewPager2. Both inflate overloads lead to bind, which can also be called directly on a view
 * inflated elsewhere. bind looks the three children up by id in a fixed order. It returns an
 * instance only when all three are present, and otherwise throws a NullPointerException that names
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.gdlottery.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TabTextPagerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final ViewPager2 viewPager;

    private TabTextPagerBinding(
            @NonNull LinearLayout root,
            @NonNull TabLayout tabLayout,
            @NonNull MaterialTextView textView,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and no attachment, so no parent supplies layout params to the
     * root.
     */
    @NonNull
    public static TabTextPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabTextPagerBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Attachment is forced to false so the returned view is the layout root, not parent; any
        // attaching happens in addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_text_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabTextPagerBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the throw after the block can name the view that
        // was absent.
        int id;
        missingId:
        {
            // Lookup order is titledTabLayout, textView, titledViewPager, stored as tabLayout,
            // textView and viewPager; when several are missing, only the earliest is reported.
            id = R.id.titledTabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.textView;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.titledViewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast throws a ClassCastException if the bound view is not a LinearLayout,
            // even when all three children were found.
            return new TabTextPagerBinding((LinearLayout) rootView, tabLayout, textView, viewPager);
        }
        // getResourceName gives the failed id's full resource name, so the message ends in, for
        // example, id/textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
