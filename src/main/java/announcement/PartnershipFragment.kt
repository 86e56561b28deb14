/*
 * Shows a list of partnerships, passed in as arguments, in a grid dialog. The view model turns
 * item selections into URLs to open and close taps into dismissal. onCreate unpacks the list into
 * a relay that becomes a view-model input. The view model's partnerships output then fills the
 * adapter. The adapter relay is read both at inflation and when the view model asks for the
 * selection stream, so both use the same adapter.
 */
package announcement

import android.content.Intent
import notify.throttleClicks
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.PartnershipAdapter
import app.ui.binding.PartnershipBinding
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.server.response.Partnership
import decoration.GridSpacingItemDecoration
import home2.HomePartnershipViewModel
import notify.DialogUtils
import notify.SubjectFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartnershipFragment : BaseDialogFragment<PartnershipBinding>() {

    private val viewModel: HomePartnershipViewModel by viewModel()

    /**
     * Holds no value until onCreate finds a list in the arguments. If the key is absent or the
     * list is null, the view model receives an empty relay.
     */
    private var partnerships = SubjectFactory.behaviorRelay<ArrayList<Partnership>>()
    private val adapter = SubjectFactory.behaviorRelay(PartnershipAdapter())

    companion object Factory {
        fun newInstance(partnershipList: ArrayList<Partnership>): PartnershipFragment {
            return PartnershipFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("LIST", partnershipList)
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = PartnershipBinding.inflate(inflater, container, false).apply {
        recyclerView.apply {
            // Added at inflation, so each newly inflated RecyclerView gets exactly one spacing
            // decoration.
            addItemDecoration(GridSpacingItemDecoration(count = 3, offsetDp = 38))
            adapter = this@PartnershipFragment.adapter.value
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // the typed lookup is only available from API 33
            val partnershipList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("LIST", Partnership::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<Partnership>("LIST")
            }
            partnershipList?.let { list ->
                partnerships.accept(list)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, each time the dialog becomes visible. It sets the width to 90 and the
        // height to 70.
        DialogUtils.setDialogSize(fragment = this, widthPercentage = 90, heightPercentage = 70)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        bindViewModel(viewModel)

        bindCloseButton()
        observePartnerships()
        bindUrlEvents()
    }

    private fun bindCloseButton() {
        val binding = this.binding
        viewModel.bindInput(
            input = object : HomePartnershipViewModel.Inputs {
                override fun disposeBag() = disposeBag

                override fun onCloseClick() = SubjectFactory.throttleClicks(binding.closeImageView)

                // Safe to unwrap with !! because the adapter relay is seeded when the fragment is
                // constructed. Selections come from the same adapter shown in the grid.
                override fun onItemSelected() = adapter.value!!.selection

                override fun partnershipList() = partnerships
            }
        )
    }

    private fun bindUrlEvents() {
        val output = viewModel.getOutput()
        subscribeTo(output.urlEvent(), ::openUrl)
        subscribeTo(output.closeEvent(), ::onCloseRequested)
    }

    private fun openUrl(url: String) {
        // The URL from the view model is parsed as-is and sent as an ACTION_VIEW intent. The
        // dialog stays open.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun onCloseRequested(unit: Unit) {
        // This is the only place the dialog closes: when the view model emits a close event.
        dismiss()
    }

    private fun observePartnerships() {
        subscribeTo(viewModel.getData().partnerships()) {
            pushPartnerships(it)
        }
    }

    private fun pushPartnerships(list: ArrayList<Partnership>) {
        // Replaces rather than appends, so each emission of the partnerships output becomes the
        // full grid content.
        adapter.value?.replaceItems(list)
    }
}
