/*
 * Loads the user's referral users one page at a time and splits each result into a first-page
 * stream and a next-page stream for a list view. Init, retry, pending, refresh and a
 * REFRESH_REFERRAL_LIST action event all set isInitialLoad to true, which restarts at page 1. A
 * load-more request keeps whatever page number the last success left behind. After each non-empty
 * page, the page number goes up by one and the response's last page is stored in offset. Comparing
 * the two sets isLoadingMore, which the view sees as hasMore.
 */
package account.viewmodel

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.JsonMyReferralUser
import com.evneren.gdlottery.server.response.UserList
import data.AccountRepository
import notify.DisposeBag
import notify.SubjectFactory

class ReferralUserListViewModel(
    application: Application,
    private val repository: AccountRepository,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String
) : BaseViewModel(application) {

    /**
     * Holds the running list that updateList receives as currentList, and user clicks index into
     * its current value.
     */
    private val userList = SubjectFactory.behaviorRelay<ArrayList<UserList>>()
    /**
     * Passed to updateList as nextPageList, while refreshedUsers is passed as firstPageList.
     */
    private val appendedUsers = SubjectFactory.behaviorRelay<ArrayList<UserList>>()
    private val refreshedUsers = SubjectFactory.behaviorRelay<ArrayList<UserList>>()
    private val selectedUser = SubjectFactory.behaviorRelay<UserList>()

    override val requestTag: String get() = screenName

    fun createSelectedUserOutput(): SelectedUserOutput = object : SelectedUserOutput {
        override val selectedUser: Observable<UserList> get() = this@ReferralUserListViewModel.selectedUser
    }

    fun createListOutput(): ListOutput = object : ListOutput {
        // hasMore is backed directly by isLoadingMore, which onPageLoaded sets after each
        // non-empty page.
        override val hasMore: Observable<Boolean> get() = isLoadingMore
        override val appendedUsers: Observable<ArrayList<UserList>> get() = this@ReferralUserListViewModel.appendedUsers
        override val refreshedUsers: Observable<ArrayList<UserList>> get() = this@ReferralUserListViewModel.refreshedUsers
    }

    private fun loadPage() {
        // Only a fresh load shows the loading state and resets the page to 1 with hasMore false. A
        // load-more request asks for the page number stored by the previous success.
        if (isInitialLoad.value == true) {
            viewState.accept(LoadState.LOADING)
            pageNumber.accept(1)
            isLoadingMore.accept(false)
        }

        val tag = generateUniqueTag()
        request(
            api = repository.getReferralUsers(
                page = pageNumber.value,
                pageSize = pageSize.value,
                tag = tag
            ),
            onSuccess = ::onPageLoaded,
            onError = ::onPageError,
            tag = tag
        )
    }

    private fun onPageLoaded(it: JsonMyReferralUser) {
        val pageUsers = it.data?.referralUserList?.userList
        // When hasItems is false for the page, nothing below runs, so the page number, hasMore and
        // all lists keep their values.
        if (pageUsers.hasItems()) {
            // A null lastPage keeps the previous offset.
            it.data?.referralUserList?.lastPage?.let { offset.accept(it.toInt()) }
            // Example: with lastPage 3, loading page 2 moves pageNumber to 3, and 3 >= 3 keeps
            // hasMore true. Loading page 3 moves it to 4, and 3 >= 4 turns hasMore false.
            pageNumber.value?.let { pageNumber.accept(it + 1) }

            // true while the last page has not yet been passed by the next page number
            isLoadingMore.accept((offset.value ?: 0) >= (pageNumber.value ?: 0))

            pageUsers?.let {
                updateList(
                    pageData = it,
                    firstPageList = refreshedUsers,
                    nextPageList = appendedUsers,
                    currentList = userList
                )
            }
        }
    }

    private fun onPageError(it: ErrorInfo) {
        handleCommonError(it)
    }

    private fun onInit(it: Unit) {
        isInitialLoad.accept(true)
        loadPage()
    }

    private fun onUserClick(it: Int) {
        // The click value is a position in the current list. A null list emits no selection.
        userList.value?.get(it)?.let { selectedUser.accept(it) }
    }

    private fun onRetry(it: Unit) {
        isInitialLoad.accept(true)
        loadPage()
    }

    private fun onPending(it: Unit) {
        isInitialLoad.accept(true)
        loadPage()
    }

    private fun onRefresh(it: Unit) {
        isInitialLoad.accept(true)
        loadPage()
    }

    private fun onLoadMore(it: Unit) {
        isInitialLoad.accept(false)
        loadPage()
    }

    private fun onActionEvent(it: ActionEvent) {
        when (it.type) {
            // Only this action type reloads the list, and it restarts from page 1 like a refresh
            // does.
            ActionType.REFRESH_REFERRAL_LIST -> {
                isInitialLoad.accept(true)
                loadPage()
            }

            else -> {}
        }
    }

    fun bindInput(input: Input) {
        input.disposeBag?.let { disposeBag.accept(it) }
        subscribeOnMain(input.initEvents, ::onInit)
        subscribeOnMain(input.userClicks, ::onUserClick)
        subscribeOnMain(input.retryEvents, ::onRetry)
        subscribeOnMain(input.pendingEvents, ::onPending)
        subscribeOnMain(input.refreshEvents, ::onRefresh)
        subscribeOnMain(input.loadMoreEvents, ::onLoadMore)
        // The shared action bus is subscribed here next to the view inputs, so refresh events sent
        // from elsewhere reload the list once the input is bound.
        subscribeOnMain(eventSubscribeManager.events, ::onActionEvent)
    }

    interface Input {
        val initEvents: Observable<Unit>
        val userClicks: Observable<Int>
        val retryEvents: Observable<Unit>
        val pendingEvents: Observable<Unit>
        val refreshEvents: Observable<Unit>
        val loadMoreEvents: Observable<Unit>

        val disposeBag: DisposeBag?
    }

    interface SelectedUserOutput {
        val selectedUser: Observable<UserList>
    }

    interface ListOutput {
        val hasMore: Observable<Boolean>
        val appendedUsers: Observable<ArrayList<UserList>>
        val refreshedUsers: Observable<ArrayList<UserList>>
    }
}
