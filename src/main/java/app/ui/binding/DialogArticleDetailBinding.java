package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

/** The view binding of dialog_article_detail.xml (ArticleDetailDialog). */
public final class DialogArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final SimpleDraweeView bannerImageView;
  @NonNull
  public final TextView titleTextView;
  @NonNull
  public final TextView contentTextView;
  @NonNull
  public final MaterialButton closeButton;

  private DialogArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView bannerImageView, @NonNull TextView titleTextView,
      @NonNull TextView contentTextView, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.titleTextView = titleTextView;
    this.contentTextView = contentTextView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArticleDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerImageView;
      SimpleDraweeView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      return new DialogArticleDetailBinding((LinearLayout) rootView, bannerImageView, titleTextView,
          contentTextView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
