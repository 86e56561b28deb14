/*
 * Turns view triggers and shared action events into profile, package-info and bank-removal
 * requests, and publishes the results through relays exposed by two output interfaces. Four reload
 * triggers, plus UPDATE_PROFILE and ADD_BANK events, all call loadProfile. Its response fills
 * profileCover, userRelay and socialProvider. The edit, username and bank-removal triggers read
 * the latest value held in those relays, so they do nothing until a profile has loaded. A
 * successful bank removal reloads the profile, which keeps the bank list current.
 */
package account.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SignatureManager
import com.evneren.gdlottery.common.model.Num
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.body.RemoveBankParam
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.GetPackageInfoCover
import com.evneren.gdlottery.server.response.GetProfileCover
import com.evneren.gdlottery.server.response.JsonGetPackageInfo
import com.evneren.gdlottery.server.response.JsonGetProfile
import com.evneren.gdlottery.server.response.RootResponse
import com.evneren.gdlottery.server.response.User
import data.AccountRepository
import data.ApiRepository
import data.WalletRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

class ProfileViewModel(
    application: Application,
    private val accountRepository: AccountRepository,
    private val mainRepository: ApiRepository,
    private val walletRepository: WalletRepository,
    private val signatureManager: SignatureManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {
    override val requestTag: String get() = screenName

    /**
     * Holds the latest profile data; bank removal looks up the selected bank's id in its userBanks
     * list.
     */
    private val profileCover = SubjectFactory.behaviorRelay<GetProfileCover>()
    /**
     * Holds the latest user, which the edit and username triggers read back through value.
     */
    private val userRelay = SubjectFactory.behaviorRelay<User>()
    /**
     * Publish relays pass each value only to observers subscribed at that moment.
     */
    private val packageInfo = SubjectFactory.publishRelay<GetPackageInfoCover>()
    private val refreshOutputTrigger = SubjectFactory.publishRelay<Unit>()
    private val bankIndex = SubjectFactory.publishRelay<Int>()
    private val usernameCopied = SubjectFactory.publishRelay<String>()
    private val socialProvider = SubjectFactory.behaviorRelay<String>()
    private val editProfileUser = SubjectFactory.publishRelay<User>()

    /**
     * Each read builds a new object, but every instance wraps the same relays, so observers share
     * one stream.
     */
    val outputs: Outputs get() = object : Outputs {
        override val refreshOutput: Observable<Unit>
            get() = refreshOutputTrigger
        override val packageInfoOutput: Observable<GetPackageInfoCover>
            get() = packageInfo

        override val bankIndexOutput: Observable<Int>
            get() = bankIndex
        override val userOutput: Observable<User>
            get() = editProfileUser

        override val usernameOutput: Observable<String>
            get() = usernameCopied
    }
    val profileOutputs: ProfileOutputs get() = object : ProfileOutputs {
        override val profileCoverOutput: Observable<GetProfileCover>
            get() = profileCover

        override val socialOutput: Observable<String>
            get() = socialProvider

        override val userProfileOutput: Observable<User>
            get() = userRelay
    }

    fun bind(input: Input) {
        // A null bag is skipped, so the caller may bind without supplying one.
        input.disposeBag?.let { disposeBag.accept(it) }

        // All four reload triggers below run the same full profile request; none of them differs
        // in behaviour.
        subscribeOnMain(input.profileReloadTrigger) {
            loadProfile()
        }
        subscribeOnMain(input.refreshTrigger) {
            loadProfile()
        }

        subscribeOnMain(input.updateProfileTrigger) {
            loadProfile()
        }

        subscribeOnMain(input.submitTrigger) {
            loadProfile()
        }


        // Sends the user already held, not a fresh fetch, and sends nothing before the first
        // profile arrives.
        subscribeOnMain(input.editProfileTrigger) {
            val user = userRelay.value
            user?.let { editProfileUser.accept(it) }
        }

        // Makes no request here; it only signals observers of refreshOutput.
        subscribeOnMain(input.addBankTrigger) {
            refreshOutputTrigger.accept(Unit)
        }

        subscribeOnMain(input.packageInfoTrigger) {
            loadPackageInfo()
        }


        // The emitted value is the position of the bank in the profile's bank list
        subscribeOnMain(input.bankSelection) {
            // The chain yields null when there is no profile, no bank list or no id, and then
            // nothing is removed; index 0 picks the first bank's id.
            val bankId = profileCover.value?.userBanks?.get(it)?.id?.value?.toDouble()
            bankId?.let { id -> removeBank(id) }
        }


        subscribeOnMain(input.usernameTrigger) {
            val username = userRelay.value?.username
            username?.let { usernameCopied.accept(it) }
        }


        subscribeOnMain(input.selectedBankIndex) {
            bankIndex.accept(it)
        }


        // Listens on the shared event bus for as long as this binding lasts.
        subscribeOnMain(eventSubscribeManager.events) { event ->
            handleActionEvent(event)
        }
    }

    private fun handleActionEvent(event: ActionEvent) {
        when (event.type) {
            // Any other event type is ignored.
            ActionType.UPDATE_PROFILE, ActionType.ADD_BANK -> loadProfile()

            else -> {

            }
        }
    }

    private fun loadPackageInfo() {
        // This uses DISPLAY_LOADING, while loadProfile uses LOADING.
        viewState.accept(LoadState.DISPLAY_LOADING)
        // Each request gets a fresh tag, which goes to both the repository call and request.
        val tag = generateUniqueTag()
        request(
            mainRepository.getPackageInfo(tag),
            { handlePackageInfo(it) },
            { handlePackageError(it) },
            false,
            tag

        )
    }

    private fun handlePackageInfo(info: JsonGetPackageInfo) {
        // A null or empty rank list emits nothing, so observers only ever see package info that
        // has ranks.
        if (info.data?.rankList.hasItems()) {
            info.data?.let { packageInfo.accept(it) }
        }
    }

    private fun handlePackageError(info: ErrorInfo) {
        handleCommonError(info)
    }

    private fun loadProfile() {
        viewState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        request(
            accountRepository.getProfile(tag),
            { handleProfile(it) },
            { handleProfileError(it) },
            false,
            tag
        )
    }

    private fun handleProfile(profile: JsonGetProfile) {
        // The three parts are pushed separately, so a missing user or social value leaves the
        // relay's previous value in place.
        profile.data?.let { profileCover.accept(it) }
        profile.data?.user?.let { userRelay.accept(it) }
        profile.data?.social?.let { socialProvider.accept(it) }
    }

    private fun handleProfileError(info: ErrorInfo) {
        handleCommonError(info)
    }

    private fun removeBank(id: Double) {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val param = RemoveBankParam()
        // The signature is computed over the same string that is sent as the id, so the two always
        // match.
        val signature = signatureManager.sign(Num(id).toString())
        param.id = Num(id).toString()
        param.signature = signature

        val tag = generateUniqueTag()
        request(
            walletRepository.removeBank(param, tag),
            { handleRemoveBank(it) },
            { handleRemoveBankError(it) },
            false,
            tag
        )
    }

    /**
     * The response body is not read; reloading the profile refreshes the bank list after the
     * removal.
     */
    private fun handleRemoveBank(response: RootResponse) {
        loadProfile()
    }

    private fun handleRemoveBankError(info: ErrorInfo) {
        handleCommonError(info)
    }

    interface Input {

        val disposeBag: DisposeBag?
        val profileReloadTrigger: Observable<Unit>
        val addBankTrigger: Observable<Unit>
        val updateProfileTrigger: Observable<Unit>
        val submitTrigger: Observable<Unit>
        val refreshTrigger: Observable<Unit>
        val bankSelection: Observable<Int>

        val packageInfoTrigger: Observable<Unit>
        val selectedBankIndex: Observable<Int>

        val usernameTrigger: Observable<Unit>
        val editProfileTrigger: Observable<Unit>
    }

    interface Outputs  {
        val refreshOutput: Observable<Unit>

        val packageInfoOutput: Observable<GetPackageInfoCover>
        val bankIndexOutput: Observable<Int>

        val userOutput: Observable<User>
        val usernameOutput: Observable<String>
    }

    interface ProfileOutputs {
        val profileCoverOutput: Observable<GetProfileCover>
        val socialOutput: Observable<String>
        val userProfileOutput: Observable<User>
    }
}
