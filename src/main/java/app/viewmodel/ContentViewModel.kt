/*
 * Turns two view streams into one screen event: bindInputs drops loading events with an empty
 * handler and pushes each retry onto a single relay, which the view reads as openSplash. It is a
 * PublishRelay, so a retry emitted while nothing subscribes to openSplash is not replayed.
 */
package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import notify.SubjectFactory

class ContentViewModel(application: Application) : BaseViewModel(application) {
    private val contentSubject = SubjectFactory.publishRelay<Unit>()

    override val requestTag: String = ""

    val outputs: Outputs get() = object : Outputs {
        override val openSplash: PublishRelay<Unit> get() = contentSubject
    }



    val stateOutputs: StateOutputs get() = object : StateOutputs {
    }

    fun bindInputs(input: Inputs) {
        subscribeOnMain(input.ignoreContent(), { })
        // The Unit from retryRelay, through refreshContent, goes out unchanged on openSplash.
        subscribeOnMain(input.refreshContent(), { contentSubject.accept(Unit) })
    }

    interface Inputs {
        val loadingRelay: Observable<Unit>
        val retryRelay: Observable<Unit>
        fun ignoreContent(): Observable<Unit> = loadingRelay
        fun refreshContent(): Observable<Unit> = retryRelay
    }

    interface Outputs {
        val openSplash: Observable<Unit>
    }

    interface StateOutputs {
    }

}
