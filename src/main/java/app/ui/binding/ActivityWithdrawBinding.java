/*
 * Inflates or wraps the activity_withdraw view tree and exposes seven of its children as typed,
 * non-null fields: a balance TextView, two ImageViews, a bank RecyclerView, two MaterialButtons
 * and a CustomSpinnerEditText for the PIN. Both inflate overloads end in bind, and bind can also
 * be called on a tree inflated elsewhere. bind looks each child up under the given root and builds
 * the binding only when all are found; otherwise it throws naming the first missing ID. The fields
 * are final, so one binding stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final ImageView balanceEyeImageView;

  @NonNull
  public final ImageView refreshBalanceImageView;

  @NonNull
  public final RecyclerView bankRecyclerView;

  @NonNull
  public final MaterialButton addBankButton;

  @NonNull
  public final CustomSpinnerEditText pinEditText;

  @NonNull
  public final MaterialButton submitButton;

  private ActivityWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceTextView,
      @NonNull ImageView balanceEyeImageView,
      @NonNull ImageView refreshBalanceImageView,
      @NonNull RecyclerView bankRecyclerView,
      @NonNull MaterialButton addBankButton,
      @NonNull CustomSpinnerEditText pinEditText,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.balanceTextView = balanceTextView;
    this.balanceEyeImageView = balanceEyeImageView;
    this.refreshBalanceImageView = refreshBalanceImageView;
    this.bankRecyclerView = bankRecyclerView;
    this.addBankButton = addBankButton;
    this.pinEditText = pinEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must put getRoot() into its container or
    // window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root rather than the
    // parent. The parent, if any, only supplies layout params, and any attaching is done below.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was not found. If
    // bankRecyclerView is absent, id ends as R.id.bankRecyclerView and the three later lookups
    // never run.
    missingId: {
      id = R.id.balanceTextView;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.balanceEyeImageView;
      ImageView balanceEyeImageView = ViewBindings.findChildViewById(rootView, id);
      if (balanceEyeImageView == null) {
        break missingId;
      }

      id = R.id.refreshBalanceImageView;
      ImageView refreshBalanceImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshBalanceImageView == null) {
        break missingId;
      }

      id = R.id.bankRecyclerView;
      RecyclerView bankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bankRecyclerView == null) {
        break missingId;
      }

      id = R.id.addBankButton;
      MaterialButton addBankButton = ViewBindings.findChildViewById(rootView, id);
      if (addBankButton == null) {
        break missingId;
      }

      id = R.id.pinEditText;
      CustomSpinnerEditText pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityWithdrawBinding((LinearLayout) rootView, balanceTextView, balanceEyeImageView, refreshBalanceImageView, bankRecyclerView, addBankButton, pinEditText, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
