/*
 * Binds an announcement list screen whose LinearLayout root holds a close image, a RecyclerView, a
 * ViewPager2 with its TabLayout, and a do-not-show checkbox. inflate inflates detached and
 * attaches on request. bind then finds each of the five children in order and either returns a
 * full binding or throws NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.gdlottery.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAnnouncementListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  /**
   * Required like every other field: a layout without it fails in bind instead of producing a null
   * field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CheckBox doNotShowAnnouncementCheckBox;

  private FragmentAnnouncementListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull RecyclerView recyclerView,
      @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout,
      @NonNull CheckBox doNotShowAnnouncementCheckBox) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.doNotShowAnnouncementCheckBox = doNotShowAnnouncementCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; it must be non-null if attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_announcement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go close, recycler, pager, tabs, checkbox; tabLayout is searched after viewPager,
    // and that order decides which ID is reported when both are missing.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.doNotShowAnnouncementCheckBox;
      CheckBox doNotShowAnnouncementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAnnouncementCheckBox == null) {
        break missingId;
      }

      // Requires a LinearLayout root or throws ClassCastException.
      return new FragmentAnnouncementListBinding((LinearLayout) rootView, closeImageView,
          recyclerView, viewPager, tabLayout, doNotShowAnnouncementCheckBox);
    }
    // Example: a layout lacking only doNotShowAnnouncementCheckBox passes four lookups, then
    // reports that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
