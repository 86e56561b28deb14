/*
 * Holds typed references to the views of R.layout.fragment_register: a scrolling form with six
 * CustomSpinnerEditText fields, a terms text, a join button and a nested social-login layout.
 * inflate builds the view tree and passes its root to bind. bind looks up each required view by id
 * in a fixed order. It either returns a fully populated binding or throws, naming the first id it
 * could not find. Every field is final and is set once by the private constructor, so a binding
 * never holds a partial set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower NestedScrollView type
   * rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomSpinnerEditText mobileEditText;

  @NonNull
  public final CustomSpinnerEditText otpEditText;

  @NonNull
  public final CustomSpinnerEditText nameEditText;

  @NonNull
  public final CustomSpinnerEditText passwordEditText;

  @NonNull
  public final CustomSpinnerEditText confirmPasswordEditText;

  @NonNull
  public final CustomSpinnerEditText refCodeEditText;

  @NonNull
  public final TextView termAndConditionTextView;

  @NonNull
  public final MaterialButton joinButton;

  /**
   * A nested binding for the included social-login layout rather than a raw View; its own views
   * are reached through this object.
   */
  @NonNull
  public final LayoutSocialLoginBinding socialLoginLayout;

  private FragmentRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomSpinnerEditText mobileEditText, @NonNull CustomSpinnerEditText otpEditText,
      @NonNull CustomSpinnerEditText nameEditText, @NonNull CustomSpinnerEditText passwordEditText,
      @NonNull CustomSpinnerEditText confirmPasswordEditText,
      @NonNull CustomSpinnerEditText refCodeEditText, @NonNull TextView termAndConditionTextView,
      @NonNull MaterialButton joinButton, @NonNull LayoutSocialLoginBinding socialLoginLayout) {
    this.rootView = rootView;
    this.mobileEditText = mobileEditText;
    this.otpEditText = otpEditText;
    this.nameEditText = nameEditText;
    this.passwordEditText = passwordEditText;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.refCodeEditText = refCodeEditText;
    this.termAndConditionTextView = termAndConditionTextView;
    this.joinButton = joinButton;
    this.socialLoginLayout = socialLoginLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than parent, and
    // parent still supplies layout params. The view is added by hand below, and parent must be
    // non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this labelled block leaves id
    // holding the first view not found, and every later lookup is skipped.
    missingId: {
      id = R.id.mobileEditText;
      CustomSpinnerEditText mobileEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.otpEditText;
      CustomSpinnerEditText otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      CustomSpinnerEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      CustomSpinnerEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      CustomSpinnerEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.refCodeEditText;
      CustomSpinnerEditText refCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (refCodeEditText == null) {
        break missingId;
      }

      id = R.id.termAndConditionTextView;
      TextView termAndConditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionTextView == null) {
        break missingId;
      }

      id = R.id.joinButton;
      MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.socialLoginLayout;
      View socialLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginLayout == null) {
        break missingId;
      }
      // The nested layout is bound only after its root view is found, so when the include is
      // absent the message names socialLoginLayout itself.
      LayoutSocialLoginBinding binding_socialLoginLayout = LayoutSocialLoginBinding.bind(socialLoginLayout);

      // The cast runs only after every lookup succeeds; a layout whose root is not a
      // NestedScrollView fails here with ClassCastException instead of the missing-view message.
      return new FragmentRegisterBinding((NestedScrollView) rootView, mobileEditText, otpEditText,
          nameEditText, passwordEditText, confirmPasswordEditText, refCodeEditText,
          termAndConditionTextView, joinButton, binding_socialLoginLayout);
    }
    // getResourceName turns the saved int id into a name of the form package:id/entry. For
    // example, it ends in id/otpEditText when the OTP field is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
