/*
 * Wraps the card item layout in typed fields: a MaterialCardView root that holds a
 * SimpleDraweeView image and a TextView. inflate creates the tree detached, attaches it on
 * request, and hands it to bind. bind checks that image and text both exist before it builds the
 * binding; otherwise it throws with the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * cardView is the same instance as the private root, giving callers a typed public handle on the
   * card itself.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView text;

  private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull SimpleDraweeView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order with image first, so if both views are absent the message names
      // image.
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The same cast root fills both rootView and cardView, so the layout root must be a
      // MaterialCardView or this throws ClassCastException.
      return new CardItemBinding((MaterialCardView) rootView, (MaterialCardView) rootView, image,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
