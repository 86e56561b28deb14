/*
 * Binds an already inflated LinearLayout to its two CustomSpinnerEditText children and two
 * MaterialButton children. The static bind method is the only way to build an instance. It finds
 * the four views by id in a fixed order. It then either returns an instance with every field set
 * or throws a NullPointerException that names the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class SpinnerButtonsBinding implements ViewBinding {

    @NonNull
    public final MaterialButton resetButton;

    @NonNull
    public final MaterialButton searchButton;

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CustomSpinnerEditText startDateInput;

    @NonNull
    public final CustomSpinnerEditText endDateInput;

    /**
     * Private, so only bind creates instances, after every view has passed its null check.
     */
    private SpinnerButtonsBinding(
            @NonNull LinearLayout root,
            @NonNull CustomSpinnerEditText startDateInput,
            @NonNull MaterialButton resetButton,
            @NonNull MaterialButton searchButton,
            @NonNull CustomSpinnerEditText endDateInput) {
        this.root = root;
        this.startDateInput = startDateInput;
        this.resetButton = resetButton;
        this.searchButton = searchButton;
        this.endDateInput = endDateInput;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SpinnerButtonsBinding bind(@NonNull View view) {
        // Left holding the id of the failed lookup when the nested checks fall through to the
        // throw.
        int id;
        missingId:
        {
            // Lookup order is spinnerOne, buttonOne, buttonTwo, spinnerTwo, which become
            // startDateInput, resetButton, searchButton and endDateInput in that order; when
            // several are missing, only the earliest is reported.
            id = R.id.spinnerOne;
            CustomSpinnerEditText startDateInput = ViewBindings.findChildViewById(view, id);
            if (startDateInput != null) {
                id = R.id.buttonOne;
                MaterialButton resetButton = ViewBindings.findChildViewById(view, id);
                if (resetButton != null) {
                    id = R.id.buttonTwo;
                    MaterialButton searchButton = ViewBindings.findChildViewById(view, id);
                    if (searchButton != null) {
                        id = R.id.spinnerTwo;
                        CustomSpinnerEditText endDateInput = ViewBindings.findChildViewById(view, id);
                        if (endDateInput != null) {
                            // The root cast throws a ClassCastException if the bound view is not a
                            // LinearLayout, even when all four children were found.
                            return new SpinnerButtonsBinding((LinearLayout) view, startDateInput, resetButton, searchButton, endDateInput);
                        }
                    }
                }
            }
        }

        // getResourceName gives the full resource name of the failed id, so the message ends in,
        // for example, id/buttonTwo.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
