/*
 * Binds the change password layout's root LinearLayout, its three password inputs and its update
 * button to typed fields. inflate inflates the layout without a parent and hands the root to bind.
 * bind then looks up each required child by id in turn. The first lookup that fails ends the
 * search, and an exception names the missing id. Once the binding is built, every field is
 * non-null and final.
 */
package databinding;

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
 * Binding for R.layout.activity_change_password, the change password screen
 * (ChangePasswordActivity).
 */
public final class ActivityChangePasswordBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the inflated root to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomSpinnerEditText oldPasswordInput;

    @NonNull
    public final CustomSpinnerEditText newPasswordInput;

    @NonNull
    public final CustomSpinnerEditText confirmPasswordInput;

    @NonNull
    public final MaterialButton updateButton;

    private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
            @NonNull CustomSpinnerEditText oldPasswordInput,
            @NonNull CustomSpinnerEditText newPasswordInput,
            @NonNull CustomSpinnerEditText confirmPasswordInput,
            @NonNull MaterialButton updateButton) {
        this.rootView = rootView;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.updateButton = updateButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false means the root's layout attributes
        // have no parent to apply to, and the caller must attach getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_change_password, null, false));
    }

    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // A labelled block: each break missingId jumps to the throw below, and reaching the return
        // means every view was found.
        missingId:
        {
            id = R.id.oldPasswordInput;
            CustomSpinnerEditText oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordInput == null) {
                break missingId;
            }

            id = R.id.newPasswordInput;
            CustomSpinnerEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordInput == null) {
                break missingId;
            }

            id = R.id.confirmPasswordInput;
            CustomSpinnerEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) {
                break missingId;
            }

            id = R.id.updateButton;
            MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }
            return new ActivityChangePasswordBinding((LinearLayout) rootView, oldPasswordInput,
                    newPasswordInput, confirmPasswordInput, updateButton);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
