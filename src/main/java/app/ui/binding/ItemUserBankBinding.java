/*
 * Gives typed access to the item_user_bank resource, a LinearLayout row holding an image, three
 * TextViews, a CheckBox and an ImageView. inflate creates the tree and passes the root to bind,
 * which finds the six views in declaration order. The first absent view stops the search and is
 * the id named in the thrown exception, so a binding that gets built has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemUserBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView holderName;

  @NonNull
  public final TextView accountNo;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView profileView;

  private ItemUserBankBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView image,
      @NonNull TextView bankName, @NonNull TextView holderName, @NonNull TextView accountNo,
      @NonNull CheckBox checkBox, @NonNull ImageView profileView) {
    this.rootView = rootView;
    this.image = image;
    this.bankName = bankName;
    this.holderName = holderName;
    this.accountNo = accountNo;
    this.checkBox = checkBox;
    this.profileView = profileView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBankBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater takes layout parameters from it but does not add the
    // view; the addView below attaches only on request.
    View root = inflater.inflate(R.layout.item_user_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if both image and checkBox were missing, the message would
      // name image, because it is checked first.
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.holderName;
      TextView holderName = ViewBindings.findChildViewById(rootView, id);
      if (holderName == null) {
        break missingId;
      }

      id = R.id.accountNo;
      TextView accountNo = ViewBindings.findChildViewById(rootView, id);
      if (accountNo == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.profileView;
      ImageView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      // Each typed assignment above also casts, so a view of the wrong class fails with
      // ClassCastException before this point; the root must likewise be a LinearLayout.
      return new ItemUserBankBinding((LinearLayout) rootView, image, bankName, holderName,
          accountNo, checkBox, profileView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
