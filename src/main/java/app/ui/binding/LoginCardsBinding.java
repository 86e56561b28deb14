/*
 * Wraps an already inflated LinearLayout and keeps direct references to three MaterialCardView
 * children and one LoginButton child, each found by id. The static bind method is the only way to
 * build an instance. It looks each id up in turn beneath the given view. It then either returns an
 * instance with every field set or throws a NullPointerException that names the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.card.MaterialCardView;

public final class LoginCardsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialCardView facebookCardView;

    @NonNull
    public final MaterialCardView whatsappCardView;

    @NonNull
    public final MaterialCardView googleCardView;

    @NonNull
    public final LoginButton facebookLoginButton;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check;
     * the parameters arrive in lookup order, not field order.
     */
    private LoginCardsBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialCardView cardOne,
            @NonNull LoginButton loginButton,
            @NonNull MaterialCardView cardTwo,
            @NonNull MaterialCardView cardThree) {
        this.root = root;
        this.facebookCardView = cardOne;
        this.facebookLoginButton = loginButton;
        // The view found under R.id.cardTwo becomes googleCardView and the one under
        // R.id.cardThree becomes whatsappCardView.
        this.googleCardView = cardTwo;
        this.whatsappCardView = cardThree;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoginCardsBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so when the nested checks fall through to the
        // throw it still names the view that was absent.
        int id;
        missingId:
        {
            id = R.id.cardOne;
            MaterialCardView cardOne = ViewBindings.findChildViewById(view, id);
            if (cardOne != null) {
                id = R.id.loginButton;
                LoginButton loginButton = ViewBindings.findChildViewById(view, id);
                if (loginButton != null) {
                    id = R.id.cardTwo;
                    MaterialCardView cardTwo = ViewBindings.findChildViewById(view, id);
                    if (cardTwo != null) {
                        id = R.id.cardThree;
                        MaterialCardView cardThree = ViewBindings.findChildViewById(view, id);
                        if (cardThree != null) {
                            // The root cast throws a ClassCastException if the view passed in is
                            // not a LinearLayout, even when all four children were found.
                            return new LoginCardsBinding((LinearLayout) view, cardOne, loginButton, cardTwo, cardThree);
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);

        // getResourceName turns the numeric id into its full resource name, so the message ends
        // in, for example, id/cardTwo when that card is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
