/*
 * Wraps the provider keyboard, a LinearLayout root holding collapse, delete and next Buttons and a
 * RecyclerView. inflate builds the tree detached, attaches it on request, and calls bind on the
 * new root. bind checks the four views in that order and throws a NullPointerException naming the
 * first absent one. The binding is constructed only when all four are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

public final class CustomProviderKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button collapseButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  private CustomProviderKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button collapseButton, @NonNull Button deleteButton, @NonNull Button nextButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.deleteButton = deleteButton;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProviderKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that root is the keyboard itself; addView below attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.custom_provider_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProviderKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the root's subtree, and a view of the wrong class throws
      // ClassCastException at assignment instead of breaking out.
      id = R.id.collapseButton;
      Button collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The RecyclerView is looked up last, so the message names it only when all three buttons
      // are present.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout.
      return new CustomProviderKeyboardBinding((LinearLayout) rootView, collapseButton,
          deleteButton, nextButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
