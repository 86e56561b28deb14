/*
 * Holds the views of activity_bet_two: the balance with its refresh icon, a switch, the 3pm label,
 * a prompt, a scrolling layout of rows, the amount, the reset, next, check and place-bet buttons,
 * and two keyboards (the bet keyboard and the provider keyboard). inflate builds the layout and
 * passes it to bind. bind looks up each child by id and throws on the first one missing, so a
 * binding exists only when all fourteen views were found. Both keyboards are always present in the
 * layout, and which one shows is left to the screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.SwitchCompat;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomBetTwoKeyboard;
import com.evneren.gdlottery.common.view.CustomProviderKeyboard;
import com.google.android.material.button.MaterialButton;

/** The view binding of activity_bet_two.xml (BetTwoActivity). */
public final class ActivityBetTwoBinding implements ViewBinding {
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
  /**
   * A SwitchCompat from AppCompat, not the platform Switch, so the layout must use that class for
   * the cast in bind to hold.
   */
  @NonNull
  public final SwitchCompat fieldSwitch;
  @NonNull
  public final TextView threePmTextView;
  @NonNull
  public final TextView promptTextView;
  @NonNull
  public final ScrollView rowsScrollView;
  /**
   * Found by id on its own, not through rowsScrollView, so code that adds rows uses this field
   * directly.
   */
  @NonNull
  public final LinearLayout rowsLayout;
  @NonNull
  public final TextView amountTextView;
  @NonNull
  public final MaterialButton resetButton;
  @NonNull
  public final MaterialButton nextButton;
  @NonNull
  public final MaterialButton checkButton;
  @NonNull
  public final MaterialButton placeBetButton;
  @NonNull
  public final CustomBetTwoKeyboard betTwoKeyboard;
  @NonNull
  public final CustomProviderKeyboard providerKeyboard;

  /**
   * Private, so instances come only from bind, after all fourteen views were found.
   */
  private ActivityBetTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceTextView,
      @NonNull ImageView refreshBalanceImageView, @NonNull SwitchCompat fieldSwitch,
      @NonNull TextView threePmTextView, @NonNull TextView promptTextView,
      @NonNull ScrollView rowsScrollView, @NonNull LinearLayout rowsLayout,
      @NonNull TextView amountTextView, @NonNull MaterialButton resetButton,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton checkButton,
      @NonNull MaterialButton placeBetButton, @NonNull CustomBetTwoKeyboard betTwoKeyboard,
      @NonNull CustomProviderKeyboard providerKeyboard) {
    this.rootView = rootView;
    this.balanceTextView = balanceTextView;
    this.refreshBalanceImageView = refreshBalanceImageView;
    this.fieldSwitch = fieldSwitch;
    this.threePmTextView = threePmTextView;
    this.promptTextView = promptTextView;
    this.rowsScrollView = rowsScrollView;
    this.rowsLayout = rowsLayout;
    this.amountTextView = amountTextView;
    this.resetButton = resetButton;
    this.nextButton = nextButton;
    this.checkButton = checkButton;
    this.placeBetButton = placeBetButton;
    this.betTwoKeyboard = betTwoKeyboard;
    this.providerKeyboard = providerKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBetTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root gets no layout params from a parent view and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBetTwoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can take layout params from
    // the parent without adding the root; it is added by hand just below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_bet_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path goes through bind, so inflating a layout that lacks a required view throws
    // instead of returning.
    return bind(root);
  }

  @NonNull
  public static ActivityBetTwoBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block; reaching the return inside means all fourteen
    // views were found.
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
      id = R.id.fieldSwitch;
      // The lookup assigns to a SwitchCompat variable, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      SwitchCompat fieldSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fieldSwitch == null) {
        break missingId;
      }
      id = R.id.threePmTextView;
      TextView threePmTextView = ViewBindings.findChildViewById(rootView, id);
      if (threePmTextView == null) {
        break missingId;
      }
      id = R.id.promptTextView;
      TextView promptTextView = ViewBindings.findChildViewById(rootView, id);
      if (promptTextView == null) {
        break missingId;
      }
      id = R.id.rowsScrollView;
      // The scroll view and the row layout inside it are two separate lookups, and each must
      // succeed.
      ScrollView rowsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rowsScrollView == null) {
        break missingId;
      }
      id = R.id.rowsLayout;
      LinearLayout rowsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowsLayout == null) {
        break missingId;
      }
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }
      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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
      id = R.id.betTwoKeyboard;
      // The two keyboards are looked up last, bet keyboard first, so a layout missing both reports
      // betTwoKeyboard.
      CustomBetTwoKeyboard betTwoKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (betTwoKeyboard == null) {
        break missingId;
      }
      id = R.id.providerKeyboard;
      CustomProviderKeyboard providerKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (providerKeyboard == null) {
        break missingId;
      }
      // The cast needs rootView to be a LinearLayout, the root of this layout; any other view
      // throws ClassCastException here.
      return new ActivityBetTwoBinding((LinearLayout) rootView, balanceTextView,
          refreshBalanceImageView, fieldSwitch, threePmTextView, promptTextView, rowsScrollView,
          rowsLayout, amountTextView, resetButton, nextButton, checkButton, placeBetButton,
          betTwoKeyboard, providerKeyboard);
    }
    // Reached only after a break. getResourceName turns the missing id into its full resource name
    // for the message; for example, a layout without nextButton gives a name ending in
    // "id/nextButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
