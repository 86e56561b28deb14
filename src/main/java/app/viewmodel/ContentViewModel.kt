package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import notify.SubjectFactory

class ContentViewModel(application: Application) : BaseViewModel(application) {
    private val contentSubject = SubjectFactory.eventSubject<Unit>()

    override val requestTag: String = ""

    fun getOutputs() = object : Outputs {
        override fun getContentSubject(): PublishRelay<Unit> = contentSubject
    }



    fun getStateOutputs() = object : StateOutputs {
    }

    fun bindInputs(input: Inputs) {
        subscribeOnMain(input.ignoreContent(), { })
        // Each refresh input is forwarded as one content event. ignoreContent is subscribed with
        // an empty handler, so its emissions change nothing.
        subscribeOnMain(input.refreshContent(), { contentSubject.accept(Unit) })
    }

    interface Inputs {
        fun ignoreContent(): Observable<Unit>
        fun refreshContent(): Observable<Unit>
    }

    interface Outputs {
        fun getContentSubject(): Observable<Unit>
    }

    interface StateOutputs {
    }

}
