/*
 * Binds R.layout.history_detail_bottom, a vertical detail panel for one record: an amount and a
 * date, then a series of rows, most with a container and a value view. inflate builds the tree and
 * hands it to bind. bind resolves 28 child views by id in a fixed order, and it throws, naming the
 * first id it cannot find, unless every one is present. Containers and value views are stored
 * separately, so a row and the value inside it are reachable on their own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Instances never change after construction: all 29 references, root included, are final and set
 * once.
 */
public final class HistoryDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Amount and date are the only value views held without a container of their own.
   */
  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView dateTextView;

  /**
   * From here fields mostly come in pairs: a *Layout container followed by the view sharing its
   * name prefix. bind looks them up in this same order.
   */
  @NonNull
  public final LinearLayout idLayout;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final LinearLayout targetNumberLayout;

  @NonNull
  public final TextView targetNumberTextView;

  @NonNull
  public final LinearLayout transactionTypeLayout;

  @NonNull
  public final TextView transactionTypeTextView;

  /**
   * Unlike the rows around it, nonWalletLayout has no value view of its own in this binding, only
   * its container.
   */
  @NonNull
  public final LinearLayout nonWalletLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final LinearLayout promotionLayout;

  @NonNull
  public final TextView promotionTextView;

  @NonNull
  public final LinearLayout bankLayout;

  @NonNull
  public final TextView bankTextView;

  @NonNull
  public final LinearLayout hitNumberLayout;

  @NonNull
  public final TextView hitNumberTextView;

  @NonNull
  public final LinearLayout hitPoolLayout;

  /**
   * The one value in the panel shown as an image rather than text: a Fresco SimpleDraweeView,
   * which loads its picture from a URI set on it.
   */
  @NonNull
  public final SimpleDraweeView hitPoolImageView;

  @NonNull
  public final LinearLayout transferTypeLayout;

  @NonNull
  public final TextView transferTypeTextView;

  @NonNull
  public final LinearLayout turnoverLayout;

  @NonNull
  public final TextView turnoverTextView;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productTextView;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final TextView remarkTextView;

  /**
   * Also held without a paired value view. It is the last lookup, so a layout missing only this
   * view passes all 27 earlier checks before bind throws.
   */
  @NonNull
  public final LinearLayout detailContainer;

  /**
   * Private, so bind is the only path to an instance, and every field assigned here has already
   * been checked for null.
   */
  private HistoryDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTextView, @NonNull TextView dateTextView,
      @NonNull LinearLayout idLayout, @NonNull TextView idTextView,
      @NonNull LinearLayout targetNumberLayout, @NonNull TextView targetNumberTextView,
      @NonNull LinearLayout transactionTypeLayout, @NonNull TextView transactionTypeTextView,
      @NonNull LinearLayout nonWalletLayout, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusTextView, @NonNull LinearLayout promotionLayout,
      @NonNull TextView promotionTextView, @NonNull LinearLayout bankLayout,
      @NonNull TextView bankTextView, @NonNull LinearLayout hitNumberLayout,
      @NonNull TextView hitNumberTextView, @NonNull LinearLayout hitPoolLayout,
      @NonNull SimpleDraweeView hitPoolImageView, @NonNull LinearLayout transferTypeLayout,
      @NonNull TextView transferTypeTextView, @NonNull LinearLayout turnoverLayout,
      @NonNull TextView turnoverTextView, @NonNull LinearLayout productLayout,
      @NonNull TextView productTextView, @NonNull LinearLayout remarkLayout,
      @NonNull TextView remarkTextView, @NonNull LinearLayout detailContainer) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.dateTextView = dateTextView;
    this.idLayout = idLayout;
    this.idTextView = idTextView;
    this.targetNumberLayout = targetNumberLayout;
    this.targetNumberTextView = targetNumberTextView;
    this.transactionTypeLayout = transactionTypeLayout;
    this.transactionTypeTextView = transactionTypeTextView;
    this.nonWalletLayout = nonWalletLayout;
    this.statusLayout = statusLayout;
    this.statusTextView = statusTextView;
    this.promotionLayout = promotionLayout;
    this.promotionTextView = promotionTextView;
    this.bankLayout = bankLayout;
    this.bankTextView = bankTextView;
    this.hitNumberLayout = hitNumberLayout;
    this.hitNumberTextView = hitNumberTextView;
    this.hitPoolLayout = hitPoolLayout;
    this.hitPoolImageView = hitPoolImageView;
    this.transferTypeLayout = transferTypeLayout;
    this.transferTypeTextView = transferTypeTextView;
    this.turnoverLayout = turnoverLayout;
    this.turnoverTextView = turnoverTextView;
    this.productLayout = productLayout;
    this.productTextView = productTextView;
    this.remarkLayout = remarkLayout;
    this.remarkTextView = remarkTextView;
    this.detailContainer = detailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than parent,
    // which bind needs. The view is then added to parent by hand when attachToParent is true, and
    // a null parent in that case throws.
    View root = inflater.inflate(R.layout.history_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDetailBottomBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so the break always leaves id set to the view that was not
    // found. The block has no other exit besides the return.
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.idLayout;
      LinearLayout idLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.idTextView;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.targetNumberLayout;
      LinearLayout targetNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetNumberLayout == null) {
        break missingId;
      }

      id = R.id.targetNumberTextView;
      TextView targetNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (targetNumberTextView == null) {
        break missingId;
      }

      id = R.id.transactionTypeLayout;
      LinearLayout transactionTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeLayout == null) {
        break missingId;
      }

      id = R.id.transactionTypeTextView;
      TextView transactionTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeTextView == null) {
        break missingId;
      }

      // nonWalletLayout is checked between the transaction-type row and the status row, so its
      // absence is reported before any later row is examined.
      id = R.id.nonWalletLayout;
      LinearLayout nonWalletLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonWalletLayout == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.promotionLayout;
      LinearLayout promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }

      id = R.id.promotionTextView;
      TextView promotionTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionTextView == null) {
        break missingId;
      }

      id = R.id.bankLayout;
      LinearLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.bankTextView;
      TextView bankTextView = ViewBindings.findChildViewById(rootView, id);
      if (bankTextView == null) {
        break missingId;
      }

      id = R.id.hitNumberLayout;
      LinearLayout hitNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (hitNumberLayout == null) {
        break missingId;
      }

      id = R.id.hitNumberTextView;
      TextView hitNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (hitNumberTextView == null) {
        break missingId;
      }

      id = R.id.hitPoolLayout;
      LinearLayout hitPoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (hitPoolLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view found under this id but of another class fails at
      // this assignment with ClassCastException rather than returning null.
      id = R.id.hitPoolImageView;
      SimpleDraweeView hitPoolImageView = ViewBindings.findChildViewById(rootView, id);
      if (hitPoolImageView == null) {
        break missingId;
      }

      id = R.id.transferTypeLayout;
      LinearLayout transferTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferTypeLayout == null) {
        break missingId;
      }

      id = R.id.transferTypeTextView;
      TextView transferTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (transferTypeTextView == null) {
        break missingId;
      }

      id = R.id.turnoverLayout;
      LinearLayout turnoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnoverLayout == null) {
        break missingId;
      }

      id = R.id.turnoverTextView;
      TextView turnoverTextView = ViewBindings.findChildViewById(rootView, id);
      if (turnoverTextView == null) {
        break missingId;
      }

      id = R.id.productLayout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.productTextView;
      TextView productTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTextView == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.remarkTextView;
      TextView remarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextView == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      // The root is cast last. Every lookup has passed by this point, so only a root of the wrong
      // class can still fail.
      return new HistoryDetailBottomBinding((LinearLayout) rootView, amountTextView, dateTextView,
          idLayout, idTextView, targetNumberLayout, targetNumberTextView, transactionTypeLayout,
          transactionTypeTextView, nonWalletLayout, statusLayout, statusTextView, promotionLayout,
          promotionTextView, bankLayout, bankTextView, hitNumberLayout, hitNumberTextView,
          hitPoolLayout, hitPoolImageView, transferTypeLayout, transferTypeTextView, turnoverLayout,
          turnoverTextView, productLayout, productTextView, remarkLayout, remarkTextView,
          detailContainer);
    }
    // Example: with every view present but turnoverTextView, id holds R.id.turnoverTextView here
    // and the message ends in id/turnoverTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
