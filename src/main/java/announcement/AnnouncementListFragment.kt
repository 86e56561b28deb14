/*
 * Shows a dialog, which the user cannot cancel, that pages through announcements passed in its
 * arguments. A recycler list of the items sits beside a ViewPager2 with one child fragment per
 * announcement. The list read in onCreate goes into a relay and is handed to
 * HomeAnnouncementViewModel. The view model also receives close clicks, checkbox changes and item
 * clicks. Its announcement output fills both the recycler adapter and the pager. Its page-selected
 * output moves the pager and list highlight, and its dismiss output closes the dialog.
 */
package announcement

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.adapter.AnnouncementAdapter
import app.base.FragmentItemAdapter
import app.ui.binding.FragmentAnnouncementListBinding
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.server.response.Announcements
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding4.widget.checkedChanges
import home2.HomeAnnouncementViewModel
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.publishRelay
import notify.behaviorRelay
import notify.setWidthPercent
import notify.throttleClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class AnnouncementListFragment : BaseDialogFragment<FragmentAnnouncementListBinding>() {

    private val viewModel: HomeAnnouncementViewModel by viewModel()

    companion object {

        // Stores the list under "LIST", the same key onCreate reads, so a recreated fragment still
        // finds it.
        fun newInstance(announcementList: ArrayList<Announcements>) = AnnouncementListFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("LIST", announcementList)
            }
        }
    }


    /**
     * Given to the view model as its announcementList input; it stays empty if the arguments carry
     * no list.
     */
    private var announcements = behaviorRelay<ArrayList<Announcements>>()

    /**
     * Seeded with an adapter when constructed, which is what lets bindInputs and setupViews read
     * value without a null check.
     */
    private val adapter = behaviorRelay(AnnouncementAdapter())
    /**
     * Keeps the callback registered in populatePages so onDestroyView can unregister that same
     * instance.
     */
    private val pageChangeCallback = behaviorRelay<ViewPager2.OnPageChangeCallback>()
    private val selectedPage = behaviorRelay(0)
    /**
     * Emits only on close clicks, carrying the checkbox state at the moment of the click.
     */
    private val doNotShowAgain = publishRelay<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The typed lookup is only available from API 33 on
            val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableArrayList("LIST", Announcements::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayList<Announcements>("LIST")
            }
            // A missing list pushes nothing, so the view model's list input gets no value.
            if (list != null) {
                announcements.accept(list)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAnnouncementListBinding {
        return FragmentAnnouncementListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do nothing; only the view model's dismissEvent closes the
        // dialog.
        isCancelable = false

        setupViews()
        initialize()
    }

    override fun onStart() {
        super.onStart()
        setWidthPercent(80)
    }

    private fun setupViews() {
        with(binding) {
            recyclerView.adapter = adapter.value
            // The close button does not dismiss by itself; it forwards the checkbox state, and
            // closing waits for dismissEvent.
            closeImageView.throttleClick(disposeBag) {
                doNotShowAgain.accept(doNotShowAnnouncementCheckBox.isChecked)
            }
        }
    }

    private fun initialize() {
        bindViewModel(viewModel)
        bindInputs()
        observeAnnouncements()
        observePageEvents()
    }

    private fun bindInputs() {
        val viewBinding = binding
        viewModel.bind(object : HomeAnnouncementViewModel.Inputs{
            override val disposeBag: DisposeBag
                get() = this@AnnouncementListFragment.disposeBag
            override val doNotShowAgain: Observable<Boolean>
                get() = this@AnnouncementListFragment.doNotShowAgain
            // This getter is read when the view model asks for it and relies on the adapter relay
            // being seeded.
            override val pageClicks: Observable<Int>
                get() = adapter.value!!.getClickEvents
            // RxBinding's checkedChanges emits the current checked state on subscribe, then each
            // change.
            override val checkboxChanges: Observable<Boolean>
                get() = viewBinding.doNotShowAnnouncementCheckBox.checkedChanges()
            override val announcementList: Observable<ArrayList<Announcements>>
                get() = announcements

        })
    }

    private fun observePageEvents() {
        val viewBinding = binding
        viewModel.outputs.apply {
            // If the view model emits 2, selectedPage becomes 2, the list highlights row 2 and the
            // pager jumps to page 2 without animation.
            subscribeTo(pageSelected()) {
                selectedPage.accept(it)
                adapter.value?.setSelectedPosition(it)
                viewBinding.viewPager.apply {
                    offscreenPageLimit = 1
                    setCurrentItem(selectedPage.value!!, false)
                }
            }

            subscribeTo(dismissEvent()) {
                dismiss()
            }
        }
    }

    private fun observeAnnouncements() {
        viewModel.apply {
            subscribeTo(announcementOutputs.announcements()) {
                adapter.value?.replaceItems(it)
                populatePages(it)
            }
        }
    }

    private fun populatePages(list: ArrayList<Announcements>?) {
        // A new pager adapter is built on each announcements emission, replacing any previous
        // pages.
        val fragments = FragmentItemAdapter(childFragmentManager, lifecycle)

        // A null list gives a pager with no pages.
        list.orEmpty().forEach { item ->
            fragments.addFragment {
                AnnouncementFragment.newInstance(item)
            }
        }

        binding.viewPager.adapter = fragments

        pageChangeCallback.accept(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps selectedPage and the list highlight in step when the pager position
                // changes from any source.
                selectedPage.accept(position)
                adapter.value?.setSelectedPosition(selectedPage.value)
            }
        })

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback.value!!)
        // Swiping is off, so pages change only through setCurrentItem from pageSelected.
        binding.viewPager.isUserInputEnabled = false

        // The empty configuration leaves tabs without text; the mediator only keeps the tab count
        // and selection matched to the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
        }.attach()
    }

    override fun onDestroyView() {
        // The value is null if populatePages never ran.
        if (pageChangeCallback.value != null) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback.value!!)
        }

        super.onDestroyView()
    }

}
