/*
 * Collects the settings screen's views into final fields so callers reach them by name: fifteen
 * LinearLayout rows, one switch and one version text view under a NestedScrollView root. Both
 * inflate overloads end in bind, which looks each id up in the same order as the fields. bind
 * returns a binding only if every lookup succeeds. On the first failure it throws a
 * NullPointerException whose message names that id, so a caller never receives a partly bound
 * screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView rather than a LinearLayout, and getRoot returns it with that
   * type so callers can use its scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout changeLanguageLinearLayout;

  @NonNull
  public final LinearLayout changePasswordLinearLayout;

  @NonNull
  public final LinearLayout changeDisplayLayout;

  @NonNull
  public final LinearLayout changeAppIconLayout;

  @NonNull
  public final LinearLayout notificationLinearLayout;

  /**
   * A switch found by id among the root's descendants; this class only holds it and sets no
   * listener or checked state.
   */
  @NonNull
  public final SwitchMaterial toggleSwitch;

  @NonNull
  public final LinearLayout troubleshootNotificationLinearLayout;

  @NonNull
  public final LinearLayout howToBuyLinearLayout;

  @NonNull
  public final LinearLayout howToEarnLinearLayout;

  @NonNull
  public final LinearLayout contactUsLinearLayout;

  @NonNull
  public final LinearLayout aboutUsLinearLayout;

  @NonNull
  public final LinearLayout termConditionLinearLayout;

  @NonNull
  public final LinearLayout privacyPolicyLinearLayout;

  @NonNull
  public final LinearLayout clearCacheLinearLayout;

  @NonNull
  public final LinearLayout versionUpdateLinearLayout;

  /**
   * Text view for the version label; whatever text it shows is set by the caller, not here.
   */
  @NonNull
  public final TextView versionTextView;

  @NonNull
  public final LinearLayout logoutLinearLayout;

  /**
   * Argument order must match the call in bind. Most parameters share the LinearLayout type, so a
   * swapped pair would still compile.
   */
  private ActivitySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout changeLanguageLinearLayout,
      @NonNull LinearLayout changePasswordLinearLayout, @NonNull LinearLayout changeDisplayLayout,
      @NonNull LinearLayout changeAppIconLayout, @NonNull LinearLayout notificationLinearLayout,
      @NonNull SwitchMaterial toggleSwitch,
      @NonNull LinearLayout troubleshootNotificationLinearLayout,
      @NonNull LinearLayout howToBuyLinearLayout, @NonNull LinearLayout howToEarnLinearLayout,
      @NonNull LinearLayout contactUsLinearLayout, @NonNull LinearLayout aboutUsLinearLayout,
      @NonNull LinearLayout termConditionLinearLayout,
      @NonNull LinearLayout privacyPolicyLinearLayout, @NonNull LinearLayout clearCacheLinearLayout,
      @NonNull LinearLayout versionUpdateLinearLayout, @NonNull TextView versionTextView,
      @NonNull LinearLayout logoutLinearLayout) {
    this.rootView = rootView;
    this.changeLanguageLinearLayout = changeLanguageLinearLayout;
    this.changePasswordLinearLayout = changePasswordLinearLayout;
    this.changeDisplayLayout = changeDisplayLayout;
    this.changeAppIconLayout = changeAppIconLayout;
    this.notificationLinearLayout = notificationLinearLayout;
    this.toggleSwitch = toggleSwitch;
    this.troubleshootNotificationLinearLayout = troubleshootNotificationLinearLayout;
    this.howToBuyLinearLayout = howToBuyLinearLayout;
    this.howToEarnLinearLayout = howToEarnLinearLayout;
    this.contactUsLinearLayout = contactUsLinearLayout;
    this.aboutUsLinearLayout = aboutUsLinearLayout;
    this.termConditionLinearLayout = termConditionLinearLayout;
    this.privacyPolicyLinearLayout = privacyPolicyLinearLayout;
    this.clearCacheLinearLayout = clearCacheLinearLayout;
    this.versionUpdateLinearLayout = versionUpdateLinearLayout;
    this.versionTextView = versionTextView;
    this.logoutLinearLayout = logoutLinearLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached and its layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only. With attachToRoot true it would return
    // parent, and bind must receive the NestedScrollView root itself.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each step writes its id here before looking it up, so the code after the labelled block
    // knows which lookup broke out.
    int id;
    missingId: {
      id = R.id.changeLanguageLinearLayout;
      // findChildViewById searches below rootView, so the root's own id is never matched, and the
      // result type comes from the variable's declared type.
      LinearLayout changeLanguageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageLinearLayout == null) {
        break missingId;
      }

      id = R.id.changePasswordLinearLayout;
      LinearLayout changePasswordLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLinearLayout == null) {
        break missingId;
      }

      id = R.id.changeDisplayLayout;
      LinearLayout changeDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeDisplayLayout == null) {
        break missingId;
      }

      id = R.id.changeAppIconLayout;
      LinearLayout changeAppIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeAppIconLayout == null) {
        break missingId;
      }

      id = R.id.notificationLinearLayout;
      LinearLayout notificationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLinearLayout == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      // Typed as SwitchMaterial, so the view under toggleSwitch must be that class or a subclass
      // or the assignment throws ClassCastException.
      SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.troubleshootNotificationLinearLayout;
      LinearLayout troubleshootNotificationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootNotificationLinearLayout == null) {
        break missingId;
      }

      id = R.id.howToBuyLinearLayout;
      LinearLayout howToBuyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (howToBuyLinearLayout == null) {
        break missingId;
      }

      id = R.id.howToEarnLinearLayout;
      LinearLayout howToEarnLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (howToEarnLinearLayout == null) {
        break missingId;
      }

      id = R.id.contactUsLinearLayout;
      LinearLayout contactUsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLinearLayout == null) {
        break missingId;
      }

      id = R.id.aboutUsLinearLayout;
      LinearLayout aboutUsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLinearLayout == null) {
        break missingId;
      }

      id = R.id.termConditionLinearLayout;
      LinearLayout termConditionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (termConditionLinearLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLinearLayout;
      LinearLayout privacyPolicyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLinearLayout == null) {
        break missingId;
      }

      id = R.id.clearCacheLinearLayout;
      LinearLayout clearCacheLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLinearLayout == null) {
        break missingId;
      }

      id = R.id.versionUpdateLinearLayout;
      LinearLayout versionUpdateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateLinearLayout == null) {
        break missingId;
      }

      // Worked case: if every row up to versionUpdateLinearLayout is found but versionTextView is
      // missing, the break leaves id as R.id.versionTextView and the exception names it.
      // logoutLinearLayout is then never looked up.
      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      id = R.id.logoutLinearLayout;
      LinearLayout logoutLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLinearLayout == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast requires the layout's top-level
      // view to be a NestedScrollView.
      return new ActivitySettingBinding((NestedScrollView) rootView, changeLanguageLinearLayout,
          changePasswordLinearLayout, changeDisplayLayout, changeAppIconLayout,
          notificationLinearLayout, toggleSwitch, troubleshootNotificationLinearLayout,
          howToBuyLinearLayout, howToEarnLinearLayout, contactUsLinearLayout, aboutUsLinearLayout,
          termConditionLinearLayout, privacyPolicyLinearLayout, clearCacheLinearLayout,
          versionUpdateLinearLayout, versionTextView, logoutLinearLayout);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
