package account.viewmodel

import J6.h_2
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

    private val userList = SubjectFactory.behaviorRelay<ArrayList<UserList>>()
    private val appendedUsers = SubjectFactory.behaviorRelay<ArrayList<UserList>>()
    private val refreshedUsers = SubjectFactory.behaviorRelay<ArrayList<UserList>>()
    private val selectedUser = SubjectFactory.behaviorRelay<UserList>()

    override fun getRequestTag(): String = screenName

    fun createSelectedUserOutput(): SelectedUserOutput = object : SelectedUserOutput {
        override fun getSelectedUser(): h_2<UserList> = selectedUser
    }

    fun createListOutput(): ListOutput = object : ListOutput {
        // hasMore is the isLoadingMore flag set in onPageLoaded.
        override fun getHasMore(): h_2<Boolean> = isLoadingMore
        override fun getAppendedUsers(): h_2<ArrayList<UserList>> = appendedUsers
        override fun getRefreshedUsers(): h_2<ArrayList<UserList>> = refreshedUsers
    }

    private fun loadPage() {
        // Only an initial load goes back to page 1 and clears hasMore. Otherwise the request uses
        // the stored next page number.
        if (isInitialLoad.V() == true) {
            viewState.e(LoadState.LOADING)
            pageNumber.e(1)
            isLoadingMore.e(false)
        }

        val tag = generateUniqueTag()
        request(
            sendRequest = repository.getReferralUsers(
                page = pageNumber.V(),
                pageSize = pageSize.V(),
                tag = tag
            ),
            onSuccess = ::onPageLoaded,
            onFailure = ::onPageError,
            tag = tag
        )
    }

    private fun onPageLoaded(it: JsonMyReferralUser) {
        val pageUsers = it.data?.referralUserList?.userList
        // A null or empty page changes nothing: the page number is not advanced and hasMore keeps
        // its old value.
        if (pageUsers.hasItems) {
            // The reported last page is stored in offset, and the page number only moves on after
            // a non-empty page. With lastPage 3, loading page 1 sets the next page to 2, so
            // hasMore is true (3 >= 2). After page 3 the next page is 4, so hasMore turns false.
            it.data?.referralUserList?.lastPage?.let { offset.e(it.toInt()) }
            pageNumber.V()?.let { pageNumber.e(it + 1) }

            // true while the last page has not yet been passed by the next page number
            isLoadingMore.e((offset.V() ?: 0) >= (pageNumber.V() ?: 0))

            pageUsers?.let {
                updateList(
                    pageData = it,
                    appendedList = appendedUsers,
                    refreshedList = refreshedUsers,
                    currentList = userList
                )
            }
        }
    }

    private fun onPageError(it: ErrorInfo) {
        onErrorResult(it)
    }

    private fun onRefreshClick(it: Unit) {
        isInitialLoad.e(true)
        loadPage()
    }

    private fun onUserClick(it: Int) {
        // The index must be within the list currently held. If no list has loaded yet, nothing is
        // emitted.
        userList.V()?.get(it)?.let { selectedUser.e(it) }
    }

    private fun onReloadClick(it: Unit) {
        isInitialLoad.e(true)
        loadPage()
    }

    private fun onSortClick(it: Unit) {
        isInitialLoad.e(true)
        loadPage()
    }

    private fun onFilterClick(it: Unit) {
        isInitialLoad.e(true)
        loadPage()
    }

    /**
     * This leaves the initial-load flag false, so it requests the next page instead of restarting
     * from page 1.
     */
    private fun onFilterCleared(it: Unit) {
        isInitialLoad.e(false)
        loadPage()
    }

    private fun onActionEvent(it: ActionEvent) {
        when (it.actionType) {
            // Only this action type reloads the list. All other events are ignored.
            ActionType.REFRESH_REFERRAL_LIST -> {
                isInitialLoad.e(true)
                loadPage()
            }

            else -> {}
        }
    }

    fun bindInput(input: Input) {
        input.getMessage()?.let { selectedItem.e(it) }
        subscribeOnMain(input.getRefreshClicks(), ::onRefreshClick)
        subscribeOnMain(input.getPageSelections(), ::onUserClick)
        subscribeOnMain(input.getReloadClicks(), ::onReloadClick)
        subscribeOnMain(input.getSortClicks(), ::onSortClick)
        subscribeOnMain(input.getFilterClicks(), ::onFilterClick)
        subscribeOnMain(input.getFilterClearClicks(), ::onFilterCleared)
        subscribeOnMain(eventSubscribeManager.getEvents(), ::onActionEvent)
    }

    interface Input {
        fun getRefreshClicks(): h_2<Unit>
        fun getPageSelections(): h_2<Int>
        fun getReloadClicks(): h_2<Unit>
        fun getSortClicks(): h_2<Unit>
        fun getFilterClicks(): h_2<Unit>
        fun getFilterClearClicks(): h_2<Unit>

        fun getMessage(): DisposeBag?
    }

    interface SelectedUserOutput {
        fun getSelectedUser(): h_2<UserList>
    }

    interface ListOutput {
        fun getHasMore(): h_2<Boolean>
        fun getAppendedUsers(): h_2<ArrayList<UserList>>
        fun getRefreshedUsers(): h_2<ArrayList<UserList>>
    }
}
