package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a layout of four row and label pairs. All eight views are required, and bind throws
 * if any is absent.
 */
public final class PairRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final MaterialTextView label1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final MaterialTextView label2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final MaterialTextView label3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final MaterialTextView label4;

  private PairRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row1,
      @NonNull MaterialTextView label1, @NonNull LinearLayout row2,
      @NonNull MaterialTextView label2, @NonNull LinearLayout row3,
      @NonNull MaterialTextView label3, @NonNull LinearLayout row4,
      @NonNull MaterialTextView label4) {
    this.rootView = rootView;
    this.row1 = row1;
    this.label1 = label1;
    this.row2 = row2;
    this.label2 = label2;
    this.row3 = row3;
    this.label3 = label3;
    this.row4 = row4;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(2131427440, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up row then label, in ascending id order, so the first missing one in that
   * order is the one named in the exception.
   */
  @NonNull
  public static PairRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = 2131230844;
      LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = 2131230845;
      MaterialTextView label1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131231044;
      LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = 2131231046;
      MaterialTextView label2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131231680;
      LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = 2131231681;
      MaterialTextView label3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131231766;
      LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = 2131231767;
      MaterialTextView label4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed.
      return new PairRowBinding((LinearLayout) rootView, row1, label1, row2, label2, row3, label3,
          row4, label4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
