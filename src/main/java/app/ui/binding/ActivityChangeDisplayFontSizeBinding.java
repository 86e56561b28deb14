/*
 * Holds direct references to the views of the display size screen layout so callers can reach them
 * without repeated lookups. The inflate methods build the view tree from the layout resource and
 * hand its root to bind. bind finds each required child by id, in field order, and either returns
 * a fully populated instance or throws naming the first id it could not find. Every view field is
 * final and set once in the private constructor, so an instance exists only when all twelve child
 * views were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.button.MaterialButton;

/** The view binding of activity_change_display_font_size.xml (ChangeDisplayFontSizeActivity). */
public final class ActivityChangeDisplayFontSizeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout previewLayout;
  @NonNull
  public final ImageView previewImageView;
  @NonNull
  public final TextView previewTitleTextView;
  @NonNull
  public final TextView previewBodyTextView;
  @NonNull
  public final MaterialButton decreaseTextButton;
  @NonNull
  public final SeekBar textSeekBar;
  @NonNull
  public final MaterialButton increaseTextButton;
  @NonNull
  public final MaterialButton decreaseIconButton;
  @NonNull
  public final SeekBar iconSeekBar;
  @NonNull
  public final MaterialButton increaseIconButton;
  @NonNull
  public final MaterialButton resetButton;
  @NonNull
  public final MaterialButton saveButton;

  private ActivityChangeDisplayFontSizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewLayout, @NonNull ImageView previewImageView,
      @NonNull TextView previewTitleTextView, @NonNull TextView previewBodyTextView,
      @NonNull MaterialButton decreaseTextButton, @NonNull SeekBar textSeekBar,
      @NonNull MaterialButton increaseTextButton, @NonNull MaterialButton decreaseIconButton,
      @NonNull SeekBar iconSeekBar, @NonNull MaterialButton increaseIconButton,
      @NonNull MaterialButton resetButton, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.previewLayout = previewLayout;
    this.previewImageView = previewImageView;
    this.previewTitleTextView = previewTitleTextView;
    this.previewBodyTextView = previewBodyTextView;
    this.decreaseTextButton = decreaseTextButton;
    this.textSeekBar = textSeekBar;
    this.increaseTextButton = increaseTextButton;
    this.decreaseIconButton = decreaseIconButton;
    this.iconSeekBar = iconSeekBar;
    this.increaseIconButton = increaseIconButton;
    this.resetButton = resetButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeDisplayFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeDisplayFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, because with true LayoutInflater
    // returns the parent rather than the inflated root that bind needs. The parent still supplies
    // layout params, and addView below attaches the root when asked, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_change_display_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeDisplayFontSizeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so when one fails and the block is left early, id
    // still holds the missing one.
    int id;
    missingId: {
      id = R.id.previewLayout;
      // findChildViewById searches the root's descendants, and the declared variable type sets the
      // expected class, so another view class under this id would throw ClassCastException.
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }
      id = R.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }
      id = R.id.previewTitleTextView;
      TextView previewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (previewTitleTextView == null) {
        break missingId;
      }
      id = R.id.previewBodyTextView;
      TextView previewBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (previewBodyTextView == null) {
        break missingId;
      }
      id = R.id.decreaseTextButton;
      MaterialButton decreaseTextButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseTextButton == null) {
        break missingId;
      }
      id = R.id.textSeekBar;
      SeekBar textSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (textSeekBar == null) {
        break missingId;
      }
      id = R.id.increaseTextButton;
      MaterialButton increaseTextButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseTextButton == null) {
        break missingId;
      }
      id = R.id.decreaseIconButton;
      MaterialButton decreaseIconButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseIconButton == null) {
        break missingId;
      }
      id = R.id.iconSeekBar;
      SeekBar iconSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (iconSeekBar == null) {
        break missingId;
      }
      id = R.id.increaseIconButton;
      MaterialButton increaseIconButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseIconButton == null) {
        break missingId;
      }
      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      return new ActivityChangeDisplayFontSizeBinding((LinearLayout) rootView, previewLayout,
          previewImageView, previewTitleTextView, previewBodyTextView, decreaseTextButton,
          textSeekBar, increaseTextButton, decreaseIconButton, iconSeekBar, increaseIconButton,
          resetButton, saveButton);
    }
    // Example: if textSeekBar were absent, the first five lookups pass and id is R.id.textSeekBar
    // at the break. getResourceName then gives its package:id/textSeekBar form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
