/*
 * Lists link strings and opens the tapped one in an external viewer. On view creation it binds
 * LiveChatViewModel with defaultSignal as the refresh trigger and the adapter's click indices as
 * input, then observes the link-list and URL outputs. Finally it fires defaultSignal once to
 * request the first load. The adapter lives in a relay created with an initial instance.
 */
package app.news

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import binding.LinkListBinding
import app.viewmodel.LiveChatViewModel
import com.evneren.gdlottery.base.BaseFragment
import adapter.LinkAdapter
import io.reactivex.rxjava3.core.Observable
import notify.SubjectFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkListFragment : BaseFragment<LinkListBinding>() {

    private val viewModel: LiveChatViewModel by viewModel()

    /**
     * Created with a LinkAdapter instance, so its value is set from the start, which the non-null
     * reads below depend on.
     */
    private val adapterHolder = SubjectFactory.behaviorRelay(LinkAdapter())

    override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): LinkListBinding =
        LinkListBinding.inflate(layoutInflater, viewGroup, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The outputs must be subscribed before the first signal is fired below, or the initial
        // result could be missed.
        initialize()

        binding.recyclerView.apply {
            adapter = adapterHolder.value
            isMotionEventSplittingEnabled = false
            layoutManager = LinearLayoutManager(packageContext)
        }

        // Fires one refresh after binding to request the initial link list.
        defaultSignal.accept(Unit)
    }
    // region Setup
    private fun bindViewModelCallbacks() {
        viewModel.bind(object : LiveChatViewModel.Input {
            override fun refreshTrigger(): Observable<Unit> = defaultSignal
            // Row positions from the adapter are passed to the view model, which maps them to a
            // URL on urlOpenOutput.
            override fun linkClicks(): Observable<Int> = adapterHolder.value!!.clickEvents
            override fun disposeBag() = disposeBag
        })
    }

    private fun observeUrlOpen() {
        viewModel.urlOpenOutput.observable().subscribeTo { url ->
            openUrl(url)
        }
    }

    private fun openUrl(url: String) {
        // Hands the string to any app that can handle an ACTION_VIEW intent for the parsed Uri.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun observeLinkList() {
        viewModel.linkListOutput.observable().subscribeTo { links ->
            submitLinks(links)
        }
    }

    private fun submitLinks(links: ArrayList<String>) {
        adapterHolder.value?.replaceItems(links)
    }

    private fun initialize() {
        bindViewModel(viewModel)
        bindViewModelCallbacks()
        observeLinkList()
        observeUrlOpen()
    }
    // endregion

    companion object {
        fun newInstance(): LinkListFragment = LinkListFragment()
    }

}
