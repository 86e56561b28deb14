/*
 * Wraps R.layout.fragment_transfer, a LinearLayout showing a username, last deposit date and total
 * turnover, with rename and transfer buttons. inflate creates the tree and passes it to bind. bind
 * resolves the five views by id in declaration order and returns a binding only when all are
 * present; otherwise it throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final TextView lastDepositDateTextView;

  @NonNull
  public final TextView totalTurnoverTextView;

  @NonNull
  public final MaterialButton renameButton;

  @NonNull
  public final MaterialButton transferButton;

  private FragmentTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView usernameTextView, @NonNull TextView lastDepositDateTextView,
      @NonNull TextView totalTurnoverTextView, @NonNull MaterialButton renameButton,
      @NonNull MaterialButton transferButton) {
    this.rootView = rootView;
    this.usernameTextView = usernameTextView;
    this.lastDepositDateTextView = lastDepositDateTextView;
    this.totalTurnoverTextView = totalTurnoverTextView;
    this.renameButton = renameButton;
    this.transferButton = transferButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view twice. addView is called only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order username, last deposit date, total turnover, rename, transfer. If
    // both buttons were absent, only renameButton would be named in the exception.
    missingId: {
      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.lastDepositDateTextView;
      TextView lastDepositDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastDepositDateTextView == null) {
        break missingId;
      }

      id = R.id.totalTurnoverTextView;
      TextView totalTurnoverTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTurnoverTextView == null) {
        break missingId;
      }

      id = R.id.renameButton;
      MaterialButton renameButton = ViewBindings.findChildViewById(rootView, id);
      if (renameButton == null) {
        break missingId;
      }

      id = R.id.transferButton;
      MaterialButton transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element must be that type or this
      // throws ClassCastException.
      return new FragmentTransferBinding((LinearLayout) rootView, usernameTextView,
          lastDepositDateTextView, totalTurnoverTextView, renameButton, transferButton);
    }
    // Reached only through a break, when id holds the unresolved view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
