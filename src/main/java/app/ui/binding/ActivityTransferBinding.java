/*
 * Binds the transfer layout's two CustomSpinnerEditText fields and its button, which bind resolves
 * in field order after inflate builds a parentless tree. Any absent view makes bind throw a
 * NullPointerException that names the first missing id, so a constructed binding always has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.activity_transfer, the transfer credit screen (TransferActivity).
 */
public final class ActivityTransferBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomSpinnerEditText mobileInput;

    @NonNull
    public final CustomSpinnerEditText passwordInput;

    @NonNull
    public final MaterialButton transferButton;

    private ActivityTransferBinding(@NonNull LinearLayout rootView,
            @NonNull CustomSpinnerEditText mobileInput,
            @NonNull CustomSpinnerEditText passwordInput,
            @NonNull MaterialButton transferButton) {
        this.rootView = rootView;
        this.mobileInput = mobileInput;
        this.passwordInput = passwordInput;
        this.transferButton = transferButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so layout params from the root's layout_ attributes are not created
        // here.
        return bind(inflater.inflate(R.layout.activity_transfer, null, false));
    }

    @NonNull
    public static ActivityTransferBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the throw below, skipping the
        // constructor.
        missingId:
        {
            id = R.id.mobileInput;
            CustomSpinnerEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
            if (mobileInput == null) {
                break missingId;
            }

            // Example: if mobileInput exists but passwordInput does not, id becomes
            // R.id.passwordInput here and the check breaks out. transferButton is then never
            // looked up.
            id = R.id.passwordInput;
            CustomSpinnerEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.transferButton;
            MaterialButton transferButton = ViewBindings.findChildViewById(rootView, id);
            if (transferButton == null) {
                break missingId;
            }
            // The cast expects a LinearLayout as the layout's top-level view.
            return new ActivityTransferBinding((LinearLayout) rootView, mobileInput, passwordInput,
                    transferButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
