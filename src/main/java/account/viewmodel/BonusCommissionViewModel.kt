package account.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.gdlottery.server.response.BonusCommission
import com.evneren.gdlottery.util.ValidateModel
import data.AccountRepository
import J6.h_2
import M6.f_2
import notify.DisposeBag
import notify.SubjectFactory
import notify.allValid
import notify.toValidateModel

/**
 * Pages bonus commission records from the repository and checks that both filter dates are filled
 * in before a filtered search.
 */
class BonusCommissionViewModel(
    app: Application,
    private val accountRepository: AccountRepository,
    private val screenName: String
) : BaseViewModel(app) {

    private val pageIndexSubject = SubjectFactory.createRelay<ArrayList<BonusCommission?>?>()
    private val commissionListSubject =
        SubjectFactory.createRelay<ArrayList<BonusCommission?>?>()
    private val displayedCommissionsSubject =
        SubjectFactory.createRelay<ArrayList<BonusCommission?>?>()
    private val selectedCommissionSubject = SubjectFactory.createRelay<BonusCommission?>()
    private val startDateSubject = SubjectFactory.createRelay<String?>("")
    private val endDateSubject = SubjectFactory.createRelay<String?>("")
    private val startDateValidationSubject = SubjectFactory.createRelay<ValidateModel?>()
    private val endDateValidationSubject = SubjectFactory.createRelay<ValidateModel?>()
    private val clearStartDateEventSubject = SubjectFactory.createEvent<String?>()
    private val clearEndDateEventSubject = SubjectFactory.createEvent<String?>()
    private val resetEventSubject = SubjectFactory.createEvent<Unit?>()

    /**
     * True only for a non-empty date. A null value throws here; the date relays start at "" so
     * they begin non-null.
     */
    private object NonEmptyPredicate : f_2<String?, Boolean?> {
        override fun apply(value: String?) = value!!.isNotEmpty()
    }

    private object NonEmptyMapper : f_2<String?, Boolean?> {
        override fun apply(value: String?) = value!!.isNotEmpty()
    }

    override fun getRequestTag(): String = screenName

    interface BonusCommissionOutputs {
        fun getClearStartDateEvent(): h_2<String?>
        fun getClearEndDateEvent(): h_2<String?>
        fun getSelectedCommission(): h_2<BonusCommission?>
    }

    interface BonusCommissionListOutputs {
        fun getCommissionList(): h_2<ArrayList<BonusCommission?>?>
        fun getDisplayedCommissions(): h_2<ArrayList<BonusCommission?>?>
        fun getEndDateValidation(): h_2<ValidateModel?>
        fun getStartDateValidation(): h_2<ValidateModel?>
        fun getHasNextPage(): h_2<Boolean?>
    }

    interface BonusCommissionInput {
        fun getMessage(): DisposeBag?
        fun refreshClicks(): h_2<Unit?>
        fun pageSelections(): h_2<Int?>
        fun filterAppliedClicks(): h_2<Unit?>
        fun sortClicks(): h_2<Unit?>
        fun dateRangeClicks(): h_2<Unit?>
        fun filterClearedClicks(): h_2<Unit?>
        fun clearStartDateClicks(): h_2<Unit?>
        fun clearEndDateClicks(): h_2<Unit?>
        fun startDateChanges(): h_2<String?>
        fun endDateChanges(): h_2<String?>
        fun resetClicks(): h_2<Unit?>
        fun submitClicks(): h_2<Unit?>
    }

    private fun validateInputs(): Boolean {
        // Each date is mapped to a validation model that carries its own error resource. Both
        // validation relays are fed before allValid reads them, so the result reflects the current
        // dates.
        endDateSubject.t(NonEmptyPredicate).subscribeSimple {
            endDateValidationSubject.e(
                it.toValidateModel(
                    errorRes = 2131820806
                )
            )
        }
        startDateSubject.t(NonEmptyMapper).subscribeSimple {
            startDateValidationSubject.e(
                it.toValidateModel(
                    errorRes = 2131821131
                )
            )
        }
        return mutableListOf(
            endDateValidationSubject, startDateValidationSubject
        ).allValid()
    }

    private fun fetchCommissions() {
        // A first load restarts at page 1 and shows the loading state. Otherwise the request
        // continues from the page number the last success left behind.
        if (isInitialLoad.V() == true) {
            viewState.e(LoadState.LOADING)
            pageNumber.e(1)
            isLoadingMore.e(false)
        }

        // The same tag goes to the repository and to request, so this response is matched to this
        // call.
        val uid = generateUniqueTag()
        accountRepository.getBonusCommissions(
            pageNumber.V(),
            pageSize.V(),
            uid
        )
            .request(
                work = { response ->
                    response.data
                        ?.commissionRecords
                        ?.bonusCommissionList
                        .takeIf { it.hasItems() }
                        ?.apply {
                            // This block runs only when the page has records. On an empty page the
                            // page number, last page and next-page flag stay unchanged.
                            response.data?.commissionRecords?.lastPage?.toInt()
                                ?.also(offset::e)
                            // Advances to the page that the next request will ask for.
                            pageNumber.V()?.plus(1)
                                ?.also(pageNumber::e)
                            // More pages remain while the last page is at least the next page
                            // number. With a last page of 3, fetching page 2 gives next page 3, so
                            // the flag is true. Fetching page 3 gives 4, so the flag becomes
                            // false.
                            isLoadingMore.e((offset.V() ?: 0) >= (pageNumber.V() ?: 0))
                            response.data?.commissionRecords?.bonusCommissionList?.also {
                                updateList(it, commissionListSubject, displayedCommissionsSubject, pageIndexSubject)

                            }
                        }
                },
                error = ::handleCommonError,
                tag = uid,
            )
    }

    fun bindInput(input: BonusCommissionInput) {
        input.getMessage()?.also(selectedItem::e)

        input.refreshClicks()
            .subscribeOnMain {
                fetchCommissions()

            }

        // The selected position indexes the list last handed to updateList. Nothing is emitted
        // while that relay is empty.
        input.pageSelections()
            .subscribeOnMain { page ->
                pageIndexSubject.V()
                    ?.get(page)
                    ?.also(selectedCommissionSubject::e)
            }

        input.filterAppliedClicks()
            .subscribeOnMain {
                isInitialLoad.e(true)

                fetchCommissions()
            }

        input.sortClicks()
            .subscribeOnMain {
                isInitialLoad.e(true)

                fetchCommissions()
            }

        input.dateRangeClicks().subscribeOnMain {
            isInitialLoad.e(true)

            fetchCommissions()
        }

        // Unlike the other filter actions, this leaves the first-load flag false. The fetch then
        // keeps the current page number and shows no loading state.
        input.filterClearedClicks()
            .subscribeOnMain {
                isInitialLoad.e(false)

                fetchCommissions()
            }

        input.clearStartDateClicks()
            .subscribeOnMain {
                clearStartDateEventSubject.e("")
            }

        input.clearEndDateClicks()
            .subscribeOnMain {
                clearEndDateEventSubject.e("")
            }

        input.startDateChanges()
            .subscribeOnMain {
                startDateSubject.e(it)
            }

        input.endDateChanges()
            .subscribeOnMain {
                endDateSubject.e(it)
            }

        // Clears both dates and their fields, then reloads from page 1.
        input.resetClicks().subscribeOnMain {
            resetEventSubject.e(Unit)
            startDateSubject.e("")
            endDateSubject.e("")
            isInitialLoad.e(true)
            fetchCommissions()
        }

        input.submitClicks().subscribeOnMain {
            // A submit with either date empty stops here and only publishes the validation errors.
            if (!validateInputs()) return@subscribeOnMain

            isInitialLoad.e(true)
            fetchCommissions()
        }
    }

    fun getSelectedCommissionOutputs(): BonusCommissionOutputs = object :
        BonusCommissionOutputs {
        override fun getClearStartDateEvent() = clearStartDateEventSubject
        override fun getClearEndDateEvent() = clearEndDateEventSubject
        override fun getSelectedCommission() = selectedCommissionSubject
    }

    fun getCommissionListOutputs(): BonusCommissionListOutputs =
        object : BonusCommissionListOutputs {
            override fun getCommissionList() = commissionListSubject
            override fun getDisplayedCommissions() = displayedCommissionsSubject
            override fun getEndDateValidation() = endDateValidationSubject
            override fun getStartDateValidation() = startDateValidationSubject
            // The next-page state is the same relay that fetchCommissions sets from the last page.
            override fun getHasNextPage() = isLoadingMore
        }
}
