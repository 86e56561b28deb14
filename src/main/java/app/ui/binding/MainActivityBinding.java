/*
 * Gives typed access to the main_activity screen. Its LinearLayout root holds a FrameLayout
 * container, an included drawer, a joinNowLayout and five entries (home, live chat, wallet, login,
 * profile), each made of a layout, an icon, a text and an indicator view. inflate builds the tree
 * and hands the root to bind, which checks the 23 looked-up views one by one and throws on the
 * first one missing. The drawer is not kept as a raw view: it is wrapped in its own
 * LayoutCustomViewToolbarMainBinding, so that class's bind runs in the middle of this one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a View; drawer.getRoot() reaches the included RelativeLayout.
   */
  @NonNull
  public final LayoutCustomViewToolbarMainBinding drawer;

  /**
   * Must be a FrameLayout; a view of another class fails the typed assignment in bind.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView homeText;

  /**
   * Typed only as View, so any view class is accepted for this id and for the other indicator ids.
   */
  @NonNull
  public final View homeIndicator;

  @NonNull
  public final LinearLayout liveChatLayout;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final View liveIndicator;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final TextView walletText;

  @NonNull
  public final View walletIndicator;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final View loginIndicator;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final View profileIndicator;

  /**
   * Checked last in bind, so it is named in the exception only when all 22 earlier views were
   * found.
   */
  @NonNull
  public final LinearLayout joinNowLayout;

  private MainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCustomViewToolbarMainBinding drawer, @NonNull FrameLayout mainContainer,
      @NonNull LinearLayout homeLayout, @NonNull ImageView homeIcon, @NonNull TextView homeText,
      @NonNull View homeIndicator, @NonNull LinearLayout liveChatLayout,
      @NonNull ImageView liveIcon, @NonNull TextView liveText, @NonNull View liveIndicator,
      @NonNull LinearLayout walletLayout, @NonNull ImageView walletIcon,
      @NonNull TextView walletText, @NonNull View walletIndicator,
      @NonNull LinearLayout loginLayout, @NonNull ImageView loginIcon, @NonNull TextView loginText,
      @NonNull View loginIndicator, @NonNull LinearLayout profileLayout,
      @NonNull ImageView profileIcon, @NonNull TextView profileText, @NonNull View profileIndicator,
      @NonNull LinearLayout joinNowLayout) {
    // Called only from bind after every lookup has succeeded, so all fields are non-null as
    // annotated.
    this.rootView = rootView;
    this.drawer = drawer;
    this.mainContainer = mainContainer;
    this.homeLayout = homeLayout;
    this.homeIcon = homeIcon;
    this.homeText = homeText;
    this.homeIndicator = homeIndicator;
    this.liveChatLayout = liveChatLayout;
    this.liveIcon = liveIcon;
    this.liveText = liveText;
    this.liveIndicator = liveIndicator;
    this.walletLayout = walletLayout;
    this.walletIcon = walletIcon;
    this.walletText = walletText;
    this.walletIndicator = walletIndicator;
    this.loginLayout = loginLayout;
    this.loginIcon = loginIcon;
    this.loginText = loginText;
    this.loginIndicator = loginIndicator;
    this.profileLayout = profileLayout;
    this.profileIcon = profileIcon;
    this.profileText = profileText;
    this.profileIndicator = profileIndicator;
    this.joinNowLayout = joinNowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // parameters until something places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so inflate returns the root; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming that view, and getResourceName
    // turns that id into text below.
    missingId: {
      id = R.id.drawer;
      // Fetched as a plain View because it is handed to the nested binding rather than stored.
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      // This runs before any other view is checked. If the drawer root is not a RelativeLayout, it
      // throws ClassCastException rather than the missing-view exception; a null cannot reach it
      // because of the check above.
      LayoutCustomViewToolbarMainBinding binding_drawer = LayoutCustomViewToolbarMainBinding.bind(drawer);

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The five groups follow in the same order, each as layout, icon, text, indicator; a gap in
      // one group is reported before any later group is checked.
      id = R.id.homeLayout;
      LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.homeIcon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.homeText;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      // Indicator ids are required like the others, so each of the five must exist in the layout
      // even when the indicator is not shown.
      id = R.id.homeIndicator;
      View homeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeIndicator == null) {
        break missingId;
      }

      // liveChatLayout goes with liveIcon, liveText and liveIndicator; the prefix of the other
      // three members differs from the layout's own name.
      id = R.id.liveChatLayout;
      LinearLayout liveChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveChatLayout == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.liveText;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.liveIndicator;
      View liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.walletIcon;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      id = R.id.walletText;
      TextView walletText = ViewBindings.findChildViewById(rootView, id);
      if (walletText == null) {
        break missingId;
      }

      id = R.id.walletIndicator;
      View walletIndicator = ViewBindings.findChildViewById(rootView, id);
      if (walletIndicator == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginIcon;
      ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.loginText;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.loginIndicator;
      View loginIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loginIndicator == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profileText;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.profileIndicator;
      View profileIndicator = ViewBindings.findChildViewById(rootView, id);
      if (profileIndicator == null) {
        break missingId;
      }

      id = R.id.joinNowLayout;
      LinearLayout joinNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinNowLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Most neighbouring
      // arguments share a type, so a swap such as homeIcon with liveIcon would still compile and
      // bind the wrong view.
      return new MainActivityBinding((LinearLayout) rootView, binding_drawer, mainContainer,
          homeLayout, homeIcon, homeText, homeIndicator, liveChatLayout, liveIcon, liveText,
          liveIndicator, walletLayout, walletIcon, walletText, walletIndicator, loginLayout,
          loginIcon, loginText, loginIndicator, profileLayout, profileIcon, profileText,
          profileIndicator, joinNowLayout);
    }
    // Reached only through a break, with id holding the first view not found in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
