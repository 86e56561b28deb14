/*
 * Binds the splash layout's FrameLayout root and its version text view. inflate builds the tree
 * without a parent, and bind requires the text view to be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.activity_splash_screen, shared by SplashScreenActivity and
 * CustomSplashScreenActivity.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialTextView versionTextView;

    private ActivitySplashScreenBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialTextView versionTextView) {
        this.rootView = rootView;
        this.versionTextView = versionTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes are not applied until it is
        // placed in a container.
        return bind(inflater.inflate(R.layout.activity_splash_screen, null, false));
    }

    @NonNull
    public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.versionTextView;
            // The variable's type makes MaterialTextView the required class under this id; a
            // missing view breaks out with id still set for the message below.
            MaterialTextView versionTextView = ViewBindings.findChildViewById(rootView, id);
            if (versionTextView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout.
            return new ActivitySplashScreenBinding((FrameLayout) rootView, versionTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
