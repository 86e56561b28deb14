/*
 * Holds one bet's details for a detail screen and turns them into streams the screen can observe.
 * A bet arrives either as ready HistoryData or as a BetCover or BetTwoData that is converted to
 * HistoryData; it is stored in the historyData subject, and refreshState derives the round
 * providers, the active flag and the receipt text and HTML from it. bind must run first: it
 * connects the screen's input streams, the printer manager's streams and the shared action event
 * bus to the handlers below. Print, copy, share, cancel and rebet all read the stored bet or
 * receipt through the subjects' current values, so they only do something useful after a bet has
 * been loaded.
 */
package app.wallet

import io.reactivex.rxjava3.core.Observable
import data.BetRepository
import notify.DisposeBag
import notify.SubjectFactory
import app.base.BaseViewModel
import com.evneren.gdlottery.R
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.BluetoothPrinter
import app.event.SessionManager
import app.model.InputField
import app.model.Status
import numeric.toNum
import numeric.toIntNum

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Parcelable

import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.body.ReBuyCancelBetParam
import com.evneren.gdlottery.server.response.BetCover
import com.evneren.gdlottery.server.response.BetTwoData
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.HistoryData
import com.evneren.gdlottery.server.response.JsonCancelBet
import com.evneren.gdlottery.server.response.JsonReBet
import com.evneren.gdlottery.server.response.ReBetCover

import kotlin.text.replace

/**
 * screenName becomes the request tag, and the printer manager and event bus are shared objects
 * whose streams this class subscribes to in bind.
 */
class  BetHistoryViewModel(
    application: Application,
    private val repository: BetRepository,
    private val sessionManager: SessionManager,
    private val bluetoothPrinterManager: BluetoothPrinter,
    private val eventSubscribeManager: ActionEventBus,
    screenName: String
) : BaseViewModel(application) {
    override val requestTag: String = screenName

    /**
     * Every stream here is backed by a behavior subject, so a screen that subscribes late still
     * gets the latest value at once.
     */
    interface DisplayOutputs {
        val customRoundReceiptStream: Observable<String>
        val roundProviderStream: Observable<ArrayList<String>>
        val historyStream: Observable<HistoryData>
        val activeStream: Observable<Boolean>
        val receiptStream: Observable<String>
        val hasReceiptStream: Observable<Boolean>
    }

    /**
     * The stored bet read by refreshState, cancelBet and rebet through value; it is null until one
     * of the load handlers has run.
     */
    private val historyData = SubjectFactory.behaviorSubject<HistoryData>()
    private val activeStatus = SubjectFactory.behaviorSubject<Boolean>()
    /**
     * True only when the regular receipt text is non-empty; the custom-round receipt does not
     * count.
     */
    private val hasReceipt = SubjectFactory.behaviorSubject<Boolean>()

    private val roundProviders = SubjectFactory.behaviorSubject<ArrayList<String>>()

    /**
     * The plain receipt used for printing and copying; receiptHtml below holds the same text with
     * line breaks turned into br tags for display.
     */
    private val receiptText = SubjectFactory.behaviorSubject<String>()

    private val receiptHtml = SubjectFactory.behaviorSubject<String>()

    /**
     * These are one-shot events on publish subjects, so a subscriber that attaches after an
     * emission misses it.
     */
    interface PrintOutputs {
        val cancelSuccessStream: Observable<Unit>
        val printerSpinnerStream: Observable<SpinnerModel>
        val printRequestStream: Observable<Unit>
        val cancelRequestStream: Observable<Unit>
        val reBetStream: Observable<ReBetCover>
        val copyStream: Observable<String>
        val shareStream: Observable<String>

        val customRoundStream: Observable<String>
        val betLoadedStream: Observable<Unit>
    }

    /**
     * Fed both by printRequestTrigger and by the menu's print item; neither source prints anything
     * itself.
     */
    private val printRequest = SubjectFactory.publishSubject<Unit>()

    private val cancelSuccess = SubjectFactory.publishSubject<Unit>()
    private val reBetData = SubjectFactory.publishSubject<ReBetCover>()
    /**
     * Emitted before historyData changes, so observers of this event still see the previous bet in
     * historyData.
     */
    private val betLoaded = SubjectFactory.publishSubject<Unit>()

    private val copyRequest = SubjectFactory.publishSubject<String>()
    private val shareRequest = SubjectFactory.publishSubject<String>()

    private val cancelRequest = SubjectFactory.publishSubject<Unit>()

    private val customReceiptText = SubjectFactory.behaviorSubject<String>()
    private val customReceiptHtml = SubjectFactory.behaviorSubject<String>()

    /**
     * Emitted by rebet in place of a server call when the bet has custom round data.
     */
    private val customRoundText = SubjectFactory.publishSubject<String>()

    /**
     * Each call builds a new wrapper, but every wrapper returns the same subjects, so all callers
     * share one set of events.
     */
    fun createPrintOutputs(): PrintOutputs = object : PrintOutputs {
        override val cancelSuccessStream: Observable<Unit>
            get() = cancelSuccess

        override val printerSpinnerStream: Observable<SpinnerModel>
            get() = spinnerEvent

        override val printRequestStream: Observable<Unit>
            get() = printRequest

        override val cancelRequestStream: Observable<Unit>
            get() = cancelRequest

        override val reBetStream: Observable<ReBetCover>
            get() = reBetData

        override val copyStream: Observable<String>
            get() = copyRequest

        override val shareStream: Observable<String>
            get() = shareRequest

        override val customRoundStream: Observable<String>
            get() = customRoundText

        override val betLoadedStream: Observable<Unit>
            get() = betLoaded
    }

    fun createDisplayOutputs(): DisplayOutputs = object : DisplayOutputs {
        override val customRoundReceiptStream: Observable<String>
            get() = customReceiptHtml

        override val roundProviderStream: Observable<ArrayList<String>>
            get() = roundProviders

        override val historyStream: Observable<HistoryData>
            get() = historyData

        override val activeStream: Observable<Boolean>
            get() = activeStatus

        override val receiptStream: Observable<String>
            get() = receiptHtml

        override val hasReceiptStream: Observable<Boolean>
            get() = hasReceipt
    }

    /**
     * The stream members are the screen's events; disposeBag is handed over in bind and also given
     * to the printer manager.
     */
    interface BetHistoryInputs {
        val disposeBag: DisposeBag
        val historyInput: Observable<HistoryData>
        val loadTrigger: Observable<Unit>
        val betCoverInput: Observable<BetCover>
        val betTwoInput: Observable<BetTwoData>
        val copyTrigger: Observable<Unit>
        val shareTrigger: Observable<Unit>
        val cancelTrigger: Observable<Unit>
        val printRequestTrigger: Observable<Unit>
        val printTrigger: Observable<Unit>
    }

    /**
     * The caller's DisposeBag goes to the view model and to the printer manager, so their work is tied
     * to the caller's session. All handlers below run on the main thread.
     */
    fun bind(input: BetHistoryInputs) {
        disposeBag.accept(input.disposeBag)
        bluetoothPrinterManager.disposeBag = input.disposeBag

        // Only stores the bet; derived outputs are not updated until loadTrigger fires or a bet is
        // loaded through one of the two converting inputs.
        subscribeOnMain(input.historyInput) { onHistoryLoaded(it) }
        subscribeOnMain(input.loadTrigger) { onLoadingStart(it) }
        // Printer progress goes to the shared view state, so the screen's loading indicator also
        // reflects printing.
        subscribeOnMain(bluetoothPrinterManager.printState) { onLoadingState(it) }
        subscribeOnMain(bluetoothPrinterManager.toastSubject) { onPrinterMessage(it) }

        subscribeOnMain(input.betCoverInput) { onBetCoverLoaded(it) }
        subscribeOnMain(input.betTwoInput) { onBetTwoLoaded(it) }

        subscribeOnMain(input.copyTrigger) { onCopyRequested(it) }

        subscribeOnMain(input.shareTrigger) { onShare(it) }
        // The menu's cancel item only emits cancelRequest; the server call starts only when the
        // screen sends cancelTrigger.
        subscribeOnMain(input.cancelTrigger) { cancelBet() }

        subscribeOnMain(
            input.printRequestTrigger
        ) { printRequest.onNext(Unit) }

        subscribeOnMain(
            input.printTrigger
        ) { onPrintButton(it) }

        subscribeOnMain(eventSubscribeManager.events) { onActionEvent(it) }
    }

    /**
     * LOADING is set first and then overwritten with SUCCESS at the end of refreshState in the
     * same call.
     */
    private fun onLoadingStart(isLoading: Unit) {
        viewState.accept(LoadState.LOADING)

        refreshState()
    }

    private fun onLoadingState(state: LoadState) {
        viewState.accept(state)
    }

    private fun onPrinterMessage(message: Int) {
        messageId.accept(message)
    }

    /**
     * When connected, prints the regular receipt, or an empty string if none is set. Otherwise the
     * found devices, if any, go to the spinner; the choice returns as a SPINNER_SELECTION event
     * that opens the connection.
     */
    private fun onPrintButton(unit: Unit) {
        if (bluetoothPrinterManager.isConnected) {
            val text = receiptText.value
            bluetoothPrinterManager.printText(text ?: "")
        } else {
            bluetoothPrinterManager.findDevices()?.let {
                spinnerEvent.accept(it)
            }
        }
    }

    /**
     * Only menu and spinner events are handled; CANCEL_BET, which onCancelSuccess posts to the
     * same bus, falls into the empty branch here.
     */
    private fun onActionEvent(event: ActionEvent) {
        when (event.type) {
            ActionType.MENU_ACTION_TRIGGER -> {
                val intent: Intent? = event.intent

                // Menu item ids
                when (intent?.getIntExtra("INT", 0)) {
                    // cancel (asks first)
                    R.id.action_cancel -> {
                        cancelRequest.onNext(Unit)
                    }

                    // rebet
                    R.id.action_rebet -> {
                        rebet()
                    }

                    // Same behaviour as onCopyRequested: nothing is emitted while the regular
                    // receipt is unset.
                    R.id.action_copy -> {
                        val text = receiptText.value
                        text?.let {
                            copyRequest.onNext(it)
                        }
                    }

                    // print: as the screen's printer icon
                    R.id.action_print -> printRequest.onNext(Unit)
                }
            }

            ActionType.SPINNER_SELECTION -> {
                val intent: Intent? = event.intent
                if (intent != null) {
                    // API 33 and later use the typed getter; older versions use the untyped one
                    // with a safe cast, so an extra of another type gives null.
                    val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                    } else {
                        intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                    }
                    // Spinner selections for any other input field are ignored, and model.index
                    // picks the device to connect to.
                    if (model != null && model.inputField == InputField.PRINTER) {
                        bluetoothPrinterManager.openConnection(model.index)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Share uses the custom-round receipt, whereas copy and print use the regular one; without a
     * custom receipt nothing is saved or shared.
     */
    private fun onShare(unit: Unit) {
        customReceiptText.value?.let { sessionManager.saveReceiptText(it) }

        customReceiptText.value?.let {
            shareRequest.onNext(it)
        }
    }

    /**
     * Positional conversion: betAmount and orderId each fill two slots, and the fields BetCover
     * does not supply get nulls, empty strings, zeros and one -1.
     */
    private fun onBetCoverLoaded(data: BetCover) {
        betLoaded.onNext(Unit)
        historyData.onNext(
            HistoryData(
                data.betAmount?.toNum(),
                data.apiBetAmount?.toNum(),
                null,
                null,
                data.id,
                data.orderId,
                data.status,
                null,
                data.betDateTimestamp,
                data.createdTimestamp,
                null, null, null, null, null, null,
                data.betAmount?.toNum(),
                data.orderId,
                data.roundData,
                data.userId,
                data.roundProviderList,
                data.jackpotBetData,
                data.customRoundData,
                null,
                "", "", "",
                0.0.toNum(),
                "", "", "",
                0.0.toNum(),
                0.toIntNum(),
                0.0.toNum(),
                "",
                (-1).toIntNum(),
                ""
            )
        )
        // Runs at once, so the derived outputs follow the new bet without waiting for loadTrigger.
        refreshState()
    }

    /**
     * Amounts are passed without conversion, and round data and the provider list are null, so
     * refreshState then publishes an empty provider list.
     */
    private fun onBetTwoLoaded(data: BetTwoData) {
        betLoaded.onNext(Unit)
        historyData.onNext(
            HistoryData(
                data.betAmount,
                data.apiBetAmount,
                null,
                null,
                data.stringId,
                data.orderId,
                data.status,
                null,
                data.betDateTimeFormat,
                data.createdAtTimestamp,
                null, null, null, null, null, null,
                data.betAmount,
                data.orderId,
                null,
                data.userId,
                null,
                data.jackpotBetData,
                data.customRoundData,
                null,
                "", "", "",
                0.0.toNum(),
                "", "", "",
                0.0.toNum(),
                0.toIntNum(),
                0.0.toNum(),
                "",
                (-1).toIntNum(),
                ""
            )
        )
        refreshState()
    }

    /**
     * Emits the receipt text on copyRequest. Nothing happens when no receipt has been set.
     */
    private fun onCopyRequested(unit: Unit) {

        receiptText.value?.let {
            copyRequest.onNext(it)
        }
    }

    /**
     * A missing bet or provider list gives an empty list, and active is true only when status
     * equals Status.ACTIVE.code. The receipt subjects change only when the matching data is
     * non-null, so a bet without jackpot data keeps the previous bet's receipt and hasReceipt
     * value.
     */
    private fun refreshState() {
        val list = historyData.value?.roundProviderList ?: arrayListOf()
        roundProviders.onNext(list)
        activeStatus.onNext(historyData.value?.status == Status.ACTIVE.code)

        historyData.value?.jackpotBetData?.let {
            setReceiptText(
                isCustomRound = false,
                message = it
            )
        }

        historyData.value?.customRoundData
            ?.let { setReceiptText(isCustomRound = true, message = it) }

        hasReceipt.onNext(
            !receiptText.value.isNullOrEmpty()
        )

        viewState.accept(LoadState.SUCCESS)
    }

    /**
     * The id is null when no bet is loaded, and the request still goes out with it; every call
     * gets a fresh tag.
     */
    private fun cancelBet() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val input = ReBuyCancelBetParam().apply {
            id = historyData.value?.id
        }
        val callTag = generateUniqueTag()

        request(
            repository.cancelBet(input, callTag),
            ::onCancelSuccess,
            ::onCancelError,
            true,
            callTag
        )
    }

    /**
     * The event is posted to the shared bus before cancelSuccess fires.
     */
    private fun onCancelSuccess(it: JsonCancelBet) {
        eventSubscribeManager.postEvent(
            ActionEvent(
                ActionType.CANCEL_BET
            )
        )
        cancelSuccess.onNext(Unit)
    }

    private fun onCancelError(it: ErrorInfo) {
        handleCommonError(it)
    }

    /**
     * Example: the stored text Line1\nTotal \/ 5 with literal backslashes becomes Line1, a newline
     * and Total / 5, and its HTML is Line1<br/>Total / 5; every double quote is removed, even one
     * that belongs to the text.
     */
    private fun setReceiptText(isCustomRound: Boolean, message: String) {
        // Unescape the stored receipt text
        val rawText = message
            .replace("\\n", "\n")
            .replace("\\/", "/")
            .replace("\"", "")

        val htmlText = rawText.replace("\n", "<br/>")

        // The custom-round pair feeds onShare and customRoundReceiptStream. The other pair feeds printing, copying,
        // receiptStream and hasReceipt.
        if (isCustomRound) {
            customReceiptText.onNext(rawText)
            customReceiptHtml.onNext(htmlText)
        } else {
            receiptText.onNext(rawText)
            receiptHtml.onNext(htmlText)
        }
    }

    /**
     * A custom-round bet never reaches the server; its round data is handed to the screen through
     * customRoundStream instead.
     */
    private fun rebet() {
        val data = historyData.value?.customRoundData

        if (!data.isNullOrEmpty()) {
            historyData.value?.customRoundData?.let {
                customRoundText.onNext(it)
            }
            return
        }
        // Only bets without custom round data reach this point and call the server with the stored
        // id.
        viewState.accept(LoadState.DISPLAY_LOADING)
        val input = ReBuyCancelBetParam().apply {
            id = historyData.value?.id
        }
        val callTag = generateUniqueTag()

        request(
            repository.reBet(input, callTag),
            ::onRebetSuccess,
            ::onRebetError,
            false,
            callTag
        )
    }

    /**
     * A response without data emits nothing on reBetStream.
     */
    private fun onRebetSuccess(it: JsonReBet) {
        it.data?.let {
            reBetData.onNext(it)
        }
    }

    private fun onRebetError(it: ErrorInfo) {
        handleCommonError(it)
    }

    /**
     * Unlike the other two load handlers, this one neither emits betLoaded nor calls refreshState.
     */
    private fun onHistoryLoaded(data: HistoryData) {
        historyData.onNext(data)
    }
}
