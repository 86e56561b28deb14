package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.model.ErrorCode
import com.evneren.gdlottery.base.DialogMessageModel
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.RootResponse
import com.evneren.gdlottery.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import notify.DisposeBag
import notify.SubjectFactory
import notify.ValidationHelper
import io.reactivex.rxjava3.core.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.jakewharton.rxrelay3.BehaviorRelay
import sync.DataSyncService

abstract class BaseViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * This is resolved through Koin on first access, not at construction.
     */
    private val dataSyncService: DataSyncService by inject()

    protected val pageSize = SubjectFactory.behaviorRelay(20)
    /**
     * This stays true until the first updateList call, and hasItems reads it to tell the first
     * page from later pages.
     */
    protected val isInitialLoad = SubjectFactory.behaviorRelay(true)
    protected val pageNumber = SubjectFactory.behaviorRelay(1)
    protected val offset = SubjectFactory.behaviorRelay(0)
    protected val isLoadingMore = SubjectFactory.behaviorRelay(false)

    /**
     * Every subscription below reads the bag from this relay at subscribe time, so replacing the
     * bag later leaves earlier disposables in the old one.
     */
    protected val disposeBag = SubjectFactory.behaviorRelay<DisposeBag>()
    protected val spinnerEvent = SubjectFactory.publishRelay<SpinnerModel>()
    protected val refreshEvent = SubjectFactory.publishRelay<Unit>()
    protected val retryEvent = SubjectFactory.publishRelay<Unit>()

    abstract val requestTag: String

    val viewState = SubjectFactory.behaviorRelay<LoadState>()
    val errorMessage = SubjectFactory.behaviorRelay<String>()
    val errorMessageId = SubjectFactory.behaviorRelay<Int>()
    val dialogMessage = SubjectFactory.behaviorRelay<DialogMessageModel>()
    val successMessage = SubjectFactory.behaviorRelay<String>()
    val messageId = SubjectFactory.behaviorRelay<Int>()

    /**
     * Checks whether the response code is a success and posts the response message.
     *
     * @param response RootResponse?
     * @param displaySuccessPopup Boolean type to display success popup
     * @return Boolean true mean status up to standard and allow to access.
     */
    private fun handleRootResponse(response: RootResponse?, displaySuccessPopup: Boolean): Boolean {
        // Only code 1000 counts as success. A null response or any other code returns false.
        if (response?.code == 1000) {
            viewState.accept(LoadState.SUCCESS)
            if (displaySuccessPopup) successMessage.accept(response.message ?: "")
            return true
        }

        // A failure without a message still moves viewState, so the loading ends. Only a response
        // with neither code nor message leaves it untouched.
        response?.message?.let { handleErrorMessage(it) }
            ?: response?.code?.let { handleErrorMessage(null) }
        return false
    }

    /**
     * Handles the message associated with an error response.
     *
     * This function updates the view state based on the current load state:
     * - If the view is in the "DISPLAY_LOADING" state, it changes to "SUCCESS"
     * - Otherwise, it changes the view state to "FAIL"
     * Additionally, it posts the error message to the error message container when it is not null.
     *
     * @param message The error message to be handled.
     */
    private fun handleErrorMessage(message: String?) {
        if (viewState.value == LoadState.DISPLAY_LOADING) {
            viewState.accept(LoadState.SUCCESS)
        } else {
            viewState.accept(LoadState.FAIL)
        }

        message?.let { errorMessage.accept(it) }
    }

    /**
     * Handles an error response.
     *
     * This function performs the following actions based on the error response:
     *
     * 1. Updates the view state:
     *    - If the current view state is LoadState.DISPLAY_LOADING, it changes
     *      to LoadState.SUCCESS.
     *    - Otherwise, it changes the view state to LoadState.FAIL.
     *
     * 2. Processes the error message:
     *    - If the error has an error message, it posts the
     *      message to the error message container.
     *    - If the error has an error message id, it posts the
     *      id to the error message ID container.
     *
     * @param info The error response of type [ErrorInfo]. If null,
     *               only the view state is updated.
     */
    protected fun handleError(info: ErrorInfo?) {
        if (viewState.value == LoadState.DISPLAY_LOADING) {
            viewState.accept(LoadState.SUCCESS)
        } else {
            viewState.accept(LoadState.FAIL)
        }

        info?.errorMessage?.let { errorMessage.accept(it) }
        info?.errorMessageId?.let { errorMessageId.accept(it.toInt()) }
    }

    /**
     * Determines whether the provided list contains any items and updates the view state accordingly.
     *
     * This function checks if the given list is either null or empty.
     * If the list is empty or null and the current request is an initial load (i.e., `isInitialLoad` is true),
     * the view state is set to `LoadState.EMPTY`, indicating that no data is available.
     * If the list contains items or it's not the initial load, the view state is set to `LoadState.SUCCESS`,
     * indicating that data has been successfully loaded and processed.
     *
     * @param list The list to check for items. Can be null or empty.
     * @return `true` if the list contains items or it's not the initial load, `false` otherwise.
     */
    protected fun <T> hasItems(list: ArrayList<T>?): Boolean {
        return when {
            !list.isNullOrEmpty() -> {
                viewState.accept(LoadState.SUCCESS)
                true
            }

            // An empty page after the first still yields SUCCESS and true, so running out of pages
            // never switches the screen to EMPTY.
            isInitialLoad.value == true -> {
                viewState.accept(LoadState.EMPTY)
                false
            }

            else -> {
                viewState.accept(LoadState.SUCCESS)
                true
            }
        }
    }

    /** [hasItems] called on the list itself. */
    @JvmName("hasItemsOf")
    protected fun <T> ArrayList<T>?.hasItems(): Boolean = hasItems(this)

    /**
     * Updates the list based on the state of the load, either as an initial load or subsequent load.
     *
     * If it is the initial load, the provided list is assigned to the original and current lists.
     * On non-initial loads, only the newly loaded items are appended to the existing items.
     *
     * @receiver The loaded items to be assigned or appended.
     * @param firstPageList The original list of items.
     * @param nextPageList The list of the loaded items to display.
     * @param currentList The current list of items, if not the initial load.
     */
    protected fun <T> ArrayList<T>.updateList(
        firstPageList: BehaviorRelay<ArrayList<T>>,
        nextPageList: BehaviorRelay<ArrayList<T>>,
        currentList: BehaviorRelay<ArrayList<T>>
    ) {
        // On the initial load, the loaded list becomes both the original and the current list
        if (isInitialLoad.value == true) {
            firstPageList.accept(this)
            // A copy, so the items later pages append to the current list stay out of the original
            currentList.accept(ArrayList(this))
            // Clearing the flag here sends every later call into the append branch until a
            // subclass sets it back to true.
            isInitialLoad.accept(false)
        } else {
            // On subsequent loads, don't update firstPageList; just append new items to currentList
            nextPageList.accept(this)

            // Update the current list with the existing items and add the newly loaded items
            val currentItems = currentList.value
            // This appends in place to the list held by currentList. If currentList has no value,
            // the loaded items reach only nextPageList, and an empty list is published.
            currentItems?.addAll(this)

            // Set currentList to the updated current list
            currentList.accept(currentItems ?: ArrayList())
        }
    }

    /** [updateList] with the loaded items as its first argument. */
    @JvmName("updateListOf")
    protected fun <T> updateList(
        pageData: ArrayList<T>,
        firstPageList: BehaviorRelay<ArrayList<T>>,
        nextPageList: BehaviorRelay<ArrayList<T>>,
        currentList: BehaviorRelay<ArrayList<T>>
    ) = pageData.updateList(firstPageList, nextPageList, currentList)


    /**
     * Subscribes to the receiver [Observable] and handles its emissions.
     *
     * This function subscribes on the calling thread, so a relay delivers its value at once, and logs any errors with
     * a default error logger. The resulting [Disposable] is added to the dispose bag.
     *
     * @receiver The [Observable] to subscribe to.
     * @param consumer The consumer to handle emitted values.
     */
    protected fun <T : Any> Observable<T>.subscribeSimple(consumer: Consumer<T>) {
        this
            .subscribe(consumer, ErrorLoggerDefault)
            .also { SubjectFactory.addToBag(it, disposeBag.value) }
    }

    /**
     * Observes the receiver on the main scheduler and handles its emissions.
     *
     * If an error occurs, it is logged. The resulting [Disposable] is added to the dispose bag.
     *
     * @receiver The [Observable] to subscribe to.
     * @param consumer The consumer to handle emitted values.
     */
    protected fun <T : Any> Observable<T>.subscribeOnMain(consumer: Consumer<T>) {
        // Only emissions move to the main scheduler; the subscription itself runs wherever the
        // upstream already runs.
        this
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, ErrorLoggerMain)
            .also { SubjectFactory.addToBag(it, disposeBag.value) }
    }

    /**
     * Subscribes to the receiver on the io scheduler and observes on the main scheduler.
     *
     * If an error occurs, it is logged. The resulting [Disposable] is added to the dispose bag.
     *
     * @receiver The [Observable] to subscribe to.
     * @param consumer The consumer to handle emitted values.
     */
    protected fun <T : Any> Observable<T>.subscribeIoMain(consumer: Consumer<T>) {
        // The Disposable is added to the bag that disposeBag holds when this call is made.
        this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, ErrorLoggerIo)
            .also { SubjectFactory.addToBag(it, disposeBag.value) }
    }

    /** [subscribeSimple] and [subscribeOnMain] with the stream as their first argument. */
    @JvmName("subscribeSimpleTo")
    protected fun <T : Any> subscribeSimple(source: Observable<T>, consumer: Consumer<T>) = source.subscribeSimple(consumer)

    @JvmName("subscribeOnMainTo")
    protected fun <T : Any> subscribeOnMain(source: Observable<T>, onNext: Consumer<T>) = source.subscribeOnMain(onNext)

    /**
     * Sends the request [api] and handles success and error cases.
     *
     * If the response is of type [RootResponse], it first calls [handleRootResponse] to process the response code
     * and message. If the response is not a [RootResponse], it directly invokes the success callback.
     *
     * The request is tagged using [tag] and [requestTag], and the resulting [Disposable] is added to the dispose bag.
     *
     * @param api The [Observable] representing the request.
     * @param onSuccess Callback invoked when the request is successful.
     * @param onError Callback invoked when an error occurs.
     * @param displaySuccessPopup Whether to display a success popup using [handleRootResponse].
     * @param tag A tag to differentiate and identify this request.
     */
    fun <T : Any> request(
        api: Observable<T>,
        onSuccess: (T) -> Unit,
        onError: (ErrorInfo) -> Unit,
        displaySuccessPopup: Boolean = false,
        tag: String
    ) {
        // requestTag comes from the subclass, and tag is usually built with
        // generateUniqueTag.
        dataSyncService
            .sendRequest(
                request = api,
                onSuccess = { result ->
                    when (result) {
                        is RootResponse -> {
                            // A RootResponse reaches onSuccess only when code is 1000 or code is
                            // null. A null code still runs the failure path first, so its message
                            // is posted as an error and viewState moves before onSuccess. Any
                            // other code never calls onSuccess or onError.
                            if (handleRootResponse(result, displaySuccessPopup) || result.code == null) {
                                onSuccess(result)
                            }
                        }
                        else -> onSuccess(result)
                    }
                },
                onError = { errorInfo ->
                    onError(errorInfo)
                },
                uniqueTag = tag,
                requestTag = requestTag
            ).also { SubjectFactory.addToBag(it, disposeBag.value) }
    }

    /**
     * Handles common errors from responses and updates the view state accordingly.
     *
     * This function performs the following actions based on the error response:
     *
     * 1. If the response has an [ErrorInfo.error], it updates the view state to [LoadState.SUCCESS]
     *    and, if [emitError] is true, posts the first general error message to the error message container.
     *
     * 2. If the response code is 502, it updates the view state to [LoadState.NO_INTERNET]
     *    and posts the error message and the error message id to their containers.
     *
     * If none of the above conditions are met, and the error is not null, the function delegates
     * further error handling to [handleError].
     *
     * @param error The error response of type [ErrorInfo]. If null, the function performs no action.
     * @param emitError A boolean flag indicating whether the general error message should be emitted.
     * @return `true` if the response has an [ErrorInfo.error], `false` otherwise.
     */
    protected fun handleCommonError(error: ErrorInfo?, emitError: Boolean = true): Boolean = with(error) {

        // This is checked first: any ErrorInfo with error set returns true, even when general is
        // null or empty, and the 502 check is skipped.
        if (this?.error != null) {
            viewState.accept(LoadState.SUCCESS)
            this?.error?.general?.let { errorList ->
                if (errorList.isNotEmpty() && emitError) {
                    // The general message is posted only when emitError is true; the view state is
                    // set to SUCCESS either way.
                    this@BaseViewModel.errorMessage.accept(errorList.firstOrNull() ?: "")
                }
            }
            return true
        }

        // Unlike handleError, this branch sets NO_INTERNET no matter what viewState held before,
        // including DISPLAY_LOADING.
        if (this != null && this.code == ErrorCode.TIME_OUT.code) {
            viewState.accept(LoadState.NO_INTERNET)

            this.errorMessage?.let { this@BaseViewModel.errorMessage.accept(it) }
            this.errorMessageId?.let { this@BaseViewModel.errorMessageId.accept(it.toInt()) }

            return false
        }

        // A null receiver returns false without changing any state.
        if (this != null) {
            handleError(this)
        }

        return false
    }

    /**
     * Validates the provided field messages and posts the result to the validation subject.
     *
     * If the list of field messages is not null or empty, this function uses the [ValidationHelper]
     * to build a validation result from the first message. The result is then posted to the receiver.
     *
     * @receiver A [BehaviorRelay] that holds the result of the validation.
     * @param fieldMessages A list of field messages to be used for validation. Can be null or empty.
     */
    protected fun BehaviorRelay<ValidateModel>.emitValidation(
        fieldMessages: ArrayList<String>?
    ) {
        // With a null or empty list, the relay keeps its previous value.
        if (!fieldMessages.isNullOrEmpty()) {
            accept(
                ValidationHelper.validate(
                    isValid = false,
                    message = fieldMessages.firstOrNull()
                )
            )
        }
    }

    /** [emitValidation] with the relay as its first argument. */
    @JvmName("emitValidationTo")
    protected fun emitValidation(relay: BehaviorRelay<ValidateModel>, fieldMessages: ArrayList<String>?) =
        relay.emitValidation(fieldMessages)

    // Tag made of the current time and six characters picked from shuffled copies of a-z and 0-9
    protected fun generateUniqueTag(): String {
        val time = System.currentTimeMillis()
        // The pool holds 216 characters (6 copies of 36), so a tag can repeat a character, for
        // example "<millis>_k3x9qa". Two calls in the same millisecond are unlikely to match but
        // can.
        val randomChars = (1..6).map { ('a'..'z') + ('0'..'9') }.flatten().shuffled().take(6).joinToString("")
        return "${time}_$randomChars"
    }
}
