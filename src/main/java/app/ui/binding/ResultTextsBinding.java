package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.result_texts. Every one of the twenty views below must exist under the
 * root, or bind throws.
 */
public final class ResultTextsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialTextView text1;

    @NonNull
    public final MaterialTextView text2;

    @NonNull
    public final MaterialTextView text3;

    @NonNull
    public final MaterialTextView text4;

    @NonNull
    public final MaterialTextView text5;

    @NonNull
    public final MaterialTextView text6;

    @NonNull
    public final MaterialTextView text7;

    @NonNull
    public final MaterialTextView text8;

    @NonNull
    public final MaterialTextView text9;

    @NonNull
    public final MaterialTextView text10;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final MaterialTextView text11;

    @NonNull
    public final MaterialTextView text12;

    @NonNull
    public final MaterialTextView text13;

    @NonNull
    public final MaterialTextView text14;

    @NonNull
    public final MaterialTextView text15;

    @NonNull
    public final MaterialTextView text16;

    @NonNull
    public final MaterialTextView text17;

    @NonNull
    public final MaterialTextView text18;

    @NonNull
    public final MaterialTextView text19;

    /**
     * There are nineteen MaterialTextView parameters in a row. Misordering them compiles silently
     * and puts text in the wrong view. innerLayout sits between text10 and text11, matching the
     * lookup order in bind.
     */
    private ResultTextsBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialTextView text1,
            @NonNull MaterialTextView text2,
            @NonNull MaterialTextView text3,
            @NonNull MaterialTextView text4,
            @NonNull MaterialTextView text5,
            @NonNull MaterialTextView text6,
            @NonNull MaterialTextView text7,
            @NonNull MaterialTextView text8,
            @NonNull MaterialTextView text9,
            @NonNull MaterialTextView text10,
            @NonNull LinearLayout innerLayout,
            @NonNull MaterialTextView text11,
            @NonNull MaterialTextView text12,
            @NonNull MaterialTextView text13,
            @NonNull MaterialTextView text14,
            @NonNull MaterialTextView text15,
            @NonNull MaterialTextView text16,
            @NonNull MaterialTextView text17,
            @NonNull MaterialTextView text18,
            @NonNull MaterialTextView text19) {
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.innerLayout = innerLayout;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.text18 = text18;
        this.text19 = text19;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ResultTextsBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so the root gets proper layout params. Adding it is a separate
        // step, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.result_texts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultTextsBinding bind(@NonNull View rootView) {
        // Holds the id being checked. When a view is missing, the message names the first gap in
        // lookup order. For example, with text_3 and text_7 both absent it reports text_3.
        int id;
        missingId:
        {
            // The ids use underscores (text_1) while the fields do not (text1), so renaming one
            // side does not rename the other.
            id = R.id.text_1;
            MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_2;
            MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text_3;
            MaterialTextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text_4;
            MaterialTextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.text_5;
            MaterialTextView text5 = ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.text_6;
            MaterialTextView text6 = ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            id = R.id.text_7;
            MaterialTextView text7 = ViewBindings.findChildViewById(rootView, id);
            if (text7 == null) {
                break missingId;
            }

            id = R.id.text_8;
            MaterialTextView text8 = ViewBindings.findChildViewById(rootView, id);
            if (text8 == null) {
                break missingId;
            }

            id = R.id.text_9;
            MaterialTextView text9 = ViewBindings.findChildViewById(rootView, id);
            if (text9 == null) {
                break missingId;
            }

            id = R.id.text_10;
            MaterialTextView text10 = ViewBindings.findChildViewById(rootView, id);
            if (text10 == null) {
                break missingId;
            }

            // Lookups search below the root, not only its direct children. text_11 to text_19 are
            // found whether or not they sit inside innerLayout.
            id = R.id.innerLayout;
            LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.text_11;
            MaterialTextView text11 = ViewBindings.findChildViewById(rootView, id);
            if (text11 == null) {
                break missingId;
            }

            id = R.id.text_12;
            MaterialTextView text12 = ViewBindings.findChildViewById(rootView, id);
            if (text12 == null) {
                break missingId;
            }

            id = R.id.text_13;
            MaterialTextView text13 = ViewBindings.findChildViewById(rootView, id);
            if (text13 == null) {
                break missingId;
            }

            id = R.id.text_14;
            MaterialTextView text14 = ViewBindings.findChildViewById(rootView, id);
            if (text14 == null) {
                break missingId;
            }

            id = R.id.text_15;
            MaterialTextView text15 = ViewBindings.findChildViewById(rootView, id);
            if (text15 == null) {
                break missingId;
            }

            id = R.id.text_16;
            MaterialTextView text16 = ViewBindings.findChildViewById(rootView, id);
            if (text16 == null) {
                break missingId;
            }

            id = R.id.text_17;
            MaterialTextView text17 = ViewBindings.findChildViewById(rootView, id);
            if (text17 == null) {
                break missingId;
            }

            id = R.id.text_18;
            MaterialTextView text18 = ViewBindings.findChildViewById(rootView, id);
            if (text18 == null) {
                break missingId;
            }

            id = R.id.text_19;
            MaterialTextView text19 = ViewBindings.findChildViewById(rootView, id);
            if (text19 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when all twenty
            // views were found.
            return new ResultTextsBinding((LinearLayout) rootView, text1, text2, text3, text4, text5, text6,
                    text7, text8, text9, text10, innerLayout, text11, text12, text13, text14, text15, text16, text17,
                    text18, text19);
        }
        // The resulting name ends in the missing id, for example ":id/text_12".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
