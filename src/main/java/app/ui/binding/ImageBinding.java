/*
 * Wraps R.layout.image, a layout that is a single Fresco SimpleDraweeView. getRoot and imageView
 * return that one view, and the code matches ImageAltBinding except for the layout it loads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottery.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView imageView;

  private ImageBinding(@NonNull SimpleDraweeView rootView, @NonNull SimpleDraweeView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what stops a null root from producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ImageBinding((SimpleDraweeView) rootView, (SimpleDraweeView) rootView);
  }
}
