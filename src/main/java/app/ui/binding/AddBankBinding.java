/*
 * Binds the add_bank view tree: three CustomSpinnerEditText fields for bank, account number and
 * holder name, plus an add button, all inside a LinearLayout root. The single inflate method
 * creates the tree and passes its root to bind. bind finds the four children in that order and
 * either returns the binding or throws a NullPointerException carrying the resource name of the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class AddBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinnerEditText bankSpinner;

  @NonNull
  public final CustomSpinnerEditText accountNoEditText;

  @NonNull
  public final CustomSpinnerEditText holderNameEditText;

  @NonNull
  public final MaterialButton addBankButton;

  private AddBankBinding(@NonNull LinearLayout rootView, @NonNull CustomSpinnerEditText bankSpinner,
      @NonNull CustomSpinnerEditText accountNoEditText,
      @NonNull CustomSpinnerEditText holderNameEditText, @NonNull MaterialButton addBankButton) {
    this.rootView = rootView;
    this.bankSpinner = bankSpinner;
    this.accountNoEditText = accountNoEditText;
    this.holderNameEditText = holderNameEditText;
    this.addBankButton = addBankButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBankBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the new root for bind. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBankBinding bind(@NonNull View rootView) {
    int id;
    // A missing holderNameEditText, for example, breaks out with id == R.id.holderNameEditText, so
    // addBankButton is never searched and the message names that field.
    missingId: {
      id = R.id.bankSpinner;
      CustomSpinnerEditText bankSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bankSpinner == null) {
        break missingId;
      }

      id = R.id.accountNoEditText;
      CustomSpinnerEditText accountNoEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountNoEditText == null) {
        break missingId;
      }

      id = R.id.holderNameEditText;
      CustomSpinnerEditText holderNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (holderNameEditText == null) {
        break missingId;
      }

      id = R.id.addBankButton;
      MaterialButton addBankButton = ViewBindings.findChildViewById(rootView, id);
      if (addBankButton == null) {
        break missingId;
      }

      return new AddBankBinding((LinearLayout) rootView, bankSpinner, accountNoEditText,
          holderNameEditText, addBankButton);
    }
    // getResourceName yields the full package:id/entry form, which is what the exception message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
