/*
 * Binds a profile screen whose root is a NestedScrollView. It exposes layouts for the profile,
 * username, package rank and profile editing, plus text views for username, package, name, email,
 * date of birth and gender. It also exposes a login type image, a bank RecyclerView, an
 * empty-state sub-binding and an add bank button. bind looks up fourteen children in field order
 * and stops at the first absent one; the noBankLayout child is wrapped in its own
 * LayoutEmptyBinding rather than stored as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final LinearLayout usernameLinearLayout;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final ImageView loginTypeImageView;

  @NonNull
  public final LinearLayout packageRankLayout;

  @NonNull
  public final TextView packageTextView;

  /**
   * Four fields use CustomTextView, and their lookups assign to that type, so a plain TextView
   * under these IDs fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final CustomTextView nameTextView;

  @NonNull
  public final CustomTextView emailTextView;

  @NonNull
  public final CustomTextView dobTextView;

  @NonNull
  public final CustomTextView genderTextView;

  @NonNull
  public final LinearLayout editProfileLayout;

  @NonNull
  public final RecyclerView userBankRecyclerView;

  /**
   * A nested binding built from the child found under R.id.noBankLayout, rather than the child
   * view itself.
   */
  @NonNull
  public final LayoutEmptyBinding noBankLayout;

  @NonNull
  public final MaterialButton addBankButton;

  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout profileLayout, @NonNull LinearLayout usernameLinearLayout,
      @NonNull TextView usernameTextView, @NonNull ImageView loginTypeImageView,
      @NonNull LinearLayout packageRankLayout, @NonNull TextView packageTextView,
      @NonNull CustomTextView nameTextView, @NonNull CustomTextView emailTextView,
      @NonNull CustomTextView dobTextView, @NonNull CustomTextView genderTextView,
      @NonNull LinearLayout editProfileLayout, @NonNull RecyclerView userBankRecyclerView,
      @NonNull LayoutEmptyBinding noBankLayout, @NonNull MaterialButton addBankButton) {
    this.rootView = rootView;
    this.profileLayout = profileLayout;
    this.usernameLinearLayout = usernameLinearLayout;
    this.usernameTextView = usernameTextView;
    this.loginTypeImageView = loginTypeImageView;
    this.packageRankLayout = packageRankLayout;
    this.packageTextView = packageTextView;
    this.nameTextView = nameTextView;
    this.emailTextView = emailTextView;
    this.dobTextView = dobTextView;
    this.genderTextView = genderTextView;
    this.editProfileLayout = editProfileLayout;
    this.userBankRecyclerView = userBankRecyclerView;
    this.noBankLayout = noBankLayout;
    this.addBankButton = addBankButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only if attachToParent is true; parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves it naming the first absent child; the
    // order runs profile layout, username layout and text, login image, package rank layout and
    // text, the four detail views, edit layout, bank list, empty layout, add button.
    missingId: {
      id = R.id.profileLayout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.usernameLinearLayout;
      LinearLayout usernameLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLinearLayout == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.loginTypeImageView;
      ImageView loginTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeImageView == null) {
        break missingId;
      }

      id = R.id.packageRankLayout;
      LinearLayout packageRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageRankLayout == null) {
        break missingId;
      }

      id = R.id.packageTextView;
      TextView packageTextView = ViewBindings.findChildViewById(rootView, id);
      if (packageTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      CustomTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      CustomTextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.dobTextView;
      CustomTextView dobTextView = ViewBindings.findChildViewById(rootView, id);
      if (dobTextView == null) {
        break missingId;
      }

      id = R.id.genderTextView;
      CustomTextView genderTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderTextView == null) {
        break missingId;
      }

      id = R.id.editProfileLayout;
      LinearLayout editProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLayout == null) {
        break missingId;
      }

      id = R.id.userBankRecyclerView;
      RecyclerView userBankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userBankRecyclerView == null) {
        break missingId;
      }

      id = R.id.noBankLayout;
      // Found as a plain View because its type is not checked here; only its presence matters
      // before it is handed to LayoutEmptyBinding.
      View noBankLayout = ViewBindings.findChildViewById(rootView, id);
      if (noBankLayout == null) {
        break missingId;
      }
      // Any exception from LayoutEmptyBinding.bind leaves this method directly, not through the
      // missingId path, and at that point addBankButton has not been searched.
      LayoutEmptyBinding binding_noBankLayout = LayoutEmptyBinding.bind(noBankLayout);

      id = R.id.addBankButton;
      MaterialButton addBankButton = ViewBindings.findChildViewById(rootView, id);
      if (addBankButton == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView; binding_noBankLayout fills the noBankLayout
      // field.
      return new FragmentProfileBinding((NestedScrollView) rootView, profileLayout,
          usernameLinearLayout, usernameTextView, loginTypeImageView, packageRankLayout,
          packageTextView, nameTextView, emailTextView, dobTextView, genderTextView,
          editProfileLayout, userBankRecyclerView, binding_noBankLayout, addBankButton);
    }
    // Example: if userBankRecyclerView is absent, eleven lookups succeed, the empty layout and add
    // button are never searched, and the message names userBankRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
