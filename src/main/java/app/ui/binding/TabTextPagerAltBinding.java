/*
 * Binds the tab_text_pager_alt layout: a LinearLayout root holding a TabLayout, a MaterialTextView
 * and a ViewPager2. Both inflate overloads end in bind, which also accepts a view inflated
 * elsewhere. bind finds the three children by id in a fixed order and returns an instance only
 * when all three are present. Otherwise it throws a NullPointerException that names the first
 * missing id.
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

public final class TabTextPagerAltBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final ViewPager2 viewPager;

    private TabTextPagerAltBinding(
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
     * Inflates with no parent and no attachment, so the root is built with no parent to supply
     * layout params.
     */
    @NonNull
    public static TabTextPagerAltBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabTextPagerAltBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Attachment is forced to false so inflate returns the layout root rather than parent; the
        // addView below does any attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_text_pager_alt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabTextPagerAltBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found.
        int id;
        missingId:
        {
            // The ids titledTabLayout, textView and titledViewPager map to tabLayout, textView and
            // viewPager, and are checked in that order; the first absent one is reported.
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

            // Throws a ClassCastException if the root is not a LinearLayout, after all three
            // lookups have succeeded.
            return new TabTextPagerAltBinding((LinearLayout) rootView, tabLayout, textView, viewPager);
        }
        // getResourceName turns the failed id into its full resource name, so the message ends in,
        // for example, id/titledViewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
