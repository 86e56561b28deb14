/*
 * Gives typed access to the input field and the two buttons of the confirm dialog layout. inflate
 * builds the tree with the parent's layout params and hands the root to bind. bind resolves input,
 * cancelButton and confirmButton in that order and throws on the first one it cannot find. After a
 * successful bind all three final fields are non-null for the holder's lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.dialog_confirm, the downline rename dialog (ConfirmFragment).
 */
public final class DialogConfirmBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomSpinnerEditText input;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton confirmButton;

    private DialogConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull CustomSpinnerEditText input,
            @NonNull MaterialButton cancelButton,
            @NonNull MaterialButton confirmButton) {
        this.rootView = rootView;
        this.input = input;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still resolves layout params without attaching;
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The layout must declare CustomSpinnerEditText, or a subclass, under this id; a plain
            // EditText here would make this assignment throw ClassCastException.
            id = R.id.input;
            CustomSpinnerEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so the layout's top element must stay that type.
            return new DialogConfirmBinding((LinearLayout) rootView, input, cancelButton,
                    confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
