/*
 * Holds typed references to an app update dialog: version and status text, a progress bar, a link
 * text, and update and skip buttons under a LinearLayout root. inflate always inflates detached,
 * then optionally adds the root to the parent. bind resolves the six children in a fixed order and
 * returns a binding only when all of them exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.button.MaterialButton;

/** The view binding of dialog_app_update.xml (AppUpdateFragment). */
public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView versionTextView;
  @NonNull
  public final TextView statusTextView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView extraLinkTextView;
  @NonNull
  public final MaterialButton updateButton;
  @NonNull
  public final MaterialButton skipButton;

  private DialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView versionTextView,
      @NonNull TextView statusTextView, @NonNull ProgressBar progressBar,
      @NonNull TextView extraLinkTextView, @NonNull MaterialButton updateButton,
      @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.versionTextView = versionTextView;
    this.statusTextView = statusTextView;
    this.progressBar = progressBar;
    this.extraLinkTextView = extraLinkTextView;
    this.updateButton = updateButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once below;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out records which view was missing; checks run
    // version, status, progress, link, update, skip, and stop at the first absent one.
    missingId: {
      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }
      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.extraLinkTextView;
      TextView extraLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraLinkTextView == null) {
        break missingId;
      }
      id = R.id.updateButton;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }
      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      // The constructor receives each found view; the root cast needs a LinearLayout or throws
      // ClassCastException.
      return new DialogAppUpdateBinding((LinearLayout) rootView, versionTextView, statusTextView,
          progressBar, extraLinkTextView, updateButton, skipButton);
    }
    // Example: with versionTextView present but statusTextView absent, id still holds
    // R.id.statusTextView and its resource name ends the exception message; the later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
