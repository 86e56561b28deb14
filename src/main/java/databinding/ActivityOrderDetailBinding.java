/*
 * Binds the order detail layout: text views for the id label, status, dates and amount, a printer
 * image, containers for rounds and wins, a recycler view, and two script cards with their texts.
 * inflate inflates without a parent and hands the root to bind. bind looks up fifteen children by
 * id in field order. It either builds the binding or throws, naming the first id it could not
 * find. The constructor only stores what bind found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.activity_order_detail, the order detail screen (OrderDetailActivity).
 * roundContainer and winContainer take OrderRoundItemBinding and WinItemBinding rows.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {

    /**
     * The root of the layout. bind casts the view it is given to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView idLabelView;

    @NonNull
    public final CustomTextView statusText;

    @NonNull
    public final CustomTextView dateText;

    @NonNull
    public final CustomTextView betDateText;

    @NonNull
    public final CustomTextView amountText;

    @NonNull
    public final ImageView printerImageView;

    @NonNull
    public final LinearLayout roundContainer;

    /**
     * One of three separate LinearLayouts, with winContainer and winListView; each has its own id,
     * and all three must exist in the layout.
     */
    @NonNull
    public final LinearLayout winLinearLayout;

    @NonNull
    public final LinearLayout winContainer;

    @NonNull
    public final LinearLayout winListView;

    /**
     * Looked up by R.id.adapterView, not by an id that matches this field's name; a rename of that
     * layout id must be made in the lookup too.
     */
    @NonNull
    public final RecyclerView roundProviderRecyclerView;

    @NonNull
    public final MaterialCardView betScriptCardView;

    /**
     * Found by R.id.firstText; the field name and the layout id differ.
     */
    @NonNull
    public final MaterialTextView betScriptTextView;

    @NonNull
    public final MaterialCardView betTwoScriptCardView;

    /**
     * Found by R.id.secondText; this is another place where the field name and the layout id
     * differ.
     */
    @NonNull
    public final MaterialTextView betTwoScriptTextView;

    /**
     * Private: only bind creates instances, and only after all fifteen lookups succeed, so every
     * field is non-null.
     */
    private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView idLabelView,
            @NonNull CustomTextView statusText,
            @NonNull CustomTextView dateText,
            @NonNull CustomTextView betDateText,
            @NonNull CustomTextView amountText,
            @NonNull ImageView printerImageView,
            @NonNull LinearLayout roundContainer,
            @NonNull LinearLayout winLinearLayout,
            @NonNull LinearLayout winContainer,
            @NonNull LinearLayout winListView,
            @NonNull RecyclerView roundProviderRecyclerView,
            @NonNull MaterialCardView betScriptCardView,
            @NonNull MaterialTextView betScriptTextView,
            @NonNull MaterialCardView betTwoScriptCardView,
            @NonNull MaterialTextView betTwoScriptTextView) {
        this.rootView = rootView;
        this.idLabelView = idLabelView;
        this.statusText = statusText;
        this.dateText = dateText;
        this.betDateText = betDateText;
        this.amountText = amountText;
        this.printerImageView = printerImageView;
        this.roundContainer = roundContainer;
        this.winLinearLayout = winLinearLayout;
        this.winContainer = winContainer;
        this.winListView = winListView;
        this.roundProviderRecyclerView = roundProviderRecyclerView;
        this.betScriptCardView = betScriptCardView;
        this.betScriptTextView = betScriptTextView;
        this.betTwoScriptCardView = betTwoScriptCardView;
        this.betTwoScriptTextView = betTwoScriptTextView;
    }

    /**
     * Returns the root as a LinearLayout, a narrower type than ViewBinding's View return type.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout attributes from the XML
        // have no parent to apply to, and the caller attaches getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false));
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up; after a break it is the one that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw; the return is reached
        // only when all fifteen views are found.
        missingId:
        {
            // Lookup order matches field order. For example, if statusText and amountText were
            // both absent, the error would name statusText only.
            id = R.id.idLabelView;
            CustomTextView idLabelView = ViewBindings.findChildViewById(rootView, id);
            if (idLabelView == null) {
                break missingId;
            }

            id = R.id.statusText;
            CustomTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.dateText;
            CustomTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.betDateText;
            CustomTextView betDateText = ViewBindings.findChildViewById(rootView, id);
            if (betDateText == null) {
                break missingId;
            }

            id = R.id.amountText;
            CustomTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.printerImageView;
            ImageView printerImageView = ViewBindings.findChildViewById(rootView, id);
            if (printerImageView == null) {
                break missingId;
            }

            id = R.id.roundContainer;
            LinearLayout roundContainer = ViewBindings.findChildViewById(rootView, id);
            if (roundContainer == null) {
                break missingId;
            }

            id = R.id.winLinearLayout;
            LinearLayout winLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (winLinearLayout == null) {
                break missingId;
            }

            id = R.id.winContainer;
            LinearLayout winContainer = ViewBindings.findChildViewById(rootView, id);
            if (winContainer == null) {
                break missingId;
            }

            id = R.id.winListView;
            LinearLayout winListView = ViewBindings.findChildViewById(rootView, id);
            if (winListView == null) {
                break missingId;
            }

            id = R.id.adapterView;
            RecyclerView roundProviderRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (roundProviderRecyclerView == null) {
                break missingId;
            }

            id = R.id.betScriptCardView;
            MaterialCardView betScriptCardView = ViewBindings.findChildViewById(rootView, id);
            if (betScriptCardView == null) {
                break missingId;
            }

            id = R.id.firstText;
            // The generic lookup casts on assignment, so a view of the wrong type at firstText
            // throws ClassCastException here instead of the missing-view error.
            MaterialTextView betScriptTextView = ViewBindings.findChildViewById(rootView, id);
            if (betScriptTextView == null) {
                break missingId;
            }

            id = R.id.betTwoScriptCardView;
            MaterialCardView betTwoScriptCardView = ViewBindings.findChildViewById(rootView, id);
            if (betTwoScriptCardView == null) {
                break missingId;
            }

            id = R.id.secondText;
            MaterialTextView betTwoScriptTextView = ViewBindings.findChildViewById(rootView, id);
            if (betTwoScriptTextView == null) {
                break missingId;
            }
            // The argument order must match the constructor's parameter order. Several arguments
            // share a type, such as the five CustomTextViews, so swapping two of them would still
            // compile.
            return new ActivityOrderDetailBinding((LinearLayout) rootView, idLabelView, statusText,
                    dateText, betDateText, amountText, printerImageView, roundContainer,
                    winLinearLayout, winContainer, winListView, roundProviderRecyclerView, betScriptCardView,
                    betScriptTextView, betTwoScriptCardView, betTwoScriptTextView);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so bind never returns a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
