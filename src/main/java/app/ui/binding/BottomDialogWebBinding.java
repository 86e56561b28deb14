/*
 * Binds the bottom_dialog_web view tree: a CheckBox, a close ImageView, a ProgressBar and a
 * WebView under a LinearLayout root. inflate creates the tree and forwards its root to bind. bind
 * resolves the four children in that order and returns the binding only when all exist; otherwise
 * it throws a NullPointerException with the resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

public final class BottomDialogWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private BottomDialogWebBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView closeImageView, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.closeImageView = closeImageView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogWebBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value the dialog root for bind.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogWebBinding bind(@NonNull View rootView) {
    int id;
    // A layout without progressBar ends here with id == R.id.progressBar, and webView is never
    // searched.
    missingId: {
      id = R.id.checkBox;
      // The generic lookup casts to CheckBox at this assignment. A view of another type under this
      // ID therefore throws ClassCastException instead of reaching the missing-ID message.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new BottomDialogWebBinding((LinearLayout) rootView, checkBox, closeImageView,
          progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
