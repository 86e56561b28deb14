/*
 * Binds the bonus commission list layout, which holds a nested date-filter binding and the
 * RecyclerView for the entries. bind first finds the filter include and delegates to
 * LayoutDateFilterBinding.bind. A missing date field or button inside the filter therefore throws
 * from that nested call before recyclerView is checked. The holder is built only when both parts
 * resolve.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

/**
 * Binding for R.layout.fragment_bonus_commission, the bonus commission list with its date filter
 * (BonusCommissionListFragment).
 */
public final class FragmentBonusCommissionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutDateFilterBinding filter;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentBonusCommissionBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutDateFilterBinding filter,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.filter = filter;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBonusCommissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bonus_commission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBonusCommissionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.filter;
            View filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }
            // The include's root becomes the nested binding's root, so it must itself be a
            // LinearLayout that contains the four filter views.
            LayoutDateFilterBinding filterBinding = LayoutDateFilterBinding.bind(filter);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The outer root is cast to LinearLayout; any other root type throws
            // ClassCastException instead of the missing-view error.
            return new FragmentBonusCommissionBinding((LinearLayout) rootView, filterBinding,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
