package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of a layout whose root is a LinearLayout. Instances come only from bind, so
 * every field is non-null once the object exists.
 */
public final class SpinnerButtonsBinding implements ViewBinding {

    @NonNull
    public final MaterialButton buttonOne;

    @NonNull
    public final MaterialButton buttonTwo;

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CustomSpinnerEditText spinnerOne;

    @NonNull
    public final CustomSpinnerEditText spinnerTwo;

    /**
     * Two buttons and two spinners share types, so swapping positional arguments here still
     * compiles but wires the wrong view to a field.
     */
    private SpinnerButtonsBinding(
            @NonNull LinearLayout root,
            @NonNull CustomSpinnerEditText spinnerOne,
            @NonNull MaterialButton buttonOne,
            @NonNull MaterialButton buttonTwo,
            @NonNull CustomSpinnerEditText spinnerTwo) {
        this.root = root;
        this.spinnerOne = spinnerOne;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.spinnerTwo = spinnerTwo;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SpinnerButtonsBinding bind(@NonNull View view) {
        // Keeps the last id looked up, so a failure names the first view that was not found.
        int id;
        missingId:
        {
            id = R.id.spinnerOne;
            CustomSpinnerEditText spinnerOne = ViewBindings.findChildViewById(view, id);
            if (spinnerOne != null) {
                id = R.id.buttonOne;
                MaterialButton buttonOne = ViewBindings.findChildViewById(view, id);
                if (buttonOne != null) {
                    id = R.id.buttonTwo;
                    MaterialButton buttonTwo = ViewBindings.findChildViewById(view, id);
                    if (buttonTwo != null) {
                        id = R.id.spinnerTwo;
                        CustomSpinnerEditText spinnerTwo = ViewBindings.findChildViewById(view, id);
                        if (spinnerTwo != null) {
                            // Throws ClassCastException if the given view is not a LinearLayout,
                            // even when all four children were found.
                            return new SpinnerButtonsBinding((LinearLayout) view, spinnerOne, buttonOne, buttonTwo, spinnerTwo);
                        }
                    }
                }
            }
        }

        // Gives a full resource name ending in, for example, ":id/buttonTwo".
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
