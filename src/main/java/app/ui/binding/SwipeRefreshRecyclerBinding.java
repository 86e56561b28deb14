/*
 * Binds a layout rooted in a swipe-refresh view that holds a RecyclerView and an included
 * date-filter view. The root is kept twice, as rootView behind getRoot and as the public
 * swipeRefresh field, so both give the same object. The included view is wrapped in a
 * SpinnerButtonsBinding, and the recycler is the only other child looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.common.view.LottieAnimatorSwipeRefreshLayout;

public final class SwipeRefreshRecyclerBinding implements ViewBinding {
  @NonNull
  private final LottieAnimatorSwipeRefreshLayout rootView;

  @NonNull
  public final SpinnerButtonsBinding dateFilterBinding;

  @NonNull
  public final LottieAnimatorSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recycler;

  private SwipeRefreshRecyclerBinding(@NonNull LottieAnimatorSwipeRefreshLayout rootView,
      @NonNull SpinnerButtonsBinding dateFilterBinding,
      @NonNull LottieAnimatorSwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.dateFilterBinding = dateFilterBinding;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LottieAnimatorSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so bind receives the new root itself; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131427441, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = 2131231045;
      View dateFilterBinding = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterBinding == null) {
        break missingId;
      }
      // This local fills the dateFilterBinding field; the constructor call below pairs them by
      // position, not by name.
      SpinnerButtonsBinding binding_toolbarBinding = SpinnerButtonsBinding.bind(dateFilterBinding);

      // Taken from the root by cast, not by id, since findChildViewById skips the root view. This
      // runs before the recycler lookup, so a wrong root type throws ClassCastException even when
      // the recycler is absent.
      LottieAnimatorSwipeRefreshLayout swipeRefresh = (LottieAnimatorSwipeRefreshLayout) rootView;

      id = 2131231573;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new SwipeRefreshRecyclerBinding((LottieAnimatorSwipeRefreshLayout) rootView,
          binding_toolbarBinding, swipeRefresh, recycler);
    }
    // If the date-filter include is absent, its id is reported and the recycler is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
