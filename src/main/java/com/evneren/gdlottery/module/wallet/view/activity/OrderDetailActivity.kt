/*
 * Shows the details of one bet order and its actions, driven by BetHistoryViewModel through
 * relays. onCreate reads the "OBJECT" extra as a HistoryData, BetCover or BetTwoData and pushes
 * whichever one matches into its relay. It then builds the view, binds the inputs and outputs, and
 * fires the load trigger. Output streams fill the header, round rows, win cards and receipt texts,
 * and they show or hide the print and cancel menu items by storing a flag and invalidating the
 * menu. A print request goes through a Bluetooth permission check, and a cancel request goes
 * through a confirm dialog, before the matching trigger fires.
 */
package com.evneren.gdlottery.module.wallet.view.activity

import adapter.OrderDetailAdapter
import notify.showCommonDialog
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.base.CommonDialogModel
import com.evneren.gdlottery.common.activity.SpinnerPickerActivity
import com.evneren.gdlottery.module.bet.view.activity.BetOneActivity
import com.evneren.gdlottery.module.bet.view.activity.BetTwoActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.evneren.gdlottery.server.response.BetCover
import com.evneren.gdlottery.server.response.BetTwoData
import com.evneren.gdlottery.server.response.HistoryData
import com.evneren.gdlottery.server.response.RoundData
import com.evneren.gdlottery.server.response.WinData
import databinding.ActivityOrderDetailBinding
import databinding.OrderRoundItemBinding
import databinding.WinItemBinding
import app.model.Status
import notify.publishRelay
import notify.behaviorRelay
import notify.format
import notify.formatAmount
import notify.formatAmountText
import notify.formatDateTime
import notify.formatText
import notify.isNotNullOrEmpty
import notify.pick
import notify.setItemVisible
import notify.setVisible
import notify.throttleClicks
import notify.toActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.BetHistoryViewModel
import java.util.Locale

class OrderDetailActivity : BaseActivity() {

    /**
     * Set in initView, so any use must come after initView runs in onCreate.
     */
    private lateinit var binding: ActivityOrderDetailBinding

    private val viewModel: BetHistoryViewModel by viewModel()
    /**
     * initView attaches this adapter to the round provider list, and roundProviderStream submits
     * items to it.
     */
    private val adapter = OrderDetailAdapter()

    /**
     * These input relays go to the view model in bindInputs; onCreate fills them from the intent
     * before binding, and a relay with no matching extra for this launch stays empty.
     */
    private val betCoverSubject = behaviorRelay<BetCover>()
    private val historySubject = behaviorRelay<HistoryData>()
    private val betTwoSubject = behaviorRelay<BetTwoData>()

    /**
     * These flags hold the wanted visibility of the print and cancel items. activeStream and
     * hasReceiptStream set them, and onCreateOptionsMenu reads them, so starting at true keeps
     * both items visible until the first emission.
     */
    private val showPrintItem = behaviorRelay<Boolean>(true)
    private val showCancelItem = behaviorRelay<Boolean>(true)

    /**
     * These hold the menu items from the latest onCreateOptionsMenu call and are replaced each
     * time the menu is rebuilt.
     */
    private val printMenuItem = behaviorRelay<MenuItem>()
    private val cancelMenuItem = behaviorRelay<MenuItem>()
    /**
     * Only the positive action of the cancel confirm dialog fires this, and the view model
     * receives it as cancelTrigger.
     */
    private val confirmSubject = publishRelay<Unit>()


    /** The print trigger of the view model, fired once Bluetooth may be used. */
    private val permissionSubject = publishRelay<Unit>()

    override fun getScreenTitle(): String {
        return getString(R.string.title_order_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // All three reads use the same "OBJECT" key with a different type. On the older path
            // the as? cast gives null when the parcel is another type, so only a matching object
            // reaches its relay.
            val historyData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("OBJECT",
                    HistoryData::class.java)
            } else {
                (@Suppress("DEPRECATION") it.getParcelableExtra<Parcelable>("OBJECT")) as? HistoryData
            }
            historyData?.let { data ->
                historySubject.accept(data)
            }

            val betCover = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("OBJECT", BetCover::class.java)
            } else {
                (@Suppress("DEPRECATION") it.getParcelableExtra<Parcelable>("OBJECT")) as? BetCover
            }
            betCover?.let { data ->
                betCoverSubject.accept(data)
            }

            val betTwoData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("OBJECT",
                    BetTwoData::class.java)
            } else {
                (@Suppress("DEPRECATION") it.getParcelableExtra<Parcelable>("OBJECT")) as? BetTwoData
            }
            betTwoData?.let { data ->
                betTwoSubject.accept(data)
            }
        }

        // The binding must exist before initialize, because the output handlers write into binding
        // views.
        initView()
        initialize()
        // This fires the load trigger that bindInputs wires as loadTrigger. It is called after
        // initialize so that the input is already set up when it emits.
        initTrigger.accept(Unit)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_bar_menu, menu)

        // The items are kept so that invalidateOptionsMenu can re-run this and reapply visibility.
        // The print item follows activeStream and the cancel item follows hasReceiptStream. Both relays
        // default to true, so both items show until the view model first emits.
        printMenuItem.accept(menu.findItem(R.id.action_print))
        printMenuItem.value?.apply {
            // A missing value compares unequal to true, so the item is hidden in that case.
            setItemVisible(showPrintItem.value == true)
        }
        cancelMenuItem.accept(menu.findItem(R.id.action_cancel))
        cancelMenuItem.value?.apply {
            setItemVisible(showCancelItem.value == true)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // This disposes the bag that bindInputs passed to the view model as its disposeBag input.
        disposeBag.dispose()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled; any other code does nothing here.
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty()) {
                    when (grantResults[0]) {
                        // Granting fires permissionSubject, which is the view model's
                        // printTrigger, so printing goes on without another tap.
                        PackageManager.PERMISSION_GRANTED -> permissionSubject.accept(Unit)
                        else -> {
                            if (PackageManager.PERMISSION_DENIED == grantResults.first()) {
                                // When a rationale is due, Android 12 and above get the rationale
                                // dialog for BLUETOOTH_CONNECT, and lower versions get nothing.
                                // Otherwise only a toast with the same message is shown.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                        Manifest.permission.BLUETOOTH_CONNECT)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        val message = getString(R.string.contact_permission,
                                            getString(R.string.contacts))
                                        val rationalText = getString(R.string.reasons_for_permissions)
                                        showPermission(message,
                                            rationalText,
                                            arrayOf(Manifest.permission.BLUETOOTH_CONNECT))
                                    }
                                } else {
                                    val message = getString(R.string.contact_permission,
                                        getString(R.string.contacts))
                                    showToast(message)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun showBackButton(): Boolean {
        return true
    }

    /**
     * Adds one win card to winContainer with a 12 dp bottom margin. isNotLastElement sets
     * cardView's visibility: with three wins, indices 0 and 1 get true and index 2 gets false. A
     * null data still adds an empty card.
     */
    private fun addWinView(data: WinData?, isNotLastElement: Boolean) {
        val winItemBinding = WinItemBinding.inflate(layoutInflater, null, false)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, 0, deviceHelper.dpToPx(12.0f))
        winItemBinding.root.layoutParams = layoutParams
        data?.let {
            winItemBinding.hitNumberText.text = data.hitNumber
            // The amount is formatted with the locale from the current resources configuration.
            winItemBinding.hitAmountText.text = data.hitAmount?.formatAmount(resources.configuration.locale)
            winItemBinding.imageView.setImageURI(data.imgUrl)
            winItemBinding.receiptTagText.text = data.receiptTag
            winItemBinding.poolSideText.text = data.poolSide
            winItemBinding.cardView.setVisible(isNotLastElement)
        }
        binding.winContainer.addView(winItemBinding.root)
    }

    /**
     * Adds one round row to roundContainer with a 12 dp bottom margin; a null data still adds an
     * empty row.
     */
    private fun addRoundView(data: RoundData?) {
        val roundItemBinding = OrderRoundItemBinding.inflate(layoutInflater, null, false)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, 0, deviceHelper.dpToPx(12.0f))
        roundItemBinding.root.layoutParams = layoutParams
        data?.let {
            roundItemBinding.numberText.text = data.number.format()
            // rv, box and ibox are nullable, and null counts as false, so it shows the cross
            // string.
            roundItemBinding.rvText.text = pick(data.rv == true, getString(R.string.tick), getString(R.string.cross))
            roundItemBinding.boxText.text = pick(data.box == true, getString(R.string.tick), getString(R.string.cross))
            roundItemBinding.iboxText.text = pick(data.ibox == true,
                getString(R.string.tick),
                getString(R.string.cross))
            roundItemBinding.bigText.text = data.betType?.big.format()
            roundItemBinding.smallText.text = data.betType?.small.format()
            // The a1 to a6 and abc cells are filled only when both betType and its a part are
            // present; otherwise they keep their layout text.
            data.betType?.a?.apply {
                roundItemBinding.a1Text.text = a1.format()
                roundItemBinding.a2Text.text = a2.format()
                roundItemBinding.a3Text.text = a3.format()
                roundItemBinding.a4Text.text = a4.format()
                roundItemBinding.a5Text.text = a5.format()
                roundItemBinding.a6Text.text = a6.format()
                roundItemBinding.abcText.text = abc.format()
            }
        }
        binding.roundContainer.addView(roundItemBinding.root)
    }

    /**
     * Each input is a getter, so the view model gets the relays and click streams whenever it
     * reads them. The share, copy and print-request triggers come from the two script cards and
     * the printer image.
     */
    private fun bindInputs() {
        binding.apply {
            viewModel.bind(object : BetHistoryViewModel.BetHistoryInputs {
                override val disposeBag get() = this@OrderDetailActivity.disposeBag
                override val historyInput get() = historySubject
                override val betCoverInput get() = betCoverSubject
                override val betTwoInput get() = betTwoSubject
                override val cancelTrigger get() = confirmSubject
                override val shareTrigger get() = betTwoScriptCardView.throttleClicks()
                override val copyTrigger get() = betScriptCardView.throttleClicks()
                override val printRequestTrigger get() = printerImageView.throttleClicks()
                override val loadTrigger get() = initTrigger
                override val printTrigger get() = permissionSubject
            })
        }
    }

    private fun bindOutputs() {
        viewModel.createPrintOutputs().apply {
            // A print request checks the Bluetooth permission, and only then does
            // permissionSubject fire the print trigger.
            observe(printRequestStream) {
                checkBluetoothPermission()
            }

            // A cancel request opens the confirm dialog, and only its positive button fires
            // confirmSubject.
            observe(cancelRequestStream) {
                showConfirmDialog()
            }

            observe(betLoadedStream) {

            }

            observe(printerSpinnerStream) {
                toActivity(SpinnerPickerActivity::class) {
                    putExtra("OBJECT", it)
                }
            }

            observe(cancelSuccessStream) {
                // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task with
                // nothing under it, so back does not return here; finish also closes this screen.
                toActivity(MainActivity::class) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                finish()
            }

            observe(reBetStream) {
                // A re-bet sends the emitted value to Bet One as the "OBJECT" extra and closes
                // this screen.
                toActivity(BetOneActivity::class) {
                    putExtra("OBJECT", it)
                }
                finish()
            }

            // A custom round's bet string goes to Bet Two as the "STRING" extra, and this screen closes.
            observe(customRoundStream) {
                toActivity(BetTwoActivity::class) {
                    putExtra("STRING", it)
                }
                finish()
            }

            observe(shareStream) {
                val androidIntent = Intent()
                androidIntent.action = Intent.ACTION_SEND
                androidIntent.putExtra(Intent.EXTRA_TEXT, it)
                androidIntent.type = "text/plain"
                // The chooser has a null title and offers any app that accepts plain text.
                startActivity(Intent.createChooser(androidIntent, null))
            }

            observe(copyStream) {
                // Copies the emitted text with an empty label.
                copyToClipboard("", it)
            }
        }
    }

    private fun bindTextOutputs() {
        viewModel.createDisplayOutputs().apply {
            // Each emission rebuilds the header and both containers. removeAllViews runs before
            // the rows are added again, so a repeated emission does not duplicate rows.
            observe(historyStream) {
                binding.idLabelView.setTextViewValue(it.idLabel)
                // The status is shown upper-cased and compared lower-cased with Status.WIN.code,
                // both in the English locale so the device language has no effect; for example,
                // "Win" shows as "WIN" and compares as "win".
                binding.statusText.setTextViewValue(it.status?.uppercase(Locale.ENGLISH))
                val lowerStatus = it.status?.lowercase(Locale.ENGLISH)
                if (lowerStatus.equals(Status.WIN.code)) {
                    binding.statusText.setTextColor(R.color.teal_700)
                }
                // statusText is visible only for a win. A null status gives a null lowerStatus,
                // which matches no code and hides it.
                binding.statusText.setVisible(lowerStatus.equals(Status.WIN.code))
                // The creation time is shown as a full date and time, and the bet date as the
                // weekday with day and month.
                binding.dateText.setTextViewValue(it.createdAtTimestamp.formatDateTime("yyyy-MM-dd HH:mm:ss"))
                binding.betDateText.setTextViewValue(it.betDateTimestamp.formatDateTime("EEE, dd/MM"))
                binding.amountText.setTextViewValue(it.apiBetAmount.toString().formatAmountText())
                binding.roundContainer.removeAllViews()
                it.roundData?.forEach { data ->
                    addRoundView(data)
                }

                binding.winContainer.removeAllViews()
                // The win panel shows only when winData has entries; a null or empty list hides
                // it.
                binding.winLinearLayout.setVisible(it.winData.isNotNullOrEmpty() && (it.winData?.size ?: 0) > 0)
                it.winData?.forEachIndexed { index, data ->
                    addWinView(data, index != it.winData!!.size - 1)
                }
            }

            observe(roundProviderStream) {
                // winListView shows only when the emitted list is non-empty, and the same list is
                // submitted to the adapter.
                binding.winListView.setVisible(it.isNotEmpty())
                adapter.submit(it)
            }

            observe(activeStream) {
                // invalidateOptionsMenu makes the system call onCreateOptionsMenu again, which
                // reads the flag just stored.
                showPrintItem.accept(it)
                invalidateOptionsMenu()
            }

            observe(hasReceiptStream) {
                showCancelItem.accept(it)
                invalidateOptionsMenu()
            }

            observe(receiptStream) {
                // The receipt card hides when the text is empty, but its formatted text is set
                // either way.
                binding.betScriptCardView.setVisible(it.isNotEmpty())
                binding.betScriptTextView.text = it.formatText()
            }

            observe(customRoundReceiptStream) {
                binding.betTwoScriptCardView.setVisible(it.isNotEmpty())
                binding.betTwoScriptTextView.text = it.formatText()
            }
        }
    }

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31), so below that the
     * print trigger fires at once. On 12 and above a missing grant is requested, and the answer
     * arrives in onRequestPermissionsResult.
     */
    private fun checkBluetoothPermission() {
        val isSystemVersionS12 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        when (isSystemVersionS12) {
            true -> {
                if (isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
                    permissionSubject.accept(Unit)
                } else {
                    requestPermission(arrayOf(Manifest.permission.BLUETOOTH_CONNECT))
                }
            }
            else -> permissionSubject.accept(Unit)
        }
    }

    private fun initView() {
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)

        binding.roundProviderRecyclerView.setAdapter(adapter)

        // If the toolbar and its overflow icon are found, the icon is tinted white with SRC_ATOP,
        // which keeps its shape and replaces its colour.
        findViewById<Toolbar>(R.id.toolbarMain)?.overflowIcon?.let { drawable ->
            drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                getResourceManager().getColor(R.color.colorWhite), BlendModeCompat.SRC_ATOP)
        }

        setContentBinding(binding)
    }

    private fun initialize() {
        // Inputs are bound before the display and print output streams are created and observed.
        bindViewModel(viewModel)

        bindInputs()

        bindTextOutputs()

        bindOutputs()
    }

    /**
     * The dialog has an empty title. Its positive button fires confirmSubject, the cancelTrigger,
     * and the negative button gets only its label here.
     */
    private fun showConfirmDialog() {
        showCommonDialog(supportFragmentManager, CommonDialogModel("",
            getString(R.string.m041),
            getString(R.string.confirm),
            getString(R.string.cancel),
            positiveAction = {
                confirmSubject.accept(Unit)
            }))
    }
}
