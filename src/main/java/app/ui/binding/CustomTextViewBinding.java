/*
 * Wraps a composite text row: a LinearLayout root holding a FrameLayout iconLayout, an ImageView,
 * and label and value TextViews. inflate creates the tree detached, attaches it on request, and
 * passes it to bind. bind locates each of the four views by ID under the root. It throws a
 * NullPointerException with the resource name of the first one it cannot find.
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

public final class CustomTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView valueTextView;

  private CustomTextViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout iconLayout,
      @NonNull ImageView iconImageView, @NonNull TextView labelTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps root pointing at the row and not
    // at parent.
    View root = inflater.inflate(R.layout.custom_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iconLayout and iconImageView are found independently across the whole subtree, so bind
      // does not check whether the image is nested in the layout.
      id = R.id.iconLayout;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The label and value lookups come after the icon pair. A row missing both its icon layout
      // and its label reports only iconLayout.
      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new CustomTextViewBinding((LinearLayout) rootView, iconLayout, iconImageView,
          labelTextView, valueTextView);
    }
    // This is reached only through a break above, so id identifies the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
