/*
 * Turns a picker model into a title and a row list for the screen, and turns a row tap into a
 * SPINNER_SELECTION event on the action bus followed by a close signal. setupInput wires both
 * input streams. The tap handler reads the model that the model stream stored, so a tap counts
 * only after a model has arrived. The screen reads the title and rows through getOutput and the
 * close signal through getAction.
 */
package app.launcher

import android.app.Application
import android.content.Intent
import app.base.BaseViewModel
import app.event.ActionEventBus
import app.event.ActionType
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.base.SpinnerModelListData
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.manager.ActionEvent
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

/**
 * Drives SpinnerPickerActivity: lists the rows of the model it is given (country codes,
 * currencies, banks ...) and, on a tap, posts SPINNER_SELECTION with the row's index for the
 * model's input field, then closes.
 */
class SpinnerPickerViewModel(
    application: Application,
    private val actionEventBus: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    interface Input {
        fun disposeBag(): DisposeBag
        fun positionClick(): Observable<Int>
        fun spinnerModel(): Observable<SpinnerModel>
    }

    interface Output {
        fun getTitleRes(): Observable<Int>
        fun getSpinnerList(): Observable<List<SpinnerModelListData>>
    }

    interface Action {
        fun getFinishActivity(): Observable<Unit>
    }

    /**
     * Holds the latest model; each tap reads its inputField back through value.
     */
    private val model = SubjectFactory.behaviorRelay<SpinnerModel>()
    private val titleRes = SubjectFactory.behaviorRelay<Int>()
    private val spinnerList = SubjectFactory.behaviorRelay<List<SpinnerModelListData>>()
    private val finishActivity = SubjectFactory.publishRelay<Unit>()

    /**
     * The request tag is the screen name given at construction.
     */
    override val requestTag: String get() = screenName

    fun setupInput(input: Input) {
        // Passes the screen's DisposeBag to the base class's disposeBag before either subscription
        // below is made.
        disposeBag.accept(input.disposeBag())

        // Each new model replaces the stored one and republishes its title resource and rows, so a
        // second model fully redraws the screen.
        input.spinnerModel().subscribeSimple {
            model.accept(it)
            titleRes.accept(it.titleResId)
            spinnerList.accept(it.spinnerArray)
        }

        // A tap before the model arrives has no field to report and is dropped.
        input.positionClick().subscribeSimple { index ->
            val field = model.value?.inputField ?: return@subscribeSimple
            // Example: a tap on the third row of a model whose inputField is F posts
            // SpinnerOutputModel(F, 2) under the "OBJECT" extra. The event is posted before
            // finishActivity fires, so it is out before the screen closes.
            actionEventBus.postEvent(
                ActionEvent(ActionType.SPINNER_SELECTION, Intent().putExtra("OBJECT", SpinnerOutputModel(field, index)))
            )
            finishActivity.accept(Unit)
        }
    }

    fun getOutput(): Output = object : Output {
        override fun getTitleRes(): Observable<Int> = titleRes
        override fun getSpinnerList(): Observable<List<SpinnerModelListData>> = spinnerList
    }

    fun getAction(): Action = object : Action {
        override fun getFinishActivity(): Observable<Unit> = finishActivity
    }
}
