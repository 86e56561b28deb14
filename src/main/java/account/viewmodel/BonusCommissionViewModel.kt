/*
 * Drives a paged bonus commission screen with a start and end date filter. bindInput subscribes to
 * the view's event streams. Refreshes, retries, date-range and submit events restart paging at
 * page 1 before calling fetchCommissions, and load-more events fetch the next page.
 * fetchCommissions sends the page request through request(), then on success advances the page
 * counters and hands the records to updateList. The view reads results through the two output
 * objects, which return the same relays that bindInput and fetchCommissions write to.
 */
package account.viewmodel

import com.evneren.gdlottery.R
import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.gdlottery.server.response.BonusCommission
import com.evneren.gdlottery.util.ValidateModel
import data.AccountRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import notify.DisposeBag
import notify.SubjectFactory
import notify.allValid
import notify.toValidateModel

class BonusCommissionViewModel(
    app: Application,
    private val accountRepository: AccountRepository,
    private val screenName: String
) : BaseViewModel(app) {

    /**
     * Holds the list that itemClicks indexes into by position to pick the selected commission; it
     * is one of the three relays passed to updateList.
     */
    private val pageIndexSubject = SubjectFactory.behaviorRelay<ArrayList<BonusCommission?>>()
    private val commissionListSubject =
        SubjectFactory.behaviorRelay<ArrayList<BonusCommission?>>()
    private val displayedCommissionsSubject =
        SubjectFactory.behaviorRelay<ArrayList<BonusCommission?>>()
    private val selectedCommissionSubject = SubjectFactory.behaviorRelay<BonusCommission>()
    /**
     * Both dates start empty, so until the view sends a date, validateInputs builds a failing
     * check for it.
     */
    private val startDateSubject = SubjectFactory.behaviorRelay<String>("")
    private val endDateSubject = SubjectFactory.behaviorRelay<String>("")
    private val startDateValidationSubject = SubjectFactory.behaviorRelay<ValidateModel>()
    private val endDateValidationSubject = SubjectFactory.behaviorRelay<ValidateModel>()
    private val startDatePickerSubject = SubjectFactory.publishRelay<String>()
    private val endDatePickerSubject = SubjectFactory.publishRelay<String>()
    private val resetEventSubject = SubjectFactory.publishRelay<Unit>()

    /**
     * Both objects map a date string to whether it is non-empty; validateInputs uses one for the
     * end date check and one for the start date check.
     */
    private object NonEmptyPredicate : Function<String, Boolean> {
        override fun apply(value: String) = value.isNotEmpty()
    }

    private object NonEmptyMapper : Function<String, Boolean> {
        override fun apply(value: String) = value.isNotEmpty()
    }

    override val requestTag: String get() = screenName

    /**
     * The outputs are split into two groups, each returned by its own getter at the bottom of the
     * class.
     */
    interface BonusCommissionOutputs {
        fun showStartDatePicker(): Observable<String>
        fun showEndDatePicker(): Observable<String>
        fun getSelectedCommission(): Observable<BonusCommission>
    }

    interface BonusCommissionListOutputs {
        fun getCommissionList(): Observable<ArrayList<BonusCommission?>>
        fun getDisplayedCommissions(): Observable<ArrayList<BonusCommission?>>
        fun getEndDateValidation(): Observable<ValidateModel>
        fun getStartDateValidation(): Observable<ValidateModel>
        fun getHasNextPage(): Observable<Boolean>
    }

    interface BonusCommissionInput {
        fun getDisposeBag(): DisposeBag?
        fun refreshClicks(): Observable<Unit>
        fun itemClicks(): Observable<Int>
        fun refreshes(): Observable<Unit>
        fun retryClicks(): Observable<Unit>
        fun dateRangeClicks(): Observable<Unit>
        fun loadMoreEvents(): Observable<Unit>
        fun startDateClicks(): Observable<Unit>
        fun endDateClicks(): Observable<Unit>
        fun startDateChanges(): Observable<String>
        fun endDateChanges(): Observable<String>
        fun resetClicks(): Observable<Unit>
        fun submitClicks(): Observable<Unit>
    }

    /**
     * Publishes a ValidateModel for each date, built from whether its string is empty and the
     * matching error string, then returns allValid over the two validation relays; submitClicks
     * skips the reload on a false result.
     */
    private fun validateInputs(): Boolean {
        endDateSubject.map(NonEmptyPredicate).subscribeSimple {
            endDateValidationSubject.accept(
                it.toValidateModel(
                    errorRes = R.string.end_date_required
                )
            )
        }
        startDateSubject.map(NonEmptyMapper).subscribeSimple {
            startDateValidationSubject.accept(
                it.toValidateModel(
                    errorRes = R.string.error_start_date_validate
                )
            )
        }
        return mutableListOf(
            endDateValidationSubject, startDateValidationSubject
        ).allValid()
    }

    /**
     * On an initial load it first shows LOADING and rewinds to page 1 with the next-page flag
     * cleared, so a reload never continues from an older page count.
     */
    private fun fetchCommissions() {
        if (isInitialLoad.value == true) {
            viewState.accept(LoadState.LOADING)
            pageNumber.accept(1)
            isLoadingMore.accept(false)
        }

        // The same generated tag is passed both to the repository call and as the request's tag.
        val uid = generateUniqueTag()
        request(accountRepository.getBonusCommissions(
            pageNumber.value,
            pageSize.value,
            uid
        ),
                onSuccess = { response ->
                    response.data
                        ?.commissionRecords
                        ?.bonusCommissionList
                        .takeIf { it.hasItems() || isInitialLoad.value == true }
                        ?.apply {
                            // This block runs when the page has records, or on a first load,
                            // whose empty page clears the list shown before. On an empty later page the
                            // page number, last page and next-page flag stay unchanged.
                            response.data?.commissionRecords?.lastPage?.toInt()
                                ?.also(offset::accept)
                            // After a page is accepted, pageNumber points at the next page to
                            // request, and offset holds the last page number from the response.
                            pageNumber.value?.plus(1)
                                ?.also(pageNumber::accept)
                            // The next-page flag is exposed as getHasNextPage. With lastPage 3,
                            // loading page 2 moves pageNumber to 3 and 3 >= 3 is true; loading
                            // page 3 moves it to 4 and the flag turns false.
                            isLoadingMore.accept((offset.value ?: 0) >= (pageNumber.value ?: 0))
                            response.data?.commissionRecords?.bonusCommissionList?.also {
                                updateList(it, commissionListSubject, displayedCommissionsSubject, pageIndexSubject)

                            }
                        }
                },
                onError = ::handleCommonError,
                tag = uid,
            )
    }

    fun bindInput(input: BonusCommissionInput) {
        // The view's dispose bag, when given, is handed to disposeBag before any subscription
        // below is made.
        input.getDisposeBag()?.also(disposeBag::accept)

        // Refresh clicks leave isInitialLoad as it is, so after a load-more they fetch the
        // following page instead of restarting at page 1.
        input.refreshClicks()
            .subscribeOnMain {
                fetchCommissions()

            }

        // The click position indexes the list in pageIndexSubject; an unset list or a null entry
        // selects nothing.
        input.itemClicks()
            .subscribeOnMain { page ->
                pageIndexSubject.value
                    ?.get(page)
                    ?.also(selectedCommissionSubject::accept)
            }

        // Refreshes, retries and date-range clicks all restart paging by marking an initial load
        // before fetching.
        input.refreshes()
            .subscribeOnMain {
                isInitialLoad.accept(true)

                fetchCommissions()
            }

        input.retryClicks()
            .subscribeOnMain {
                isInitialLoad.accept(true)

                fetchCommissions()
            }

        input.dateRangeClicks().subscribeOnMain {
            isInitialLoad.accept(true)

            fetchCommissions()
        }

        input.loadMoreEvents()
            .subscribeOnMain {
                // Clearing the flag makes fetchCommissions keep the current page number, and an
                // empty page then leaves the shown list as it is.
                isInitialLoad.accept(false)

                fetchCommissions()
            }

        input.startDateClicks()
            .subscribeOnMain {
                startDatePickerSubject.accept("")
            }

        input.endDateClicks()
            .subscribeOnMain {
                endDatePickerSubject.accept("")
            }

        input.startDateChanges()
            .subscribeOnMain {
                startDateSubject.accept(it)
            }

        input.endDateChanges()
            .subscribeOnMain {
                endDateSubject.accept(it)
            }

        // Reset emits the reset event and clears both dates before reloading from page 1.
        input.resetClicks().subscribeOnMain {
            resetEventSubject.accept(Unit)
            startDateSubject.accept("")
            endDateSubject.accept("")
            isInitialLoad.accept(true)
            fetchCommissions()
        }

        input.submitClicks().subscribeOnMain {
            // Submit reloads from page 1 only when both dates pass validateInputs.
            if (!validateInputs()) return@subscribeOnMain

            isInitialLoad.accept(true)
            fetchCommissions()
        }
    }

    /**
     * Each call returns a new wrapper, but its methods hand out the same relays, so every wrapper
     * sees the same events.
     */
    fun getSelectedCommissionOutputs(): BonusCommissionOutputs = object :
        BonusCommissionOutputs {
        override fun showStartDatePicker() = startDatePickerSubject
        override fun showEndDatePicker() = endDatePickerSubject
        override fun getSelectedCommission() = selectedCommissionSubject
    }

    fun getCommissionListOutputs(): BonusCommissionListOutputs =
        object : BonusCommissionListOutputs {
            override fun getCommissionList() = commissionListSubject
            override fun getDisplayedCommissions() = displayedCommissionsSubject
            override fun getEndDateValidation() = endDateValidationSubject
            override fun getStartDateValidation() = startDateValidationSubject
            // The has-next-page output is the isLoadingMore relay set in fetchCommissions.
            override fun getHasNextPage() = isLoadingMore
        }
}
