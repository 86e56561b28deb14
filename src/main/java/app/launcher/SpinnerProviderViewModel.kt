/*
 * Turns a provider model into a title and a provider list for the screen, and turns a row tap into
 * a SPINNER_SELECTION event on the action bus followed by a close signal. setupInput wires both
 * input streams. The tap handler reads the stored model, so a tap counts only after a model has
 * arrived. The title can come as text, as a resource, or as both, and each has its own output
 * stream. The screen reads these through getOutput and the close signal through getAction.
 */
package app.launcher

import android.app.Application
import android.content.Intent
import app.base.BaseViewModel
import app.event.ActionEventBus
import app.event.ActionType
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.base.SpinnerProviderListData
import com.evneren.gdlottery.base.SpinnerProviderModel
import com.evneren.gdlottery.manager.ActionEvent
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

/**
 * Drives SpinnerProviderPickerActivity: lists the providers of the model it is given and, on a
 * tap, posts SPINNER_SELECTION with the row's index for the model's input field, then closes.
 */
class SpinnerProviderViewModel(
    application: Application,
    private val actionEventBus: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    interface Input {
        fun disposeBag(): DisposeBag
        fun positionClick(): Observable<Int>
        fun providerModel(): Observable<SpinnerProviderModel>
    }

    interface Output {
        fun getTitle(): Observable<String>
        fun getTitleRes(): Observable<Int>
        fun getProviderList(): Observable<List<SpinnerProviderListData?>>
    }

    interface Action {
        fun getFinishActivity(): Observable<Unit>
    }

    /**
     * Holds the latest model; each tap reads its inputField back through value.
     */
    private val model = SubjectFactory.behaviorRelay<SpinnerProviderModel>()
    private val title = SubjectFactory.behaviorRelay<String>()
    private val titleRes = SubjectFactory.behaviorRelay<Int>()
    /**
     * List entries are nullable, so whatever draws the rows must handle null providers.
     */
    private val providerList = SubjectFactory.behaviorRelay<List<SpinnerProviderListData?>>()
    private val finishActivity = SubjectFactory.publishRelay<Unit>()

    /**
     * The request tag is the screen name given at construction.
     */
    override val requestTag: String get() = screenName

    fun setupInput(input: Input) {
        // Passes the screen's DisposeBag to the base class's disposeBag before either subscription
        // below is made.
        disposeBag.accept(input.disposeBag())

        // Each model replaces the stored one and republishes its rows. title and titleResId are
        // pushed only when non-null, so a model without one leaves that stream as it was, holding
        // an earlier model's value or nothing.
        input.providerModel().subscribeSimple {
            model.accept(it)
            it.title?.let(title::accept)
            it.titleResId?.let(titleRes::accept)
            providerList.accept(it.providerList)
        }

        // A tap before the model arrives has no field to report and is dropped.
        input.positionClick().subscribeSimple { index ->
            val field = model.value?.inputField ?: return@subscribeSimple
            // Example: a tap on the first provider of a model whose inputField is F posts
            // SpinnerOutputModel(F, 0) under "OBJECT". The event is posted before finishActivity
            // fires, so it is out before the screen closes.
            actionEventBus.postEvent(
                ActionEvent(ActionType.SPINNER_SELECTION, Intent().putExtra("OBJECT", SpinnerOutputModel(field, index)))
            )
            finishActivity.accept(Unit)
        }
    }

    fun getOutput(): Output = object : Output {
        override fun getTitle(): Observable<String> = title
        override fun getTitleRes(): Observable<Int> = titleRes
        override fun getProviderList(): Observable<List<SpinnerProviderListData?>> = providerList
    }

    fun getAction(): Action = object : Action {
        override fun getFinishActivity(): Observable<Unit> = finishActivity
    }
}
