/*
 * Ties the picker activity's layout to typed fields. inflate builds the view tree, and bind looks
 * up the toolbar include and the container under its root, failing at once if either is absent.
 * The toolbar include is handed to LayoutToolbarBinding.bind, so its own Toolbar child must also
 * be present, or that nested bind throws first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

/**
 * Binding for R.layout.activity_spinner_provider_picker, the provider picker
 * (SpinnerProviderPickerActivity). containerLayout takes one RecyclerListBinding per provider.
 */
public final class ActivitySpinnerProviderPickerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutToolbarBinding toolbarLayout;

    @NonNull
    public final LinearLayout containerLayout;

    private ActivitySpinnerProviderPickerBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutToolbarBinding toolbarLayout,
            @NonNull LinearLayout containerLayout) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.containerLayout = containerLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpinnerProviderPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout attributes are not resolved against any
        // container, and nothing is attached here.
        return bind(inflater.inflate(R.layout.activity_spinner_provider_picker, null, false));
    }

    @NonNull
    public static ActivitySpinnerProviderPickerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching. Breaking out therefore leaves id on the
        // first view that was not found, the message names that one, and the later lookups are
        // skipped.
        missingId:
        {
            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            LayoutToolbarBinding toolbarLayoutBinding = LayoutToolbarBinding.bind(toolbarLayout);

            id = R.id.containerLayout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }
            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new ActivitySpinnerProviderPickerBinding((LinearLayout) rootView,
                    toolbarLayoutBinding, containerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
