/*
 * Binds the how-to-earn layout: a root LinearLayout holding a ViewPager2, its TabLayout and a skip
 * text view. inflate inflates with no parent and passes the root to bind. bind finds each child by
 * id in declared order and throws at the first one that is missing, naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.gdlottery.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.activity_how_to_earn, the how-to-earn walkthrough (HowToEarnActivity).
 */
public final class ActivityHowToEarnBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView skipTextView;

    private ActivityHowToEarnBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager2 viewPager,
            @NonNull TabLayout tabLayout,
            @NonNull MaterialTextView skipTextView) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.skipTextView = skipTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHowToEarnBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is not attached to any parent, so the caller places getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_how_to_earn, null, false));
    }

    @NonNull
    public static ActivityHowToEarnBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the error after the block can name it.
        int id;
        missingId:
        {
            // Lookups run viewPager, then tabLayout, then skipTextView; if two are missing, only
            // the first is reported.
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.skipTextView;
            MaterialTextView skipTextView = ViewBindings.findChildViewById(rootView, id);
            if (skipTextView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityHowToEarnBinding((LinearLayout) rootView, viewPager, tabLayout,
                    skipTextView);
        }
        // bind throws rather than returning null, so callers never see a partly bound object.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
