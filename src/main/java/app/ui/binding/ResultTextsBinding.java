/*
 * Gives typed access to a layout made of a LinearLayout root, one nested LinearLayout and nineteen
 * MaterialTextView children. inflate builds the tree from R.layout.result_texts, optionally adds
 * it to a parent, and passes the root to bind; bind can also be called directly on a view inflated
 * elsewhere. bind looks up twenty children by id in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException that names its resource. A constructed instance
 * therefore never holds a null field. Field names do not follow the ids, which run from text_1 to
 * text_19 plus innerLayout.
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
import com.google.android.material.textview.MaterialTextView;

public final class ResultTextsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Bound from R.id.text_1, the first id that bind checks.
     */
    @NonNull
    public final MaterialTextView consolationText;

    /**
     * Bound from R.id.text_2.
     */
    @NonNull
    public final MaterialTextView downlineOneAText;

    /**
     * Bound from R.id.text_3.
     */
    @NonNull
    public final MaterialTextView downlineOneBigText;

    /**
     * Bound from R.id.text_4.
     */
    @NonNull
    public final MaterialTextView downlineOneSmallText;

    /**
     * Bound from R.id.text_5.
     */
    @NonNull
    public final MaterialTextView downlineTwoAText;

    /**
     * Bound from R.id.text_6.
     */
    @NonNull
    public final MaterialTextView downlineTwoBigText;

    /**
     * Bound from R.id.text_7.
     */
    @NonNull
    public final MaterialTextView downlineTwoSmallText;

    /**
     * Bound from R.id.text_8.
     */
    @NonNull
    public final MaterialTextView firstPositionAText;

    /**
     * Bound from R.id.text_9.
     */
    @NonNull
    public final MaterialTextView firstPositionBigText;

    /**
     * Bound from R.id.text_10.
     */
    @NonNull
    public final MaterialTextView firstPositionSmallText;

    /**
     * Bound from R.id.innerLayout, the only child that is not a text view; bind looks it up
     * between text_10 and text_11.
     */
    @NonNull
    public final LinearLayout innerLayout;

    /**
     * Bound from R.id.text_11.
     */
    @NonNull
    public final MaterialTextView rebateAText;

    /**
     * Bound from R.id.text_12.
     */
    @NonNull
    public final MaterialTextView rebateBigText;

    /**
     * Bound from R.id.text_13.
     */
    @NonNull
    public final MaterialTextView rebateSmallText;

    /**
     * Bound from R.id.text_14.
     */
    @NonNull
    public final MaterialTextView secondPositionBigText;

    /**
     * Bound from R.id.text_15.
     */
    @NonNull
    public final MaterialTextView secondPositionSmallText;

    /**
     * Bound from R.id.text_16.
     */
    @NonNull
    public final MaterialTextView specialText;

    /**
     * Bound from R.id.text_17.
     */
    @NonNull
    public final MaterialTextView thirdPositionBigText;

    /**
     * Bound from R.id.text_18.
     */
    @NonNull
    public final MaterialTextView thirdPositionSmallText;

    /**
     * Bound from R.id.text_19, the last lookup in bind, so it is reported as missing only when
     * every earlier view was found.
     */
    @NonNull
    public final MaterialTextView packageNameText;

    /**
     * Private, so the only way to get an instance is through bind, directly or via inflate, and
     * bind has already null-checked every argument.
     */
    private ResultTextsBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialTextView consolationText,
            @NonNull MaterialTextView downlineOneAText,
            @NonNull MaterialTextView downlineOneBigText,
            @NonNull MaterialTextView downlineOneSmallText,
            @NonNull MaterialTextView downlineTwoAText,
            @NonNull MaterialTextView downlineTwoBigText,
            @NonNull MaterialTextView downlineTwoSmallText,
            @NonNull MaterialTextView firstPositionAText,
            @NonNull MaterialTextView firstPositionBigText,
            @NonNull MaterialTextView firstPositionSmallText,
            @NonNull LinearLayout innerLayout,
            @NonNull MaterialTextView rebateAText,
            @NonNull MaterialTextView rebateBigText,
            @NonNull MaterialTextView rebateSmallText,
            @NonNull MaterialTextView secondPositionBigText,
            @NonNull MaterialTextView secondPositionSmallText,
            @NonNull MaterialTextView specialText,
            @NonNull MaterialTextView thirdPositionBigText,
            @NonNull MaterialTextView thirdPositionSmallText,
            @NonNull MaterialTextView packageNameText) {
        this.root = root;
        this.consolationText = consolationText;
        this.downlineOneAText = downlineOneAText;
        this.downlineOneBigText = downlineOneBigText;
        this.downlineOneSmallText = downlineOneSmallText;
        this.downlineTwoAText = downlineTwoAText;
        this.downlineTwoBigText = downlineTwoBigText;
        this.downlineTwoSmallText = downlineTwoSmallText;
        this.firstPositionAText = firstPositionAText;
        this.firstPositionBigText = firstPositionBigText;
        this.firstPositionSmallText = firstPositionSmallText;
        this.innerLayout = innerLayout;
        this.rebateAText = rebateAText;
        this.rebateBigText = rebateBigText;
        this.rebateSmallText = rebateSmallText;
        this.secondPositionBigText = secondPositionBigText;
        this.secondPositionSmallText = secondPositionSmallText;
        this.specialText = specialText;
        this.thirdPositionBigText = thirdPositionBigText;
        this.thirdPositionSmallText = thirdPositionSmallText;
        this.packageNameText = packageNameText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws a
     * NullPointerException.
     */
    @NonNull
    public static ResultTextsBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachment fixed at false lets the inflater use parent for layout params
        // while still returning the layout's own root rather than parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.result_texts, parent, false);
        if (attachToParent) {
            // Attaching here, after inflation, adds the same root view that is then bound.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultTextsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; after a break it still holds the id that failed, and the
        // error message reports it.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; only the return
        // at the end of the block avoids it.
        missingId:
        {
            // Lookups run in this fixed order, so if both text_1 and text_5 were missing, only
            // text_1 would be named.
            id = R.id.text_1;
            MaterialTextView consolationText = ViewBindings.findChildViewById(rootView, id);
            if (consolationText == null) {
                break missingId;
            }

            id = R.id.text_2;
            MaterialTextView downlineOneAText = ViewBindings.findChildViewById(rootView, id);
            if (downlineOneAText == null) {
                break missingId;
            }

            id = R.id.text_3;
            MaterialTextView downlineOneBigText = ViewBindings.findChildViewById(rootView, id);
            if (downlineOneBigText == null) {
                break missingId;
            }

            id = R.id.text_4;
            MaterialTextView downlineOneSmallText = ViewBindings.findChildViewById(rootView, id);
            if (downlineOneSmallText == null) {
                break missingId;
            }

            id = R.id.text_5;
            MaterialTextView downlineTwoAText = ViewBindings.findChildViewById(rootView, id);
            if (downlineTwoAText == null) {
                break missingId;
            }

            id = R.id.text_6;
            MaterialTextView downlineTwoBigText = ViewBindings.findChildViewById(rootView, id);
            if (downlineTwoBigText == null) {
                break missingId;
            }

            id = R.id.text_7;
            MaterialTextView downlineTwoSmallText = ViewBindings.findChildViewById(rootView, id);
            if (downlineTwoSmallText == null) {
                break missingId;
            }

            id = R.id.text_8;
            MaterialTextView firstPositionAText = ViewBindings.findChildViewById(rootView, id);
            if (firstPositionAText == null) {
                break missingId;
            }

            id = R.id.text_9;
            MaterialTextView firstPositionBigText = ViewBindings.findChildViewById(rootView, id);
            if (firstPositionBigText == null) {
                break missingId;
            }

            id = R.id.text_10;
            MaterialTextView firstPositionSmallText = ViewBindings.findChildViewById(rootView, id);
            if (firstPositionSmallText == null) {
                break missingId;
            }

            // The result is typed by the assignment, so a view of another class under this id
            // would fail with a ClassCastException rather than the missing-id error.
            id = R.id.innerLayout;
            LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.text_11;
            MaterialTextView rebateAText = ViewBindings.findChildViewById(rootView, id);
            if (rebateAText == null) {
                break missingId;
            }

            id = R.id.text_12;
            MaterialTextView rebateBigText = ViewBindings.findChildViewById(rootView, id);
            if (rebateBigText == null) {
                break missingId;
            }

            id = R.id.text_13;
            MaterialTextView rebateSmallText = ViewBindings.findChildViewById(rootView, id);
            if (rebateSmallText == null) {
                break missingId;
            }

            id = R.id.text_14;
            MaterialTextView secondPositionBigText = ViewBindings.findChildViewById(rootView, id);
            if (secondPositionBigText == null) {
                break missingId;
            }

            id = R.id.text_15;
            MaterialTextView secondPositionSmallText = ViewBindings.findChildViewById(rootView, id);
            if (secondPositionSmallText == null) {
                break missingId;
            }

            id = R.id.text_16;
            MaterialTextView specialText = ViewBindings.findChildViewById(rootView, id);
            if (specialText == null) {
                break missingId;
            }

            id = R.id.text_17;
            MaterialTextView thirdPositionBigText = ViewBindings.findChildViewById(rootView, id);
            if (thirdPositionBigText == null) {
                break missingId;
            }

            id = R.id.text_18;
            MaterialTextView thirdPositionSmallText = ViewBindings.findChildViewById(rootView, id);
            if (thirdPositionSmallText == null) {
                break missingId;
            }

            id = R.id.text_19;
            MaterialTextView packageNameText = ViewBindings.findChildViewById(rootView, id);
            if (packageNameText == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a LinearLayout; any other type throws a
            // ClassCastException here, after all twenty lookups have succeeded.
            return new ResultTextsBinding((LinearLayout) rootView, consolationText, downlineOneAText, downlineOneBigText, downlineOneSmallText, downlineTwoAText, downlineTwoBigText,
                    downlineTwoSmallText, firstPositionAText, firstPositionBigText, firstPositionSmallText, innerLayout, rebateAText, rebateBigText, rebateSmallText, secondPositionBigText, secondPositionSmallText, specialText, thirdPositionBigText,
                    thirdPositionSmallText, packageNameText);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form,
        // ending for example in id/text_4 when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
