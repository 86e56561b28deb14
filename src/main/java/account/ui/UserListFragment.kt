/*
 * Shows the referral users in a paged RecyclerView and opens a transfer dialog for each user the
 * view model selects. onViewCreated first attaches the layout manager, adapter and ListBinder
 * scroll listener. initialize then hands the fragment's relays and the adapter's click stream to
 * ReferralUserListViewModel and subscribes the adapter to the list outputs. The same
 * secondarySignal relay goes both to ListBinder and to the view model as loadMoreEvents.
 */
package account.ui

import account.viewmodel.ReferralUserListViewModel
import adapters.UserListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SwipeRecyclerBinding
import com.evneren.gdlottery.base.BaseFragment
import notify.DisposeBag
import org.koin.androidx.viewmodel.ext.android.viewModel
import pagination.ListBinder
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxrelay3.PublishRelay

class UserListFragment : BaseFragment<SwipeRecyclerBinding>() {
    companion object {
        fun newInstance() = UserListFragment()
    }

    private val viewModel by viewModel<ReferralUserListViewModel>()
    /**
     * One adapter serves each fragment instance, and the RecyclerView, ListBinder and the
     * userClicks input all share this object.
     */
    private var adapter: UserListAdapter = UserListAdapter()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SwipeRecyclerBinding {
        return SwipeRecyclerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        initialize()
    }

    private fun initialize() = binding.run {
        bindViewModel(viewModel)
        bindAdapter()
        observeUserList()
        observeUsers()
    }

    /**
     * defaultSignal is the initEvents input, so the list reloads each time the menu becomes
     * visible.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            defaultSignal.accept(Unit)
        }
    }

    private fun setupRecyclerView() = binding.run {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Turning off split touches keeps two rows from receiving separate touches at the same
        // time.
        recyclerView.setMotionEventSplittingEnabled(false)
        recyclerView.adapter = adapter
        // ListBinder gets the adapter and secondarySignal, the relay that bindAdapter also passes
        // as loadMoreEvents.
        recyclerView.addOnScrollListener(
            ListBinder(adapter, secondarySignal)
        )
    }

    private fun observeUserList() {
        val output = viewModel.createSelectedUserOutput().selectedUser
        // Each selectedUser emission shows a new TransferFragment in the child fragment manager,
        // tagged with its simple class name.
        output.subscribeTo {
            TransferFragment.newInstance(
                userList = it
            ).show(childFragmentManager, TransferFragment::class.java.simpleName)
        }
    }

    private fun observeUsers() {
        val output = viewModel.createListOutput()
        // appendedUsers adds rows to the current list, refreshedUsers replaces the whole list, and
        // hasMore sets the adapter's loading state.
        output.appendedUsers.subscribeTo(adapter::addUsers)

        output.refreshedUsers.subscribeTo(adapter::setUsers)

        output.hasMore.subscribeTo(adapter::setLoading)
    }

    private fun bindAdapter() {
        // userClicks carries Int values from the adapter, and each other member returns a relay or
        // DisposeBag owned by the fragment.
        viewModel.bindInput(object : ReferralUserListViewModel.Input {
            override val userClicks: Observable<Int>
                get() = adapter.userClicks

            override val disposeBag: DisposeBag
                get() = this@UserListFragment.disposeBag

            override val initEvents: PublishRelay<Unit>
                get() = defaultSignal

            override val pendingEvents: PublishRelay<Unit>
                get() = pendingSignal

            override val loadMoreEvents: PublishRelay<Unit>
                get() = secondarySignal

            override val refreshEvents: PublishRelay<Unit>
                get() = refreshSignal

            override val retryEvents: PublishRelay<Unit>
                get() = retrySignal
        })
    }
}
