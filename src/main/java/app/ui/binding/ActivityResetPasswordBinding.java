/*
 * Looks up the reset password layout's two CustomSpinnerEditText inputs and its button, in that
 * order, and wraps them with the root in an immutable holder. The single inflate method inflates
 * without a parent and passes the result to bind, which can also be used on a tree inflated
 * elsewhere. A failed lookup ends in a NullPointerException that names the first absent id rather
 * than returning a partly filled binding.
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
 * Binding for R.layout.activity_reset_password, the reset password screen
 * (ResetPasswordActivity).
 */
public final class ActivityResetPasswordBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomSpinnerEditText inputMobileNumberLayout;

    @NonNull
    public final CustomSpinnerEditText passwordLayout;

    @NonNull
    public final MaterialButton resetPasswordButton;

    private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull CustomSpinnerEditText inputMobileNumberLayout,
            @NonNull CustomSpinnerEditText passwordLayout,
            @NonNull MaterialButton resetPasswordButton) {
        this.rootView = rootView;
        this.inputMobileNumberLayout = inputMobileNumberLayout;
        this.passwordLayout = passwordLayout;
        this.resetPasswordButton = resetPasswordButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes wait until the caller adds it to a
        // container.
        return bind(inflater.inflate(R.layout.activity_reset_password, null, false));
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.inputMobileNumberLayout;
            // The declared type decides the class expected under this id; a different view class
            // there would throw ClassCastException on assignment.
            CustomSpinnerEditText inputMobileNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputMobileNumberLayout == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            CustomSpinnerEditText passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.resetPasswordButton;
            MaterialButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (resetPasswordButton == null) {
                break missingId;
            }
            return new ActivityResetPasswordBinding((LinearLayout) rootView, inputMobileNumberLayout,
                    passwordLayout, resetPasswordButton);
        }
        // Example: with both inputs present but no button, id is R.id.resetPasswordButton here and
        // the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
