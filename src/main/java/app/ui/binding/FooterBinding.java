/*
 * Binds an already inflated keypad layout whose root is a LinearLayout. It exposes the keyboard
 * container, a collapse image, eighteen keypad buttons and two LinearLayout groups for the add and
 * update actions. Only bind is offered here, with no inflate, so a caller must pass in the root of
 * a layout that is already inflated. bind searches for twenty-two required children in a fixed
 * order and throws on the first one absent, so a returned binding never holds a missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.button.MaterialButton;

/**
 * The Bet One keypad (footer.xml): digits, delete, plus, roll and next, with Clear and Add Bet
 * while a new row is entered, or Back and Update (keypadSave) while a row is edited.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants, so it is a distinct object from rootView even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout customKeyboardView;

  @NonNull
  public final ImageView keypadCollapseKeyboardImageView;

  @NonNull
  public final MaterialButton keypad1;

  @NonNull
  public final MaterialButton keypad2;

  @NonNull
  public final MaterialButton keypad3;

  @NonNull
  public final MaterialButton keypadDelete;

  @NonNull
  public final MaterialButton keypad4;

  @NonNull
  public final MaterialButton keypad5;

  @NonNull
  public final MaterialButton keypad6;

  @NonNull
  public final MaterialButton keypadPlus;

  @NonNull
  public final MaterialButton keypad7;

  @NonNull
  public final MaterialButton keypad8;

  @NonNull
  public final MaterialButton keypad9;

  @NonNull
  public final MaterialButton keypadRoll;

  @NonNull
  public final MaterialButton keypadClear;

  @NonNull
  public final MaterialButton keypadBack;

  @NonNull
  public final MaterialButton keypad0;

  @NonNull
  public final MaterialButton keypadNext;

  /**
   * Bound as its own LinearLayout, separate from the keypadAdd button; bind requires both.
   */
  @NonNull
  public final LinearLayout keypadAddBet;

  @NonNull
  public final MaterialButton keypadAdd;

  /**
   * Like keypadAddBet, a LinearLayout group distinct from the keypadSave button; both are
   * required.
   */
  @NonNull
  public final LinearLayout keypadUpdate;

  @NonNull
  public final MaterialButton keypadSave;

  /**
   * Takes the views in the same order in which bind finds them and the fields are declared; a
   * change to the layout's IDs must be mirrored here, in the fields and in bind.
   */
  private FooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customKeyboardView,
      @NonNull ImageView keypadCollapseKeyboardImageView,
      @NonNull MaterialButton keypad1,
      @NonNull MaterialButton keypad2,
      @NonNull MaterialButton keypad3,
      @NonNull MaterialButton keypadDelete,
      @NonNull MaterialButton keypad4,
      @NonNull MaterialButton keypad5,
      @NonNull MaterialButton keypad6,
      @NonNull MaterialButton keypadPlus,
      @NonNull MaterialButton keypad7,
      @NonNull MaterialButton keypad8,
      @NonNull MaterialButton keypad9,
      @NonNull MaterialButton keypadRoll,
      @NonNull MaterialButton keypadClear,
      @NonNull MaterialButton keypadBack,
      @NonNull MaterialButton keypad0,
      @NonNull MaterialButton keypadNext,
      @NonNull LinearLayout keypadAddBet,
      @NonNull MaterialButton keypadAdd,
      @NonNull LinearLayout keypadUpdate,
      @NonNull MaterialButton keypadSave) {
    this.rootView = rootView;
    this.customKeyboardView = customKeyboardView;
    this.keypadCollapseKeyboardImageView = keypadCollapseKeyboardImageView;
    this.keypad1 = keypad1;
    this.keypad2 = keypad2;
    this.keypad3 = keypad3;
    this.keypadDelete = keypadDelete;
    this.keypad4 = keypad4;
    this.keypad5 = keypad5;
    this.keypad6 = keypad6;
    this.keypadPlus = keypadPlus;
    this.keypad7 = keypad7;
    this.keypad8 = keypad8;
    this.keypad9 = keypad9;
    this.keypadRoll = keypadRoll;
    this.keypadClear = keypadClear;
    this.keypadBack = keypadBack;
    this.keypad0 = keypad0;
    this.keypadNext = keypadNext;
    this.keypadAddBet = keypadAddBet;
    this.keypadAdd = keypadAdd;
    this.keypadUpdate = keypadUpdate;
    this.keypadSave = keypadSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was handed to bind, not a newly inflated one.
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it names the first absent view; the
    // container and collapse image are checked first, then the keys in field order.
    missingId: {
      id = R.id.customKeyboardView;
      LinearLayout customKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardView == null) {
        break missingId;
      }

      id = R.id.keypadCollapseKeyboardImageView;
      ImageView keypadCollapseKeyboardImageView = ViewBindings.findChildViewById(rootView, id);
      if (keypadCollapseKeyboardImageView == null) {
        break missingId;
      }

      // Keys are looked up in the sequence 1, 2, 3, delete, 4, 5, 6, plus, 7, 8, 9, roll, clear,
      // back, 0, next, add group, add, update group, save; a missing key earlier in this list
      // hides any later missing key from the error.
      id = R.id.keypad1;
      MaterialButton keypad1 = ViewBindings.findChildViewById(rootView, id);
      if (keypad1 == null) {
        break missingId;
      }

      id = R.id.keypad2;
      MaterialButton keypad2 = ViewBindings.findChildViewById(rootView, id);
      if (keypad2 == null) {
        break missingId;
      }

      id = R.id.keypad3;
      MaterialButton keypad3 = ViewBindings.findChildViewById(rootView, id);
      if (keypad3 == null) {
        break missingId;
      }

      id = R.id.keypadDelete;
      MaterialButton keypadDelete = ViewBindings.findChildViewById(rootView, id);
      if (keypadDelete == null) {
        break missingId;
      }

      id = R.id.keypad4;
      MaterialButton keypad4 = ViewBindings.findChildViewById(rootView, id);
      if (keypad4 == null) {
        break missingId;
      }

      id = R.id.keypad5;
      MaterialButton keypad5 = ViewBindings.findChildViewById(rootView, id);
      if (keypad5 == null) {
        break missingId;
      }

      id = R.id.keypad6;
      MaterialButton keypad6 = ViewBindings.findChildViewById(rootView, id);
      if (keypad6 == null) {
        break missingId;
      }

      id = R.id.keypadPlus;
      MaterialButton keypadPlus = ViewBindings.findChildViewById(rootView, id);
      if (keypadPlus == null) {
        break missingId;
      }

      id = R.id.keypad7;
      MaterialButton keypad7 = ViewBindings.findChildViewById(rootView, id);
      if (keypad7 == null) {
        break missingId;
      }

      id = R.id.keypad8;
      MaterialButton keypad8 = ViewBindings.findChildViewById(rootView, id);
      if (keypad8 == null) {
        break missingId;
      }

      id = R.id.keypad9;
      MaterialButton keypad9 = ViewBindings.findChildViewById(rootView, id);
      if (keypad9 == null) {
        break missingId;
      }

      id = R.id.keypadRoll;
      MaterialButton keypadRoll = ViewBindings.findChildViewById(rootView, id);
      if (keypadRoll == null) {
        break missingId;
      }

      id = R.id.keypadClear;
      MaterialButton keypadClear = ViewBindings.findChildViewById(rootView, id);
      if (keypadClear == null) {
        break missingId;
      }

      id = R.id.keypadBack;
      MaterialButton keypadBack = ViewBindings.findChildViewById(rootView, id);
      if (keypadBack == null) {
        break missingId;
      }

      id = R.id.keypad0;
      MaterialButton keypad0 = ViewBindings.findChildViewById(rootView, id);
      if (keypad0 == null) {
        break missingId;
      }

      id = R.id.keypadNext;
      MaterialButton keypadNext = ViewBindings.findChildViewById(rootView, id);
      if (keypadNext == null) {
        break missingId;
      }

      // keypadAddBet and keypadUpdate are assigned as LinearLayouts; if the layout gives either ID
      // to another view type, this assignment throws ClassCastException instead of the
      // missing-view error.
      id = R.id.keypadAddBet;
      LinearLayout keypadAddBet = ViewBindings.findChildViewById(rootView, id);
      if (keypadAddBet == null) {
        break missingId;
      }

      id = R.id.keypadAdd;
      MaterialButton keypadAdd = ViewBindings.findChildViewById(rootView, id);
      if (keypadAdd == null) {
        break missingId;
      }

      id = R.id.keypadUpdate;
      LinearLayout keypadUpdate = ViewBindings.findChildViewById(rootView, id);
      if (keypadUpdate == null) {
        break missingId;
      }

      id = R.id.keypadSave;
      MaterialButton keypadSave = ViewBindings.findChildViewById(rootView, id);
      if (keypadSave == null) {
        break missingId;
      }

      // The root cast requires the passed view to be a LinearLayout; with a different root,
      // ClassCastException is raised only after all twenty-two children were found.
      return new FooterBinding((LinearLayout) rootView, customKeyboardView,
          keypadCollapseKeyboardImageView, keypad1, keypad2, keypad3, keypadDelete, keypad4,
          keypad5, keypad6, keypadPlus, keypad7, keypad8, keypad9, keypadRoll, keypadClear,
          keypadBack, keypad0, keypadNext, keypadAddBet, keypadAdd, keypadUpdate, keypadSave);
    }
    // Example: if only keypadRoll is absent, the thirteen lookups before it succeed, id holds
    // R.id.keypadRoll, and the message ends with id/keypadRoll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
