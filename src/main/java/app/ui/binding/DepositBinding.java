/*
 * Binds a deposit layout with a LinearLayout root and one required deposit button; inflate creates
 * the views, and bind checks that the button exists before wrapping both.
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
import com.google.android.material.button.MaterialButton;

public final class DepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton depositButton;

  private DepositBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton depositButton) {
    this.rootView = rootView;
    this.depositButton = depositButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating detached, so a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.depositButton;
      MaterialButton depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DepositBinding((LinearLayout) rootView, depositButton);
    }
    // Only the deposit button can be missing here, so the exception always names depositButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
