/*
 * Shows a dialog with a title and a vertical list, and routes the blog, random and dream-library
 * taps to the view model. onViewCreated attaches the adapter, hands the view model its inputs,
 * subscribes to its outputs, and only then emits on initTrigger. Title and item streams update the
 * text view and the adapter. Web-view and blog events each open an activity and close the dialog.
 */
package announcement

import android.content.Intent
import notify.throttleClicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RandomHotNumberAdapter
import app.ui.binding.DashboardBinding
import com.evneren.gdlottery.base.BaseWebViewActivity
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.module.main.view.activity.BlogActivity
import home2.DashboardViewModel
import notify.SubjectFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardFragment : BaseDialogFragment<DashboardBinding>() {

    private val viewModel: DashboardViewModel by viewModel()
    /**
     * Created once per fragment and kept in a relay. setupRecyclerView and the items subscription
     * both read it through value, so they act on the same adapter.
     */
    private val adapter = SubjectFactory.behaviorRelay(RandomHotNumberAdapter())

    companion object Factory {
        fun newInstance(): DashboardFragment {
            return DashboardFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = DashboardBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupUi()
        // Emitted last, after setupUi has passed initTrigger to the view model and every output
        // subscription exists.
        initTrigger.accept(Unit)
    }

    private fun setupUi() {
        bindViewModel(viewModel)

        bindActions()
        observeTitle()
        observeEvents()
    }



    private fun bindActions() {
        // Captured at bind time, so the input overrides use this binding whenever the view model
        // calls them later.
        val binding = this.binding
        viewModel.bindInput(
            input =
                object : DashboardViewModel.Inputs {
                    override fun disposeBag() = disposeBag
                    override fun onInit() = initTrigger
                    override fun onRetry() = retryTrigger
                    override fun onReload() = reloadTrigger
                    override fun onBlogClick() = SubjectFactory.throttleClicks(binding.blogButton)
                    override fun onRandomClick() = SubjectFactory.throttleClicks(binding.randomImageView)
                    override fun onDreamLibraryClick() = SubjectFactory.throttleClicks(binding.dreamLibraryButton)
                },
        )
    }

    private fun observeEvents() {
        val output = viewModel.getOutput()

        subscribeTo(output.webViewEvent(), ::openWebView)
        subscribeTo(output.blogEvent(), ::openBlog)
    }

    private fun openWebView(baseWebViewModel: BaseWebViewModel) {
        val intent = Intent(requireContext(), BaseWebViewActivity::class.java)
        // The model is carried under the "OBJECT" key, which the web-view activity has to read
        // with the same key.
        intent.putExtra("OBJECT", baseWebViewModel)
        startActivity(intent)
        // startActivity is called before dismiss(), in both this handler and openBlog.
        dismiss()
    }

    private fun openBlog(unit: Unit) {
        startActivity(Intent(packageContext, BlogActivity::class.java))
        dismiss()
    }

    private fun observeTitle() {
        val binding = this.binding
        val output = viewModel.getData()

        subscribeTo(output.title()) { showTitle(binding, it) }
        // If the relay holds no adapter, the item list is dropped. Otherwise each emission
        // replaces the whole list.
        subscribeTo(output.items()) { adapter.value?.replaceItems(it) }

    }

    private fun showTitle(binding: DashboardBinding, title: String) {
        binding.titleTextView.text = title
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // With splitting disabled, a multi-finger gesture is not split across different rows.
            setMotionEventSplittingEnabled(false)
            adapter = this@DashboardFragment.adapter.value
        }
    }


}
