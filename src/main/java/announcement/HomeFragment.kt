/*
 * Builds the home screen and wires it to HomeViewModel in both directions. Clicks and the
 * fragment's signals go into the view model as one HomeInput. Its state streams fill the header,
 * banner pager, menu grid, product list, clock and ticker, and its output streams open dialogs or
 * start activities. The two list adapters are made once, held in BehaviorSubjects, and shared by
 * view setup and input binding. onViewCreated sets the adapters, binds inputs and subscriptions,
 * and only then fires defaultSignal; each new cover rebuilds the banner pager, its tab mediator
 * and its slider.
 */
package announcement

import android.content.Intent
import notify.throttleClicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.EventProductAdapter
import app.adapter.HomeMenuAdapter
import app.base.FragmentItemAdapter
import app.model.HistoryTab
import app.ui.binding.HomeTabPagerBinding
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import com.evneren.gdlottery.base.BaseWebViewActivity
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.base.BottomDialogWebViewModel
import com.evneren.gdlottery.module.account.ui.activity.MyReferralActivity
import com.evneren.gdlottery.module.bet.view.activity.BetOneActivity
import com.evneren.gdlottery.module.bet.view.activity.BetThreeActivity
import com.evneren.gdlottery.module.bet.view.activity.BetTwoActivity
import com.evneren.gdlottery.module.main.view.activity.BlogActivity
import com.evneren.gdlottery.module.main.view.activity.PromotionActivity
import com.evneren.gdlottery.module.wallet.view.activity.HistoryActivity
import com.evneren.gdlottery.server.response.EventProduct
import com.evneren.gdlottery.server.response.HomeDataCover
import com.evneren.gdlottery.server.response.Announcements
import com.evneren.gdlottery.server.response.Partnership
import com.evneren.gdlottery.module.home.model.HomeMenuModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import home2.HomeViewModel
import io.reactivex.rxjava3.core.Observable
import banner.BannerSlider
import notify.DisposeBag
import notify.formatText
import notify.show
import notify.showDialog
import notify.setVisible
import notify.behaviorSubject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseFragment<HomeTabPagerBinding>() {

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()
    }

    /**
     * Slider for the current banner images; it is replaced only when a cover brings images, and
     * stopped before any rebuild.
     */
    private var bannerSlider: BannerSlider<String>? = null
    /**
     * Mediator that links tabLayout to the current pager adapter; kept so the next cover can
     * detach it.
     */
    private var bannerMediator: TabLayoutMediator? = null

    private val viewModel: HomeViewModel by viewModel()

    /**
     * Created once with the fragment, so the same adapter is attached in setupViews and supplies
     * item clicks in bindHomeActions; getValue never sees an empty subject here.
     */
    private val slotAdapter: BehaviorSubject<EventProductAdapter> = behaviorSubject(EventProductAdapter())
    private val gridAdapter: BehaviorSubject<HomeMenuAdapter> = behaviorSubject(HomeMenuAdapter())

    private fun HomeTabPagerBinding.setClockText(str: String) {
        clockText.text = str
    }

    /**
     * The icon and title both depend on whether the balance string is empty: empty picks between
     * the ticker default text and the play/bell drawables one way, and a value such as "120" gives
     * the session currency followed by " 120".
     */
    private fun HomeTabPagerBinding.updateHeader(
        home: HomeFragment,
        obj: String
    ) {
        refreshImageView.setImageDrawable(
            home.resourceResolver.getDrawableByCondition(
                obj.isEmpty(),
                R.drawable.ic_play,
                R.drawable.ic_bell
            )
        )

        headerTitle.text = home.resourceResolver.selectString(
            obj.isEmpty(),
            getString(R.string.home_ticker_default),
            "${home.sessionManager.getCurrency()} $obj"
        )
    }

    private fun HomeTabPagerBinding.updateTicker(obj: String) {
        tickerText.text = formatText(obj)
    }

    private fun setupViews() {
        // A TextView only scrolls a marquee while it is selected, so this turns on ticker
        // scrolling.
        binding.tickerText.isSelected = true

        // Both adapters must be attached here, before any menu or product state arrives, so that
        // replaceItems shows up in a list already on screen.
        binding.productRecyclerView.adapter = slotAdapter.getValue()
        binding.menuRecyclerView.adapter = gridAdapter.getValue()

    }

    /**
     * A new FragmentItemAdapter is built on each call, so every cover fully replaces the pages.
     * For example, three image URLs give three ImageDetailFragment pages and three tabs. A null or
     * empty list gives one default page.
     */
    private fun HomeTabPagerBinding.setupBanners(images: ArrayList<String>?) {

        val adapter = FragmentItemAdapter(childFragmentManager, lifecycle)

        if (images.isNullOrEmpty()) {
            adapter.addFragment { createDefaultTabFragment() }
        } else {
            images.forEach { img ->
                adapter.addFragment { createTabFragment(img) }
            }
        }

        bannerViewPager.adapter = adapter

        // The mediator is attached again for each cover because the pager has just been given a
        // new adapter; configureTab leaves every tab as it is. The previous cover's mediator is
        // detached first, so its pager and tab listeners do not pile up.
        bannerMediator?.detach()
        bannerMediator = TabLayoutMediator(tabLayout, bannerViewPager) { tab, pos ->
            configureTab(tab, pos)
        }.also { it.attach() }

        // The slider is only rebuilt for real banner images, and the old one is stopped first so
        // that two sliders never drive the same pager, nor an old one a cover without images.
        bannerSlider?.stop()
        // With no images the old slider stays stopped and is not replaced, so the single default
        // page does not auto-scroll.
        if (!images.isNullOrEmpty()) {
            bannerSlider = BannerSlider(bannerViewPager, images, disposeBag = disposeBag)
        }

        // Hides the dots when the list is empty; with one or more images the tabs are shown.
        tabLayout.setVisible(images?.isNotEmpty())
    }

    private fun createTabFragment(image: String): Fragment {
        return ImageDetailFragment.newInstance(image)
    }

    private fun createDefaultTabFragment(): Fragment {
        return ImageDetailFragment.newInstance("")
    }

    private fun configureTab(tab: TabLayout.Tab, pos: Int) {
    }

    /**
     * bindViewModel(viewModel) runs first, then inputs are bound before outputs and states are
     * subscribed.
     */
    private fun bindViewModel() {
        bindViewModel(viewModel)
        bindHomeActions()
        observeHomeData()
        observeNavigation()
    }

    private fun bindHomeActions() {
        with(binding) {
            // One HomeInput object hands over every trigger at once. The dispose bag passed in is
            // the fragment's own, so the view model's subscriptions share the fragment's disposal.
            viewModel.bindInput(object : HomeViewModel.HomeInput {
                override fun getDisposeBag(): DisposeBag {
                    return disposeBag
                }

                // The same defaultSignal is accepted at the end of onViewCreated, which starts the
                // first load.
                override fun onInit(): Observable<Unit> {
                    return defaultSignal
                }

                // Each of these three callbacks forwards a different fragment signal, and whatever
                // fires that signal drives the matching view model input.
                override fun onBetPlaced(): Observable<Unit> {
                    return retrySignal
                }

                override fun onBetCancelled(): Observable<Unit> {
                    return pendingSignal
                }

                override fun onOtherBetPlaced(): Observable<Unit> {
                    return refreshSignal
                }

                override fun onRefresh(): Observable<Unit> {
                    // The refresh icon doubles as the refresh button; throttleClicks is used for
                    // each tappable view here.
                    return refreshImageView.throttleClicks()
                }

                override fun onOrderClick(): Observable<Unit> {
                    return orderLayout.throttleClicks()
                }

                // Uses the adapter held in slotAdapter, the one setupViews attached, so the clicks
                // come from the visible product list.
                override fun onProductClick(): Observable<Int> {
                    return slotAdapter.getValue()!!.getItemClicks()
                }

                override fun onBetThreeClick(): Observable<Unit> {
                    return betThreeLinearLayout.throttleClicks()
                }

                override fun onBetTwoClick(): Observable<Unit> {
                    return betTwoLinearLayout.throttleClicks()
                }

                override fun onBetOneClick(): Observable<Unit> {
                    return betOneLinearLayout.throttleClicks()
                }

                override fun onMenuClick(): Observable<Int> {
                    // The Int from menu and product clicks comes from the adapter's getItemClicks
                    // and is passed on unchanged.
                    return gridAdapter.getValue()!!.getItemClicks()
                }

            })
        }
    }

    private fun observeNavigation() {
        // Each output stream maps to exactly one dialog or activity start. Dialogs go through
        // childFragmentManager, so they belong to this fragment.
        with(viewModel.outputs) {

            getLuckyNumberStream().subscribeTo { showInfoDialog() }

            getDailyCheckinStream().subscribeTo { url ->
                showBannerWebDialog(url)
            }

            getNumberPredictionStream().subscribeTo { url ->
                showProductWebDialog(url)
            }

            getDemoProductStream().subscribeTo { product ->
                showEventProduct(product)
            }

            getAnnouncementsStream().subscribeTo { data ->
                showListDialog(data)
            }

            getBetOneStream().subscribeTo { startBetOne() }
            getBetTwoStream().subscribeTo { startBetTwo() }
            getBetThreeStream().subscribeTo { startBetThree() }
            // The Boolean from the history stream decides whether HistoryActivity opens on its
            // order tab.
            getHistoryStream().subscribeTo { isOrder -> startHistoryActivity(isOrder) }
            getWebPageStream().subscribeTo { model -> startWebViewActivity(model) }
            getPartnershipsStream().subscribeTo { partnerships -> showPartnershipDialog(partnerships) }
            getPromotionStream().subscribeTo { startPromotionActivity() }
            getReferralStream().subscribeTo { startMyReferralActivity() }
            getBlogStream().subscribeTo { startBlogActivity() }
        }
    }

    private fun Fragment.showInfoDialog() {
        showDialog(DashboardFragment.newInstance(), childFragmentManager)
    }


    /**
     * Identical to showProductWebDialog; the two only differ by which stream calls them.
     */
    private fun Fragment.showBannerWebDialog(model: BottomDialogWebViewModel) {
        showDialog(
            BottomDialogWebFragment.newInstance(
                model,
                1.0
            ),
            childFragmentManager
        )
    }

    private fun Fragment.showProductWebDialog(model: BottomDialogWebViewModel) {
        showDialog(
            BottomDialogWebFragment.newInstance(
                model,
                1.0
            ),
            childFragmentManager
        )
    }


    private fun Fragment.showEventProduct(data: EventProduct) {
        showDialog(EventProductFragment.newInstance(data), childFragmentManager)
    }

    private fun Fragment.showListDialog(data: ArrayList<Announcements>) {
        showDialog(
            AnnouncementListFragment.newInstance(
                data
            ), childFragmentManager
        )
    }

    private fun Fragment.startBetOne() {
        startActivity(Intent(requireContext(), BetOneActivity::class.java))
    }

    private fun Fragment.startBetTwo() {

        startActivity(Intent(requireContext(), BetTwoActivity::class.java))
    }


    private fun Fragment.startBetThree() {
        startActivity(Intent(requireContext(), BetThreeActivity::class.java))
    }

    private fun Fragment.startHistoryActivity(isOrder: Boolean) {
        val intent = Intent(requireContext(), HistoryActivity::class.java)
        // Without this extra HistoryActivity gets no OPEN_TYPE at all. The tab is passed by enum
        // name, so the receiver must match HistoryTab.HISTORY_ORDER.name.
        if (isOrder) {
            intent.putExtra("OPEN_TYPE", HistoryTab.HISTORY_ORDER.name)
        }
        startActivity(intent)
    }

    private fun Fragment.startWebViewActivity(webModel: BaseWebViewModel) {
        // The web model travels as the "OBJECT" extra, so it must be a type an Intent extra can
        // carry.
        val intent = Intent(packageContext, BaseWebViewActivity::class.java)
        intent.putExtra("OBJECT", webModel)
        startActivity(intent)
    }

    private fun Fragment.showPartnershipDialog(model: ArrayList<Partnership>) {
        showDialog(
            PartnershipFragment.newInstance(model),
            childFragmentManager
        )
    }

    private fun Fragment.startMyReferralActivity() {
        startActivity(Intent(requireContext(), MyReferralActivity::class.java))
    }

    private fun Fragment.startPromotionActivity() {
        startActivity(Intent(requireContext(), PromotionActivity::class.java))
    }

    private fun Fragment.startBlogActivity() {
        startActivity(Intent(requireContext(), BlogActivity::class.java))
    }

    private fun observeHomeData() {
        // The binding is read once here, and every state callback below writes to this same
        // binding instance.
        val mainBinding = binding
        with(viewModel.states) {

            // Every cover emission shows the header and rebuilds the banners from cover.banners.
            getHomeDataStream().subscribeTo { cover -> mainBinding.bindCover(this@HomeFragment, cover) }

            getMenuStream().subscribeTo { updateGridList(it) }

            getProductsStream().subscribeTo { updateSlotList(mainBinding, it) }

            getTimeStream().subscribeTo { showTime(mainBinding, it) }

            getBalanceStream().subscribeTo { amount ->
                mainBinding.updateHeader(this@HomeFragment, amount)
            }

            getScrollingMessageStream().subscribeTo { amount ->
                mainBinding.updateTicker(amount)
            }

            // Each emitted display name is copied straight to the clipboard as both label and
            // text.
            getDisplayNameStream().subscribeTo { copiedText -> copyText(copiedText) }
        }
    }

    private fun Fragment.copyText(title: String) {
        copyToClipboard(title, title)
    }

    private fun HomeTabPagerBinding.bindCover(
        home: HomeFragment,
        cover: HomeDataCover
    ) {
        // The header becomes visible only once the first cover arrives.
        headerLayout.show()
        setupBanners(cover.banners)
    }

    private fun updateGridList(data: ArrayList<HomeMenuModel>) {
        // Safe-call on the subject value; the adapter is set at construction, so the list is
        // always replaced.
        gridAdapter.getValue()?.replaceItems(data)
    }

    private fun updateSlotList(
        binding: HomeTabPagerBinding,
        data: ArrayList<EventProduct>
    ) {
        // An empty product list hides the whole recycler, and any later non-empty list shows it
        // again.
        binding.productRecyclerView.setVisible(data.isEmpty().not())
        slotAdapter.getValue()?.replaceItems(data)
    }

    private fun showTime(binding: HomeTabPagerBinding, data: String) {
        // Posted to the UI thread because the time stream's thread is not fixed here. If the
        // fragment has no activity, the update is dropped.
        activity?.runOnUiThread { binding.setClockText(data) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HomeTabPagerBinding {
        return HomeTabPagerBinding.inflate(inflater, container, false)
    }

    /**
     * The order below matters: views and adapters first, then bindings, then the initial signal.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindViewModel()
        // Runs after bindViewModel, which passes this same signal to the view model as
        // onInit, so the first load request goes to an input that is already bound.
        defaultSignal.accept(Unit)
    }

}
