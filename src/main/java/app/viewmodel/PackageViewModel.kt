/*
 * Lets the user pick a rank and submit its package. Package info loads on the view's init event or
 * on retry, and it is stored as the cover only when its rank list has items. Picking a rank
 * records that rank's id as the package id and publishes the rank's packages, each given its
 * provider logo list. The proceed click only asks the view to confirm, and a separate submit click
 * sends the stored id. On success, the session is updated, the change is logged and posted on the
 * event bus, and the server's message is shown.
 */
package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.AppsFlyerManager
import app.event.SessionManager
import app.model.GameCode
import com.evneren.gdlottery.R
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.body.UpdatePackageParam
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.GetPackageInfoCover
import com.evneren.gdlottery.server.response.JsonGetPackageInfo
import com.evneren.gdlottery.server.response.JsonPostPackage
import com.evneren.gdlottery.server.response.Package
import data.ApiRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory
class PackageViewModel(
    application: Application,
    private val repository: ApiRepository,
    private val sessionManager: SessionManager,
    private val appsFlyerManager: AppsFlyerManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Latest package info. onRankSelected and buildPackageList both read rankList from it by
     * position.
     */
    private val coverRelay = SubjectFactory.behaviorRelay<GetPackageInfoCover>()
    private val packageListRelay = SubjectFactory.behaviorRelay<ArrayList<Package>>()
    /**
     * Set from the picked rank's rankId as a string; for example, rankId 3 gives "3".
     * submitPackage sends whatever value this holds.
     */
    private val selectedPackageIdRelay = SubjectFactory.behaviorRelay<String>()
    /**
     * Fired once per proceed click. Only the later submit click actually sends the request.
     */
    private val proceedRelay = SubjectFactory.publishRelay<Unit>()
    private val messageRelay = SubjectFactory.publishRelay<String>()
    override val requestTag get() = screenName

    val packageOutput: PackageOutput get() = object : PackageOutput {
        override val showMessage: Observable<String> get() {
            return messageRelay
        }

        override val showConfirm: Observable<Unit> get() {
            return proceedRelay
        }
    }

    val packageListOutput: PackageListOutput get() = object : PackageListOutput {
        override val showPackages: Observable<ArrayList<Package>> get() {
            return packageListRelay
        }


        override val showCover: Observable<GetPackageInfoCover> get() {
            return coverRelay
        }
    }

    /**
     * Each providerDrawableIds function builds a new list on every call, so no two packages share
     * one list instance.
     */
    private fun providerDrawableIdsH(): ArrayList<Int> {
        val list = arrayListOf<Int>()
        list.add(R.drawable.image_sphb_logo)
        return list
    }
    private fun providerDrawableIdsGNL(): ArrayList<Int> {
        val list = arrayListOf<Int>()
        list.add(R.drawable.image_esports_logo)
        list.add(R.drawable.image_v8s_logo)
        list.add(R.drawable.image_vn69_logo)
        list.add(R.drawable.image_jiliasia_logo)
        return list
    }
    private fun providerDrawableIdsMPTSBKW(): ArrayList<Int> {
        val list = arrayListOf<Int>()
        list.add(R.drawable.image_png_logo)
        list.add(R.drawable.image_pt_logo)
        list.add(R.drawable.image_jdb_logo)
        list.add(R.drawable.image_nlive_logo)
        list.add(R.drawable.image_saba_logo)
        list.add(R.drawable.image_big_logo)
        list.add(R.drawable.image_rich_logo)
        return list
    }
    private fun providerDrawableIdsE(): ArrayList<Int> {
        val list = arrayListOf<Int>()
        list.add(R.drawable.image_mahjong_logo)
        return list
    }
    private fun loadPackageInfo() {

        viewState.accept(LoadState.LOADING)

        val tag = generateUniqueTag()

        request(
            repository.getPackageInfo(tag),
            { onPackageInfoLoaded(it) },
            { onPackageInfoError(it) },
            tag = tag
        )
    }
    private fun onPackageInfoError(it: ErrorInfo) {
        handleCommonError(it)
    }
    private fun onPackageInfoLoaded(response: JsonGetPackageInfo) {
        // The cover is replaced only when rankList has items. Otherwise the previous cover, if
        // any, stays.
        if (response.data?.rankList.hasItems()) {
            response.data?.let { coverRelay.accept(it) }
        }
    }
    private fun submitPackage() {

        // Uses DISPLAY_LOADING here, whereas the info load uses LOADING.
        viewState.accept(LoadState.DISPLAY_LOADING)
        val requestBody = UpdatePackageParam()
        requestBody.packageId = selectedPackageIdRelay.value
        val tag = generateUniqueTag()
        request(
            repository.updatePackage(requestBody, tag),
            { onSubmitSuccess(requestBody, it) },
            { onSubmitError(it) },
            true,
            tag
        )
    }
    /**
     * Runs in this order: clear selectPackageFlag on the saved user cover and save it back, log
     * the submitted body, post UPDATE_HOME for other bus listeners, then show the server's message
     * if one came back.
     */
    private fun onSubmitSuccess(requestBody: UpdatePackageParam, response: JsonPostPackage) {

        val userCover = sessionManager.getUserCover()
        userCover?.selectPackageFlag = false
        sessionManager.saveUserCover(userCover)
        appsFlyerManager.logPackageUpdate(requestBody)
        eventSubscribeManager.postEvent(ActionEvent(ActionType.UPDATE_HOME))
        response.message?.let { messageRelay.accept(it) }
    }
    private fun onSubmitError(it: ErrorInfo) {
        handleCommonError(it)
    }
    private fun buildPackageList(index: Int) {

        val packageList: ArrayList<Package> = ArrayList()

        // Packages come from the rank at index in the stored cover. The loop changes these same
        // objects in place, so the cover's packages gain the logo lists too.
        val item = this.coverRelay.value?.rankList?.get(index)?.packageData as ArrayList<Package>

        item.forEach {
            // Ids matching none of the four game codes keep whatever providerImageDrawableIdList
            // they already had.
            when (it.id) {
                GameCode.MPTSBKW.code -> it.providerImageDrawableIdList = providerDrawableIdsMPTSBKW()
                GameCode.GNL.code -> it.providerImageDrawableIdList = providerDrawableIdsGNL()
                GameCode.H.code -> it.providerImageDrawableIdList = providerDrawableIdsH()
                GameCode.E.code -> it.providerImageDrawableIdList = providerDrawableIdsE()

            }
            packageList.add(it)
        }

        packageListRelay.accept(packageList)
    }
    private fun onInit(it: Unit) {
        loadPackageInfo()
    }

    private fun onRetry(it: Unit) {
        loadPackageInfo()
    }

    private fun onRankSelected(position: Int) {

        // The id is stored before the list is rebuilt. A rank with no rankId leaves the earlier
        // selected id in place, so a later submit would send that earlier id.
        this.coverRelay.value?.rankList?.get(position)?.rankId?.let {
            selectedPackageIdRelay.accept(it.toString())
        }
        buildPackageList(position)
    }
    private fun onProceedClicked(it: Unit) {
        proceedRelay.accept(Unit)
    }

    private fun onSubmitClicked(it: Unit) {
        submitPackage()
    }
    interface Input {
        fun disposeBag(): DisposeBag?
        fun initEvents(): Observable<Unit>
        fun retryClicks(): Observable<Unit>
        fun submitClicks(): Observable<Unit>
        fun rankSelections(): Observable<Int>
        fun proceedClicks(): Observable<Unit>
    }

    interface PackageOutput {
        val showMessage: Observable<String>
        val showConfirm: Observable<Unit>
    }

    interface PackageListOutput {
        val showPackages: Observable<ArrayList<Package>>
        val showCover: Observable<GetPackageInfoCover>
    }

    fun bind(input: Input) {
        // A null dispose bag from the view is skipped. Loading starts only with the first init or
        // retry event.
        input.disposeBag()?.let { disposeBag.accept(it) }

        subscribeOnMain(input.initEvents(), ::onInit)


        subscribeOnMain(input.retryClicks(), ::onRetry)

        subscribeOnMain(input.rankSelections(), ::onRankSelected)

        subscribeOnMain(input.proceedClicks(), ::onProceedClicked)

        subscribeOnMain(input.submitClicks(), ::onSubmitClicked)
    }
}
