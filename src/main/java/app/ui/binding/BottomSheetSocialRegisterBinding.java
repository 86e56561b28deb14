/*
 * Exposes the name, email and country TextViews and the register MaterialButton of a
 * LinearLayout-rooted sheet. Callers either inflate the layout, which forwards the new root to
 * bind, or call bind on an existing tree. bind fills the four fields in that order and throws if
 * any is absent, so code using the binding needs no null checks of its own.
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

/** The view binding of bottom_sheet_social_register.xml (SocialRegisterSheet). */
public final class BottomSheetSocialRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView nameTextView;
  @NonNull
  public final TextView emailTextView;
  @NonNull
  public final TextView countryTextView;
  @NonNull
  public final MaterialButton registerButton;

  private BottomSheetSocialRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTextView, @NonNull TextView emailTextView,
      @NonNull TextView countryTextView, @NonNull MaterialButton registerButton) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.emailTextView = emailTextView;
    this.countryTextView = countryTextView;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSocialRegisterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the sheet root for bind. The optional parent only
    // supplies layout params, and attaching, which needs a non-null parent, happens afterwards.
    View root = inflater.inflate(R.layout.bottom_sheet_social_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSocialRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup. Breaking out with countryTextView missing,
    // say, reports R.id.countryTextView and skips registerButton.
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }
      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }
      id = R.id.countryTextView;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }
      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }
      return new BottomSheetSocialRegisterBinding((LinearLayout) rootView, nameTextView,
          emailTextView, countryTextView, registerButton);
    }
    // The message uses the full resource name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
