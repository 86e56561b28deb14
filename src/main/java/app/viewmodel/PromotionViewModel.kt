/*
 * Loads promotion covers from the API and exposes them, along with a screen name stream that is
 * passed straight through. Init, retry, refresh and reload events all trigger the same load. Each
 * load sets the view state to loading and issues a tagged request through the base request helper.
 * A successful response with items replaces the promotions list, and failures go to the base error
 * handler.
 */
package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.JsonPromotion
import com.evneren.gdlottery.server.response.PromotionCover
import data.ApiRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.Logger
import notify.SubjectFactory

class PromotionViewModel(
    application: Application,
    private val repository: ApiRepository,
    private val screenName: String
) : BaseViewModel(application) {

    /**
     * Holds the last non-empty promotions list; an empty or missing response leaves it unchanged.
     */
    private val promotions = SubjectFactory.behaviorRelay<ArrayList<PromotionCover>>()
    private val screenNameEvent = SubjectFactory.publishRelay<String>()

    interface ScreenNameOutput {
        val screenNameEvent: Observable<String>
    }

    interface PromotionsOutput {
        val promotionsFlow: Observable<ArrayList<PromotionCover>>
    }

    interface PromotionInput
    {
        val disposeBag: DisposeBag?
        val initEvent: Observable<Unit>
        val retryEvent: Observable<Unit>
        val refreshEvent: Observable<Unit>
        val reloadEvent: Observable<Unit>

        val screenNameInput: Observable<String>
    }

    fun bindInput(input: PromotionInput) {
        input.disposeBag?.let(disposeBag::accept)


        subscribeOnMain(input.initEvent, ::onInit)
        subscribeOnMain(input.retryEvent, ::onRetry)
        subscribeOnMain(input.refreshEvent, ::onRefresh)
        subscribeOnMain(input.reloadEvent, ::onReload)
        subscribeOnMain(input.screenNameInput, ::onScreenNameChanged)
    }

    fun getScreenNameOutput() = object : ScreenNameOutput {
        override val screenNameEvent = this@PromotionViewModel.screenNameEvent
    }

    override val requestTag: String get() {
        return screenName
    }
    fun getPromotionsOutput() = object : PromotionsOutput {
        override val promotionsFlow = this@PromotionViewModel.promotions
    }



    /**
     * All four triggers run the same load; reload is the only one that also writes a log line.
     */
    private fun onInit(unit: Unit) = loadPromotions()
    private fun onRetry(unit: Unit) = loadPromotions()
    private fun onRefresh(unit: Unit) = loadPromotions()
    private fun onReload(unit: Unit) {
        Logger.log("test")
        loadPromotions()
    }
    /**
     * Forwards each screen name unchanged to screenNameEvent.
     */
    private fun onScreenNameChanged(value: String) = screenNameEvent.accept(value)



    private fun loadPromotions() {
        viewState.accept(LoadState.LOADING)

        // A fresh tag for each call is passed both to the repository call and to request, so every
        // load carries its own tag.
        val tag = generateUniqueTag()

        request(
            api = repository.getPromotions(tag),
            onSuccess = ::onPromotionsLoaded,
            onError = ::onPromotionsError,
            tag = tag
        )
    }

    private fun onPromotionsLoaded(promotion: JsonPromotion) {
        // Only non-empty data is published; null or empty data emits nothing, so observers keep
        // the last list.
        if (hasItems(promotion.data?.data)) {
            promotion.data?.data?.let { promotions.accept(it) }
        }
    }

    private fun onPromotionsError(error: ErrorInfo) {

        handleError(error)
    }
}
