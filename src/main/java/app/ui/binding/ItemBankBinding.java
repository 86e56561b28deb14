/*
 * Gives typed access to the item_bank resource, whose root is a MaterialCardView. bind looks up
 * the image, name and holderName views in that order, stops at the first one absent and throws
 * with its resource name; inflate creates the tree and delegates to bind. The card field is not
 * looked up: it is the root itself.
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

public final class ItemBankBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView holderName;

  private ItemBankBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull SimpleDraweeView image, @NonNull TextView name, @NonNull TextView holderName) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.name = name;
    this.holderName = holderName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves the failing id for the message
      // below.
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.holderName;
      TextView holderName = ViewBindings.findChildViewById(rootView, id);
      if (holderName == null) {
        break missingId;
      }

      // rootView is passed twice, so card and getRoot() return the same MaterialCardView and
      // changes made through one show on the other.
      return new ItemBankBinding((MaterialCardView) rootView, (MaterialCardView) rootView, image,
          name, holderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
