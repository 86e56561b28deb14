/*
 * Wraps the inflated recycler_list layout and holds its root and its two named children as fields,
 * so callers reach them without their own lookups. inflate hands the new view to bind, which finds
 * each child once and stops with the missing name if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

/**
 * Binding for R.layout.recycler_list, one provider row with its pools
 * (SpinnerProviderPickerActivity).
 */
public final class RecyclerListBinding implements ViewBinding {

    /**
     * Kept private and returned only through getRoot, which narrows the ViewBinding root type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout providerOuterView;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout providerOuterView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.providerOuterView = providerOuterView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the inflater returns the layout's own root,
        // and that root's layout_ attributes get no LayoutParams at this point.
        return bind(inflater.inflate(R.layout.recycler_list, null, false));
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.providerOuterView;
            LinearLayout providerOuterView = ViewBindings.findChildViewById(rootView, id);
            if (providerOuterView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new RecyclerListBinding((LinearLayout) rootView, providerOuterView,
                    recyclerView);
        }
        // id still holds the id whose lookup failed, so a missing recyclerView gives a message
        // ending in id/recyclerView. providerOuterView is checked first, so when both views are
        // missing only it is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
