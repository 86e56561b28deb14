/*
 * Binds the bottom_sheet_stage_one view tree. It exposes a stage ImageView, three LinearLayouts
 * (stage zero, stage four and a detail layout) and title, description and note TextViews. inflate
 * builds the tree and hands its root to bind, which resolves the seven children in that order. The
 * binding is constructed only when all are present; otherwise bind throws naming the first missing
 * ID. Unlike the other stage sheets, the title is looked up fifth here, so a layout missing both
 * the title and stageDetailLayout reports stageDetailLayout.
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

public final class BottomSheetStageOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stageImageView;

  @NonNull
  public final LinearLayout stageZeroLayout;

  @NonNull
  public final LinearLayout stageFourLayout;

  @NonNull
  public final LinearLayout stageDetailLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView noteTextView;

  private BottomSheetStageOneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stageImageView, @NonNull LinearLayout stageZeroLayout,
      @NonNull LinearLayout stageFourLayout, @NonNull LinearLayout stageDetailLayout,
      @NonNull TextView titleTextView, @NonNull TextView descriptionTextView,
      @NonNull TextView noteTextView) {
    this.rootView = rootView;
    this.stageImageView = stageImageView;
    this.stageZeroLayout = stageZeroLayout;
    this.stageFourLayout = stageFourLayout;
    this.stageDetailLayout = stageDetailLayout;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.noteTextView = noteTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStageOneBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the sheet root, which bind casts to LinearLayout.
    // Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_stage_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStageOneBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching. For example, with noteTextView missing, all six
    // earlier lookups succeed and the thrown message names R.id.noteTextView.
    missingId: {
      id = R.id.stageImageView;
      ImageView stageImageView = ViewBindings.findChildViewById(rootView, id);
      if (stageImageView == null) {
        break missingId;
      }

      id = R.id.stageZeroLayout;
      LinearLayout stageZeroLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageZeroLayout == null) {
        break missingId;
      }

      id = R.id.stageFourLayout;
      LinearLayout stageFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageFourLayout == null) {
        break missingId;
      }

      id = R.id.stageDetailLayout;
      LinearLayout stageDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageDetailLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      // Reached only with all seven views found; a root that is not a LinearLayout fails at this
      // cast.
      return new BottomSheetStageOneBinding((LinearLayout) rootView, stageImageView,
          stageZeroLayout, stageFourLayout, stageDetailLayout, titleTextView, descriptionTextView,
          noteTextView);
    }
    // getResourceName gives the package:id/entry form, so in the case above the message ends in
    // id/noteTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
