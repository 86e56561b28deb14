/*
 * Wraps a LinearLayout root that has no children to look up; only bind is offered, for a view
 * already inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Empty-state block, included with an id of its own. */
public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // rootView and emptyLayout are the same object; a root of any other class fails the cast with
    // ClassCastException.
    return new LayoutEmptyBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
