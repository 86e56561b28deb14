/*
 * Holds typed references to the child views of one inflated layout whose root is a LinearLayout:
 * four custom spinner edit text inputs, a gender error text, two icon and card pairs, and a
 * confirm button. Callers either inflate the layout through one of the two inflate overloads or
 * hand an already inflated view to bind. Both paths end in bind, which looks up every child by id
 * before it calls the private constructor. A binding therefore exists only when all ten child
 * views were found, and its fields never change afterwards.
 */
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
   * The inflated root, returned by getRoot; it is private, so callers reach the children only
   * through the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinnerEditText mobileInput;

  @NonNull
  public final CustomSpinnerEditText remarkInput;

  @NonNull
  public final MaterialTextView genderErrorText;

  @NonNull
  public final ImageView femaleIconView;

  @NonNull
  public final MaterialCardView femaleCardView;

  @NonNull
  public final ImageView maleIconView;

  @NonNull
  public final MaterialCardView maleCardView;

  @NonNull
  public final CustomSpinnerEditText nameInput;

  @NonNull
  public final CustomSpinnerEditText dobInput;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null; the
   * argument order must match the call at the end of bind, since several parameters share a type
   * and a swap would still compile.
   */
  private DualSpinnerCardBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSpinnerEditText mobileInput, @NonNull CustomSpinnerEditText remarkInput,
      @NonNull MaterialTextView genderErrorText, @NonNull ImageView femaleIconView,
      @NonNull MaterialCardView femaleCardView, @NonNull ImageView maleIconView,
      @NonNull MaterialCardView maleCardView, @NonNull CustomSpinnerEditText nameInput,
      @NonNull CustomSpinnerEditText dobInput, @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.mobileInput = mobileInput;
    this.remarkInput = remarkInput;
    this.genderErrorText = genderErrorText;
    this.femaleIconView = femaleIconView;
    this.femaleCardView = femaleCardView;
    this.maleIconView = maleIconView;
    this.maleCardView = maleCardView;
    this.nameInput = nameInput;
    this.dobInput = dobInput;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DualSpinnerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualSpinnerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters, and attachToRoot stays false,
    // so inflation never adds the view itself; the view is added below only when attachToParent is
    // set, and bind always receives the inflated root, never the parent.
    View root = inflater.inflate(2131427368, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualSpinnerCardBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, with id still holding
    // the id that was not found, so the single throw after the block serves all ten checks.
    missingId: {
      id = 2131231085;
      CustomSpinnerEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = 2131231118;
      CustomSpinnerEditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = 2131231177;
      MaterialTextView genderErrorText = ViewBindings.findChildViewById(rootView, id);
      if (genderErrorText == null) {
        break missingId;
      }

      id = 2131231178;
      ImageView femaleIconView = ViewBindings.findChildViewById(rootView, id);
      if (femaleIconView == null) {
        break missingId;
      }

      id = 2131231179;
      MaterialCardView femaleCardView = ViewBindings.findChildViewById(rootView, id);
      if (femaleCardView == null) {
        break missingId;
      }

      id = 2131231180;
      ImageView maleIconView = ViewBindings.findChildViewById(rootView, id);
      if (maleIconView == null) {
        break missingId;
      }

      id = 2131231181;
      MaterialCardView maleCardView = ViewBindings.findChildViewById(rootView, id);
      if (maleCardView == null) {
        break missingId;
      }

      id = 2131231415;
      CustomSpinnerEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131231512;
      CustomSpinnerEditText dobInput = ViewBindings.findChildViewById(rootView, id);
      if (dobInput == null) {
        break missingId;
      }

      id = 2131231792;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new DualSpinnerCardBinding((LinearLayout) rootView, mobileInput, remarkInput, genderErrorText,
          femaleIconView, femaleCardView, maleIconView, maleCardView, nameInput, dobInput, confirmButton);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message, so no binding with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
