/*
 * Wraps a layout that has only a LinearLayout root and no bound children, so bind performs no ID
 * lookups and cannot fail for a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottery.R;

public final class FragmentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceholderBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through the cast below into the binding, since
    // casting null never throws; a non-null root that is not a LinearLayout still throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentPlaceholderBinding((LinearLayout) rootView);
  }
}
