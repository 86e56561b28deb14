/*
 * Wraps a large inflated layout with a LinearLayout root and keeps typed references to fifty-two
 * of its descendants, among them inputs, text views, card views, buttons, two RecyclerViews, a
 * scroll container and a drawee image view. Construction runs in two stages: bind resolves
 * thirty-nine views by numeric id and hands them to the private constructor, which then resolves
 * thirteen more through R.id constants using requiredView. Both inflate overloads funnel into
 * bind, so an instance exists only for a root in which all fifty-two lookups succeeded. Any miss,
 * in either stage, surfaces as a NullPointerException that names the missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottery.R;
import com.evneren.gdlottery.common.view.CustomSpinnerEditText;
import com.evneren.gdlottery.common.view.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** @noinspection NullableProblems*/
public final class MultiSectionLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it, and the constructor's own
   * lookups search beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields from here through qrCodeImageView are filled straight from constructor arguments, and
   * bind has already checked each of them for null.
   */
  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final ImageView paymentGatewayImageView;

  @NonNull
  public final ImageView imageD;

  @NonNull
  public final ImageView imageE;

  @NonNull
  public final ImageView imageF;

  @NonNull
  public final CustomTextView bankAccNoView;

  @NonNull
  public final CustomTextView labelText;

  @NonNull
  public final CustomTextView noteText;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final LinearLayout sectionA;

  @NonNull
  public final LinearLayout sectionB;

  @NonNull
  public final LinearLayout sectionC;

  @NonNull
  public final LinearLayout sectionD;

  @NonNull
  public final LinearLayout sectionE;

  @NonNull
  public final LinearLayout sectionF;

  @NonNull
  public final LinearLayout sectionG;

  @NonNull
  public final LinearLayout sectionH;

  @NonNull
  public final LinearLayout sectionI;

  @NonNull
  public final LinearLayout sectionJ;

  @NonNull
  public final LinearLayout sectionK;

  @NonNull
  public final LinearLayout sectionL;

  @NonNull
  public final LinearLayout sectionM;

  @NonNull
  public final LinearLayout sectionN;

  @NonNull
  public final CustomSpinnerEditText spinnerInput;

  @NonNull
  public final CustomTextView bankHolderNameView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView headingText;

  @NonNull
  public final MaterialTextView textA;

  @NonNull
  public final MaterialTextView receiptFileTextView;

  @NonNull
  public final MaterialTextView amountRangeTextView;

  @NonNull
  public final MaterialTextView paymentGatewayTextView;

  @NonNull
  public final MaterialTextView textE;

  @NonNull
  public final MaterialButton buttonB;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The scroll container is itself one of the looked-up views, so the lookups search the whole
   * tree under the root, not only its direct children.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final RecyclerView bankRecyclerView;

  @NonNull
  public final RecyclerView paymentGatewayRecyclerView;

  /**
   * Declared as a drawee view rather than an ImageView, so the view found under this id must be of
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView qrCodeImageView;

  /**
   * Fields from here on are not constructor arguments and bind never checks them; the constructor
   * assigns them only after all thirty-nine argument fields are set, by searching the same root
   * through requiredView.
   */
  @NonNull
  public final ImageView copyImageView;

  @NonNull
  public final ImageView uploadReceiptImage;

  @NonNull
  public final MaterialButton contactSupportButton;

  @NonNull
  public final ImageView qrVisibilityImageView;

  @NonNull
  public final CustomSpinnerEditText amountInput;

  @NonNull
  public final ImageView removeFileImageView;

  @NonNull
  public final MaterialCardView bankTransferCardView;

  @NonNull
  public final ImageView bankTransferImageView;

  @NonNull
  public final MaterialTextView bankTransferTextView;

  @NonNull
  public final MaterialCardView paymentGatewayCardView;

  @NonNull
  public final LinearLayout bankDetailsLayout;

  @NonNull
  public final CustomTextView bankNameView;

  @NonNull
  public final MaterialTextView extraInfoTextView;

  /**
   * The argument order must match the call at the end of bind exactly, because many parameters
   * share a type, such as the fourteen LinearLayouts and six ImageViews, and a swap would compile
   * and silently bind the wrong views.
   */
  private MultiSectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageA,
      @NonNull ImageView imageB, @NonNull ImageView paymentGatewayImageView, @NonNull ImageView imageD,
      @NonNull ImageView imageE, @NonNull ImageView imageF, @NonNull CustomTextView bankAccNoView,
      @NonNull CustomTextView labelText, @NonNull CustomTextView noteText,
      @NonNull ConstraintLayout constraintContent, @NonNull LinearLayout sectionA,
      @NonNull LinearLayout sectionB, @NonNull LinearLayout sectionC, @NonNull LinearLayout sectionD,
      @NonNull LinearLayout sectionE, @NonNull LinearLayout sectionF, @NonNull LinearLayout sectionG,
      @NonNull LinearLayout sectionH, @NonNull LinearLayout sectionI, @NonNull LinearLayout sectionJ,
      @NonNull LinearLayout sectionK, @NonNull LinearLayout sectionL, @NonNull LinearLayout sectionM,
      @NonNull LinearLayout sectionN, @NonNull CustomSpinnerEditText spinnerInput,
      @NonNull CustomTextView bankHolderNameView,
      @NonNull MaterialCardView cardView, @NonNull MaterialTextView headingText,
      @NonNull MaterialTextView textA, @NonNull MaterialTextView receiptFileTextView,
      @NonNull MaterialTextView amountRangeTextView, @NonNull MaterialTextView paymentGatewayTextView,
      @NonNull MaterialTextView textE, @NonNull MaterialButton buttonB,
      @NonNull MaterialButton submitButton, @NonNull NestedScrollView scrollContent,
      @NonNull RecyclerView bankRecyclerView, @NonNull RecyclerView paymentGatewayRecyclerView,
      @NonNull SimpleDraweeView qrCodeImageView) {
    this.rootView = rootView;
    this.imageA = imageA;
    this.imageB = imageB;
    this.paymentGatewayImageView = paymentGatewayImageView;
    this.imageD = imageD;
    this.imageE = imageE;
    this.imageF = imageF;
    this.bankAccNoView = bankAccNoView;
    this.labelText = labelText;
    this.noteText = noteText;
    this.constraintContent = constraintContent;
    this.sectionA = sectionA;
    this.sectionB = sectionB;
    this.sectionC = sectionC;
    this.sectionD = sectionD;
    this.sectionE = sectionE;
    this.sectionF = sectionF;
    this.sectionG = sectionG;
    this.sectionH = sectionH;
    this.sectionI = sectionI;
    this.sectionJ = sectionJ;
    this.sectionK = sectionK;
    this.sectionL = sectionL;
    this.sectionM = sectionM;
    this.sectionN = sectionN;
    this.spinnerInput = spinnerInput;
    this.bankHolderNameView = bankHolderNameView;
    this.cardView = cardView;
    this.headingText = headingText;
    this.textA = textA;
    this.receiptFileTextView = receiptFileTextView;
    this.amountRangeTextView = amountRangeTextView;
    this.paymentGatewayTextView = paymentGatewayTextView;
    this.textE = textE;
    this.buttonB = buttonB;
    this.submitButton = submitButton;
    this.scrollContent = scrollContent;
    this.bankRecyclerView = bankRecyclerView;
    this.paymentGatewayRecyclerView = paymentGatewayRecyclerView;
    this.qrCodeImageView = qrCodeImageView;
    // The deposit screen's own views; a missing one fails here like a missing view in bind.
    this.copyImageView = requiredView(rootView, R.id.copyImageView);
    // requiredView takes its return type from the field being assigned, so a view found under this
    // id whose class does not fit the field fails here with a ClassCastException instead of at the
    // null check.
    this.uploadReceiptImage = requiredView(rootView, R.id.uploadReceiptImage);
    this.contactSupportButton = requiredView(rootView, R.id.contactSupportButton);
    this.qrVisibilityImageView = requiredView(rootView, R.id.qrVisibilityImageView);
    this.amountInput = requiredView(rootView, R.id.amountInput);
    this.removeFileImageView = requiredView(rootView, R.id.removeFileImageView);
    this.bankTransferCardView = requiredView(rootView, R.id.bankTransferCardView);
    this.bankTransferImageView = requiredView(rootView, R.id.bankTransferImageView);
    this.bankTransferTextView = requiredView(rootView, R.id.bankTransferTextView);
    this.paymentGatewayCardView = requiredView(rootView, R.id.paymentGatewayCardView);
    this.bankDetailsLayout = requiredView(rootView, R.id.bankDetailsLayout);
    this.bankNameView = requiredView(rootView, R.id.bankNameView);
    // This is the last step of construction; if any of the thirteen lookups fails, the exception
    // leaves the constructor and bind returns nothing.
    this.extraInfoTextView = requiredView(rootView, R.id.extraInfoTextView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root carries no layout parameters from a
   * container.
   */
  @NonNull
  public static MultiSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout parameters;
    // addView below attaches the inflated root, and bind always receives that root rather than the
    // parent.
    View root = inflater.inflate(2131427367, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Either outcome of bind applies here: a fully built binding, or a NullPointerException raised
    // by bind or by the constructor that bind calls.
    return bind(root);
  }

  @NonNull
  public static MultiSectionLayoutBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, with id still holding
    // the id that was not found, so the one throw after the block covers all thirty-nine checks.
    missingId: {
      // The lookups run in ascending id order, and that order decides which view is reported when
      // several are missing, because only the first miss is named.
      id = 2131230843;
      CustomSpinnerEditText spinnerInput = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInput == null) {
        break missingId;
      }

      id = 2131230870;
      CustomTextView bankAccNoView = ViewBindings.findChildViewById(rootView, id);
      if (bankAccNoView == null) {
        break missingId;
      }

      id = 2131230874;
      LinearLayout sectionA = ViewBindings.findChildViewById(rootView, id);
      if (sectionA == null) {
        break missingId;
      }

      id = 2131230875;
      CustomTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131230876;
      CustomTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131230880;
      LinearLayout sectionB = ViewBindings.findChildViewById(rootView, id);
      if (sectionB == null) {
        break missingId;
      }

      id = 2131230883;
      RecyclerView bankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bankRecyclerView == null) {
        break missingId;
      }

      id = 2131230885;
      LinearLayout sectionC = ViewBindings.findChildViewById(rootView, id);
      if (sectionC == null) {
        break missingId;
      }

      id = 2131230886;
      ImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = 2131230887;
      LinearLayout sectionD = ViewBindings.findChildViewById(rootView, id);
      if (sectionD == null) {
        break missingId;
      }

      id = 2131230888;
      MaterialTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = 2131230925;
      LinearLayout sectionE = ViewBindings.findChildViewById(rootView, id);
      if (sectionE == null) {
        break missingId;
      }

      id = 2131231002;
      LinearLayout sectionF = ViewBindings.findChildViewById(rootView, id);
      if (sectionF == null) {
        break missingId;
      }

      id = 2131231003;
      MaterialButton buttonB = ViewBindings.findChildViewById(rootView, id);
      if (buttonB == null) {
        break missingId;
      }

      id = 2131231011;
      LinearLayout sectionG = ViewBindings.findChildViewById(rootView, id);
      if (sectionG == null) {
        break missingId;
      }

      id = 2131231013;
      // The scroll container is found like any other view and is not the search root; the views
      // inside it are still found from rootView.
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = 2131231019;
      ImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = 2131231062;
      LinearLayout sectionH = ViewBindings.findChildViewById(rootView, id);
      if (sectionH == null) {
        break missingId;
      }

      id = 2131231144;
      MaterialTextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = 2131231376;
      MaterialTextView receiptFileTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiptFileTextView == null) {
        break missingId;
      }

      id = 2131231440;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131231441;
      MaterialTextView amountRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountRangeTextView == null) {
        break missingId;
      }

      id = 2131231502;
      LinearLayout sectionI = ViewBindings.findChildViewById(rootView, id);
      if (sectionI == null) {
        break missingId;
      }

      id = 2131231503;
      LinearLayout sectionJ = ViewBindings.findChildViewById(rootView, id);
      if (sectionJ == null) {
        break missingId;
      }

      id = 2131231504;
      ImageView paymentGatewayImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentGatewayImageView == null) {
        break missingId;
      }

      id = 2131231505;
      LinearLayout sectionK = ViewBindings.findChildViewById(rootView, id);
      if (sectionK == null) {
        break missingId;
      }

      id = 2131231506;
      LinearLayout sectionL = ViewBindings.findChildViewById(rootView, id);
      if (sectionL == null) {
        break missingId;
      }

      id = 2131231507;
      RecyclerView paymentGatewayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentGatewayRecyclerView == null) {
        break missingId;
      }

      id = 2131231508;
      MaterialTextView paymentGatewayTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentGatewayTextView == null) {
        break missingId;
      }

      id = 2131231531;
      MaterialTextView textE = ViewBindings.findChildViewById(rootView, id);
      if (textE == null) {
        break missingId;
      }

      id = 2131231558;
      LinearLayout sectionM = ViewBindings.findChildViewById(rootView, id);
      if (sectionM == null) {
        break missingId;
      }

      id = 2131231560;
      CustomTextView bankHolderNameView = ViewBindings.findChildViewById(rootView, id);
      if (bankHolderNameView == null) {
        break missingId;
      }

      id = 2131231561;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = 2131231562;
      SimpleDraweeView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = 2131231563;
      ImageView imageD = ViewBindings.findChildViewById(rootView, id);
      if (imageD == null) {
        break missingId;
      }

      id = 2131231580;
      ImageView imageE = ViewBindings.findChildViewById(rootView, id);
      if (imageE == null) {
        break missingId;
      }

      id = 2131231697;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131231794;
      ImageView imageF = ViewBindings.findChildViewById(rootView, id);
      if (imageF == null) {
        break missingId;
      }

      id = 2131231824;
      LinearLayout sectionN = ViewBindings.findChildViewById(rootView, id);
      if (sectionN == null) {
        break missingId;
      }

      // Passes the thirty-nine found views in the constructor's parameter order, which differs
      // from the lookup order above; the cast requires the layout root to be a LinearLayout.
      return new MultiSectionLayoutBinding((LinearLayout) rootView, imageA, imageB, paymentGatewayImageView, imageD,
          imageE, imageF, bankAccNoView, labelText, noteText, constraintContent, sectionA, sectionB,
          sectionC, sectionD, sectionE, sectionF, sectionG, sectionH, sectionI, sectionJ, sectionK,
          sectionL, sectionM, sectionN, spinnerInput, bankHolderNameView, cardView,
          headingText, textA, receiptFileTextView, amountRangeTextView, paymentGatewayTextView, textE, buttonB, submitButton, scrollContent,
          bankRecyclerView, paymentGatewayRecyclerView, qrCodeImageView);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  private static <V extends View> V requiredView(@NonNull View rootView, int id) {
    // A null result means that no view under rootView carries this id.
    V view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Uses the same message format as bind, so a miss in either stage is reported the same way.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
