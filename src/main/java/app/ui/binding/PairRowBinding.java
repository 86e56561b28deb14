/*
 * Binds one row layout of four pairs, each a LinearLayout field followed by a MaterialTextView
 * field, for user id, username, last deposit date and total turnover. Only the three-argument
 * inflate is offered, so callers always state a parent and whether to attach. inflate hands the
 * new root to bind, which checks all eight children in order and throws for the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class PairRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout userIdLayout;

  @NonNull
  public final MaterialTextView userIdTextView;

  @NonNull
  public final LinearLayout usernameLayout;

  @NonNull
  public final MaterialTextView usernameTextView;

  @NonNull
  public final LinearLayout lastDepositDateLayout;

  @NonNull
  public final MaterialTextView lastDepositDateTextView;

  @NonNull
  public final LinearLayout totalTurnoverLayout;

  @NonNull
  public final MaterialTextView totalTurnoverTextView;

  /**
   * Private, so a binding exists only after bind has found all eight children. Parameters pair up
   * in the same order as the fields.
   */
  private PairRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout userIdLayout,
      @NonNull MaterialTextView userIdTextView, @NonNull LinearLayout usernameLayout,
      @NonNull MaterialTextView usernameTextView, @NonNull LinearLayout lastDepositDateLayout,
      @NonNull MaterialTextView lastDepositDateTextView, @NonNull LinearLayout totalTurnoverLayout,
      @NonNull MaterialTextView totalTurnoverTextView) {
    this.rootView = rootView;
    this.userIdLayout = userIdLayout;
    this.userIdTextView = userIdTextView;
    this.usernameLayout = usernameLayout;
    this.usernameTextView = usernameTextView;
    this.lastDepositDateLayout = lastDepositDateLayout;
    this.lastDepositDateTextView = lastDepositDateTextView;
    this.totalTurnoverLayout = totalTurnoverLayout;
    this.totalTurnoverTextView = totalTurnoverTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row the parent's layout params and
    // returns the row itself for bind. When a RecyclerView is the parent, pass false, since it
    // attaches item views itself; true requires a non-null parent for addView.
    View root = inflater.inflate(2131427440, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // id is set before every lookup so a null result can break out with that id still in place
      // for the message.
      id = 2131230844;
      LinearLayout userIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdLayout == null) {
        break missingId;
      }

      id = 2131230845;
      // The generic lookup is cast to MaterialTextView at this assignment, so a view of another
      // class here throws ClassCastException rather than the missing-view exception.
      MaterialTextView userIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (userIdTextView == null) {
        break missingId;
      }

      id = 2131231044;
      LinearLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = 2131231046;
      MaterialTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = 2131231680;
      LinearLayout lastDepositDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastDepositDateLayout == null) {
        break missingId;
      }

      id = 2131231681;
      MaterialTextView lastDepositDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastDepositDateTextView == null) {
        break missingId;
      }

      id = 2131231766;
      LinearLayout totalTurnoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalTurnoverLayout == null) {
        break missingId;
      }

      id = 2131231767;
      MaterialTextView totalTurnoverTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTurnoverTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new PairRowBinding((LinearLayout) rootView, userIdLayout, userIdTextView, usernameLayout, usernameTextView, lastDepositDateLayout, lastDepositDateTextView,
          totalTurnoverLayout, totalTurnoverTextView);
    }
    // Only the first failure is reported. For example, a row lacking both the username text view
    // and the total turnover layout names the username text view, since its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
