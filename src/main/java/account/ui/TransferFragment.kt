/*
 * Shows a bottom sheet with the turnover details of one user list entry and lets the user transfer
 * to that user or rename them. The UserList arrives as a parcelable argument, is read in onCreate
 * and pushed into a relay that becomes the view model's userListInput once the view exists. Button
 * clicks go to the view model, which answers with a user id on one of two outputs; one output
 * closes the sheet and opens the transfer screen, the other opens a rename confirmation.
 */
package account.ui

import io.reactivex.rxjava3.core.Observable
import account.viewmodel.ReferralListViewModel
import app.ui.binding.FragmentTransferBinding
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseBottomSheetDialogFragment
import com.evneren.gdlottery.module.wallet.view.activity.TransferActivity
import com.evneren.gdlottery.server.response.UserList
import notify.DisposeBag
import notify.behaviorRelay
import notify.throttleClicks
import notify.showDialog
import notify.toActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransferFragment : BaseBottomSheetDialogFragment<FragmentTransferBinding>() {

    private val viewModel: ReferralListViewModel by viewModel()

    /**
     * Filled in onCreate, before setupViews binds it as userListInput in onViewCreated; stays
     * empty if the argument is missing or not a UserList.
     */
    private val userListSubject = behaviorRelay<UserList>()

    companion object {
        fun newInstance(userList: UserList): TransferFragment {
            // The key OBJECT must match the one read back in onCreate.
            val  fragment = TransferFragment(); fragment.arguments = Bundle().apply { this.putParcelable("OBJECT", userList) }

            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTransferBinding {
        return FragmentTransferBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the bottom sheet theme applies when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        arguments?.let { args ->
            // The typed getParcelable overload exists from API 33 on
            val userList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("OBJECT", UserList::class.java)
            } else {
                // A value of another parcelable type becomes null here instead of throwing.
                args.getParcelable<Parcelable>("OBJECT") as? UserList
            }
            userList?.let(userListSubject::accept)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun FragmentTransferBinding.bindActions() = viewModel.bind(
        object : ReferralListViewModel.Input {
            override val disposeBag: DisposeBag get() = this@TransferFragment.disposeBag

            override val initTrigger: Observable<Unit> get() = initSubject

            override val userListInput: Observable<UserList> get() = userListSubject

            override val transferTrigger: Observable<Unit> get() = transferButton.throttleClicks()

            override val renameTrigger: Observable<Unit> get() = renameButton.throttleClicks()
        }
    )

    private fun observeOutputs() {
        val output = viewModel.outputs

        // The transfer button leads to transferUserIdOutput and the rename button to
        // renameUserIdOutput.
        observeStream(output.transferUserIdOutput) { openTransferScreen(it) }

        observeStream(output.renameUserIdOutput) { showRenameDialog(it) }
    }

    /**
     * The sheet is dismissed first, then the transfer screen gets the user id as the STRING extra.
     */
    private fun openTransferScreen(it: String) {
        dismiss()
        toActivity(TransferActivity::class) {
            putExtra("STRING", it)
        }
    }

    /**
     * The rename confirmation is a child dialog, so it is managed by this sheet's
     * childFragmentManager.
     */
    private fun showRenameDialog(it: String)  {
        val dialog = ConfirmFragment.newInstance(it)

        showDialog(dialog, childFragmentManager)
    }

    private fun observeTurnover() = with(binding) {
        val output = viewModel.userListOutputs

        observeStream(output.userListOutput) {
            this.updateTurnoverUi(it)
        }
    }

    /**
     * All three views are filled from the UserList delivered by userListOutput.
     */
    private fun FragmentTransferBinding.updateTurnoverUi(it: UserList) {
        usernameTextView.setText(it.totalTurnoverUsername)
        lastDepositDateTextView.setText(it.lastDepositDate)
        totalTurnoverTextView.setText(it.totalTurnover)
    }

    /**
     * The view model is bound and the inputs wired before the outputs are observed.
     */
    private fun setupViews() {
        bindViewModel(viewModel)
        binding.bindActions()
        observeTurnover()
        observeOutputs()
    }
}
