/*
 * Shows a picker screen that lists provider groups as rows, and each row's click sends its index
 * to the view model. The launching intent's "OBJECT" extra seeds providerSubject. setupInput hands
 * both relays to SpinnerProviderViewModel, which then emits a title, the provider list and a
 * finish signal that this activity observes. The rows are rebuilt from scratch each time the list
 * emits.
 */
package com.evneren.gdlottery.common.activity

import app.adapter.PoolProviderAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.base.BaseListAdapter
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.base.PoolProviderModel
import com.evneren.gdlottery.base.SpinnerProviderModel
import databinding.ActivitySpinnerProviderPickerBinding
import app.ui.binding.RecyclerListBinding
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel
import notify.DisposeBag
import notify.publishRelay
import notify.behaviorRelay
import notify.throttleClick
import app.launcher.SpinnerProviderViewModel

class SpinnerProviderPickerActivity : BaseActivity() {
    private val viewModel: SpinnerProviderViewModel by viewModel()

    private lateinit var binding: ActivitySpinnerProviderPickerBinding
    override fun showBackButton(): Boolean
        = true
    override fun getScreenTitle(): String
        = ""

    /**
     * A BehaviorRelay keeps the latest model, so the view model still receives it even though the
     * model is accepted in onCreate before setupInput subscribes.
     */
    private val providerSubject: BehaviorRelay<SpinnerProviderModel> = behaviorRelay()
    /**
     * A PublishRelay carries tapped row indices and does not replay them, so a tap emitted with no
     * subscriber is lost.
     */
    private val positionSubject: PublishRelay<Int> = publishRelay()

    companion object {
        private fun selectPosition(
            activity: SpinnerProviderPickerActivity,
            position: Int,
            startView: View
        ) {
            // Feeds the tapped row index into positionSubject, which the view model reads through
            // positionClick.
            activity.positionSubject.accept(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // From API 33 the typed getParcelableExtra is used; older versions cast the untyped
            // result, and a wrong type gives null.
            val model: SpinnerProviderModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("OBJECT", SpinnerProviderModel::class.java)
            } else {
                it.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerProviderModel
            }
            // A missing or wrong-typed extra leaves providerSubject empty, so the view model never
            // gets a model.
            if (model != null) {
                providerSubject.accept(model)
            }
        }
        // The binding must exist before setupView's observers touch it, and initTrigger fires only
        // after the inputs are wired.
        initBinding()
        setupView()
        initTrigger.accept(Unit)
    }

    private fun initBinding() {
        binding = ActivitySpinnerProviderPickerBinding.inflate(layoutInflater)
        setContentBinding(binding)
    }

    private fun setupView() {
        bindViewModel(viewModel)
        setupAdapterCallbacks()
        observeUiState()
        observeFinish()
    }

    private fun setupAdapterCallbacks() {
        viewModel.setupInput(object : SpinnerProviderViewModel.Input {
            override fun disposeBag(): DisposeBag {
                return disposeBag
            }

            override fun positionClick(): Observable<Int> = positionSubject

            override fun providerModel(): Observable<SpinnerProviderModel> = providerSubject
        })
    }

    private fun observeFinish() {
        observe(viewModel.getAction().getFinishActivity()) { finish() }
    }

    private fun observeUiState() {
        val uiState = viewModel.getOutput()

        observe(uiState.getTitle()) { binding.toolbarLayout.toolbar.setTitle(it) }
        // The title can arrive as text or as a string resource id, and whichever emits last is
        // shown.
        observe(uiState.getTitleRes()) { binding.toolbarLayout.toolbar.setTitle(getString(it)) }
        observe(uiState.getProviderList()) { data ->
            binding.containerLayout.removeAllViews()
            data.forEachIndexed { i, item ->
                RecyclerListBinding.inflate(layoutInflater).apply {
                    // Each row captures its own index i, so tapping the third row sends 2.
                    providerOuterView.throttleClick(disposeBag) { view ->
                        selectPosition(this@SpinnerProviderPickerActivity, i, view)
                    }
                    val adapter: BaseListAdapter<PoolProviderModel> = PoolProviderAdapter()
                    recyclerView.adapter = adapter
                    // A null item or a null pool list passes null to replaceItems; otherwise the
                    // adapter gets a copy as an ArrayList.
                    adapter.replaceItems(item?.poolProviderList?.toMutableList()?.let { ArrayList(it) })
                    binding.containerLayout.addView(this.root)
                }
            }
        }
    }

}
