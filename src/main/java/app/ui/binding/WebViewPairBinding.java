/*
 * Gives typed access to the five required views of the web_view_pair layout: the swipe-refresh
 * container, the frame, two web views and the image view. inflate builds the view tree and hands
 * its root to bind. bind looks up each child by ID in a fixed order and returns a binding holding
 * all of them, or throws naming the first ID it could not find. Callers then reach the views
 * through the public fields, and reach the LinearLayout root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for R.layout.web_view_pair, one announcement page (AnnouncementFragment): HTML content,
 * an image or an embedded video. frameLayout sits in a LinearLayout, so it takes
 * LinearLayout.LayoutParams.
 */
public final class WebViewPairBinding implements ViewBinding {

    /**
     * Kept private and typed as LinearLayout because bind casts the root to that class, so getRoot
     * can return it without a further cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout contentLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final WebView webView;

    @NonNull
    public final SimpleDraweeView imageView;

    @NonNull
    public final WebView secondWebView;

    private WebViewPairBinding(@NonNull LinearLayout rootView,
            @NonNull SwipeRefreshLayout contentLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull WebView webView,
            @NonNull SimpleDraweeView imageView,
            @NonNull WebView secondWebView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.webView = webView;
        this.imageView = imageView;
        this.secondWebView = secondWebView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but not attached here, so the root still gets layout params built
        // by that parent; when attachToParent is true the parent must be non-null, or the addView
        // call below throws NullPointerException.
        View root = inflater.inflate(R.layout.web_view_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child ID throws with the root already added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static WebViewPairBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the exact ID whose view was
        // not found.
        int id;
        // Any failed lookup breaks out of this block to the throw below, and the return inside is
        // reached only when all five views were found.
        missingId:
        {
            id = R.id.contentLayout;
            SwipeRefreshLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.imageView;
            SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.secondWebView;
            WebView secondWebView = ViewBindings.findChildViewById(rootView, id);
            if (secondWebView == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout; a view of another class passed to bind
            // fails here with ClassCastException.
            return new WebViewPairBinding((LinearLayout) rootView, contentLayout, frameLayout,
                    webView, imageView, secondWebView);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
