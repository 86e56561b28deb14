/*
 * Shows the detail screen for one order as a receipt, and acts as the view layer for
 * OrderDetailViewModel. onCreate reads the "OBJECT" extra into one of three subjects by its
 * runtime type, then subscribes every click, signal and Bluetooth event subject as a view model
 * input. It maps each view model output to a UI action: toasts, intents, the permission request,
 * finishing and menu updates. Menu items and their wanted visibility are each kept in subjects,
 * because visibility outputs can arrive before or after the options menu is inflated. Permission
 * results and EventBus payload events come back into the view model through permissionGranted and
 * eventPayload.
 */
package com.evneren.gdlottery.module.wallet.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.evneren.gdlottery.R
import com.evneren.gdlottery.common.eventbus.ActionEvent
import com.evneren.gdlottery.server.response.BetCover
import com.evneren.gdlottery.server.response.BetTwoData
import com.evneren.gdlottery.server.response.HistoryData
import com.google.android.material.appbar.MaterialToolbar

import adapter.PoolAdapter

import base.BaseActivity
import base.EventPayload

import bluetooth.BluetoothHelper

import df.l_2

import events.EventType

import input.EventInput

import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evneren.gdlottery.module.wallet.ui.activity.PreferencesProvider
import util.createBehaviorSubject
import util.createDefaultBehaviorSubject
import util.createPublishSubject

import viewmodel.OrderDetailViewModel

class OrderDetailActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Holds this screen's state and logic; the activity only forwards inputs to it and renders its
     * outputs.
     */
    val viewModel: OrderDetailViewModel by viewModel()
    val preferences: PreferencesProvider by inject()
    /**
     * This helper's connection is closed in onDestroy.
     */
    val bagHolder: BluetoothHelper by inject()

    val historyInput = createBehaviorSubject<HistoryData>()
    val betCoverInput = createBehaviorSubject<BetCover>()
    /**
     * Holds one adapter instance for the subject's lifetime. onCreate attaches it to the
     * RecyclerView, and poolList updates write into it.
     */
    val poolAdapter = createDefaultBehaviorSubject(PoolAdapter())
    /**
     * Both flags start as true, so the cancel and share items show until the view model reports
     * otherwise.
     */
    val cancelVisible = createDefaultBehaviorSubject(true)
    val shareVisible = createDefaultBehaviorSubject(true)

    /**
     * Set in onCreateOptionsMenu. Until then value is null, and visibility updates only reach the
     * flag subjects.
     */
    val cancelItem = createBehaviorSubject<MenuItem>()
    val shareItem = createBehaviorSubject<MenuItem>()
    val shareClicks = createPublishSubject<Unit>()
    val reorderClicks = createPublishSubject<Unit>()
    val cancelClicks = createPublishSubject<Unit>()
    val confirmClicks = createPublishSubject<Unit>()
    val betTwoInput = createBehaviorSubject<BetTwoData>()


    override val isToolbarEnabled: Boolean
        get() = true
    override val layoutId: Int
        get() = R.layout.activity_order_detail
    override val toolbarTitle: String
        get() = getString(R.string.receipt)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The three blocks read the same "OBJECT" extra and try it as a different type each time.
        // A type that does not match gives null, so only the subject for the real type gets a
        // value.
        intent?.let {
            // API 33 and later use the type-checked getter; earlier versions fall back to an
            // unchecked read and a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("OBJECT", HistoryData::class.java)?.let { b -> historyInput.h(b) }
            } else {
                (it.getSerializableExtra("OBJECT") as? HistoryData)?.let { b -> historyInput.h(b) }
            }
        }

        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("OBJECT", BetCover::class.java)?.let { b -> betCoverInput.h(b) }
            } else {
                (it.getSerializableExtra("OBJECT") as? BetCover)?.let { b -> betCoverInput.h(b) }
            }
        }

        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("OBJECT", BetTwoData::class.java)?.let { b -> betTwoInput.h(b) }
            } else {
                (it.getSerializableExtra("OBJECT") as? BetTwoData)?.let { b -> betTwoInput.h(b) }
            }
        }

        // Tint the toolbar overflow icon
        findViewById<MaterialToolbar>(R.id.toolbar).overflowIcon?.let {
            val color = resourceManager.getColor(R.color.color_accent)
            // BlendModeColorFilter needs API 29 (Q); older devices get the equivalent PorterDuff
            // SRC_ATOP filter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
            } else {
                it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }

        // For Pool Recycler View
        findViewById<RecyclerView>(R.id.poolRecyclerView).adapter = poolAdapter.value

        registerViewModel(viewModel)

        // Inputs
        with(viewModel) {
            val input = EventInput(this@OrderDetailActivity)
            // One dispose bag is shared by the subscription helper and the Bluetooth helper, so
            // both sets of subscriptions end with the same EventInput lifetime.
            val bag = input.bag()
            subscriptionHelper.setDisposeBag(bag)
            bluetoothHelper.disposeBag = bag
            subscribeInput(historyInput) { onHistory(it) }
            subscribeInput(onCreateSignal) { onCreated() }
            // A completed Bluetooth connection makes the view model refresh, and a Bluetooth error
            // makes it retry.
            subscribeInput(bluetoothHelper.connectedEvent) { onRefresh() }
            subscribeInput(bluetoothHelper.errorEvent) { onRetry() }
            subscribeInput(betCoverInput) { onBetCover(it) }
            subscribeInput(betTwoInput) { onBetTwo(it) }
            subscribeInput(shareClicks) { onShare() }
            subscribeInput(reorderClicks) { onReorder() }
            subscribeInput(cancelClicks) { onCancel() }
            subscribeInput(input.cancelEvent()) { onCancelResult() }
            subscribeInput(input.dialogEvent()) { onDialog() }
            subscribeInput(confirmClicks) { onConfirm() }
            subscribeInput(input.retryEvent()) { onError() }
            subscribeInput(permissionGranted) { onPermission() }
            subscribeInput(eventPayload) { onPayload() }
        }

        // Outputs
        with(viewModel) {
            subscribeOutput(poolList) { poolAdapter.value?.setData(it) }
            // The value is stored first so that a menu inflated later can reapply it. It is also
            // applied at once if the item already exists.
            subscribeOutput(cancelVisibility) {
                cancelVisible.h(it)
                cancelItem.value?.isVisible = it
            }
            subscribeOutput(shareVisibility) {
                shareVisible.h(it)
                shareItem.value?.isVisible = it
            }
            subscribeOutput(toolbarTitleText) { title = it }
            subscribeOutput(finishEvent) { finish() }
            subscribeOutput(successMessage) {
                Toast.makeText(this@OrderDetailActivity, it, Toast.LENGTH_SHORT).show()
            }
        }

        with(viewModel) {
            subscribeOutput(shareIntent) { startActivity(it) }
            // The view model supplies the print job as a Runnable, and it runs on whatever thread
            // delivers this output.
            subscribeOutput(printTask) { it.run() }
            subscribeOutput(reorderIntent) { startActivity(it) }
            // The request code 1 is what onRequestPermissionsResult checks for.
            subscribeOutput(permissionRequest) {
                ActivityCompat.requestPermissions(
                    this@OrderDetailActivity, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 1
                )
            }
            subscribeOutput(errorMessage) {
                Toast.makeText(this@OrderDetailActivity, it, Toast.LENGTH_SHORT).show()
            }
            // Marks the result as OK so that the launching screen can tell the order was
            // cancelled.
            subscribeOutput(cancelResult) { setResult(RESULT_OK) }
            subscribeOutput(refreshMenu) { invalidateOptionsMenu() }
            // Disables the cancel item on the first tap, so repeated taps cannot trigger more
            // cancel requests while one is in progress.
            subscribeOutput(cancelClicks) { cancelItem.value?.isEnabled = false }
            subscribeOutput(backEvent) { onBackPressedDispatcher.onBackPressed() }
        }

        // Sent only after every input and output is subscribed, so onCreated and anything it emits
        // find their listeners in place.
        onCreateSignal.h(Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Bluetooth connection after the base class teardown.
        bagHolder.closeConnection()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_detail, menu)

        cancelItem.h(menu.findItem(R.id.actionCancel))
        // A comparison with true treats a missing flag value as hidden. The same applies to share
        // below.
        cancelItem.value?.isVisible = (cancelVisible.value == true)

        shareItem.h(menu.findItem(R.id.actionShare))
        shareItem.value?.isVisible = (shareVisible.value == true)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionShare -> {
                shareClicks.h(Unit)
            }

            R.id.actionReorder -> {
                reorderClicks.h(Unit)
            }

            R.id.actionCancel -> {
                cancelClicks.h(Unit)
            }
        }
        // Handled items still go to the superclass, which decides the returned value.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // An empty result array, which is possible when the request is interrupted, is
            // ignored.
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    permissionGranted.h(Unit)
                } else if (PackageManager.PERMISSION_DENIED == l_2.i(grantResults)) {
                    // When Android would show a rationale, a permission dialog appears, but only
                    // on API 31 and above, where BLUETOOTH_CONNECT exists. Otherwise showRationale
                    // is called with the "nearby device" access message.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.BLUETOOTH_CONNECT
                        )
                    ) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            showPermissionDialog(
                                getString(
                                    R.string.needs_access_to_your_value, getString(R.string.nearby_device)
                                ), getString(R.string.the_permission_was_disabled_and_some_feature_might_not_be_able_to_use), arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
                            )
                        }
                    } else {
                        showRationale(
                            getString(
                                R.string.needs_access_to_your_value, getString(R.string.nearby_device)
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * EventBus entry point. Only PAYLOAD events are handled; their intent's "OBJECT" extra is
     * forwarded to eventPayload only if it is an EventPayload, and all other event types are
     * ignored.
     */
    @Subscribe
    fun onEvent(event: ActionEvent) {
        when (event.type) {
            EventType.PAYLOAD -> event.intent?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializableExtra("OBJECT", EventPayload::class.java)?.let { eventPayload.h(it) }
                } else {
                    (bundle.getSerializableExtra("OBJECT") as? EventPayload)?.let {
                        eventPayload.h(it)
                    }
                }
            }

            else -> {}
        }
    }
}
