/*
 * A view binding for the in-app web page screen's layout, a LinearLayout root holding a WebView
 * and a ProgressBar. inflate builds the view tree and hands it to bind, which looks up each child
 * by id and stores it in a final field. The binding is only usable once bind has found every
 * child.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;

/**
 * Binding for R.layout.activity_base_web_view, the in-app web page screen (BaseWebViewActivity).
 */
public final class ActivityBaseWebViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webContent;

    @NonNull
    public final ProgressBar progressBar;

    private ActivityBaseWebViewBinding(@NonNull LinearLayout rootView,
            @NonNull WebView webContent,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.webContent = webContent;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attach is false, so the caller must set the returned root as its
        // content view itself.
        return bind(inflater.inflate(R.layout.activity_base_web_view, null, false));
    }

    @NonNull
    public static ActivityBaseWebViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so a break out of this block leaves id naming the
        // child that was not found. The exception then reports that id's resource name rather than
        // returning a half-filled binding. The root is cast to LinearLayout, so a layout with
        // another root type throws ClassCastException here.
        missingId:
        {
            id = R.id.webContent;
            WebView webContent = ViewBindings.findChildViewById(rootView, id);
            if (webContent == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new ActivityBaseWebViewBinding((LinearLayout) rootView, webContent, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
