package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** @noinspection NullableProblems*/
public final class DualSpinnerCardBinding implements ViewBinding {
  /**
   * Typed references to one layout's views. Only bind constructs it, after every lookup succeeds,
   * so no field is ever null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinnerEditText amountInput;

  @NonNull
  public final CustomSpinnerEditText rateInput;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final MaterialCardView cardLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final MaterialCardView cardRight;

  @NonNull
  public final CustomSpinnerEditText minInput;

  @NonNull
  public final CustomSpinnerEditText maxInput;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Arguments are positional. Four CustomSpinnerEditText, two ImageView and two MaterialCardView
   * share types, so a swap compiles and silently binds the wrong view. Keep bind's call in this
   * order.
   */
  private DualSpinnerCardBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSpinnerEditText amountInput, @NonNull CustomSpinnerEditText rateInput,
      @NonNull MaterialTextView titleText, @NonNull ImageView iconLeft,
      @NonNull MaterialCardView cardLeft, @NonNull ImageView iconRight,
      @NonNull MaterialCardView cardRight, @NonNull CustomSpinnerEditText minInput,
      @NonNull CustomSpinnerEditText maxInput, @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.rateInput = rateInput;
    this.titleText = titleText;
    this.iconLeft = iconLeft;
    this.cardLeft = cardLeft;
    this.iconRight = iconRight;
    this.cardRight = cardRight;
    this.minInput = minInput;
    this.maxInput = maxInput;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are dropped.
   */
  @NonNull
  public static DualSpinnerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualSpinnerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, because inflate with attachToRoot true returns the parent, and bind needs
    // this layout's own root for its cast and search.
    View root = inflater.inflate(2131427368, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualSpinnerCardBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // id keeps the last attempted id, so a break reports the first missing view in ascending id
    // order. With cardLeft and confirmButton both absent, only cardLeft is named.
    missingId: {
      id = 2131231085;
      CustomSpinnerEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = 2131231118;
      CustomSpinnerEditText rateInput = ViewBindings.findChildViewById(rootView, id);
      if (rateInput == null) {
        break missingId;
      }

      id = 2131231177;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231178;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = 2131231179;
      MaterialCardView cardLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardLeft == null) {
        break missingId;
      }

      id = 2131231180;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = 2131231181;
      MaterialCardView cardRight = ViewBindings.findChildViewById(rootView, id);
      if (cardRight == null) {
        break missingId;
      }

      id = 2131231415;
      CustomSpinnerEditText minInput = ViewBindings.findChildViewById(rootView, id);
      if (minInput == null) {
        break missingId;
      }

      id = 2131231512;
      CustomSpinnerEditText maxInput = ViewBindings.findChildViewById(rootView, id);
      if (maxInput == null) {
        break missingId;
      }

      id = 2131231792;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DualSpinnerCardBinding((LinearLayout) rootView, amountInput, rateInput, titleText,
          iconLeft, cardLeft, iconRight, cardRight, minInput, maxInput, confirmButton);
    }
    // An id unknown to these resources makes getResourceName throw Resources.NotFoundException
    // rather than produce this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
