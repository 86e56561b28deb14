/*
 * Runs a deposit screen where the user picks bank transfer or a payment gateway, selects a bank or
 * gateway from a list, enters an amount, attaches a receipt image or PDF and submits. Views,
 * relays and the two adapters are handed to DepositViewModel2 as its Inputs. Its outputs and
 * navigation outputs are observed to fill the lists, show details, restyle the option cards,
 * report errors and open other screens. A picked receipt comes back through onActivityResult,
 * which checks its size, shows a preview and pushes the file name into filePathSubject. onCreate
 * inflates the views before any stream is wired and fires initTrigger last.
 */
package com.evneren.gdlottery.module.wallet.view.activity

import app.ui.adapter.BankAdapter
import app.ui.adapter.PaymentGatewayAdapter
import app.history.PlaceholderFragment
import app.wallet.DepositViewModel2
import com.bumptech.glide.Glide
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import app.base.CommonDialogFragment
import com.evneren.gdlottery.base.CommonDialogModel
import com.evneren.gdlottery.base.BaseWebViewActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import java.io.File
import java.io.IOException
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import kotlin.Unit
import app.ui.binding.MultiSectionLayoutBinding
import notify.DialogUtils
import notify.FileUtils
import notify.SubjectFactory
import com.jakewharton.rxbinding4.view.clicks
import notify.ValidationHelper
import notify.toHtmlSpanned
import app.model.NavigationTarget
import org.koin.androidx.viewmodel.ext.android.viewModel

class DepositActivity : BaseActivity() {

    private lateinit var binding: MultiSectionLayoutBinding
    private val viewModel: DepositViewModel2 by viewModel()

    /**
     * Carries the picked receipt's file name, or an empty string once the receipt is reset; it is
     * read by the view model as filePathChanges.
     */
    private val filePathSubject = SubjectFactory.behaviorRelay<String>()

    /**
     * Each adapter is created once, held as the relay's value, and that same instance is attached
     * to its RecyclerView, read for selections and refilled by the outputs, so the inputs can
     * safely use value!!.
     */
    private val bankAdapter = SubjectFactory.behaviorRelay(BankAdapter())
    private val gatewayAdapter = SubjectFactory.behaviorRelay(PaymentGatewayAdapter())

    /** Closing the message dialog; after a deposit this leads on to History. */
    private val closeRelay = SubjectFactory.publishRelay<Unit>()

    /**
     * The help input of the view model (opens Live chat). No view here emits it: Live chat is
     * reached through the support menu item, which has its own input.
     */
    private val helpRelay = SubjectFactory.publishRelay<Unit>()

    /** Shows [message] in a dialog under [tag]; its button closes it and emits on [closeRelay]. */
    private fun showDialog(tag: String, message: String) {
        // Both the model and the fragment are made non-cancelable, so the dialog can only be left
        // through its button, which emits on closeRelay.
        val model = CommonDialogModel(
            "",
            message,
            getString(R.string.dialog_ok),
            "",
            null,
            positiveAction = { closeRelay.accept(Unit) },
            isCancelable = false,
        )
        CommonDialogFragment.newInstance(model).apply { isCancelable = false }.show(supportFragmentManager, tag)
    }

    /** Hands [message] back to the screen that opened this one. */
    private fun setResultMessage(message: String) {
        // Set before finish() in the history navigation so the result reaches the caller.
        setResult(RESULT_OK, Intent().putExtra("STRING", message))
    }

    /** [selected] or [unselected], as the drawable of a selected or unselected option card. */
    @DrawableRes
    private fun Context.pickDrawable(isSelected: Boolean, @DrawableRes selected: Int, @DrawableRes unselected: Int): Int =
        if (isSelected) selected else unselected

    /** The colour value of [selected] or [unselected]. */
    @ColorInt
    private fun Context.pickColor(isSelected: Boolean, @ColorRes selected: Int, @ColorRes unselected: Int): Int =
        ContextCompat.getColor(this, if (isSelected) selected else unselected)

    override fun getScreenTitle(): String = getString(R.string.deposit_title)
    override fun showBackButton(): Boolean = true

    /**
     * Must run before setupObservers: the input functions and every output handler read the
     * lateinit binding.
     */
    private fun setupViews() {
        binding = MultiSectionLayoutBinding.inflate(layoutInflater)
        // Turning off motion event splitting stops two list items from being touched at once, and
        // a fixed size lets item changes skip re-measuring the list.
        binding.bankRecyclerView.setMotionEventSplittingEnabled(false)
        binding.bankRecyclerView.setHasFixedSize(true)
        binding.bankRecyclerView.setAdapter(bankAdapter.value)
        binding.paymentGatewayRecyclerView.setMotionEventSplittingEnabled(false)
        binding.paymentGatewayRecyclerView.setHasFixedSize(true)
        binding.paymentGatewayRecyclerView.setAdapter(gatewayAdapter.value)
        setContentBinding(binding)
    }

    private fun scrollToBottom() {
        binding.scrollContent.fullScroll(View.FOCUS_DOWN)
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
        startActivityForResult(intent, REQUEST_PICK_FILE)
    }

    /**
     * Builds the view model's input set from view click streams, text changes, adapter selections
     * and this activity's relays; supportMenuClicks reads a field declared further down, which is
     * already set because all field initializers run at construction.
     */
    private fun bindViewModelInputs() {
        viewModel.bindInputs(
            object : DepositViewModel2.Inputs {
                override fun disposeBag() = this@DepositActivity.disposeBag

                override fun loadTrigger() = this@DepositActivity.initTrigger
                override fun closeTrigger() = this@DepositActivity.closeRelay
                override fun helpTrigger() = this@DepositActivity.helpRelay
                override fun copyClicks() = binding.copyImageView.clicks()
                override fun uploadClicks() = binding.uploadReceiptImage.clicks()
                override fun contactSupportClicks() = binding.contactSupportButton.clicks()
                override fun supportMenuClicks() = supportMenuRelay
                override fun filePathChanges() = filePathSubject
                override fun qrVisibilityClicks() = binding.qrVisibilityImageView.clicks()
                override fun amountChanges() = binding.amountInput.textChanges()
                override fun bankSelections() = bankAdapter.value!!.selectedPositions()
                override fun removeFileClicks() = binding.removeFileImageView.clicks()
                override fun bankCardClicks() = binding.bankTransferCardView.clicks()
                override fun submitClicks() = binding.submitButton.clicks()
                override fun gatewaySelections() = gatewayAdapter.value!!.selectedPositions()
                override fun gatewayCardClicks() = binding.paymentGatewayCardView.clicks()
            },
        )
    }

    private fun bindViewModelOutputs() {
        val outputs = viewModel.outputs()
        observe(outputs.showAmountRange()) { amount ->
            binding.amountRangeTextView.text = getString(
                R.string.allowed_deposit_amount,
                amount.min.toString(),
                amount.max.toString(),
            )
        }
        // A new bank list clears the selection with -1 and hides the details until a bank is
        // chosen; both sections show only for a non-empty list.
        observe(outputs.updateBanks()) { bankList ->
            bankAdapter.value?.replaceItems(bankList)
            bankAdapter.value?.setSelectedPosition(-1)

            DialogUtils.setVisible(binding.sectionE, bankList.size > 0)
            DialogUtils.setVisible(binding.sectionB, bankList.size > 0)
            binding.bankDetailsLayout.visibility = View.GONE
        }
        observe(outputs.updateGateways()) { gatewayList ->
            gatewayAdapter.value?.replaceItems(gatewayList)
            gatewayAdapter.value?.setSelectedPosition(-1)

            // sectionE is also set by the bank list handler, so whichever list arrives last
            // decides its visibility.
            DialogUtils.setVisible(binding.sectionE, gatewayList.size > 0)
            DialogUtils.setVisible(binding.sectionJ, gatewayList.size > 0)
            binding.sectionH.visibility = View.GONE
        }
        observe(outputs.selectBankPosition()) { pos ->
            bankAdapter.value?.setSelectedPosition(pos)
        }
        observe(outputs.selectGatewayPosition()) { pos ->
            gatewayAdapter.value?.setSelectedPosition(pos)
        }
        // Picking a bank fills its details and replaces the general amount range with that bank's
        // own minimum and maximum.
        observe(outputs.showBankDetails()) { bank ->
            binding.bankNameView.setTextViewValue(bank.name)
            binding.bankHolderNameView.setTextViewValue(bank.bankHolderName)
            binding.bankAccNoView.setTextViewValue(bank.bankAccNo)
            binding.qrCodeImageView.setImageURI(bank.qrCode)

            binding.bankDetailsLayout.visibility = View.VISIBLE
            binding.amountRangeTextView.text = getString(
                R.string.allowed_deposit_amount,
                bank.minAmount.toString(),
                bank.maxAmount.toString(),
            )
        }
        observe(outputs.showGatewayDetails()) { gateway ->
            binding.amountRangeTextView.text = getString(
                R.string.allowed_deposit_amount,
                gateway.minAmount.toString(),
                gateway.maxAmount.toString(),
            )

            DialogUtils.setVisible(binding.sectionH, gateway.extraOption?.showNotice)
            binding.extraInfoTextView.text = gateway.extraInfo?.toHtmlSpanned()
        }
        observe(outputs.toggleLayout()) {
            // Flips the content: visible becomes hidden and anything else becomes visible.
            DialogUtils.setVisible(binding.constraintContent, binding.constraintContent.visibility != View.VISIBLE)
        }
        observe(outputs.showMessage()) { message ->
            showDialog(message, message)
        }
        // true selects bank transfer: its card gets bg_round_selected and white icon and text,
        // while the gateway card gets the unselected background and gray_culture; false reverses
        // both. Either way the amount is cleared, sectionE is hidden, and sectionD or sectionL is
        // shown to match.
        observe(outputs.updateTransferOption()) { isBankTransfer ->
            binding.bankTransferCardView.setBackgroundResource(
                getContext().pickDrawable(isBankTransfer, R.drawable.bg_round_selected, R.drawable.bg_round_unselected),
            )
            binding.bankTransferImageView.setColorFilter(
                getContext().pickColor(isBankTransfer, R.color.white, R.color.gray_culture),
                PorterDuff.Mode.SRC_IN,
            )
            binding.bankTransferTextView.setTextColor(getContext().pickColor(isBankTransfer, R.color.white, R.color.gray_culture))

            binding.paymentGatewayCardView.setBackgroundResource(
                getContext().pickDrawable(!isBankTransfer, R.drawable.bg_round_selected, R.drawable.bg_round_unselected),
            )
            binding.paymentGatewayImageView.setColorFilter(
                getContext().pickColor(!isBankTransfer, R.color.white, R.color.gray_culture),
                PorterDuff.Mode.SRC_IN,
            )
            binding.paymentGatewayTextView.setTextColor(getContext().pickColor(!isBankTransfer, R.color.white, R.color.gray_culture))
            binding.amountInput.setEditTextText("")

            binding.sectionE.visibility = View.GONE

            DialogUtils.setVisible(binding.sectionD, isBankTransfer)
            DialogUtils.setVisible(binding.sectionL, !isBankTransfer)
        }

        observe(outputs.setSubmitEnabled()) { isEnabled ->
            binding.submitButton.setEnabled(isEnabled)
        }

        observe(outputs.updateRemoveFileVisibility()) { filePath ->
            DialogUtils.setVisible(binding.removeFileImageView, filePath.isNotEmpty())
        }

        // Puts back the placeholder, hides the file label and emits an empty string so the stored
        // file name is replaced.
        observe(outputs.resetReceiptImage()) {
            Glide.with(getContext())
                .load(ContextCompat.getDrawable(getContext(), R.drawable.placeholder_receipt))
                .into(binding.uploadReceiptImage)
            binding.receiptFileTextView.visibility = View.GONE
            filePathSubject.accept("")
        }

        observe(outputs.showAmountError()) { error ->
            binding.amountInput.setError(ValidationHelper.getValidateLabel(this, error))
        }

        // The label takes the error's message text but is shown only when the validation label
        // reports it as invalid.
        observe(outputs.showValidationError()) { error ->
            binding.receiptFileTextView.text = error.getErrorMessage()
            binding.receiptFileTextView.visibility =
                if (ValidationHelper.getValidateLabel(this, error).isInvalid()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        observe(outputs.setBankCardVisibility()) { isBankSelected ->
            DialogUtils.setVisible(binding.bankTransferCardView, isBankSelected)
        }

        observe(outputs.setGatewayCardVisibility()) { isGatewaySelected ->
            DialogUtils.setVisible(binding.paymentGatewayCardView, isGatewaySelected)
        }

        // The scroll content and sectionF are always shown opposite to each other.
        observe(outputs.setPanelsVisibility()) { isGatewaySelected ->
            DialogUtils.setVisible(binding.scrollContent, !isGatewaySelected)
            DialogUtils.setVisible(binding.sectionF, isGatewaySelected)
        }
    }

    private fun bindNavigationOutputs() {
        val navigation = viewModel.navigationOutputs()

        // Hands the tab key back as this screen's result, closes it and opens HistoryActivity.
        observe(navigation.openHistory()) { tabKey ->
            setResultMessage(tabKey)
            finish()
            startActivity(Intent(getContext(), HistoryActivity::class.java))
        }
        observe(navigation.openWebView()) { webViewModel ->
            val intent = Intent(getContext(), BaseWebViewActivity::class.java)
            intent.putExtra("OBJECT", webViewModel)
            startActivity(intent)
        }
        observe(navigation.openLiveChat()) {
            val intent = Intent(getContext(), MainActivity::class.java)
            // The enum constant's name, LIVECHAT, is what MainActivity receives under OPEN_TYPE;
            // this screen then closes.
            val target = NavigationTarget.LIVECHAT
            intent.putExtra("OPEN_TYPE", target.name)
            startActivity(intent)
            finish()
        }
        observe(navigation.showContactSupport()) {
            val fragment = PlaceholderFragment.newInstance()
            fragment.show(supportFragmentManager, PlaceholderFragment::class.java.simpleName)
        }
        observe(navigation.onUploadRequested()) {
            openFilePicker()
        }
        observe(navigation.openUrl()) { url ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    /**
     * Order matters: inputs and navigation are wired before the outputs, and all of them before
     * initTrigger fires in onCreate, so the first load finds its observers in place.
     */
    private fun setupObservers() {
        bindViewModel(viewModel)
        bindViewModelInputs()
        bindNavigationOutputs()
        bindViewModelOutputs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        setupObservers()
        initTrigger.accept(Unit)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar, menu)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null) {
            val selectedImageUri = data.data
            if (selectedImageUri != null) {
                // Take persistable URI permission
                contentResolver.takePersistableUriPermission(
                    selectedImageUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION,
                )

                val filePath = FileUtils.getPath(getContext(), selectedImageUri)
                val mimeType = contentResolver.getType(selectedImageUri)

                // A URI that cannot be turned into a path is dropped with no message and no change
                // to the screen.
                if (filePath.isNullOrBlank()) return

                val file = File(filePath)

                // MAX_FILE_SIZE is 10 * 1024 * 1024 = 10,485,760 bytes, which the "10 MB" text
                // describes; an oversized file goes to the view model as a size error and is
                // neither previewed nor named.
                if (FileUtils.isFileTooLarge(file, MAX_FILE_SIZE)) {
                    viewModel.fileSizeError().accept(getString(R.string.file_size_exceed, "10 MB"))
                } else {

                    // A PDF gets a fixed icon as its preview, while anything else is decoded as a
                    // bitmap.
                    if (mimeType == "application/pdf") {
                        Glide.with(getContext())
                            .load(ContextCompat.getDrawable(getContext(), R.drawable.ic_pdf))
                            .into(binding.uploadReceiptImage)

                        val fileName = FileUtils.getFileName(this, data.data)
                        fileName?.let {
                            filePathSubject.accept(it)
                        }
                    } else {
                        // If the bitmap cannot be decoded, no preview is set and no name is
                        // emitted, and the name label below is left as it was.
                        try {
                            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, data.data)
                            ImageViewCompat.setImageTintList(binding.uploadReceiptImage, null)
                            Glide.with(this)
                                .load(bitmap)
                                .into(binding.uploadReceiptImage)
                            binding.receiptFileTextView.visibility = View.GONE

                            val fileName = FileUtils.getFileName(this, data.data)
                            fileName?.let {
                                filePathSubject.accept(it)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            return
                        }
                    }

                    // Runs after either branch, so it overrides the GONE set in the image branch:
                    // the label ends up visible with the document's display name.
                    binding.receiptFileTextView.visibility = View.VISIBLE
                    binding.receiptFileTextView.text = FileUtils.getDisplayName(this, data.data)

                    // Posted so the scroll runs after this callback's view changes, bringing the
                    // new label and preview into view.
                    binding.scrollContent.postDelayed(
                        {
                            scrollToBottom()
                        },
                        100,
                    )
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_support) {
            // Only the support item emits; super still handles every item, this one included.
            supportMenuRelay.accept(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    private val supportMenuRelay = SubjectFactory.publishRelay<Unit>()

    companion object {
        // Ties openFilePicker's request to the check in onActivityResult.
        private const val REQUEST_PICK_FILE = 1004
        private const val MAX_FILE_SIZE = 10 * 1024 * 1024
    }
}
