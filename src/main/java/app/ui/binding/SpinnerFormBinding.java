/*
 * Binds a form layout with a LinearLayout root: a forgot-password text, a submit button, two
 * custom spinner edit text inputs, and an included sub-layout that gets its own binding. inflate
 * loads the layout and calls bind. bind looks up the four direct views and then the include's
 * root, and on success wraps that root with LoginCardsBinding.bind before it builds the instance.
 * The first missing id ends the lookup, and its resource name goes into the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** @noinspection NullableProblems*/
public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView forgotPasswordText;

  /**
   * Unlike the other fields, this holds a nested binding, not a view; the included layout's
   * children are reached through it.
   */
  @NonNull
  public final LoginCardsBinding socialLoginCards;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final CustomSpinnerEditText mobileInput;

  @NonNull
  public final CustomSpinnerEditText passwordInput;

  /**
   * The nested binding is the last parameter, although its field is declared second; bind passes
   * it last.
   */
  private SpinnerFormBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView forgotPasswordText,
      @NonNull MaterialButton submitButton, @NonNull CustomSpinnerEditText mobileInput,
      @NonNull CustomSpinnerEditText passwordInput, @NonNull LoginCardsBinding socialLoginCards) {
    this.rootView = rootView;
    this.forgotPasswordText = forgotPasswordText;
    this.socialLoginCards = socialLoginCards;
    this.submitButton = submitButton;
    this.mobileInput = mobileInput;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, because attachToRoot is false; attaching happens
    // below only when attachToParent is set.
    View root = inflater.inflate(2131427450, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, with id still holding
    // the id that was not found, so one throw after the block covers all five checks.
    missingId: {
      id = 2131231167;
      MaterialTextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = 2131231331;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131231382;
      CustomSpinnerEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = 2131231498;
      CustomSpinnerEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131231655;
      // Looked up as a plain View, because here only its presence is checked; what it contains is
      // left to LoginCardsBinding.bind.
      View socialLoginCards = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginCards == null) {
        break missingId;
      }
      // Runs only after the include root was found; any exception it throws leaves bind directly,
      // not through the throw below.
      LoginCardsBinding includedFormBinding = LoginCardsBinding.bind(socialLoginCards);

      // The cast requires the layout root to be a LinearLayout, and the nested binding takes the
      // place of the raw include view.
      return new SpinnerFormBinding((LinearLayout) rootView, forgotPasswordText, submitButton, mobileInput,
          passwordInput, includedFormBinding);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
