/*
 * Binds an already-inflated LinearLayout row holding three MaterialCardViews and a LoginButton.
 * There is no inflate method, so callers pass a root taken from an enclosing layout. bind looks up
 * the four views in field order and throws on the first one missing, naming its resource id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.card.MaterialCardView;

/** Social sign-in row included by fragment_register. */
public final class LayoutSocialLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView whatsappCardView;

  @NonNull
  public final MaterialCardView googleCardView;

  @NonNull
  public final MaterialCardView facebookCardView;

  /**
   * Typed as the SDK's LoginButton, so the found view must be that class or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LoginButton facebookLoginButton;

  private LayoutSocialLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView whatsappCardView, @NonNull MaterialCardView googleCardView,
      @NonNull MaterialCardView facebookCardView, @NonNull LoginButton facebookLoginButton) {
    this.rootView = rootView;
    this.whatsappCardView = whatsappCardView;
    this.googleCardView = googleCardView;
    this.facebookCardView = facebookCardView;
    this.facebookLoginButton = facebookLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to that view, so the throw
    // below names exactly one missing view even if several are absent.
    missingId: {
      id = R.id.whatsappCardView;
      MaterialCardView whatsappCardView = ViewBindings.findChildViewById(rootView, id);
      if (whatsappCardView == null) {
        break missingId;
      }

      id = R.id.googleCardView;
      MaterialCardView googleCardView = ViewBindings.findChildViewById(rootView, id);
      if (googleCardView == null) {
        break missingId;
      }

      id = R.id.facebookCardView;
      MaterialCardView facebookCardView = ViewBindings.findChildViewById(rootView, id);
      if (facebookCardView == null) {
        break missingId;
      }

      id = R.id.facebookLoginButton;
      LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; the four children were already cast to their types
      // when they were assigned.
      return new LayoutSocialLoginBinding((LinearLayout) rootView, whatsappCardView, googleCardView,
          facebookCardView, facebookLoginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
