/*
 * Wraps an inflated dashboard layout whose root is a LinearLayout and exposes its title text,
 * random image, recycler list and the blog and dream library buttons as typed, non-null fields.
 * inflate builds the view tree and hands it to bind. bind resolves every child by ID and either
 * returns a complete binding or throws, so a binding is never built with a view absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.button.MaterialButton;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView randomImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton blogButton;

  @NonNull
  public final MaterialButton dreamLibraryButton;

  private DashboardBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView,
      @NonNull ImageView randomImageView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton blogButton, @NonNull MaterialButton dreamLibraryButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.randomImageView = randomImageView;
    this.recyclerView = recyclerView;
    this.blogButton = blogButton;
    this.dreamLibraryButton = dreamLibraryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root itself only when attachToParent is true, so parent
    // must be non-null in that case; when a parent is given, it still shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first absent view; views are
    // checked in the order title, image, recycler, blog, dream library.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.randomImageView;
      ImageView randomImageView = ViewBindings.findChildViewById(rootView, id);
      if (randomImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.blogButton;
      MaterialButton blogButton = ViewBindings.findChildViewById(rootView, id);
      if (blogButton == null) {
        break missingId;
      }

      id = R.id.dreamLibraryButton;
      MaterialButton dreamLibraryButton = ViewBindings.findChildViewById(rootView, id);
      if (dreamLibraryButton == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException, and only after all
      // five children were found.
      return new DashboardBinding((LinearLayout) rootView, titleTextView, randomImageView,
          recyclerView, blogButton, dreamLibraryButton);
    }
    // Example: with blogButton absent, id holds R.id.blogButton, getResourceName yields its
    // package:id/blogButton name, and the dream library button is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
