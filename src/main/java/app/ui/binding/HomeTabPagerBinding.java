/*
 * Holds typed references to the 13 child views of R.layout.home_tab_pager under a NestedScrollView
 * root. inflate builds the tree and bind resolves those views by id, returning a binding only when
 * all exist and otherwise throwing with the first missing id. Four fields are bound to ids with
 * different names; each such mapping is noted where its field is declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.gdlottery.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.home_tab_pager, the home screen (HomeFragment): balance header, clock,
 * ticker, banner pager, products, bet shortcuts and menu grid.
 */
public final class HomeTabPagerBinding implements ViewBinding {

    /**
     * getRoot returns this as NestedScrollView, the type bind casts the layout root to.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView refreshImageView;

    @NonNull
    public final MaterialTextView headerTitle;

    /**
     * Looked up under R.id.firstEmptyText, not an id named clockText; renaming either side needs
     * the other kept in step.
     */
    @NonNull
    public final MaterialTextView clockText;

    /**
     * Bound to R.id.secondEmptyText, the second of the two text lines after the header title in
     * lookup order.
     */
    @NonNull
    public final MaterialTextView tickerText;

    @NonNull
    public final ViewPager2 bannerViewPager;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Resolved from R.id.firstList; this binding sets neither its adapter nor its layout manager.
     */
    @NonNull
    public final RecyclerView productRecyclerView;

    @NonNull
    public final LinearLayout betOneLinearLayout;

    @NonNull
    public final LinearLayout betTwoLinearLayout;

    @NonNull
    public final LinearLayout betThreeLinearLayout;

    @NonNull
    public final LinearLayout orderLayout;

    /**
     * Resolved from R.id.secondList, the last id checked in bind.
     */
    @NonNull
    public final RecyclerView menuRecyclerView;

    private HomeTabPagerBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull ImageView refreshImageView,
            @NonNull MaterialTextView headerTitle,
            @NonNull MaterialTextView clockText,
            @NonNull MaterialTextView tickerText,
            @NonNull ViewPager2 bannerViewPager,
            @NonNull TabLayout tabLayout,
            @NonNull RecyclerView productRecyclerView,
            @NonNull LinearLayout betOneLinearLayout,
            @NonNull LinearLayout betTwoLinearLayout,
            @NonNull LinearLayout betThreeLinearLayout,
            @NonNull LinearLayout orderLayout,
            @NonNull RecyclerView menuRecyclerView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.refreshImageView = refreshImageView;
        this.headerTitle = headerTitle;
        this.clockText = clockText;
        this.tickerText = tickerText;
        this.bannerViewPager = bannerViewPager;
        this.tabLayout = tabLayout;
        this.productRecyclerView = productRecyclerView;
        this.betOneLinearLayout = betOneLinearLayout;
        this.betTwoLinearLayout = betTwoLinearLayout;
        this.betThreeLinearLayout = betThreeLinearLayout;
        this.orderLayout = orderLayout;
        this.menuRecyclerView = menuRecyclerView;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is nullable. With attachToParent false, a null parent means the layout root's
        // layout_ attributes are not applied. With attachToParent true, a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.home_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTabPagerBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so breaking out of this labelled block leaves it
        // naming the failed view. For example, if R.id.tabLayout is absent, the six lookups after
        // it never run.
        missingId:
        {
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.refreshImageView;
            ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
            if (refreshImageView == null) {
                break missingId;
            }

            id = R.id.headerTitle;
            MaterialTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            // The field name and the id differ here and at three later lookups, so an error
            // message would name firstEmptyText, not clockText.
            id = R.id.firstEmptyText;
            MaterialTextView clockText = ViewBindings.findChildViewById(rootView, id);
            if (clockText == null) {
                break missingId;
            }

            id = R.id.secondEmptyText;
            MaterialTextView tickerText = ViewBindings.findChildViewById(rootView, id);
            if (tickerText == null) {
                break missingId;
            }

            id = R.id.bannerViewPager;
            ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.firstList;
            RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (productRecyclerView == null) {
                break missingId;
            }

            id = R.id.betOneLinearLayout;
            LinearLayout betOneLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (betOneLinearLayout == null) {
                break missingId;
            }

            id = R.id.betTwoLinearLayout;
            LinearLayout betTwoLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (betTwoLinearLayout == null) {
                break missingId;
            }

            id = R.id.betThreeLinearLayout;
            LinearLayout betThreeLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (betThreeLinearLayout == null) {
                break missingId;
            }

            id = R.id.orderLayout;
            LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderLayout == null) {
                break missingId;
            }

            id = R.id.secondList;
            RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (menuRecyclerView == null) {
                break missingId;
            }
            // Casting to NestedScrollView happens only after all 13 lookups succeed.
            return new HomeTabPagerBinding((NestedScrollView) rootView, headerLayout, refreshImageView,
                    headerTitle, clockText, tickerText, bannerViewPager, tabLayout,
                    productRecyclerView, betOneLinearLayout, betTwoLinearLayout, betThreeLinearLayout,
                    orderLayout, menuRecyclerView);
        }
        // Maps the saved int id back to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
