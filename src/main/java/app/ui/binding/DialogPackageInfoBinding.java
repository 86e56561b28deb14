/*
 * Binds a package info dialog made of a title, a TabLayout, a ViewPager2 and a close button inside
 * a LinearLayout root. bind looks each child up by ID and throws with the resource name of the
 * first missing ID, so a returned binding always has all four views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.gdlottery.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/** The view binding of dialog_package_info.xml (PackageInfoDialogFragment). */
public final class DialogPackageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView titleTextView;
  /**
   * This binding only finds the tabs and the pager; it does not connect tabLayout to viewPager.
   */
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final MaterialButton closeButton;

  private DialogPackageInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added on request, so parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_package_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPackageInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit path for any missing view; the lookup order of title,
    // tabs, pager, close decides which ID is reported when several are missing.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogPackageInfoBinding((LinearLayout) rootView, titleTextView, tabLayout,
          viewPager, closeButton);
    }
    // getResourceName turns the stored integer ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
