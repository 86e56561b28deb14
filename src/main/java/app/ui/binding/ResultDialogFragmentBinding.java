/*
 * Gives typed access to the five children of result_dialog_fragment: the icon, the title, the
 * message and the negative and positive buttons. inflate creates the tree and defers to bind. bind
 * looks each id up in a fixed order, stops at the first one absent and reports it by name, and
 * builds the binding only when all five are present. The instance just holds references and does
 * no work of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.result_dialog_fragment, the common title, message and two-button dialog
 * (CommonDialogFragment).
 */
public final class ResultDialogFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView messageView;

    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final MaterialButton positiveButton;

    /**
     * Private, so an instance can only come from inflate or bind, after every view has been found.
     */
    private ResultDialogFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView iconView,
            @NonNull MaterialTextView titleView,
            @NonNull MaterialTextView messageView,
            @NonNull MaterialButton negativeButton,
            @NonNull MaterialButton positiveButton) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Same pattern as elsewhere: parent supplies LayoutParams and attaching is done later.
        // Passing true here would return parent instead of the dialog root, and bind would then
        // receive the wrong view.
        View root = inflater.inflate(R.layout.result_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, on a break, it names the view that was not
        // found. The block's normal exit is the return, so control reaches the lines after it only
        // through a break.
        missingId:
        {
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.titleView;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.messageView;
            MaterialTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.negativeButton;
            MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            // positiveButton is checked last, so it is reported only when the four earlier views
            // are all present.
            id = R.id.positiveButton;
            MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }
            return new ResultDialogFragmentBinding((LinearLayout) rootView, iconView, titleView,
                    messageView, negativeButton, positiveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
