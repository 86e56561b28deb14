/*
 * Collects typed references to a list, a tab strip, a ViewPager2 and a proceed button under a
 * LinearLayout root. inflate creates the tree, optionally adds it to the parent, and passes it to
 * bind. bind resolves the four children in a fixed order and throws on the first one that is
 * absent. Nothing here links the tab strip to the pager; callers wire them together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.gdlottery.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.package_tabs, the forced package selection dialog (PackageTabsFragment).
 */
public final class PackageTabsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * The lookup in bind assigns this ID's view to a ViewPager2, so a view of another type under
     * this ID fails at that assignment with a ClassCastException.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final MaterialButton proceedButton;

    private PackageTabsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull MaterialButton proceedButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.proceedButton = proceedButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PackageTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate with false lets the parent supply layout params without attaching the view. The
        // optional addView then attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.package_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PackageTabsBinding bind(@NonNull View rootView) {
        // id carries the ID of the current lookup so the code after the labeled block can name the
        // missing view.
        int id;
        missingId:
        {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.proceedButton;
            MaterialButton proceedButton = ViewBindings.findChildViewById(rootView, id);
            if (proceedButton == null) {
                break missingId;
            }
            return new PackageTabsBinding((LinearLayout) rootView, recyclerView, tabLayout,
                    viewPager, proceedButton);
        }
        // This is reached only by a break, with id holding the ID whose lookup returned null. The
        // message is built from that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
