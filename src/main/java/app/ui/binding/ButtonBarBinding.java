/*
 * Wraps the button bar layout, a LinearLayout root holding two MaterialButtons, in typed fields.
 * inflate builds the view tree detached, adds it to the parent if asked, and passes the new root
 * to bind. bind looks up each child by ID and either builds the immutable binding or throws an
 * exception naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.button.MaterialButton;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final MaterialButton demoButton;

  private ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton playButton,
      @NonNull MaterialButton demoButton) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.demoButton = demoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attach false and added afterwards so that bind gets the new root
    // and not the parent. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up. Breaking out of this block therefore leaves it
    // naming the view that was missing.
    missingId: {
      id = R.id.playButton;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.demoButton;
      MaterialButton demoButton = ViewBindings.findChildViewById(rootView, id);
      if (demoButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ButtonBarBinding((LinearLayout) rootView, playButton, demoButton);
    }
    // This point is reached only after a lookup returned null. It turns the numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
