/*
 * Holds direct references to the views of one inflated list-section layout, so callers reach them
 * as fields instead of repeated id lookups. A binding comes from inflate, which builds the view
 * tree and passes its root to bind, or from bind alone on a tree built elsewhere. bind resolves
 * each required child in a fixed order and fails on the first one that is absent. The header child
 * is wrapped in its own HeaderBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ListSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding betListLayout;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialTextView betDateTextView;

  @NonNull
  public final RecyclerView numberTypeRecyclerView;

  private ListSectionBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding betListLayout,
      @NonNull MaterialButton confirmButton, @NonNull MaterialTextView betDateTextView,
      @NonNull RecyclerView numberTypeRecyclerView) {
    this.rootView = rootView;
    this.betListLayout = betListLayout;
    this.confirmButton = confirmButton;
    this.betDateTextView = betDateTextView;
    this.numberTypeRecyclerView = numberTypeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new root gets no layout params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off lets the parent supply layout params while the call
    // still returns the new root, not the parent, which bind needs. Attaching is then done by
    // hand, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(2131427358, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = 2131230903;
      View headerbinding = ViewBindings.findChildViewById(rootView, id);
      if (headerbinding == null) {
        break missingId;
      }
      // The found header view goes to HeaderBinding.bind, and that binding, not the raw view, is
      // what gets stored.
      HeaderBinding binding_headerBinding = HeaderBinding.bind(headerbinding);

      id = 2131230994;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131231046;
      MaterialTextView betDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (betDateTextView == null) {
        break missingId;
      }

      id = 2131231518;
      RecyclerView numberTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (numberTypeRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here rather than the missing-view error.
      return new ListSectionBinding((LinearLayout) rootView, binding_headerBinding, confirmButton,
          betDateTextView, numberTypeRecyclerView);
    }
    // Reached only by a break, so id holds the first required view not found. For example, if the
    // button lookup fails, id still carries the button's id, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
