/*
 * Wraps the toolbar layout's root LinearLayout and five children: the back image, the title text,
 * the balance text, the refresh image and the how-to-bet image. Unlike the other bindings it
 * offers no inflate, so the tree must already exist and be handed to bind. bind resolves all five
 * ids in order and throws naming the first missing one. Otherwise it returns a binding whose
 * fields point into that tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The Bet One screen's own toolbar (summary.xml): back, title, balance with its refresh, and the
 * way to the how-to-bet pages.
 */
public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final MaterialTextView toolbarTitleTextView;

  @NonNull
  public final MaterialTextView balanceTextView;

  @NonNull
  public final ImageView toolbarRefreshImageView;

  @NonNull
  public final ImageView howToBetImageView;

  /**
   * Each parameter maps straight to a final field, and the instance never looks the views up
   * again.
   */
  private SummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImageView,
      @NonNull MaterialTextView toolbarTitleTextView, @NonNull MaterialTextView balanceTextView,
      @NonNull ImageView toolbarRefreshImageView, @NonNull ImageView howToBetImageView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.balanceTextView = balanceTextView;
    this.toolbarRefreshImageView = toolbarRefreshImageView;
    this.howToBetImageView = howToBetImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by a break is the only way to reach the throw. The return inside the
    // block is the success path.
    missingId: {
      id = R.id.backImageView;
      // Each lookup searches beneath rootView, so all five ids must sit inside the toolbar tree
      // passed in.
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      MaterialTextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.balanceTextView;
      MaterialTextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.toolbarRefreshImageView;
      ImageView toolbarRefreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRefreshImageView == null) {
        break missingId;
      }

      id = R.id.howToBetImageView;
      ImageView howToBetImageView = ViewBindings.findChildViewById(rootView, id);
      if (howToBetImageView == null) {
        break missingId;
      }

      // Casting rootView assumes a LinearLayout root, and any other root type throws
      // ClassCastException here.
      return new SummaryBinding((LinearLayout) rootView, backImageView, toolbarTitleTextView,
          balanceTextView, toolbarRefreshImageView, howToBetImageView);
    }
    // If only the refresh image is absent, id still holds R.id.toolbarRefreshImageView, and the
    // message ends in id/toolbarRefreshImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
