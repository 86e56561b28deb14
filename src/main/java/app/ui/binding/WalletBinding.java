/*
 * Gives the wallet screen typed handles to its balance text, the show/hide and refresh icons and
 * the four action cards for deposit, withdraw, transfer and history. inflate builds
 * R.layout.wallet and hands the root to bind, which resolves the seven views in a fixed order and
 * stores them with the root as a LinearLayout. The fields are final and set once in the private
 * constructor, so a binding is only ever made with every view present.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.wallet, the wallet balance screen (WalletFragment).
 */
public final class WalletBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView balanceTextView;

    @NonNull
    public final ImageView balanceVisibilityImageView;

    @NonNull
    public final ImageView refreshImageView;

    @NonNull
    public final MaterialCardView depositMaterialCardView;

    @NonNull
    public final MaterialCardView withdrawMaterialCardView;

    @NonNull
    public final MaterialCardView transferMaterialCardView;

    @NonNull
    public final MaterialCardView historyMaterialCardView;

    private WalletBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView balanceTextView,
            @NonNull ImageView balanceVisibilityImageView,
            @NonNull ImageView refreshImageView,
            @NonNull MaterialCardView depositMaterialCardView,
            @NonNull MaterialCardView withdrawMaterialCardView,
            @NonNull MaterialCardView transferMaterialCardView,
            @NonNull MaterialCardView historyMaterialCardView) {
        this.rootView = rootView;
        this.balanceTextView = balanceTextView;
        this.balanceVisibilityImageView = balanceVisibilityImageView;
        this.refreshImageView = refreshImageView;
        this.depositMaterialCardView = depositMaterialCardView;
        this.withdrawMaterialCardView = withdrawMaterialCardView;
        this.transferMaterialCardView = transferMaterialCardView;
        this.historyMaterialCardView = historyMaterialCardView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // The root given to bind, the view that holds all seven children.
        return rootView;
    }

    @NonNull
    public static WalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach set to false here keeps the returned view as the wallet root; with attachToParent
        // true a null parent would fail at addView, so a parent must be supplied then.
        View root = inflater.inflate(R.layout.wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, and the first null breaks out with id still on that
        // view. For example, a layout without refreshImageView stops at the third lookup and
        // reports that name, leaving the cards unchecked.
        int id;
        missingId:
        {
            id = R.id.balanceTextView;
            MaterialTextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
            if (balanceTextView == null) {
                break missingId;
            }

            id = R.id.balanceVisibilityImageView;
            ImageView balanceVisibilityImageView = ViewBindings.findChildViewById(rootView, id);
            if (balanceVisibilityImageView == null) {
                break missingId;
            }

            id = R.id.refreshImageView;
            ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
            if (refreshImageView == null) {
                break missingId;
            }

            id = R.id.depositMaterialCardView;
            MaterialCardView depositMaterialCardView = ViewBindings.findChildViewById(rootView, id);
            if (depositMaterialCardView == null) {
                break missingId;
            }

            id = R.id.withdrawMaterialCardView;
            MaterialCardView withdrawMaterialCardView = ViewBindings.findChildViewById(rootView, id);
            if (withdrawMaterialCardView == null) {
                break missingId;
            }

            id = R.id.transferMaterialCardView;
            MaterialCardView transferMaterialCardView = ViewBindings.findChildViewById(rootView, id);
            if (transferMaterialCardView == null) {
                break missingId;
            }

            id = R.id.historyMaterialCardView;
            MaterialCardView historyMaterialCardView = ViewBindings.findChildViewById(rootView, id);
            if (historyMaterialCardView == null) {
                break missingId;
            }
            // Reached only when all seven lookups found a view; the cast assumes the layout's root
            // element is a LinearLayout.
            return new WalletBinding((LinearLayout) rootView, balanceTextView,
                    balanceVisibilityImageView, refreshImageView, depositMaterialCardView,
                    withdrawMaterialCardView, transferMaterialCardView, historyMaterialCardView);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message,
        // and the NullPointerException is thrown instead of returning a binding with an absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
