package com.evneren.gdlottery.module.main.view.activity

import adapter.PromotionListAdapter
import android.os.Bundle
import app.ui.binding.ActivityPromotionBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import app.news.MessageFragment
import notify.ContentClickListener
import notify.DisposeBag
import notify.behaviorRelay
import notify.publishRelay
import notify.showDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jakewharton.rxrelay3.PublishRelay
import app.viewmodel.PromotionViewModel

/**
 * Activity for displaying a list of promotions.
 */
class PromotionActivity : BaseActivity() {

    private val viewModel: PromotionViewModel by viewModel()

    // Relays holding the promotion list adapter and the content of clicked items.
    private val adapterRelay = behaviorRelay<PromotionListAdapter>()
    /**
     * Queries are one-off click events. The adapter is kept in a behaviorRelay so later code can
     * read it back through value.
     */
    private val queryRelay = publishRelay<String>()

    private lateinit var binding: ActivityPromotionBinding

    /** Returns the screen title from string resources. */
    override fun getScreenTitle(): String {
        return getString(R.string.promotions)
    }

    /** Shows the toolbar back button. */
    override fun showBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // setupAdapter must run before setupUi. observePromotionList reads the adapter from
        // adapterRelay, and the binding must exist before bindings are wired.
        super.onCreate(savedInstanceState)

        // Set up the UI components, adapter, and view bindings.
        setupAdapter()

        // Bind the ViewModel to the UI and signal that loading can begin.
        setupUi()
    }

    /**
     * Sets up the RecyclerView and its adapter.
     * The adapter is configured to handle clicks on promotion items, which
     * push the clicked content into [queryRelay].
     */
    private fun setupAdapter() {

        val ui = ActivityPromotionBinding.inflate(layoutInflater)

        // Initialize the adapter with a click listener to push the content into the relay.
        val adapter = PromotionListAdapter(object : ContentClickListener {
            override fun onContentClick(content: String) {
                // Each tapped item's content string is forwarded to the ViewModel as a query.
                queryRelay.accept(content)
            }
        })

        adapterRelay.accept(adapter)
        // This is the adapter accepted on the line above. The relay keeps it for
        // observePromotionList.
        ui.recyclerView.adapter = adapterRelay.value
        // Stops a multi-touch gesture from being split across two promotion rows at once.
        ui.recyclerView.isMotionEventSplittingEnabled = false
        ui.recyclerView.setHasFixedSize(true)
        setContentBinding(ui)

        binding = ui
    }

    // --- Reactive Functions ---

    /**
     * Binds all UI interactions and data-driven state changes to the ViewModel.
     * This is the core of the reactive setup, connecting streams into both the
     * ViewModel (inputs) and the UI (outputs).
     */
    private fun setupUi() {
        bindViewModel(viewModel)

        // Bind UI events to ViewModel inputs.
        bindPromotionActions()

        // Connect ViewModel outputs to UI updates.
        observePageSelection()
        observePromotionList()

        // Loading is triggered only after every input and output is bound, so the first results
        // reach the observers.
        initTrigger.accept(Unit)
    }

    private fun bindPromotionActions() {
        // Every property uses this@PromotionActivity. A bare name would refer to the anonymous
        // object's own property and recurse.
        viewModel.bindInput(object : PromotionViewModel.PromotionInput {
            override val initEvent: PublishRelay<Unit>
                get() = this@PromotionActivity.initTrigger
            override val retryEvent: PublishRelay<Unit>
                get() = this@PromotionActivity.retryTrigger
            override val refreshEvent: PublishRelay<Unit>
                get() = this@PromotionActivity.refreshTrigger
            override val disposeBag: DisposeBag
                get() = this@PromotionActivity.disposeBag
            override val screenNameInput: PublishRelay<String>
                get() = this@PromotionActivity.queryRelay
            override val reloadEvent: PublishRelay<Unit>
                get() = this@PromotionActivity.reloadTrigger
        })
    }

    /** Shows a [MessageFragment] for each content string the ViewModel emits. */
    private fun observePageSelection() {
        viewModel.getScreenNameOutput().screenNameEvent
            .subscribeIoMain { screenName ->
                val fragment = MessageFragment.newInstance(screenName)
                // Every emitted string opens a separate MessageFragment dialog.
                showDialog(fragment, supportFragmentManager)
            }
    }

    /**
     * Observes the list of promotions from the ViewModel and updates the
     * RecyclerView when new data is available.
     */
    private fun observePromotionList() {
        // Each emission replaces the adapter's whole item list. If adapterRelay held no adapter,
        // the list would be dropped.
        viewModel.getPromotionsOutput().promotionsFlow
            .subscribeIoMain { promotions ->
                adapterRelay.value?.items = promotions
            }
    }
}
