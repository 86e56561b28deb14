/*
 * Binds a day counter layout whose root is a MaterialCardView holding a single day text view, and
 * checks that the text view is present before it builds the binding.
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
import com.google.android.material.card.MaterialCardView;

public final class DayCountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same card object as rootView, because bind passes the root for both parameters;
   * changing this card changes the root.
   */
  @NonNull
  public final MaterialCardView dayCardView;

  @NonNull
  public final TextView dayTextView;

  private DayCountBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView dayCardView,
      @NonNull TextView dayTextView) {
    this.rootView = rootView;
    this.dayCardView = dayCardView;
    this.dayTextView = dayTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DayCountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.day_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the text view is looked up by ID; the card is taken from the root itself rather than
      // searched for.
      id = R.id.dayTextView;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      return new DayCountBinding((MaterialCardView) rootView, (MaterialCardView) rootView,
          dayTextView);
    }
    // Reached only when dayTextView is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
