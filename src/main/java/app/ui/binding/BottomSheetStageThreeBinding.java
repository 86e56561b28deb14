/*
 * Binds the bottom_sheet_stage_three view tree: a title TextView, a stage ImageView and nine
 * LinearLayouts named for stages zero through eight, under a LinearLayout root. inflate creates
 * the tree and forwards its root to bind, which looks up the eleven children in field order and
 * builds the binding only if every one is found. A missing child ends the search at once, and a
 * NullPointerException names its resource ID. A layout change that drops or renames any stage
 * layout therefore fails on first bind rather than later, when the view is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

public final class BottomSheetStageThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView stageImageView;

  @NonNull
  public final LinearLayout stageZeroLayout;

  @NonNull
  public final LinearLayout stageOneLayout;

  @NonNull
  public final LinearLayout stageTwoLayout;

  @NonNull
  public final LinearLayout stageThreeLayout;

  @NonNull
  public final LinearLayout stageFourLayout;

  @NonNull
  public final LinearLayout stageFiveLayout;

  @NonNull
  public final LinearLayout stageSixLayout;

  @NonNull
  public final LinearLayout stageSevenLayout;

  @NonNull
  public final LinearLayout stageEightLayout;

  private BottomSheetStageThreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleTextView, @NonNull ImageView stageImageView,
      @NonNull LinearLayout stageZeroLayout, @NonNull LinearLayout stageOneLayout,
      @NonNull LinearLayout stageTwoLayout, @NonNull LinearLayout stageThreeLayout,
      @NonNull LinearLayout stageFourLayout, @NonNull LinearLayout stageFiveLayout,
      @NonNull LinearLayout stageSixLayout, @NonNull LinearLayout stageSevenLayout,
      @NonNull LinearLayout stageEightLayout) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.stageImageView = stageImageView;
    this.stageZeroLayout = stageZeroLayout;
    this.stageOneLayout = stageOneLayout;
    this.stageTwoLayout = stageTwoLayout;
    this.stageThreeLayout = stageThreeLayout;
    this.stageFourLayout = stageFourLayout;
    this.stageFiveLayout = stageFiveLayout;
    this.stageSixLayout = stageSixLayout;
    this.stageSevenLayout = stageSevenLayout;
    this.stageEightLayout = stageEightLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStageThreeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value this sheet's root rather than the parent, because
    // bind casts it to LinearLayout. Attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_stage_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStageThreeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the eleven lookups, so on a break it names the failing one.
    // With stageFiveLayout missing, id ends as R.id.stageFiveLayout and the six, seven and eight
    // layouts are never searched.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.stageImageView;
      ImageView stageImageView = ViewBindings.findChildViewById(rootView, id);
      if (stageImageView == null) {
        break missingId;
      }

      id = R.id.stageZeroLayout;
      // The generic lookup casts at this assignment, so a view under this ID that is not a
      // LinearLayout throws ClassCastException instead of taking the missing-ID path. The same
      // holds for each stage layout below.
      LinearLayout stageZeroLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageZeroLayout == null) {
        break missingId;
      }

      id = R.id.stageOneLayout;
      LinearLayout stageOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageOneLayout == null) {
        break missingId;
      }

      id = R.id.stageTwoLayout;
      LinearLayout stageTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageTwoLayout == null) {
        break missingId;
      }

      id = R.id.stageThreeLayout;
      LinearLayout stageThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageThreeLayout == null) {
        break missingId;
      }

      id = R.id.stageFourLayout;
      LinearLayout stageFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageFourLayout == null) {
        break missingId;
      }

      id = R.id.stageFiveLayout;
      LinearLayout stageFiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageFiveLayout == null) {
        break missingId;
      }

      id = R.id.stageSixLayout;
      LinearLayout stageSixLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageSixLayout == null) {
        break missingId;
      }

      id = R.id.stageSevenLayout;
      LinearLayout stageSevenLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageSevenLayout == null) {
        break missingId;
      }

      id = R.id.stageEightLayout;
      LinearLayout stageEightLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageEightLayout == null) {
        break missingId;
      }

      // The stage layouts are passed in numeric order, matching the constructor parameters. Since
      // all nine share one type, swapping two here would compile and bind the wrong views.
      return new BottomSheetStageThreeBinding((LinearLayout) rootView, titleTextView,
          stageImageView, stageZeroLayout, stageOneLayout, stageTwoLayout, stageThreeLayout,
          stageFourLayout, stageFiveLayout, stageSixLayout, stageSevenLayout, stageEightLayout);
    }
    // The message carries the full package:id/entry name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
