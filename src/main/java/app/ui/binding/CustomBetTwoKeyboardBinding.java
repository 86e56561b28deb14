/*
 * Wraps a second bet keyboard, an ordinary layout with a LinearLayout root holding a collapse
 * ImageView and eighteen Buttons. inflate creates the tree detached, adds it to parent when asked,
 * and passes it to bind. bind fetches the nineteen views one by one in field order. The first one
 * that is absent aborts the block, and its resource name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

public final class CustomBetTwoKeyboardBinding implements ViewBinding {
  /**
   * Unlike a merge layout, this root is the keyboard's own LinearLayout, so it stays the same
   * whichever parent it is later added to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is filled from the view with ID button_clear, not from an ID of the same name. The
   * layout must keep that ID on an ImageView.
   */
  @NonNull
  public final ImageView keypadCollapseKeyboardImageView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button buttonD;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button buttonG;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button buttonN;

  @NonNull
  public final Button buttonStar;

  @NonNull
  public final Button button0;

  @NonNull
  public final Button buttonHash;

  @NonNull
  public final Button buttonL;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonPaste;

  private CustomBetTwoKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView keypadCollapseKeyboardImageView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button buttonD,
      @NonNull Button button4, @NonNull Button button5, @NonNull Button button6,
      @NonNull Button buttonG, @NonNull Button button7, @NonNull Button button8,
      @NonNull Button button9, @NonNull Button buttonN, @NonNull Button buttonStar,
      @NonNull Button button0, @NonNull Button buttonHash, @NonNull Button buttonL,
      @NonNull Button buttonDelete, @NonNull Button buttonPaste) {
    this.rootView = rootView;
    this.keypadCollapseKeyboardImageView = keypadCollapseKeyboardImageView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonD = buttonD;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.buttonG = buttonG;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonN = buttonN;
    this.buttonStar = buttonStar;
    this.button0 = button0;
    this.buttonHash = buttonHash;
    this.buttonL = buttonL;
    this.buttonDelete = buttonDelete;
    this.buttonPaste = buttonPaste;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBetTwoKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by hand, so bind receives the keyboard root and
    // not parent.
    View root = inflater.inflate(R.layout.custom_bet_two_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBetTwoKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the button_clear view is missing, the exception names button_clear and not the field
      // name.
      id = R.id.button_clear;
      // Because of the implicit cast to ImageView, a button_clear view of any other class throws
      // ClassCastException here.
      ImageView keypadCollapseKeyboardImageView = ViewBindings.findChildViewById(rootView, id);
      if (keypadCollapseKeyboardImageView == null) {
        break missingId;
      }

      // The remaining lookups follow the constructor's argument order, so the first gap in that
      // order decides the error message.
      id = R.id.button_1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_D;
      Button buttonD = ViewBindings.findChildViewById(rootView, id);
      if (buttonD == null) {
        break missingId;
      }

      id = R.id.button_4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button_5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button_6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button_G;
      Button buttonG = ViewBindings.findChildViewById(rootView, id);
      if (buttonG == null) {
        break missingId;
      }

      id = R.id.button_7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button_8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button_9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.button_N;
      Button buttonN = ViewBindings.findChildViewById(rootView, id);
      if (buttonN == null) {
        break missingId;
      }

      id = R.id.button_star;
      Button buttonStar = ViewBindings.findChildViewById(rootView, id);
      if (buttonStar == null) {
        break missingId;
      }

      id = R.id.button_0;
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button_hash;
      Button buttonHash = ViewBindings.findChildViewById(rootView, id);
      if (buttonHash == null) {
        break missingId;
      }

      id = R.id.button_L;
      Button buttonL = ViewBindings.findChildViewById(rootView, id);
      if (buttonL == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_paste;
      Button buttonPaste = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaste == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws after every lookup has
      // succeeded.
      return new CustomBetTwoKeyboardBinding((LinearLayout) rootView,
          keypadCollapseKeyboardImageView, button1, button2, button3, buttonD, button4, button5,
          button6, buttonG, button7, button8, button9, buttonN, buttonStar, button0, buttonHash,
          buttonL, buttonDelete, buttonPaste);
    }
    // The name is built from whatever id was last assigned, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
