/*
 * Drives a home screen by turning UI input streams into server requests, and turning the responses
 * into relays that the view observes. After bindInput, an init event seeds the access token and
 * scrolling message from the session, builds the menu, calls loadHome and starts a one-second
 * clock. A home response is published before the drawer-navigation request is chained. That
 * request stores products and session links, then may reload the wallet balance silently and raise
 * the daily check-in and announcement prompts. Click handlers check the access token and post a
 * NAVIGATE_LOGIN event when it is missing or empty. The sessionManager holds the shared state,
 * including the link list, the prompt dates and the user.
 */
package home2

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import app.model.ApiEndpoint
import app.model.ContentSection
import app.model.PredictionType
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.base.BottomDialogWebViewModel
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.module.home.model.HomeMenuModel
import com.evneren.gdlottery.server.response.Announcements
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.EventProduct
import com.evneren.gdlottery.server.response.HomeDataCover
import com.evneren.gdlottery.server.response.JsonDrawerNavData
import com.evneren.gdlottery.server.response.JsonHome
import com.evneren.gdlottery.server.response.JsonPartnership
import com.evneren.gdlottery.server.response.JsonWalletBalance
import com.evneren.gdlottery.server.response.Partnership
import data.WalletRepository
import data.DataRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import notify.AmountFormatter
import notify.DateFormatter
import notify.DisposeBag
import notify.SubjectFactory
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The states getter exposes the behavior relays, which keep a latest value that the handlers read
 * back through value. The outputs getter exposes the publish relays, which carry one-shot
 * navigation and dialog events.
 */
class HomeViewModel(private val application: Application, private val homeRepo: DataRepository, private val walletRepo: WalletRepository, private val sessionManager: SessionManager, private val eventSubscribeManager: ActionEventBus, private val screenName: String) : BaseViewModel(application) {
    override val requestTag: String get() = screenName
    /**
     * Filled only in onInit from the session user. A null or empty value here is what every login
     * gate below tests.
     */
    private val accessToken = SubjectFactory.behaviorRelay<String>()
    private val menuItems = SubjectFactory.behaviorRelay<ArrayList<HomeMenuModel>>()
    private val homeData = SubjectFactory.behaviorRelay<HomeDataCover>()
    private val balance = SubjectFactory.behaviorRelay<String>()
    private val currentTime = SubjectFactory.behaviorRelay<String>()
    private val products = SubjectFactory.behaviorRelay<ArrayList<EventProduct>>()
    private val scrollingMessage = SubjectFactory.behaviorRelay<String>()
    private val displayName = SubjectFactory.behaviorRelay<String>()
    /**
     * Publish relays, unlike the behavior relays above, keep no value, so an event is delivered
     * only to current subscribers.
     */
    private val luckyNumberClick = SubjectFactory.publishRelay<Unit>()
    private val dailyCheckinDialog = SubjectFactory.publishRelay<BottomDialogWebViewModel>()
    private val numberPredictionDialog = SubjectFactory.publishRelay<BottomDialogWebViewModel>()
    private val demoProduct = SubjectFactory.publishRelay<EventProduct>()

    /**
     * Offers the daily check-in dialog at most once per calendar day, unless the stored flag is
     * still false. It is skipped for signed-out users and for users whose selectPackageFlag is
     * true.
     */
    private fun showDailyCheckin() {
        val todayStr = DateFormatter.format(Calendar.getInstance().time, "dd-MMM-yyyy")
        val token = accessToken.value
        if (!token.isNullOrEmpty()) {
            val lastCheckinDate = sessionManager.checkinDate
            val isChecked = sessionManager.isCheckinDone
            // The condition is true when the stored date differs from today or the done flag is
            // false. For example, a stored date equal to today with the flag true shows nothing.
            val needsShow = lastCheckinDate != todayStr || !isChecked
            if (needsShow) {
                val mustSelectPackage = sessionManager.user?.selectPackageFlag == true
                if (!mustSelectPackage) {
                    // Today's date and a false flag are written before the link lookup. So if the
                    // link list is missing and the method returns, the date is still recorded.
                    sessionManager.checkinDate = todayStr
                    sessionManager.isCheckinDone = false
                    // The link list comes from onDrawerNavLoaded, which is why this method runs
                    // only after the drawer data has been stored.
                    val cmsOthers = sessionManager.others ?: return
                    val checkinUrl = cmsOthers.find { it?.key == app.model.ApiEndpoint.DAILY_CHECKIN.code }?.url
                    if (checkinUrl != null) {
                        dailyCheckinDialog.accept(BottomDialogWebViewModel(isBonusDialog = true, webUrl = checkinUrl))
                    }
                }
            }
        }
    }

    private fun loadDrawerNav() {
        viewState.accept(LoadState.LOADING)
        val reqTag = generateUniqueTag()
        // The generated tag is passed both to the repository call and to request, so the two refer
        // to the same call. The false argument is passed the same way by every loader in this
        // class.
        request(homeRepo.getDrawerNav(reqTag), { f -> onDrawerNavLoaded(f) }, { f -> onDrawerNavError(f) }, false, reqTag)
    }

    private fun onDrawerNavLoaded(it: JsonDrawerNavData) {
        // A null data or drawerNavList leaves the products and the session links unchanged, but
        // the follow-up steps below still run.
        it.data?.drawerNavList?.let { list ->
            list.products?.let { prods -> this.products.accept(prods) }
            // The links must be stored before showDailyCheckin and any later menu click, because
            // both look their URLs up in this list.
            list.others?.let { sessionManager.others = it }
        }
        val tok = accessToken.value
        // Only the token's presence is tested here, not whether it is empty. The reload is silent,
        // so it does not switch the view into the display-loading state.
        if (tok != null) loadWalletBalance(silentLoad = true)
        showDailyCheckin()
        showAnnouncements()
    }

    private fun onDrawerNavError(it: ErrorInfo) = handleCommonError(it, false)

    private fun loadHome() {
        viewState.accept(LoadState.LOADING)
        val reqTag = generateUniqueTag()
        request(homeRepo.getHome(reqTag), { f -> onHomeLoaded(f) }, { f -> onHomeError(f) }, false, reqTag)
    }

    private fun onHomeLoaded(it: JsonHome) {
        // homeData is set before the drawer request so that showAnnouncements, reached through
        // that request, can read the new announcements.
        it.data?.let { d -> homeData.accept(d) }
        // The drawer request is chained after every successful home load, including the reloads
        // triggered by bet and update events.
        loadDrawerNav()
    }

    private fun onHomeError(it: ErrorInfo) = handleCommonError(it, false)

    /**
     * The order of this list defines the positions that onMenuClick receives as indexes.
     */
    private fun setupMenu() {
        val list = ArrayList<HomeMenuModel>().apply {
            add(HomeMenuModel(R.string.wr_result, R.drawable.home_nav_arrow, ContentSection.RESULT))
            add(HomeMenuModel(R.string.live_result, R.drawable.home_nav_live, ContentSection.LIVE_RESULT))
            add(HomeMenuModel(R.string.referral, R.drawable.home_nav_refer, ContentSection.REFERRAL))
            add(HomeMenuModel(R.string.promotion, R.drawable.home_nav_gift, ContentSection.PROMOTION))
            add(HomeMenuModel(R.string.blog, R.drawable.home_nav_blog, ContentSection.BLOG))
            add(HomeMenuModel(R.string.prize_structure, R.drawable.home_nav_prize, ContentSection.PRIZE_STRUCTURE))
        }
        menuItems.accept(list)
    }

    private fun loadPartnership() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val reqTag = generateUniqueTag()
        request(homeRepo.getPartnership(reqTag), { f -> onPartnershipLoaded(f) }, { f -> onPartnershipError(f) }, false, reqTag)
    }

    private fun onPartnershipLoaded(it: JsonPartnership) {
        // Partnerships go out on a publish relay, so only a view already subscribed receives the
        // list.
        it.data?.partnerships?.let { p -> partnerships.accept(p) }
    }

    private fun onPartnershipError(it: ErrorInfo) = handleCommonError(it, false)

    /**
     * A silent load skips the display-loading state. The drawer chain uses a silent load, while a
     * pull-to-refresh uses a visible one.
     */
    private fun loadWalletBalance(silentLoad: Boolean) {
        if (!silentLoad) viewState.accept(LoadState.DISPLAY_LOADING)
        val reqTag = generateUniqueTag()
        request(walletRepo.getWalletBalance(reqTag), { f -> onWalletBalanceLoaded(f) }, { f -> onWalletBalanceError(f) }, false, reqTag)
    }

    private fun onWalletBalanceLoaded(it: JsonWalletBalance) {
        // A missing currency is stored as an empty string rather than left at its previous value.
        val newCurrency = it.data?.currency ?: ""
        sessionManager.currency = newCurrency
        val finalUser = sessionManager.user
        // The balance is written into the user, and the user is then assigned back to the session
        // so the session setter receives the change.
        finalUser?.balance = it.data?.balance
        sessionManager.user = finalUser
        val newBalance = sessionManager.user
        // The formatted balance is read back from the session. If there is no user or balance, or
        // the formatter returns null, no balance is emitted.
        newBalance?.balance?.let { b ->
            AmountFormatter.format(b)?.let { this.balance.accept(it) }
        }
    }

    private fun onWalletBalanceError(it: ErrorInfo) = handleCommonError(it, false)

    /**
     * A null or empty URL emits an error message instead of a page. For example, a menu click made
     * before the drawer links arrive yields no URL.
     */
    private fun openWebView(model: BaseWebViewModel) {
        var isLoad = true
        val url = model.url
        if (url.isNullOrEmpty()) {
            errorMessage.accept(application.getString(R.string.something_wrong_try_again))
            isLoad = false
        }
        if (isLoad)
            webPage.accept(model)
    }

    /**
     * The bet-one, bet-two and bet-three handlers share this pattern: with a token they forward
     * the click to the view, and without one they post NAVIGATE_LOGIN.
     */
    private fun onBetTwoClick(it: Unit) {
        val token = accessToken.value
        if (!token.isNullOrEmpty()) {
            betTwoClick.accept(Unit)
        } else {
            eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
        }
    }

    private val betTwoClick = SubjectFactory.publishRelay<Unit>()

    private fun onBetThreeClick(it: Unit) {
        val token = accessToken.value
        if (!token.isNullOrEmpty()) {
            betThreeClick.accept(Unit)
        } else {
            eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
        }
    }

    private val betThreeClick = SubjectFactory.publishRelay<Unit>()

    /**
     * With a token it emits true on the history stream. It never emits false.
     */
    private fun onOrderClick(it: Unit) {
        val token = accessToken.value
        if (!token.isNullOrEmpty()) {
            historyFlag.accept(true)
        } else {
            eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
        }
    }

    /**
     * getOrNull returns null for an index outside the products list instead of throwing. The
     * branches are checked in a fixed order, and the first match returns.
     */
    private fun onProductClick(it: Int) {
        val item = products.value?.getOrNull(it)
        // The partnership product and any product with a demo URL are handled before the login
        // gate, so both work while signed out.
        if (item?.product == PredictionType.PARTNERSHIP.code) {
            loadPartnership()
            return
        }
        // A product with a non-empty demo URL is sent whole to the view, whatever its product
        // code.
        val demoUrl = item?.demoUrl
        if (!demoUrl.isNullOrEmpty()) {
            item?.let { demoProduct.accept(it) }
            return
        }
        // The remaining products need a token. A lucky-number product emits a bare click, a
        // number-prediction product opens a bottom dialog with its URL, and any other product
        // opens a web page titled with its product code.
        val token = accessToken.value
        if (!token.isNullOrEmpty()) {
            if (item?.product == PredictionType.LUCKY_NUMBER.code) {
                luckyNumberClick.accept(Unit)
            } else if (item?.product == PredictionType.NUMBER_PREDICTION.code) {
                numberPredictionDialog.accept(BottomDialogWebViewModel(false, item?.url))
            } else {
                webPage.accept(BaseWebViewModel(url = item?.url, title = item?.product))
            }
        } else {
            eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
        }
    }

    /**
     * The selected menu entry's type picks the action. The result, live-result and prize-structure
     * entries open web pages whose URLs come from the session links.
     */
    private fun onMenuClick(it: Int) {
        when (menuItems.value?.get(it)?.type) {
            ContentSection.RESULT -> {
                // firstOrNull takes the first link whose key matches, so a duplicate key later in
                // the list is ignored.
                val resultUrl = sessionManager.others?.firstOrNull { it?.key == ApiEndpoint.RESULT.code }?.url
                openWebView(BaseWebViewModel(R.string.wr_result, url = resultUrl))
            }
            ContentSection.LIVE_RESULT -> {
                val liveUrl = sessionManager.others?.firstOrNull { it?.key == ApiEndpoint.LIVE_RESULT.code }?.url
                openWebView(BaseWebViewModel(R.string.live_result, url = liveUrl))
            }
            ContentSection.REFERRAL -> {
                val tok = accessToken.value
                if (!tok.isNullOrEmpty()) {
                    referralClick.accept(Unit)
                } else {
                    eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
                }
            }
            ContentSection.PROMOTION -> promotionClick.accept(Unit)
            ContentSection.BLOG -> blogClick.accept(Unit)
            ContentSection.PRIZE_STRUCTURE -> {
                val prizeUrl = sessionManager.others?.firstOrNull { it?.key == ApiEndpoint.PRIZE_STRUCTURE.code }?.url
                openWebView(BaseWebViewModel(R.string.prize_structure, url = prizeUrl))
            }
            else -> {}
        }
    }

    /**
     * A refresh reloads only the wallet balance, and does so with the visible loading state.
     */
    private fun onRefresh(it: Unit) = loadWalletBalance(false)

    /**
     * The token and the scrolling message are copied once here. A later change to the session user
     * is not seen by the login gates until onInit runs again.
     */
    private fun onInit(it: Unit) {
        sessionManager.user?.let { u ->
            u.accessToken?.let { accessToken.accept(it) }
        }
        sessionManager.cmsData?.let { cms ->
            cms.scrollingMessage?.let { scrollingMessage.accept(it) }
        }
        setupMenu()
        loadHome()
        // Each init starts another clock subscription, so repeated init events add more tickers.
        startClock()
    }

    /**
     * Five action types reload home, and each reload also repeats the drawer, balance and prompt
     * chain. Any other type is ignored.
     */
    private fun onActionEvent(it: ActionEvent) {
        when (it.type) {
            ActionType.UPDATE_HOME -> loadHome()
            ActionType.CANCEL_BET -> loadHome()
            ActionType.BET_ONE_PLACE_BET -> loadHome()
            ActionType.BET_TWO_PLACE_BET -> loadHome()
            ActionType.BET_THREE_PLACE_BET -> loadHome()
            else -> {}
        }
    }

    /**
     * Bet placement, bet cancellation and other-bet events from the view all reload home the same
     * way.
     */
    private fun onBetPlaced(it: Unit) = loadHome()

    private fun onBetCancelled(it: Unit) = loadHome()

    private fun onOtherBetPlaced(it: Unit) = loadHome()

    private fun onBetOneClick(it: Unit) {
        val token = accessToken.value
        if (!token.isNullOrEmpty()) {
            betOneClick.accept(Unit)
        } else {
            eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
        }
    }

    private val betOneClick = SubjectFactory.publishRelay<Unit>()
    private val webPage = SubjectFactory.publishRelay<BaseWebViewModel>()
    private val partnerships = SubjectFactory.publishRelay<ArrayList<Partnership>>()

    /**
     * The getter builds a new wrapper object on each access, but every wrapper returns the same
     * relay instances.
     */
    val outputs: HomeOutput
        get() = object : HomeOutput {
            override fun getHistoryStream() = historyFlag
            override fun getBetThreeStream() = betThreeClick
            override fun getAnnouncementsStream() = announcements
            override fun getLuckyNumberStream() = luckyNumberClick
            override fun getDailyCheckinStream() = dailyCheckinDialog
            override fun getPartnershipsStream() = partnerships
            override fun getNumberPredictionStream() = numberPredictionDialog
            override fun getPromotionStream() = promotionClick
            override fun getBlogStream() = blogClick
            override fun getWebPageStream() = webPage
            override fun getDemoProductStream() = demoProduct
            override fun getBetTwoStream() = betTwoClick
            override fun getReferralStream() = referralClick
            override fun getBetOneStream() = betOneClick
        }

    private val historyFlag = SubjectFactory.publishRelay<Boolean>()

    private val announcements = SubjectFactory.publishRelay<ArrayList<Announcements>>()

    /**
     * Shows announcements when there is home data with a non-empty list, and when the stored date
     * is not today or the shown flag is false.
     */
    private fun showAnnouncements() {
        val cover = homeData.value ?: return
        val annList = cover.announcements
        if (annList.isNullOrEmpty()) return
        val todayStr = DateFormatter.format(Calendar.getInstance().time, "dd-MMM-yyyy")
        val lastDate = sessionManager.announcementDate
        val isShown = sessionManager.isAnnouncementShown
        // The check matches the one in showDailyCheckin: the date and a false flag are written
        // before the list is emitted.
        val needsShow = lastDate != todayStr || !isShown
        if (needsShow) {
            sessionManager.announcementDate = todayStr
            sessionManager.isAnnouncementShown = false
            announcements.accept(annList)
        }
    }

    private val promotionClick = SubjectFactory.publishRelay<Unit>()
    private val referralClick = SubjectFactory.publishRelay<Unit>()
    private val blogClick = SubjectFactory.publishRelay<Unit>()

    /**
     * These streams are backed by behavior relays, so their latest value is held and can be read
     * through value.
     */
    val states: HomeState
        get() = object : HomeState {
            override fun getBalanceStream() = balance
            override fun getTimeStream() = currentTime
            override fun getScrollingMessageStream() = scrollingMessage
            override fun getDisplayNameStream() = displayName
            override fun getHomeDataStream() = homeData
            override fun getProductsStream() = products
            override fun getMenuStream() = menuItems
        }

    /**
     * Observable.interval first fires after one second, so the time stream has no value during the
     * first second.
     */
    private fun startClock() {
        subscribeOnMain(Observable.interval(1, TimeUnit.SECONDS).map(ClockFormatter)) { timeText -> onClockTick(timeText) }
    }

    private fun onClockTick(it: String) = currentTime.accept(it)

    // Maps every tick to the current time of day.
    private object ClockFormatter : Function<Long, String> {
        // The tick count is ignored. Each call reads the system clock and formats it as 24-hour
        // hours, minutes and seconds.
        override fun apply(it: Long): String {
            return DateFormatter.format(Calendar.getInstance().time, "HH:mm:ss")
        }
    }

    /**
     * The input's DisposeBag is handed over before any subscription is made. Each input stream,
     * and the shared event bus, is then subscribed through subscribeOnMain.
     */
    fun bindInput(input: HomeInput) {
        disposeBag.accept(input.getDisposeBag())
        subscribeOnMain(input.onInit()) { v -> onInit(v) }
        subscribeOnMain(input.onBetPlaced()) { v -> onBetPlaced(v) }
        subscribeOnMain(input.onBetCancelled()) { v -> onBetCancelled(v) }
        subscribeOnMain(input.onOtherBetPlaced()) { v -> onOtherBetPlaced(v) }
        subscribeOnMain(input.onBetOneClick()) { v -> onBetOneClick(v) }
        subscribeOnMain(input.onBetTwoClick()) { v -> onBetTwoClick(v) }
        subscribeOnMain(input.onBetThreeClick()) { v -> onBetThreeClick(v) }
        subscribeOnMain(input.onOrderClick()) { v -> onOrderClick(v) }
        subscribeOnMain(input.onProductClick()) { v -> onProductClick(v) }
        subscribeOnMain(input.onMenuClick()) { v -> onMenuClick(v) }
        subscribeOnMain(input.onRefresh()) { v -> onRefresh(v) }
        // The event bus is subscribed here, next to the view's own inputs.
        subscribeOnMain(eventSubscribeManager.events) { v -> onActionEvent(v) }
    }

    /**
     * These are the streams the view supplies. The product-click and menu-click streams carry list
     * indexes, matching the order of the products list and of setupMenu.
     */
    interface HomeInput {
        fun getDisposeBag(): DisposeBag
        fun onInit(): Observable<Unit>
        fun onBetPlaced(): Observable<Unit>
        fun onBetCancelled(): Observable<Unit>
        fun onOtherBetPlaced(): Observable<Unit>
        fun onBetOneClick(): Observable<Unit>
        fun onBetTwoClick(): Observable<Unit>
        fun onBetThreeClick(): Observable<Unit>
        fun onOrderClick(): Observable<Unit>
        fun onProductClick(): Observable<Int>
        fun onMenuClick(): Observable<Int>
        fun onRefresh(): Observable<Unit>
    }

    /**
     * These are one-shot events the view reacts to by navigating or opening dialogs. They are
     * backed by publish relays, so they are not replayed.
     */
    interface HomeOutput {
        fun getHistoryStream(): Observable<Boolean>
        fun getBetThreeStream(): Observable<Unit>
        fun getAnnouncementsStream(): Observable<ArrayList<Announcements>>
        fun getLuckyNumberStream(): Observable<Unit>
        fun getDailyCheckinStream(): Observable<BottomDialogWebViewModel>
        fun getPartnershipsStream(): Observable<ArrayList<Partnership>>
        fun getNumberPredictionStream(): Observable<BottomDialogWebViewModel>
        fun getPromotionStream(): Observable<Unit>
        fun getBlogStream(): Observable<Unit>
        fun getWebPageStream(): Observable<BaseWebViewModel>
        fun getDemoProductStream(): Observable<EventProduct>
        fun getBetTwoStream(): Observable<Unit>
        fun getReferralStream(): Observable<Unit>
        fun getBetOneStream(): Observable<Unit>
    }

    /**
     * These are the screen's displayed values. They are backed by behavior relays, and displayName
     * is exposed here as well.
     */
    interface HomeState {
        fun getBalanceStream(): Observable<String>
        fun getTimeStream(): Observable<String>
        fun getScrollingMessageStream(): Observable<String>
        fun getDisplayNameStream(): Observable<String>
        fun getHomeDataStream(): Observable<HomeDataCover>
        fun getProductsStream(): Observable<ArrayList<EventProduct>>
        fun getMenuStream(): Observable<ArrayList<HomeMenuModel>>
    }
}
