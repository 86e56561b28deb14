/*
 * Wraps the included toolbar layout and exposes its single Toolbar child. Only bind is provided,
 * so the view must already exist; ActivitySpinnerProviderPickerBinding.bind calls it on its
 * toolbarLayout include.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

/**
 * Binding for R.layout.layout_toolbar, the toolbar that BaseActivity finds by R.id.toolbar;
 * included as ActivitySpinnerProviderPickerBinding.toolbarLayout.
 */
public final class LayoutToolbarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    private LayoutToolbarBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The include's root must be a LinearLayout. A missing toolbar throws below, while a
            // wrong root type throws ClassCastException here.
            return new LayoutToolbarBinding((LinearLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
