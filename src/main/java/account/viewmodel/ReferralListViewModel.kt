/*
 * Keeps the referral user list pushed in by the view and turns rename and transfer taps into that
 * list's userId, each on its own output. A DISMISS_REFERRAL_BOTTOM_SHEET event from the shared bus
 * fires the base class's retryEvent. Other events, and the init trigger, cause no action. bind
 * must be called first; until a list arrives through userListInput, rename and transfer emit
 * nothing.
 */
package account.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.event.ActionEventBus
import app.event.ActionType
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.UserList
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

class ReferralListViewModel(
    application: Application,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {
    override val requestTag: String get() = screenName

    /**
     * Holds the last list from userListInput. The rename and transfer handlers read its userId, so
     * both do nothing until a list has arrived.
     */
    private val userList = SubjectFactory.behaviorRelay<UserList>()
    /**
     * Holds the latest userId forwarded by a transfer tap.
     */
    private val transferUserId = SubjectFactory.behaviorRelay<String>()
    /**
     * Holds the latest userId forwarded by a rename tap.
     */
    private val renameUserId = SubjectFactory.behaviorRelay<String>()
    /**
     * A new object is built on each read, but every instance wraps the same two relays.
     */
    val outputs: Outputs get() = object : Outputs {
        override val renameUserIdOutput: Observable<String>
            get() = renameUserId
        override val transferUserIdOutput: Observable<String>
            get() = transferUserId
    }

    val userListOutputs: UserListOutputs get() = object : UserListOutputs {
        override val userListOutput: Observable<UserList>
            get() = userList
    }

    fun bind(input: Input) {
        input.disposeBag?.let { disposeBag.accept(it) }
        // The incoming list is stored unchanged and replayed to observers of userListOutput.
        subscribeOnMain(input.userListInput) { handleUserList(it) }

        subscribeOnMain(input.initTrigger) { onInitTrigger(it) }

        subscribeOnMain(input.renameTrigger) { onRenameTrigger(it) }

        subscribeOnMain(input.transferTrigger) { onTransferTrigger(it) }
        // Listens on the shared event bus for as long as this binding lasts.
        subscribeOnMain(eventSubscribeManager.events) { event ->
            handleActionEvent(event)
        }
    }

    private fun handleUserList(it: UserList) {
        userList.accept(it)
    }

    private fun onInitTrigger(unit: Unit) {
    }

    private fun onRenameTrigger(unit: Unit) {
        // Rename and transfer both forward the same userId, but into separate relays. Each relay
        // replays its latest id to new subscribers.
        userList.value?.userId?.let { renameUserId.accept(it) }
    }

    private fun onTransferTrigger(unit: Unit) {
        // Does nothing when no list has arrived yet or when its userId is null.
        userList.value?.userId?.let { transferUserId.accept(it) }
    }

    private fun handleActionEvent(event: ActionEvent) {
        when (event.type) {
            // Signals retryEvent with Unit; every other event type is ignored.
            ActionType.DISMISS_REFERRAL_BOTTOM_SHEET -> retryEvent.accept(Unit)

            else -> {

            }
        }
    }

    interface Input {

        val disposeBag: DisposeBag?
        val initTrigger: Observable<Unit>
        val renameTrigger: Observable<Unit>
        val userListInput: Observable<UserList>

        val transferTrigger: Observable<Unit>
    }

    interface Outputs  {
        val renameUserIdOutput: Observable<String>

        val transferUserIdOutput: Observable<String>
    }

    interface UserListOutputs {
        val userListOutput: Observable<UserList>
    }
}
