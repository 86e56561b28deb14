/*
 * Shows the signed-in user's profile and saved bank accounts, and turns the screen's clicks into
 * view model inputs. Layout clicks and signals are handed to the view model through bindActions,
 * and the view model's outputs are routed to screens, dialogs and view updates. Bank removal goes
 * through two steps: a row click feeds selectedBankIndex, bankIndexOutput opens a confirm dialog,
 * and confirming feeds the index back as bankSelection. The bank adapter and the last package name
 * are kept in relays so later callbacks can read their current values.
 */
package account.ui

import io.reactivex.rxjava3.core.Observable
import account.viewmodel.ProfileViewModel
import app.ui.adapter.UserBankAdapter
import app.model.AccountAction
import app.model.Gender
import app.model.HistoryTab
import app.model.LoginProvider
import app.ui.binding.FragmentProfileBinding
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import com.evneren.gdlottery.base.CommonDialogModel
import com.evneren.gdlottery.module.account.ui.activity.EditProfileActivity
import com.evneren.gdlottery.module.wallet.ui.activity.WithdrawActivity
import com.evneren.gdlottery.server.response.GetPackageInfoCover
import com.evneren.gdlottery.server.response.GetProfileCover
import com.evneren.gdlottery.server.response.User
import notify.DisposeBag
import notify.ItemClickListener
import notify.publishRelay
import notify.behaviorRelay
import notify.throttleClicks
import notify.show
import notify.setVisible
import notify.showCommonDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragment<FragmentProfileBinding>() {

    private val viewModel: ProfileViewModel by viewModel()

    /**
     * Filled only from updateProfileUi when the user has a package name; until then
     * showPackageInfo passes null to the dialog.
     */
    private val packageNameRelay = behaviorRelay<String>()
    private val selectedBankRelay = behaviorRelay<Int>()
    /**
     * Holds the single bank adapter, created in setupAdapter and read by value both when attaching
     * it to the RecyclerView and when replacing its rows.
     */
    private val adapter = behaviorRelay<UserBankAdapter>()
    /**
     * Receives an index only after the user confirms the remove dialog, so bankSelection never
     * sees unconfirmed clicks.
     */
    private val removeBankRelay = publishRelay<Int>()

    companion object {
        fun newInstance(): ProfileFragment {
            val fragment = ProfileFragment()
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupViews reads adapter.value into the RecyclerView, so the adapter has to
        // be emitted before that.
        setupAdapter()
        setupViews()
    }

    /**
     * Builds the view model's Input from the binding's views and this fragment's relays, sharing
     * the fragment's disposeBag for the subscriptions.
     */
    private fun FragmentProfileBinding.bindActions() = viewModel.bind(
        object : ProfileViewModel.Input {
            override val disposeBag: DisposeBag get() = this@ProfileFragment.disposeBag

            override val profileReloadTrigger: Observable<Unit> get() = defaultSignal

            override val refreshTrigger: Observable<Unit> get() = refreshSignal

            override val addBankTrigger: Observable<Unit> get() = addBankButton.throttleClicks()

            override val updateProfileTrigger: Observable<Unit> get() = pendingSignal

            override val submitTrigger: Observable<Unit> get() = retrySignal

            override val bankSelection: Observable<Int> get() = removeBankRelay

            override val selectedBankIndex: Observable<Int> get() = selectedBankRelay

            override val packageInfoTrigger: Observable<Unit> get() = packageRankLayout.throttleClicks()

            override val usernameTrigger: Observable<Unit> get() = usernameLinearLayout.throttleClicks()

            override val editProfileTrigger: Observable<Unit> get() = editProfileLayout.throttleClicks()
        }
    )

    private fun observeOutputs() = with(binding) {
        val outputs = viewModel.outputs

        outputs.usernameOutput.subscribeTo { copyUsername(it) }

        outputs.userOutput.subscribeTo { openEditProfile(it) }

        outputs.refreshOutput.subscribeTo { openWithdraw(it) }

        outputs.packageInfoOutput.subscribeTo { showPackageInfo(it) }

        outputs.bankIndexOutput.subscribeTo { showRemoveBankDialog(it) }
    }

    /**
     * The User is passed to the edit screen as an extra under the key OBJECT.
     */
    private fun openEditProfile(it: User) {
        val intent = Intent(packageContext, EditProfileActivity::class.java)
        intent.putExtra("OBJECT", it)
        startActivity(intent)
    }

    /**
     * Takes Unit because refreshOutput carries no data; the withdraw screen is told it was opened
     * from the profile tab.
     */
    private fun openWithdraw(it: Unit) {
        val intent = Intent(packageContext, WithdrawActivity::class.java)
        intent.putExtra("OPEN_TYPE", HistoryTab.PROFILE.name)
        startActivity(intent)
    }

    private fun showPackageInfo(it: GetPackageInfoCover) {
        PackageInfoDialogFragment.newInstance(packageNameRelay.value, it)
            .show(childFragmentManager, PackageInfoDialogFragment::class.java.simpleName)
    }

    /**
     * The index is captured in positiveAction, so cancelling the dialog emits nothing.
     */
    private fun showRemoveBankDialog(it: Int) {
        val dialog = CommonDialogModel(title = getString(R.string.remove_bank),
            message = getString(R.string.are_you_sure),
            positiveText = getString(R.string.confirm),
            negativeText = getString(R.string.cancel),
            positiveAction = { confirmRemoveBank(it) }
        )
        showCommonDialog(childFragmentManager, dialog)
    }

    private fun confirmRemoveBank(it: Int) {
        removeBankRelay.accept(it)
    }

    private fun copyUsername(it: String) {
        copyToClipboard("", it)
    }

    private fun observeBankState() = with(binding) {
        val outputs = viewModel.profileOutputs

        outputs.profileCoverOutput.subscribeTo {
            this.updateBankState(it)
        }

        outputs.userProfileOutput.subscribeTo {
            this.updateProfileUi(it)
        }

        outputs.socialOutput.subscribeTo {
            this.updateProviderIcon(it)
        }
    }

    private fun FragmentProfileBinding.updateBankState(it: GetProfileCover) {
        // A null bank list counts as empty, which hides the list and shows the empty layout.
        val isEmptyState = it.userBanks.isNullOrEmpty()

        userBankRecyclerView.setVisible(isEmptyState.not())
        noBankLayout.emptyLayout.setVisible(isEmptyState)
        // Skipped if no adapter has been emitted yet.
        adapter.value?.replaceItems(it.userBanks)

        // A missing limit counts as 0, so the add button stays hidden. With a limit of 3 and two
        // banks, 3 > 2 shows it; with three banks it is hidden.
        val maxBanks = it.maxBankLimit?.toInt() ?: 0
        val bankCount = it.userBanks?.size ?: 0
        addBankButton.setVisible(maxBanks > bankCount)
    }

    private fun FragmentProfileBinding.updateProfileUi(it: User) {
        profileLayout.show()

        // A null package name leaves the relay's previous value untouched.
        it.packageName?.let(packageNameRelay::accept)

        usernameTextView.setText(it.username)

        // A null package name passes null into the format string instead of an uppercase code.
        packageTextView.setText(getString(R.string.package_id, it.packageName?.uppercase()))

        nameTextView.setTextViewValue(it.name)

        emailTextView.setTextViewValue(it.email)

        dobTextView.setTextViewValue(it.dob ?: "-")

        // Null or empty gender shows "-", the MALE code shows male, and any other value shows
        // female.
        genderTextView.setTextViewValue(
            if (it.gender.isNullOrEmpty()) "-" else if (it.gender == Gender.MALE.code) getString(
                R.string.male
            ) else getString(R.string.female)
        )
    }

    /**
     * Google and Facebook codes get their own icons; every other provider, including an unknown
     * one, gets the phone icon.
     */
    private fun FragmentProfileBinding.updateProviderIcon(provider: String) {
        when(provider) {
            LoginProvider.GOOGLE.code -> loginTypeImageView.setImageDrawable(resourceResolver.getDrawable(R.drawable.ic_google) )
            LoginProvider.FACEBOOK.code -> loginTypeImageView.setImageDrawable(resourceResolver.getDrawable(R.drawable.ic_facebook) )
            else -> loginTypeImageView.setImageDrawable(resourceResolver.getDrawable(R.drawable.ic_phone) )
        }
    }

    private fun setupViews() {
        bindViewModel(viewModel)
        binding.bindActions()
        observeOutputs()
        observeBankState()
        binding.userBankRecyclerView.apply {
            // Stops simultaneous touches on two bank rows from being sent to both rows.
            isMotionEventSplittingEnabled = false
            setHasFixedSize(true)
            adapter = this@ProfileFragment.adapter.value
        }

        // Fired after inputs and outputs are wired so the reload request reaches the bound
        // profileReloadTrigger.
        defaultSignal.accept(Unit)
    }

    private fun setupAdapter() {
        // Row clicks only report a position; removal waits for bankIndexOutput and the confirm
        // dialog.
        this.adapter.accept(UserBankAdapter(AccountAction.PROFILE, object : ItemClickListener {
            override fun onItemClick(position: Int) {
                selectedBankRelay.accept(position)
            }
        }))
    }
}
