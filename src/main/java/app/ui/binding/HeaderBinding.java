/*
 * Resolves the three views of the bet-row block from an existing root view. There is no inflate
 * method here, so the caller must already hold the inflated view and pass it to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The bet rows with their total (header.xml), included by the Bet One screen and its
 * confirmation. The no-data text stands in for the list while it is empty.
 */
public final class HeaderBinding implements ViewBinding {
  /**
   * The root is kept as LinearLayout so getRoot returns that type without a cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView betNumberRecyclerView;

  @NonNull
  public final MaterialTextView noDataTextView;

  @NonNull
  public final MaterialTextView totalAmountTextView;

  private HeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView betNumberRecyclerView, @NonNull MaterialTextView noDataTextView,
      @NonNull MaterialTextView totalAmountTextView) {
    this.rootView = rootView;
    this.betNumberRecyclerView = betNumberRecyclerView;
    this.noDataTextView = noDataTextView;
    this.totalAmountTextView = totalAmountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the list, the no-data text and the total text in that order, and the first one not
   * found is named in the NullPointerException. A root that is not a LinearLayout fails the final
   * cast instead.
   */
  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.betNumberRecyclerView;
      RecyclerView betNumberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (betNumberRecyclerView == null) {
        break missingId;
      }

      id = R.id.noDataTextView;
      MaterialTextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      id = R.id.totalAmountTextView;
      MaterialTextView totalAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTextView == null) {
        break missingId;
      }

      return new HeaderBinding((LinearLayout) rootView, betNumberRecyclerView, noDataTextView,
          totalAmountTextView);
    }
    // Converts the int id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
