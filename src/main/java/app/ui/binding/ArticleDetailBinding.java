/*
 * Gives non-null typed access to a title TextView, a close ImageView, a SimpleDraweeView and a
 * WebView under a LinearLayout root. The private constructor only receives views that bind has
 * already found, so a binding cannot exist with any field unset. bind checks the views in the
 * order title, close, image, web view and stops at the first gap.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** Binding for R.layout.article_detail, one blog article (ArticleDetailDialog). */
public final class ArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final WebView webView;

  private ArticleDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView,
      @NonNull ImageView closeImageView, @NonNull SimpleDraweeView image,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.closeImageView = closeImageView;
    this.image = image;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing false means inflate returns the new root,
    // and addView below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first overwrites id. If only the WebView is missing, the three earlier lookups
    // succeed and the message names R.id.webView.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout gives a
      // ClassCastException here rather than the missing-ID error.
      return new ArticleDetailBinding((LinearLayout) rootView, titleTextView, closeImageView,
          image, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
