/*
 * Holds the two date fields and the reset and search buttons of the date filter layout. It offers
 * bind but no inflate, so it is built from an existing view, as
 * FragmentBonusCommissionBinding.bind does with its include. bind checks startDateText,
 * endDateText, resetButton and searchButton in that order and throws at the first absent one,
 * naming its id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.layout_date_filter, the start and end date filter included as
 * FragmentBonusCommissionBinding.filter.
 */
public final class LayoutDateFilterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Both date fields are CustomSpinnerEditText. The layout must declare that class for these
     * ids, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CustomSpinnerEditText startDateText;

    @NonNull
    public final CustomSpinnerEditText endDateText;

    @NonNull
    public final MaterialButton resetButton;

    @NonNull
    public final MaterialButton searchButton;

    private LayoutDateFilterBinding(@NonNull LinearLayout rootView,
            @NonNull CustomSpinnerEditText startDateText,
            @NonNull CustomSpinnerEditText endDateText,
            @NonNull MaterialButton resetButton,
            @NonNull MaterialButton searchButton) {
        this.rootView = rootView;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.resetButton = resetButton;
        this.searchButton = searchButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDateFilterBinding bind(@NonNull View rootView) {
        int id;
        // Example: if only searchButton is missing, the first three lookups succeed, id ends at
        // R.id.searchButton, and the message names it.
        missingId:
        {
            id = R.id.startDateText;
            CustomSpinnerEditText startDateText = ViewBindings.findChildViewById(rootView, id);
            if (startDateText == null) {
                break missingId;
            }

            id = R.id.endDateText;
            CustomSpinnerEditText endDateText = ViewBindings.findChildViewById(rootView, id);
            if (endDateText == null) {
                break missingId;
            }

            id = R.id.resetButton;
            MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.searchButton;
            MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }
            return new LayoutDateFilterBinding((LinearLayout) rootView, startDateText, endDateText,
                    resetButton, searchButton);
        }
        // This is reached only through a break, so id holds the id that was just searched for and
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
