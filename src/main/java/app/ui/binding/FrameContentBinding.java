/*
 * Binds an already inflated view whose root is a RelativeLayout and whose one required child is a
 * FrameLayout, and exposes that frame so content can be placed in it; bind is the only way to get
 * an instance, since the class has no inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection NullableProblems*/
public final class FrameContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private FrameContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContentBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block: a missing frame throws at once, and the
    // message carries the id's resource name.
    int id = 2131231104;
    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
    if (contentFrame == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return new FrameContentBinding((RelativeLayout) rootView, contentFrame);
  }
}
