/*
 * Wraps a RelativeLayout root that has no required children. It offers only bind, so it is built
 * from a view already in a tree, such as the drawer view that MainActivityBinding finds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Included by main_activity as drawer; the root is the drawer button. */
public final class LayoutCustomViewToolbarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout drawerLayout;

  private LayoutCustomViewToolbarMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout drawerLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewToolbarMainBinding bind(@NonNull View rootView) {
    // This explicit check makes a null view fail with the message rootView before the casts below
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both fields get the same object; a root that is not a RelativeLayout throws
    // ClassCastException.
    return new LayoutCustomViewToolbarMainBinding((RelativeLayout) rootView,
        (RelativeLayout) rootView);
  }
}
