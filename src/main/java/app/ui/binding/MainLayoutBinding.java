/*
 * Binds the main screen layout: one bind pass resolves every required child by id and stores it in
 * a final public field, so screen code reads views through these fields for the binding's
 * lifetime. Lookups run in a fixed order and stop at the first missing view, which becomes a
 * NullPointerException naming its resource. Three children come from included layouts and are
 * wrapped in their own FooterBinding, HeaderBinding and SummaryBinding objects, so views inside
 * them are reached one level down. inflate builds the tree and then calls bind; bind also works
 * alone on a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class MainLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * From a1 to a5 the fields come in pairs, an amount text view followed by a LinearLayout. Around
   * a6 the LinearLayouts are held as row6 and row7 instead.
   */
  @NonNull
  public final MaterialTextView a1AmountTextView;

  @NonNull
  public final LinearLayout a1Layout;

  @NonNull
  public final MaterialTextView a2AmountTextView;

  @NonNull
  public final LinearLayout a2Layout;

  @NonNull
  public final MaterialTextView a3AmountTextView;

  @NonNull
  public final LinearLayout a3Layout;

  @NonNull
  public final MaterialTextView a4AmountTextView;

  @NonNull
  public final LinearLayout a4Layout;

  @NonNull
  public final MaterialTextView a5AmountTextView;

  @NonNull
  public final LinearLayout a5Layout;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final MaterialTextView a6AmountTextView;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final MaterialTextView abcAmountTextView;

  @NonNull
  public final MaterialTextView firstLabelTextView;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final MaterialTextView secondLabelTextView;

  @NonNull
  public final MaterialButton betButton;

  @NonNull
  public final MaterialTextView betDateLayout;

  /**
   * Holds the included footer's binding rather than the included view itself; the footer's own
   * views are reached through this object's fields.
   */
  @NonNull
  public final FooterBinding keypadLayout;

  @NonNull
  public final MaterialTextView bigAmountTextView;

  @NonNull
  public final LinearLayout bigLayout;

  @NonNull
  public final LinearLayout bigTitleLayout;

  @NonNull
  public final MaterialCardView boxCardView;

  /**
   * boxLayout, iBoxLayout and prizeAmountLayout are plain View fields too, so the lookups accept
   * any view class for them.
   */
  @NonNull
  public final View boxLayout;

  @NonNull
  public final MaterialTextView boxTextView;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialCardView iBoxCardView;

  @NonNull
  public final MaterialTextView iBoxTextView;

  @NonNull
  public final View iBoxLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Binding of the included header, built from the child found under this field's id.
   */
  @NonNull
  public final HeaderBinding betListLayout;

  @NonNull
  public final MaterialCardView numberSetCardView;

  @NonNull
  public final LinearLayout numberSetParentLayout;

  @NonNull
  public final RecyclerView numberTypeRecyclerView;

  @NonNull
  public final RecyclerView poolImageRecyclerView;

  @NonNull
  public final RecyclerView poolRecyclerView;

  @NonNull
  public final View prizeAmountLayout;

  @NonNull
  public final LinearLayout providerView;

  @NonNull
  public final MaterialCardView rvCardView;

  @NonNull
  public final MaterialTextView rvTextView;

  @NonNull
  public final MaterialTextView smallAmountTextView;

  @NonNull
  public final LinearLayout smallLayout;

  /**
   * Binding of the included summary view, built the same way as the footer and header bindings.
   */
  @NonNull
  public final SummaryBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * first. The argument order must match the call in bind exactly. Many parameters share a type,
   * so two swapped arguments would still compile and bind a field to the wrong view.
   */
  private MainLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView a1AmountTextView,
      @NonNull LinearLayout a1Layout, @NonNull MaterialTextView a2AmountTextView, @NonNull LinearLayout a2Layout,
      @NonNull MaterialTextView a3AmountTextView, @NonNull LinearLayout a3Layout,
      @NonNull MaterialTextView a4AmountTextView, @NonNull LinearLayout a4Layout,
      @NonNull MaterialTextView a5AmountTextView, @NonNull LinearLayout a5Layout, @NonNull LinearLayout row6,
      @NonNull MaterialTextView a6AmountTextView, @NonNull LinearLayout row7,
      @NonNull MaterialTextView abcAmountTextView, @NonNull MaterialTextView firstLabelTextView,
      @NonNull LinearLayout mainLayout, @NonNull View divider1, @NonNull MaterialTextView secondLabelTextView,
      @NonNull MaterialButton betButton, @NonNull MaterialTextView betDateLayout,
      @NonNull FooterBinding keypadLayout, @NonNull MaterialTextView bigAmountTextView,
      @NonNull LinearLayout bigLayout, @NonNull LinearLayout bigTitleLayout, @NonNull MaterialCardView boxCardView,
      @NonNull View boxLayout, @NonNull MaterialTextView boxTextView,
      @NonNull MaterialButton clearButton, @NonNull MaterialCardView iBoxCardView,
      @NonNull MaterialTextView iBoxTextView, @NonNull View iBoxLayout,
      @NonNull NestedScrollView scrollView, @NonNull HeaderBinding betListLayout,
      @NonNull MaterialCardView numberSetCardView, @NonNull LinearLayout numberSetParentLayout,
      @NonNull RecyclerView numberTypeRecyclerView, @NonNull RecyclerView poolImageRecyclerView,
      @NonNull RecyclerView poolRecyclerView, @NonNull View prizeAmountLayout,
      @NonNull LinearLayout providerView, @NonNull MaterialCardView rvCardView,
      @NonNull MaterialTextView rvTextView, @NonNull MaterialTextView smallAmountTextView,
      @NonNull LinearLayout smallLayout, @NonNull SummaryBinding toolbarLayout) {
    this.rootView = rootView;
    this.a1AmountTextView = a1AmountTextView;
    this.a1Layout = a1Layout;
    this.a2AmountTextView = a2AmountTextView;
    this.a2Layout = a2Layout;
    this.a3AmountTextView = a3AmountTextView;
    this.a3Layout = a3Layout;
    this.a4AmountTextView = a4AmountTextView;
    this.a4Layout = a4Layout;
    this.a5AmountTextView = a5AmountTextView;
    this.a5Layout = a5Layout;
    this.row6 = row6;
    this.a6AmountTextView = a6AmountTextView;
    this.row7 = row7;
    this.abcAmountTextView = abcAmountTextView;
    this.firstLabelTextView = firstLabelTextView;
    this.mainLayout = mainLayout;
    this.divider1 = divider1;
    this.secondLabelTextView = secondLabelTextView;
    this.betButton = betButton;
    this.betDateLayout = betDateLayout;
    this.keypadLayout = keypadLayout;
    this.bigAmountTextView = bigAmountTextView;
    this.bigLayout = bigLayout;
    this.bigTitleLayout = bigTitleLayout;
    this.boxCardView = boxCardView;
    this.boxLayout = boxLayout;
    this.boxTextView = boxTextView;
    this.clearButton = clearButton;
    this.iBoxCardView = iBoxCardView;
    this.iBoxTextView = iBoxTextView;
    this.iBoxLayout = iBoxLayout;
    this.scrollView = scrollView;
    this.betListLayout = betListLayout;
    this.numberSetCardView = numberSetCardView;
    this.numberSetParentLayout = numberSetParentLayout;
    this.numberTypeRecyclerView = numberTypeRecyclerView;
    this.poolImageRecyclerView = poolImageRecyclerView;
    this.poolRecyclerView = poolRecyclerView;
    this.prizeAmountLayout = prizeAmountLayout;
    this.providerView = providerView;
    this.rvCardView = rvCardView;
    this.rvTextView = rvTextView;
    this.smallAmountTextView = smallAmountTextView;
    this.smallLayout = smallLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still returns the new root, not the parent, which
    // bind needs. A true attachToParent then requires a non-null parent for the manual addView.
    View root = inflater.inflate(2131427357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Each step writes id before its lookup, so when a lookup returns null, the break leaves
    // exactly that id for the error message below.
    missingId: {
      id = 2131230739;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared local type at this assignment, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-view path.
      MaterialTextView a1AmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (a1AmountTextView == null) {
        break missingId;
      }

      id = 2131230740;
      LinearLayout a1Layout = ViewBindings.findChildViewById(rootView, id);
      if (a1Layout == null) {
        break missingId;
      }

      id = 2131230742;
      MaterialTextView a2AmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (a2AmountTextView == null) {
        break missingId;
      }

      id = 2131230743;
      LinearLayout a2Layout = ViewBindings.findChildViewById(rootView, id);
      if (a2Layout == null) {
        break missingId;
      }

      id = 2131230745;
      MaterialTextView a3AmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (a3AmountTextView == null) {
        break missingId;
      }

      id = 2131230746;
      LinearLayout a3Layout = ViewBindings.findChildViewById(rootView, id);
      if (a3Layout == null) {
        break missingId;
      }

      id = 2131230748;
      MaterialTextView a4AmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (a4AmountTextView == null) {
        break missingId;
      }

      id = 2131230749;
      LinearLayout a4Layout = ViewBindings.findChildViewById(rootView, id);
      if (a4Layout == null) {
        break missingId;
      }

      id = 2131230751;
      MaterialTextView a5AmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (a5AmountTextView == null) {
        break missingId;
      }

      id = 2131230752;
      LinearLayout a5Layout = ViewBindings.findChildViewById(rootView, id);
      if (a5Layout == null) {
        break missingId;
      }

      // The order of these steps only decides which id gets reported when a layout lacks several
      // views. The first missing one in this sequence wins.
      id = 2131230754;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = 2131230755;
      MaterialTextView a6AmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (a6AmountTextView == null) {
        break missingId;
      }

      id = 2131230756;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = 2131230757;
      MaterialTextView abcAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (abcAmountTextView == null) {
        break missingId;
      }

      id = 2131230761;
      MaterialTextView firstLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelTextView == null) {
        break missingId;
      }

      id = 2131230762;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = 2131230763;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131230764;
      MaterialTextView secondLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelTextView == null) {
        break missingId;
      }

      id = 2131230897;
      MaterialButton betButton = ViewBindings.findChildViewById(rootView, id);
      if (betButton == null) {
        break missingId;
      }

      id = 2131230898;
      MaterialTextView betDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (betDateLayout == null) {
        break missingId;
      }

      id = 2131230901;
      // The included footer is fetched as a plain View and checked for null before
      // FooterBinding.bind wraps it, so an absent include is reported under this outer id.
      View keypadLayout = ViewBindings.findChildViewById(rootView, id);
      if (keypadLayout == null) {
        break missingId;
      }
      FooterBinding binding_footerBinding = FooterBinding.bind(keypadLayout);

      id = 2131230915;
      MaterialTextView bigAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (bigAmountTextView == null) {
        break missingId;
      }

      id = 2131230916;
      LinearLayout bigLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigLayout == null) {
        break missingId;
      }

      id = 2131230918;
      LinearLayout bigTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleLayout == null) {
        break missingId;
      }

      id = 2131230932;
      MaterialCardView boxCardView = ViewBindings.findChildViewById(rootView, id);
      if (boxCardView == null) {
        break missingId;
      }

      id = 2131230933;
      View boxLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxLayout == null) {
        break missingId;
      }

      id = 2131230934;
      MaterialTextView boxTextView = ViewBindings.findChildViewById(rootView, id);
      if (boxTextView == null) {
        break missingId;
      }

      id = 2131230972;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131231224;
      MaterialCardView iBoxCardView = ViewBindings.findChildViewById(rootView, id);
      if (iBoxCardView == null) {
        break missingId;
      }

      id = 2131231225;
      MaterialTextView iBoxTextView = ViewBindings.findChildViewById(rootView, id);
      if (iBoxTextView == null) {
        break missingId;
      }

      id = 2131231226;
      View iBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (iBoxLayout == null) {
        break missingId;
      }

      // A NestedScrollView is required; a view of an unrelated class with this id fails the cast
      // at this assignment.
      id = 2131231426;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131231447;
      // Same two steps as the footer: a null check on the raw included view, then wrapping it in
      // HeaderBinding.
      View betListLayout = ViewBindings.findChildViewById(rootView, id);
      if (betListLayout == null) {
        break missingId;
      }
      HeaderBinding binding_headerBinding = HeaderBinding.bind(betListLayout);

      id = 2131231448;
      MaterialCardView numberSetCardView = ViewBindings.findChildViewById(rootView, id);
      if (numberSetCardView == null) {
        break missingId;
      }

      id = 2131231449;
      LinearLayout numberSetParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberSetParentLayout == null) {
        break missingId;
      }

      // These three RecyclerView lookups differ only by id, so exchanging two ids would still
      // compile and bind without error.
      id = 2131231451;
      RecyclerView numberTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (numberTypeRecyclerView == null) {
        break missingId;
      }

      id = 2131231518;
      RecyclerView poolImageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (poolImageRecyclerView == null) {
        break missingId;
      }

      id = 2131231554;
      RecyclerView poolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (poolRecyclerView == null) {
        break missingId;
      }

      id = 2131231555;
      View prizeAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizeAmountLayout == null) {
        break missingId;
      }

      id = 2131231595;
      LinearLayout providerView = ViewBindings.findChildViewById(rootView, id);
      if (providerView == null) {
        break missingId;
      }

      id = 2131231600;
      MaterialCardView rvCardView = ViewBindings.findChildViewById(rootView, id);
      if (rvCardView == null) {
        break missingId;
      }

      id = 2131231601;
      MaterialTextView rvTextView = ViewBindings.findChildViewById(rootView, id);
      if (rvTextView == null) {
        break missingId;
      }

      id = 2131231648;
      MaterialTextView smallAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (smallAmountTextView == null) {
        break missingId;
      }

      id = 2131231649;
      LinearLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallLayout == null) {
        break missingId;
      }

      id = 2131231752;
      // The last included view is checked and wrapped in SummaryBinding; only after this step can
      // construction run.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      SummaryBinding binding_summaryBinding = SummaryBinding.bind(toolbarLayout);

      // Arguments follow the constructor's parameter order one to one, with the three nested
      // bindings passed in place of their raw views. The cast needs a LinearLayout root.
      return new MainLayoutBinding((LinearLayout) rootView, a1AmountTextView, a1Layout, a2AmountTextView, a2Layout, a3AmountTextView,
          a3Layout, a4AmountTextView, a4Layout, a5AmountTextView, a5Layout, row6, a6AmountTextView, row7, abcAmountTextView, firstLabelTextView, mainLayout, divider1,
          secondLabelTextView, betButton, betDateLayout, binding_footerBinding, bigAmountTextView, bigLayout, bigTitleLayout, boxCardView,
          boxLayout, boxTextView, clearButton, iBoxCardView, iBoxTextView, iBoxLayout, scrollView,
          binding_headerBinding, numberSetCardView, numberSetParentLayout, numberTypeRecyclerView, poolImageRecyclerView,
          poolRecyclerView, prizeAmountLayout, providerView, rvCardView, rvTextView, smallAmountTextView, smallLayout,
          binding_summaryBinding);
    }
    // Only a failed lookup reaches here. With the order above, a layout missing both betButton and
    // clearButton reports betButton, since its lookup comes first and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
