/*
 * Shows the prize tables for one package name inside a dialog. onCreate copies the name and the
 * package info from the arguments into two relays. onViewCreated hands those relays and the base
 * class's initTrigger to PackageListViewModel as its inputs. Each package list the view model
 * emits rebuilds the ViewPager and its tabs. Both relays are filled before the view model
 * subscribes, and the trigger fires only after the output subscription, so the first list is not
 * missed.
 */
package account.ui

import account.viewmodel.PackageListViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.base.FragmentItemAdapter
import app.news.PackageInfoFragment
import app.ui.binding.DialogPackageInfoBinding
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.server.response.GetPackageInfoCover
import com.evneren.gdlottery.server.response.Package
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory
import notify.throttleClick
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's package, opened from the profile's package row: one tab of prize tables for each
 * package of the rank that matches the package name, built by PackageListViewModel.
 */
class PackageInfoDialogFragment : BaseDialogFragment<DialogPackageInfoBinding>() {

    private val viewModel: PackageListViewModel by viewModel()

    /**
     * Each relay keeps its latest value. The title reads it back directly, and the view model
     * receives it even though it subscribes after onCreate has filled it.
     */
    private val packageNameRelay = SubjectFactory.behaviorRelay<String>()
    private val packageInfoRelay = SubjectFactory.behaviorRelay<GetPackageInfoCover>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPackageInfoBinding =
        DialogPackageInfoBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key leaves the relay empty. The title then shows no text.
            it.getString("STRING")?.let(packageNameRelay::accept)
            // This is the typed androidx lookup. It yields null when the key is absent or holds
            // another class, and then nothing is accepted.
            BundleCompat.getParcelable(it, "OBJECT", GetPackageInfoCover::class.java)?.let(packageInfoRelay::accept)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.text = packageNameRelay.value
        binding.closeButton.throttleClick(disposeBag) { dismiss() }

        bindViewModel(viewModel)
        viewModel.bindInput(object : PackageListViewModel.PackageListInput {
            override fun getDisposeBag(): DisposeBag = disposeBag
            // The refresh input is initTrigger. The accept at the end of onViewCreated is what
            // asks the view model for its first list.
            override fun refreshClicks(): Observable<Unit> = initTrigger
            override fun rankKeyChanges(): Observable<String> = packageNameRelay
            override fun packageInfoUpdates(): Observable<GetPackageInfoCover> = packageInfoRelay
        })
        // This is subscribed before initTrigger fires, so the list produced by that trigger
        // reaches showPackages.
        subscribeTo(viewModel.getPackageListOutputs().getPackageList()) { showPackages(it) }

        // The name and the package info reach the view model before this builds the list.
        initTrigger.accept(Unit)
    }

    /**
     * Every emitted list installs a new FragmentItemAdapter, so all pages are rebuilt rather than
     * updated in place. A null entry still gets a page.
     */
    private fun showPackages(packages: ArrayList<Package?>) {
        binding.viewPager.adapter = FragmentItemAdapter(childFragmentManager, lifecycle).apply {
            packages.forEach { pkg -> addFragment { PackageInfoFragment.newInstance(pkg, true) } }
        }
        // The tab at position i takes packages[i]?.name, so a null package gives a tab with no
        // text. The mediator is attached again for each new list.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = packages[position]?.name
        }.attach()
    }

    companion object {
        /**
         * A null packageName is stored as null, and onCreate then accepts no name.
         */
        fun newInstance(packageName: String?, packageInfo: GetPackageInfoCover): PackageInfoDialogFragment =
            PackageInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("STRING", packageName)
                    putParcelable("OBJECT", packageInfo)
                }
            }
    }
}
