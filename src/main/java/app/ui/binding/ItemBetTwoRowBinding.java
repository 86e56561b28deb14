/*
 * Wraps the views of a LinearLayout-rooted row. inflate builds the row from item_bet_two_row and
 * defers to bind, which requires indexTextView, betEditText and clearImageView in that order. A
 * missing view aborts through the labeled block with an exception that names it, so callers either
 * get all three fields set or no binding at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

/** The view binding of item_bet_two_row.xml, one bet line of BetTwoActivity. */
public final class ItemBetTwoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView indexTextView;
  @NonNull
  public final EditText betEditText;
  @NonNull
  public final ImageView clearImageView;

  private ItemBetTwoRowBinding(@NonNull LinearLayout rootView, @NonNull TextView indexTextView,
      @NonNull EditText betEditText, @NonNull ImageView clearImageView) {
    this.rootView = rootView;
    this.indexTextView = indexTextView;
    this.betEditText = betEditText;
    this.clearImageView = clearImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetTwoRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; passing true here would make inflate return the
    // parent instead of the row root that bind needs.
    View root = inflater.inflate(R.layout.item_bet_two_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetTwoRowBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to the shared throw below, and only a full set of views
    // reaches the return.
    missingId: {
      id = R.id.indexTextView;
      TextView indexTextView = ViewBindings.findChildViewById(rootView, id);
      if (indexTextView == null) {
        break missingId;
      }
      id = R.id.betEditText;
      EditText betEditText = ViewBindings.findChildViewById(rootView, id);
      if (betEditText == null) {
        break missingId;
      }
      id = R.id.clearImageView;
      ImageView clearImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearImageView == null) {
        break missingId;
      }
      // Throws ClassCastException if the root element is not a LinearLayout.
      return new ItemBetTwoRowBinding((LinearLayout) rootView, indexTextView, betEditText,
          clearImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
