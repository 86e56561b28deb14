/*
 * Holds references to four children of an inflated layout with a RelativeLayout root: a copy
 * button, two image views and a link text view. inflate loads the layout and passes its root to
 * bind, which finds each child by id inside a labelled block. bind then either builds the binding
 * or throws, naming the first missing id. There is no single-argument inflate, so callers always
 * give a parent, which may be null, and say whether to attach.
 */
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
  public final AppCompatButton copyButton;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final TextView linkTextView;

  /**
   * The parameters list linkTextView before qrCodeImageView, unlike the field order; bind passes
   * its arguments in parameter order, and the constructor assigns each field by name.
   */
  private RelativeButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton copyButton, @NonNull ImageView shareImageView,
      @NonNull TextView linkTextView, @NonNull ImageView qrCodeImageView) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.shareImageView = shareImageView;
    this.qrCodeImageView = qrCodeImageView;
    this.linkTextView = linkTextView;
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
    // Each failed lookup breaks out of this labelled block past the return, with id still holding
    // the id that was not found, so one throw after the block covers all four checks.
    missingId: {
      id = 2131231018;
      AppCompatButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = 2131231559;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = 2131231575;
      TextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      id = 2131231633;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails with a
      // ClassCastException.
      return new RelativeButtonBinding((RelativeLayout) rootView, copyButton, shareImageView, linkTextView,
          qrCodeImageView);
    }
    // Reached only through a break; the failing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RelativeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, because attachToRoot is false; the inflated root
    // is added below only when attachToParent is set, and bind receives the inflated root either
    // way.
    View root = inflater.inflate(2131427451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
