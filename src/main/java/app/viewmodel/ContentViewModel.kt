package app.viewmodel

import app.base.BaseViewModel
import c7.b_2
import J6.h_2
import notify.SubjectFactory

class ContentViewModel protected constructor() : BaseViewModel(null) {
    private val contentSubject = SubjectFactory.eventSubject<Unit>()

    override val screenName: String = ""

    fun getOutputs() = object : Outputs {
        override fun getContentSubject(): b_2<Unit> = contentSubject
    }



    fun getStateOutputs() = object : StateOutputs {
    }

    fun bindInputs(input: Inputs) {
        subscribeOnMain(input.ignoreContent(), { })
        // Each refresh input is forwarded as one content event. ignoreContent is subscribed with
        // an empty handler, so its emissions change nothing.
        subscribeOnMain(input.refreshContent(), { contentSubject.e(Unit) })
    }

    interface Inputs {
        fun ignoreContent(): h_2<Unit>
        fun refreshContent(): h_2<Unit>
    }

    interface Outputs {
        fun getContentSubject(): h_2<Unit>
    }

    interface StateOutputs {
    }

}
