/*
 * Runs the main menu. It tracks which of six destinations is current and rebuilds six menu item
 * models, each carrying its colours, a selected flag and a fresh fragment, whenever that changes.
 * A session check derives the logged-in and regular-register flags from SessionManager and then
 * loads CMS data. A successful load stores the data, may signal package selection, and takes the
 * current page from the last selectedPage or HOME. Menu taps and a NAVIGATE_LOGIN event from the
 * shared event bus switch pages only when the target differs from the current one.
 */
package app.viewmodel

import account.ui.ProfileFragment
import android.app.Application
import announcement.HomeFragment
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.gdlottery.R
import com.evneren.gdlottery.module.main.model.MainMenuModel
import app.event.ActionEventBus
import app.event.ActionType
import app.event.ResourceResolver
import app.event.SessionManager
import data.ApiRepository
import app.history.WalletFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import login.LoginFragment
import login.RegisterFragment
import app.model.NavigationTarget
import app.news.LinkListFragment
import notify.DisposeBag
import notify.behaviorSubject
import notify.publishSubject

/**
 * Keeps all menu state in subjects; the screen feeds it through bind and reads it through
 * menuStreams and outputs.
 */
class MainMenuViewModel(
    application: Application,
    private val mainRepo: ApiRepository,
    private val sessionManager: SessionManager,
    private val resourceManager: ResourceResolver,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {
    /**
     * disposeBag is nullable here, and when it is null bind skips handing a bag to the base class.
     */
    interface Input {
        val sessionChecked: Observable<Unit>
        val retry: Observable<Unit>
        val refresh: Observable<Unit>
        val selectedPage: Observable<NavigationTarget>
        val homeClicked: Observable<Unit>
        val joinClicked: Observable<Unit>
        val walletClicked: Observable<Unit>
        val loginClicked: Observable<Unit>
        val profileClicked: Observable<Unit>
        val liveChatClicked: Observable<Unit>
        val openSettings: Observable<Unit>
        val disposeBag: DisposeBag?
    }

    /**
     * Every stream here is backed by a behavior subject, so a screen that subscribes after a
     * refresh still receives the latest item or flag.
     */
    interface MenuStreams {
        val loggedIn: Observable<Boolean>
        val homeItem: Observable<MainMenuModel>
        val joinItem: Observable<MainMenuModel>
        val loginItem: Observable<MainMenuModel>
        val walletItem: Observable<MainMenuModel>
        val profileItem: Observable<MainMenuModel>
        val liveChatItem: Observable<MainMenuModel>
        val regularRegister: Observable<Boolean>
    }

    /**
     * Backed by publish subjects, so these are one-shot signals that a late subscriber misses.
     */
    interface Outputs {
        val messageSignal: Observable<String>
        val openSettings: Observable<Unit>
        val selectPackage: Observable<Unit>
    }

    /**
     * selectedPage only records the requested page; it is applied to currentPage when a CMS load
     * succeeds, not when it is emitted.
     */
    private val selectedPage = behaviorSubject<NavigationTarget>()
    private val loggedIn = behaviorSubject<Boolean>()
    /**
     * currentPage decides which item is highlighted. It starts empty, so the first tap handler
     * compares against null and always passes its guard.
     */
    private val currentPage = behaviorSubject<NavigationTarget>()
    private val homeItem = behaviorSubject<MainMenuModel>()
    private val joinItem = behaviorSubject<MainMenuModel>()
    private val loginItem = behaviorSubject<MainMenuModel>()
    private val walletItem = behaviorSubject<MainMenuModel>()
    private val profileItem = behaviorSubject<MainMenuModel>()
    private val liveChatItem = behaviorSubject<MainMenuModel>()
    private val regularRegister = behaviorSubject<Boolean>()

    private val openSettings = publishSubject<Unit>()
    private val selectPackage = publishSubject<Unit>()
    private val messageSignal = publishSubject<String>()

    /**
     * Builds a new wrapper on each access, and every wrapper delegates to the same subjects.
     */
    val menuStreams: MenuStreams get() =
        object : MenuStreams {
            override val loggedIn: Observable<Boolean> get() = getLoggedIn()
            override val homeItem: Observable<MainMenuModel> get() = getHomeItem()
            override val joinItem: Observable<MainMenuModel> get() = getJoinItem()
            override val loginItem: Observable<MainMenuModel> get() = getLoginItem()
            override val walletItem: Observable<MainMenuModel> get() = getWalletItem()
            override val profileItem: Observable<MainMenuModel> get() = getProfileItem()
            override val liveChatItem: Observable<MainMenuModel> get() = getLiveChatItem()
            override val regularRegister: Observable<Boolean> get() = getRegularRegister()
        }

    val outputs: Outputs get() =
        object : Outputs {
            override val messageSignal: Observable<String> get() = getMessageSignal()
            override val openSettings: Observable<Unit> get() = getOpenSettings()
            override val selectPackage: Observable<Unit> get() = getSelectPackage()
        }

    override val requestTag: String get() = screenName

    fun bind(input: Input) {
        input.disposeBag?.let { disposeBag.accept(it) }

        subscribeOnMain(input.selectedPage) {
            selectedPage.onNext(it)
        }

        subscribeOnMain(input.sessionChecked) {
            // Logged in means the cached user has a non-null, non-empty access token.
            loggedIn.onNext(!sessionManager.getUser()?.accessToken.isNullOrEmpty())
            // Elvis binds tighter than &&, so this is (regularRegister ?: true) && not logged in:
            // missing master data counts as true, and a logged-in user always gets false. It reads
            // loggedIn.value, so it must follow the line above.
            regularRegister.onNext(
                sessionManager.getMasterData()?.regularRegister ?: true &&
                    loggedIn.value == false,
            )

            // CMS data is loaded only after both flags have been set.
            loadCmsData()
        }

        // Retry and refresh both rerun the same CMS load as the session check.
        subscribeOnMain(input.retry) {
            loadCmsData()
        }

        subscribeOnMain(input.refresh) {
            loadCmsData()
        }

        // Each tap handler uses the same guard. Tapping the tab already shown is skipped, because
        // switching pages rebuilds every item and creates six new fragments.
        subscribeOnMain(input.homeClicked) {
            if (currentPage.value != NavigationTarget.HOME) {
                currentPage.onNext(NavigationTarget.HOME)
                refreshMenu()
            }
        }

        subscribeOnMain(input.joinClicked) {
            if (currentPage.value != NavigationTarget.JOIN_NOW) {
                currentPage.onNext(NavigationTarget.JOIN_NOW)
                refreshMenu()
            }
        }

        subscribeOnMain(input.loginClicked) {
            if (currentPage.value != NavigationTarget.LOGIN) {
                currentPage.onNext(NavigationTarget.LOGIN)
                refreshMenu()
            }
        }

        subscribeOnMain(input.walletClicked) {
            if (currentPage.value != NavigationTarget.WALLET) {
                currentPage.onNext(NavigationTarget.WALLET)
                refreshMenu()
            }
        }

        subscribeOnMain(input.profileClicked) {
            if (currentPage.value != NavigationTarget.PROFILE) {
                currentPage.onNext(NavigationTarget.PROFILE)
                refreshMenu()
            }
        }

        subscribeOnMain(input.liveChatClicked) {
            if (currentPage.value != NavigationTarget.LIVECHAT) {
                currentPage.onNext(NavigationTarget.LIVECHAT)
                refreshMenu()
            }
        }

        // Forwarded unchanged as a one-shot signal on outputs.
        subscribeOnMain(input.openSettings) {
            openSettings.onNext(Unit)
        }

        // Listens on the shared event bus and acts only on NAVIGATE_LOGIN, using the same guard as
        // the login tap; every other event type is ignored.
        subscribeOnMain(eventSubscribeManager.events) {
            when (it.type) {
                ActionType.NAVIGATE_LOGIN -> {
                    if (currentPage.value != NavigationTarget.LOGIN) {
                        currentPage.onNext(NavigationTarget.LOGIN)
                        refreshMenu()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Emits all six items on every call, not just the ones that changed. For each item, the first
     * argument and itemColor are each picked from two colours by whether that item is the current
     * page, isSelected mirrors the same check, and page is a newly created fragment. With
     * currentPage HOME, only homeItem has isSelected true; with currentPage still empty, none
     * does.
     */
    private fun refreshMenu() {
        homeItem.onNext(
            MainMenuModel(
                resourceManager.getColorByCondition(
                    booleanValue = currentPage.value == NavigationTarget.HOME,
                    R.color.purple_main,
                    R.color.white,
                ),
                itemColor =
                    resourceManager.getColorByCondition(
                        booleanValue = currentPage.value == NavigationTarget.HOME,
                        R.color.yellow,
                        R.color.white,
                    ),
                isSelected = currentPage.value == NavigationTarget.HOME,
                page = HomeFragment.newInstance(),
            ),
        )
        joinItem.onNext(
            MainMenuModel(
                resourceManager.getColorByCondition(
                    booleanValue = currentPage.value == NavigationTarget.JOIN_NOW,
                    R.color.purple_main,
                    R.color.white,
                ),
                itemColor =
                    resourceManager.getColorByCondition(
                        booleanValue = currentPage.value == NavigationTarget.JOIN_NOW,
                        R.color.yellow,
                        R.color.white,
                    ),
                isSelected = currentPage.value == NavigationTarget.JOIN_NOW,
                page = RegisterFragment.newInstance(),
            ),
        )
        loginItem.onNext(
            MainMenuModel(
                resourceManager.getColorByCondition(
                    booleanValue = currentPage.value == NavigationTarget.LOGIN,
                    R.color.purple_main,
                    R.color.white,
                ),
                itemColor =
                    resourceManager.getColorByCondition(
                        booleanValue = currentPage.value == NavigationTarget.LOGIN,
                        R.color.yellow,
                        R.color.white,
                    ),
                isSelected = currentPage.value == NavigationTarget.LOGIN,
                page = LoginFragment.create(),
            ),
        )
        // Wallet and profile items are emitted whatever loggedIn holds; nothing here filters items
        // by login state.
        walletItem.onNext(
            MainMenuModel(
                resourceManager.getColorByCondition(
                    booleanValue = currentPage.value == NavigationTarget.WALLET,
                    R.color.purple_main,
                    R.color.white,
                ),
                itemColor =
                    resourceManager.getColorByCondition(
                        booleanValue = currentPage.value == NavigationTarget.WALLET,
                        R.color.yellow,
                        R.color.white,
                    ),
                isSelected = currentPage.value == NavigationTarget.WALLET,
                page = WalletFragment.newInstance(),
            ),
        )
        profileItem.onNext(
            MainMenuModel(
                resourceManager.getColorByCondition(
                    booleanValue = currentPage.value == NavigationTarget.PROFILE,
                    R.color.purple_main,
                    R.color.white,
                ),
                itemColor =
                    resourceManager.getColorByCondition(
                        booleanValue = currentPage.value == NavigationTarget.PROFILE,
                        R.color.yellow,
                        R.color.white,
                    ),
                isSelected = currentPage.value == NavigationTarget.PROFILE,
                page = ProfileFragment.newInstance(),
            ),
        )
        // The live chat entry carries a LinkListFragment rather than a chat-specific screen.
        liveChatItem.onNext(
            MainMenuModel(
                resourceManager.getColorByCondition(
                    booleanValue = currentPage.value == NavigationTarget.LIVECHAT,
                    R.color.purple_main,
                    R.color.white,
                ),
                itemColor =
                    resourceManager.getColorByCondition(
                        booleanValue = currentPage.value == NavigationTarget.LIVECHAT,
                        R.color.yellow,
                        R.color.white,
                    ),
                isSelected = currentPage.value == NavigationTarget.LIVECHAT,
                page = LinkListFragment.newInstance(),
            ),
        )
    }

    /**
     * Marks the view as loading, then issues the request with a freshly generated tag that is
     * passed both to the repository call and to request. On success the CMS data is stored first,
     * then selectPackage fires if the user's selectPackageFlag is true, and then the page is
     * chosen. Errors go to handleCommonError.
     */
    private fun loadCmsData() {
        viewState.accept(LoadState.LOADING)
        val cmsTag = generateUniqueTag()
        request(
            mainRepo.getCmsData(cmsTag),
            onSuccess = {
                sessionManager.updateCmsData(it.data)

                if (sessionManager.getUser()?.selectPackageFlag == true) selectPackage.onNext(Unit)

                if (selectedPage.value != null) {
                    // Set directly, without the guard used by taps, so a successful load always
                    // re-emits every item even when the page did not change.
                    currentPage.onNext(selectedPage.value ?: NavigationTarget.HOME)
                } else {
                    // No page was requested before the load, so the menu opens on HOME.
                    currentPage.onNext(NavigationTarget.HOME)
                }
                refreshMenu()
            },
            onError = { handleCommonError(it) },
            tag = cmsTag,
        )
    }

    /**
     * These getters return the concrete subject types, but outside callers see them only as
     * Observable through menuStreams and outputs.
     */
    private fun getLiveChatItem(): BehaviorSubject<MainMenuModel> = liveChatItem

    private fun getLoginItem(): BehaviorSubject<MainMenuModel> = loginItem

    private fun getRegularRegister(): BehaviorSubject<Boolean> = regularRegister

    private fun getHomeItem(): BehaviorSubject<MainMenuModel> = homeItem

    private fun getJoinItem(): BehaviorSubject<MainMenuModel> = joinItem

    private fun getOpenSettings(): PublishSubject<Unit> = openSettings

    private fun getSelectPackage(): PublishSubject<Unit> = selectPackage

    private fun getLoggedIn(): BehaviorSubject<Boolean> = loggedIn

    private fun getMessageSignal(): PublishSubject<String> = messageSignal

    private fun getProfileItem(): BehaviorSubject<MainMenuModel> = profileItem

    private fun getWalletItem(): BehaviorSubject<MainMenuModel> = walletItem
}
