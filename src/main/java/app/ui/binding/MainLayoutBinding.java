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

/**
 * Holds one reference per view of the main layout, including three nested bindings for included
 * layouts. Every field is final and non-null, so an instance exists only when all of them were
 * found.
 */
public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView label1;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final MaterialTextView label2;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final MaterialTextView label3;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final MaterialTextView label4;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final MaterialTextView label5;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final MaterialTextView label6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final MaterialTextView label7;

  @NonNull
  public final MaterialTextView label8;

  @NonNull
  public final LinearLayout row8;

  @NonNull
  public final View divider1;

  @NonNull
  public final MaterialTextView label9;

  @NonNull
  public final MaterialButton collaboratorCreateX;

  @NonNull
  public final MaterialTextView label10;

  @NonNull
  public final FooterBinding footerBinding;

  @NonNull
  public final MaterialTextView label11;

  @NonNull
  public final LinearLayout row9;

  @NonNull
  public final LinearLayout row10;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final View divider2;

  @NonNull
  public final MaterialTextView label12;

  @NonNull
  public final MaterialButton collaboratorKickX;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialTextView label13;

  @NonNull
  public final View divider3;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final LinearLayout row11;

  @NonNull
  public final RecyclerView recyclerAdvanced;

  @NonNull
  public final RecyclerView recyclerNotices;

  @NonNull
  public final RecyclerView recyclerSuggested;

  @NonNull
  public final View divider4;

  @NonNull
  public final LinearLayout row12;

  @NonNull
  public final MaterialCardView card4;

  @NonNull
  public final MaterialTextView label14;

  @NonNull
  public final MaterialTextView label15;

  @NonNull
  public final LinearLayout row13;

  @NonNull
  public final SummaryBinding summaryBinding;

  // The same views under the names the Bet One screen reads them by (main_layout.xml says which
  // is which).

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
  public final MaterialTextView a6AmountTextView;

  @NonNull
  public final MaterialTextView abcAmountTextView;

  @NonNull
  public final MaterialTextView firstLabelTextView;

  @NonNull
  public final MaterialTextView secondLabelTextView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MaterialButton betButton;

  @NonNull
  public final MaterialTextView betDateLayout;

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

  @NonNull
  public final SummaryBinding toolbarLayout;

  /**
   * Private so that bind is the only way to build one, and no binding can exist with a view left
   * out.
   */
  private MainLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView label1,
      @NonNull LinearLayout row1, @NonNull MaterialTextView label2, @NonNull LinearLayout row2,
      @NonNull MaterialTextView label3, @NonNull LinearLayout row3,
      @NonNull MaterialTextView label4, @NonNull LinearLayout row4,
      @NonNull MaterialTextView label5, @NonNull LinearLayout row5, @NonNull LinearLayout row6,
      @NonNull MaterialTextView label6, @NonNull LinearLayout row7,
      @NonNull MaterialTextView label7, @NonNull MaterialTextView label8,
      @NonNull LinearLayout row8, @NonNull View divider1, @NonNull MaterialTextView label9,
      @NonNull MaterialButton collaboratorCreateX, @NonNull MaterialTextView label10,
      @NonNull FooterBinding footerBinding, @NonNull MaterialTextView label11,
      @NonNull LinearLayout row9, @NonNull LinearLayout row10, @NonNull MaterialCardView card1,
      @NonNull View divider2, @NonNull MaterialTextView label12,
      @NonNull MaterialButton collaboratorKickX, @NonNull MaterialCardView card2,
      @NonNull MaterialTextView label13, @NonNull View divider3,
      @NonNull NestedScrollView scrollView, @NonNull HeaderBinding headerBinding,
      @NonNull MaterialCardView card3, @NonNull LinearLayout row11,
      @NonNull RecyclerView recyclerAdvanced, @NonNull RecyclerView recyclerNotices,
      @NonNull RecyclerView recyclerSuggested, @NonNull View divider4,
      @NonNull LinearLayout row12, @NonNull MaterialCardView card4,
      @NonNull MaterialTextView label14, @NonNull MaterialTextView label15,
      @NonNull LinearLayout row13, @NonNull SummaryBinding summaryBinding) {
    this.rootView = rootView;
    this.label1 = label1;
    this.row1 = row1;
    this.label2 = label2;
    this.row2 = row2;
    this.label3 = label3;
    this.row3 = row3;
    this.label4 = label4;
    this.row4 = row4;
    this.label5 = label5;
    this.row5 = row5;
    this.row6 = row6;
    this.label6 = label6;
    this.row7 = row7;
    this.label7 = label7;
    this.label8 = label8;
    this.row8 = row8;
    this.divider1 = divider1;
    this.label9 = label9;
    this.collaboratorCreateX = collaboratorCreateX;
    this.label10 = label10;
    this.footerBinding = footerBinding;
    this.label11 = label11;
    this.row9 = row9;
    this.row10 = row10;
    this.card1 = card1;
    this.divider2 = divider2;
    this.label12 = label12;
    this.collaboratorKickX = collaboratorKickX;
    this.card2 = card2;
    this.label13 = label13;
    this.divider3 = divider3;
    this.scrollView = scrollView;
    this.headerBinding = headerBinding;
    this.card3 = card3;
    this.row11 = row11;
    this.recyclerAdvanced = recyclerAdvanced;
    this.recyclerNotices = recyclerNotices;
    this.recyclerSuggested = recyclerSuggested;
    this.divider4 = divider4;
    this.row12 = row12;
    this.card4 = card4;
    this.label14 = label14;
    this.label15 = label15;
    this.row13 = row13;
    this.summaryBinding = summaryBinding;
    this.a1AmountTextView = label1;
    this.a1Layout = row1;
    this.a2AmountTextView = label2;
    this.a2Layout = row2;
    this.a3AmountTextView = label3;
    this.a3Layout = row3;
    this.a4AmountTextView = label4;
    this.a4Layout = row4;
    this.a5AmountTextView = label5;
    this.a5Layout = row5;
    this.a6AmountTextView = label6;
    this.abcAmountTextView = label7;
    this.firstLabelTextView = label8;
    this.secondLabelTextView = label9;
    this.mainLayout = row8;
    this.betButton = collaboratorCreateX;
    this.betDateLayout = label10;
    this.keypadLayout = footerBinding;
    this.bigAmountTextView = label11;
    this.bigLayout = row9;
    this.bigTitleLayout = row10;
    this.boxCardView = card1;
    this.boxLayout = divider2;
    this.boxTextView = label12;
    this.clearButton = collaboratorKickX;
    this.iBoxCardView = card2;
    this.iBoxTextView = label13;
    this.iBoxLayout = divider3;
    this.betListLayout = headerBinding;
    this.numberSetCardView = card3;
    this.numberSetParentLayout = row11;
    this.numberTypeRecyclerView = recyclerAdvanced;
    this.poolImageRecyclerView = recyclerNotices;
    this.poolRecyclerView = recyclerSuggested;
    this.prizeAmountLayout = divider4;
    this.providerView = row12;
    this.rvCardView = card4;
    this.rvTextView = label14;
    this.smallAmountTextView = label15;
    this.smallLayout = row13;
    this.toolbarLayout = summaryBinding;
  }

  /**
   * Returns the same LinearLayout that bind was given. This is the view to hand to setContentView
   * or to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root's own layout parameters have nothing to resolve
   * against and nothing is attached.
   */
  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true the inflater would return
    // the parent, and bind would then search and cast the parent instead of the layout root. The
    // parent is still used to build the root's layout parameters.
    View root = inflater.inflate(2131427357, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in ascending id order, so when several are missing
   * only the first is reported. A view of the wrong type fails its cast with a ClassCastException
   * rather than the missing-view message.
   */
  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = 2131230739;
      // A null result here, as for every lookup below, leaves the block with this id still set.
      MaterialTextView label1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131230740;
      LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = 2131230742;
      MaterialTextView label2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131230743;
      LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = 2131230745;
      MaterialTextView label3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131230746;
      LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = 2131230748;
      MaterialTextView label4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131230749;
      LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = 2131230751;
      MaterialTextView label5 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131230752;
      LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = 2131230754;
      LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = 2131230755;
      MaterialTextView label6 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = 2131230756;
      LinearLayout row7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = 2131230757;
      MaterialTextView label7 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = 2131230761;
      MaterialTextView label8 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = 2131230762;
      LinearLayout row8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = 2131230763;
      // Dividers are kept as plain View, so any view type under this id is accepted.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131230764;
      MaterialTextView label9 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = 2131230897;
      MaterialButton collaboratorCreateX = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (collaboratorCreateX == null) {
        break missingId;
      }

      id = 2131230898;
      MaterialTextView label10 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = 2131230901;
      // The included layout's root is found here and wrapped by its own binding. A view missing
      // inside it is reported by FooterBinding.bind, not by this method.
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      FooterBinding binding_footerBinding = FooterBinding.bind(footerBinding);

      id = 2131230915;
      MaterialTextView label11 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = 2131230916;
      LinearLayout row9 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row9 == null) {
        break missingId;
      }

      id = 2131230918;
      LinearLayout row10 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row10 == null) {
        break missingId;
      }

      id = 2131230932;
      MaterialCardView card1 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = 2131230933;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131230934;
      MaterialTextView label12 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = 2131230972;
      MaterialButton collaboratorKickX = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (collaboratorKickX == null) {
        break missingId;
      }

      id = 2131231224;
      MaterialCardView card2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = 2131231225;
      MaterialTextView label13 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label13 == null) {
        break missingId;
      }

      id = 2131231226;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = 2131231426;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131231447;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Same pattern as the footer: a failure inside the header is raised by HeaderBinding.bind.
      HeaderBinding binding_headerBinding = HeaderBinding.bind(headerBinding);

      id = 2131231448;
      MaterialCardView card3 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = 2131231449;
      LinearLayout row11 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row11 == null) {
        break missingId;
      }

      id = 2131231451;
      RecyclerView recyclerAdvanced = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerAdvanced == null) {
        break missingId;
      }

      id = 2131231518;
      RecyclerView recyclerNotices = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotices == null) {
        break missingId;
      }

      id = 2131231554;
      RecyclerView recyclerSuggested = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuggested == null) {
        break missingId;
      }

      id = 2131231555;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = 2131231595;
      LinearLayout row12 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row12 == null) {
        break missingId;
      }

      id = 2131231600;
      MaterialCardView card4 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = 2131231601;
      MaterialTextView label14 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label14 == null) {
        break missingId;
      }

      id = 2131231648;
      MaterialTextView label15 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label15 == null) {
        break missingId;
      }

      id = 2131231649;
      LinearLayout row13 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row13 == null) {
        break missingId;
      }

      id = 2131231752;
      View summaryBinding = ViewBindings.findChildViewById(rootView, id);
      if (summaryBinding == null) {
        break missingId;
      }
      // This is the last lookup. Once it succeeds, every local passed below is non-null.
      SummaryBinding binding_summaryBinding = SummaryBinding.bind(summaryBinding);

      // rootView is cast here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when every child was present.
      return new MainLayoutBinding((LinearLayout) rootView, label1, row1, label2, row2, label3,
          row3, label4, row4, label5, row5, row6, label6, row7, label7, label8, row8, divider1,
          label9, collaboratorCreateX, label10, binding_footerBinding, label11, row9, row10, card1,
          divider2, label12, collaboratorKickX, card2, label13, divider3, scrollView,
          binding_headerBinding, card3, row11, recyclerAdvanced, recyclerNotices,
          recyclerSuggested, divider4, row12, card4, label14, label15, row13,
          binding_summaryBinding);
    }
    // Reached only through a break, and every break follows an assignment to id, so this names the
    // view that was missing. getResourceName throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the id's full name in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
