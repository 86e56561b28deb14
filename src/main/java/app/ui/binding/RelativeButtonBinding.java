package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection NullableProblems*/
public final class RelativeButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final TextView label;

  /**
   * label comes before iconStart here, unlike the fields. iconEnd and iconStart are both
   * ImageView, so swapping them compiles and binds the wrong icon.
   */
  private RelativeButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull ImageView iconEnd,
      @NonNull TextView label, @NonNull ImageView iconStart) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeButtonBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first missing id in ascending order, and id still holds it after the
    // break.
    missingId: {
      id = 2131231018;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131231559;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = 2131231575;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131231633;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      return new RelativeButtonBinding((RelativeLayout) rootView, actionButton, iconEnd, label,
          iconStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RelativeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives this root, not the parent. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(2131427451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
