/*
 * Gives typed fields for the fourteen named children of spinner_edit_text plus its LinearLayout
 * root. These are the label parts, a card with left and right icons, the prefix layouts, the edit
 * text, a progress bar, an extra button and a validation text. inflate produces the tree and
 * passes it to bind, and bind builds the object only after every id has resolved, so each public
 * field refers to a live view in that tree. Callers read and change these views directly; the
 * binding keeps no state beyond the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.spinner_edit_text, the inside of CustomSpinnerEditText, which inflates it
 * into itself.
 */
public final class SpinnerEditTextBinding implements ViewBinding {

    /**
     * Not looked up by id: it is the view handed to bind, narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout labelLayout;

    /**
     * A Fresco SimpleDraweeView rather than a plain ImageView, unlike the two icon views.
     */
    @NonNull
    public final SimpleDraweeView labelImage;

    @NonNull
    public final MaterialTextView label;

    @NonNull
    public final MaterialTextView labelTextView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView leftIconImageView;

    @NonNull
    public final LinearLayout mobilePrefixLayout;

    @NonNull
    public final LinearLayout prefixLayout;

    @NonNull
    public final MaterialTextView prefixTextView;

    @NonNull
    public final AppCompatEditText customEditText;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ImageView rightIconImageView;

    @NonNull
    public final MaterialButton extraButton;

    @NonNull
    public final MaterialTextView validateLabelTextView;

    /**
     * Private. bind passes all fifteen arguments in declaration order.
     */
    private SpinnerEditTextBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout labelLayout,
            @NonNull SimpleDraweeView labelImage,
            @NonNull MaterialTextView label,
            @NonNull MaterialTextView labelTextView,
            @NonNull MaterialCardView cardView,
            @NonNull ImageView leftIconImageView,
            @NonNull LinearLayout mobilePrefixLayout,
            @NonNull LinearLayout prefixLayout,
            @NonNull MaterialTextView prefixTextView,
            @NonNull AppCompatEditText customEditText,
            @NonNull ProgressBar loadingView,
            @NonNull ImageView rightIconImageView,
            @NonNull MaterialButton extraButton,
            @NonNull MaterialTextView validateLabelTextView) {
        // These are plain assignments that change no view, so binding leaves visibility and text
        // as the layout defined them.
        this.rootView = rootView;
        this.labelLayout = labelLayout;
        this.labelImage = labelImage;
        this.label = label;
        this.labelTextView = labelTextView;
        this.cardView = cardView;
        this.leftIconImageView = leftIconImageView;
        this.mobilePrefixLayout = mobilePrefixLayout;
        this.prefixLayout = prefixLayout;
        this.prefixTextView = prefixTextView;
        this.customEditText = customEditText;
        this.loadingView = loadingView;
        this.rightIconImageView = rightIconImageView;
        this.extraButton = extraButton;
        this.validateLabelTextView = validateLabelTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams here. Because attach is false, the inflater
        // returns the layout root, which is the view bind must receive rather than the parent.
        View root = inflater.inflate(R.layout.spinner_edit_text, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerEditTextBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before looking it up, so a break leaves id naming the first
        // missing view among the fourteen. They are checked from labelLayout through
        // validateLabelTextView.
        missingId:
        {
            id = R.id.labelLayout;
            LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }

            id = R.id.labelImage;
            SimpleDraweeView labelImage = ViewBindings.findChildViewById(rootView, id);
            if (labelImage == null) {
                break missingId;
            }

            id = R.id.label;
            MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.labelTextView;
            MaterialTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView == null) {
                break missingId;
            }

            // cardView is searched only within this layout's tree, so the same id name used in
            // another layout does not clash.
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.leftIconImageView;
            ImageView leftIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (leftIconImageView == null) {
                break missingId;
            }

            id = R.id.mobilePrefixLayout;
            LinearLayout mobilePrefixLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobilePrefixLayout == null) {
                break missingId;
            }

            id = R.id.prefixLayout;
            LinearLayout prefixLayout = ViewBindings.findChildViewById(rootView, id);
            if (prefixLayout == null) {
                break missingId;
            }

            id = R.id.prefixTextView;
            MaterialTextView prefixTextView = ViewBindings.findChildViewById(rootView, id);
            if (prefixTextView == null) {
                break missingId;
            }

            // customEditText is the tenth lookup. If it and loadingView are both missing, only
            // customEditText appears in the message.
            id = R.id.customEditText;
            AppCompatEditText customEditText = ViewBindings.findChildViewById(rootView, id);
            if (customEditText == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rightIconImageView;
            ImageView rightIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (rightIconImageView == null) {
                break missingId;
            }

            id = R.id.extraButton;
            MaterialButton extraButton = ViewBindings.findChildViewById(rootView, id);
            if (extraButton == null) {
                break missingId;
            }

            id = R.id.validateLabelTextView;
            // validateLabelTextView is the final check, so reaching the return means all fourteen
            // lookups succeeded.
            MaterialTextView validateLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (validateLabelTextView == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the view passed to bind is not a
            // LinearLayout, even when all children exist.
            return new SpinnerEditTextBinding((LinearLayout) rootView, labelLayout, labelImage,
                    label, labelTextView, cardView, leftIconImageView, mobilePrefixLayout,
                    prefixLayout, prefixTextView, customEditText, loadingView, rightIconImageView,
                    extraButton, validateLabelTextView);
        }
        // getResourceName turns the remembered int id into its package:id/name text, so the
        // NullPointerException names the view, for example id/extraButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
