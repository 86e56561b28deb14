/*
 * Holds the views of activity_bet_three: the balance with its refresh icon, the 3pm label, the bet
 * entry field, the amount, the clear, check and place-bet buttons, and the bet keyboard. inflate
 * builds the layout and passes it to bind. bind looks up each child by id and throws on the first
 * one missing, so a binding exists only when all nine views were found. getRoot returns the top
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomBetThreeKeyboard;
import com.google.android.material.button.MaterialButton;

/** The view binding of activity_bet_three.xml (BetThreeActivity). */
public final class ActivityBetThreeBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; the public fields below are views found
   * beneath it by id.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView balanceTextView;
  @NonNull
  public final ImageView refreshBalanceImageView;
  @NonNull
  public final TextView threePmTextView;
  @NonNull
  public final EditText betEditText;
  @NonNull
  public final TextView amountTextView;
  @NonNull
  public final MaterialButton clearButton;
  @NonNull
  public final MaterialButton checkButton;
  @NonNull
  public final MaterialButton placeBetButton;
  @NonNull
  public final CustomBetThreeKeyboard betThreeKeyboard;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private ActivityBetThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceTextView,
      @NonNull ImageView refreshBalanceImageView, @NonNull TextView threePmTextView,
      @NonNull EditText betEditText, @NonNull TextView amountTextView,
      @NonNull MaterialButton clearButton, @NonNull MaterialButton checkButton,
      @NonNull MaterialButton placeBetButton, @NonNull CustomBetThreeKeyboard betThreeKeyboard) {
    this.rootView = rootView;
    this.balanceTextView = balanceTextView;
    this.refreshBalanceImageView = refreshBalanceImageView;
    this.threePmTextView = threePmTextView;
    this.betEditText = betEditText;
    this.amountTextView = amountTextView;
    this.clearButton = clearButton;
    this.checkButton = checkButton;
    this.placeBetButton = placeBetButton;
    this.betThreeKeyboard = betThreeKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBetThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root gets no layout params from a parent view and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBetThreeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can take layout params from
    // the parent without adding the root; it is added by hand just below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_bet_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBetThreeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block; reaching the return inside means all nine views
    // were found.
    missingId: {
      id = R.id.balanceTextView;
      // findChildViewById searches beneath rootView, so the root itself is never matched.
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }
      id = R.id.refreshBalanceImageView;
      ImageView refreshBalanceImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshBalanceImageView == null) {
        break missingId;
      }
      id = R.id.threePmTextView;
      TextView threePmTextView = ViewBindings.findChildViewById(rootView, id);
      if (threePmTextView == null) {
        break missingId;
      }
      id = R.id.betEditText;
      EditText betEditText = ViewBindings.findChildViewById(rootView, id);
      if (betEditText == null) {
        break missingId;
      }
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }
      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = R.id.checkButton;
      MaterialButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }
      id = R.id.placeBetButton;
      MaterialButton placeBetButton = ViewBindings.findChildViewById(rootView, id);
      if (placeBetButton == null) {
        break missingId;
      }
      id = R.id.betThreeKeyboard;
      // The keyboard is looked up last, so a layout missing it fails only after every other view
      // was found.
      CustomBetThreeKeyboard betThreeKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (betThreeKeyboard == null) {
        break missingId;
      }
      // The cast needs rootView to be a LinearLayout, the root of this layout; any other view
      // throws ClassCastException here.
      return new ActivityBetThreeBinding((LinearLayout) rootView, balanceTextView,
          refreshBalanceImageView, threePmTextView, betEditText, amountTextView, clearButton,
          checkButton, placeBetButton, betThreeKeyboard);
    }
    // Reached only after a break. getResourceName turns the missing id into its full resource name
    // for the message; for example, a layout without checkButton gives a name ending in
    // "id/checkButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
