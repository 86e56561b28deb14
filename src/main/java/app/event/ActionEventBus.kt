/*
 * Relays each ActionEvent passed to postEvent to subscribers of events, which exposes the relay
 * only as an Observable.
 */
package app.event

import com.evneren.gdlottery.manager.ActionEvent
import io.reactivex.rxjava3.core.Observable
import notify.SubjectFactory

class ActionEventBus {
    private val eventSubject = SubjectFactory.publishRelay<ActionEvent>()

    val events: Observable<ActionEvent>
        get() = eventSubject

    fun postEvent(event: ActionEvent) {
        eventSubject.accept(event)
    }
}
