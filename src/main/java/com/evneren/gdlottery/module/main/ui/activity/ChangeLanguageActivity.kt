/*
 * Shows a list of languages for the user to pick from. onCreate feeds a load trigger and the
 * adapter's click stream into LanguageViewModel. It fills the list from the view model's languages
 * output, and on each selection event it sets RESULT_OK and recreates the screen. initTrigger
 * fires last, after the input and both observers are in place.
 */
package com.evneren.gdlottery.module.main.ui.activity

import android.os.Bundle
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.R
import app.ui.adapter.LanguageAdapter
import app.ui.binding.ActivityChangeLanguageBinding
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.LanguageViewModel

class ChangeLanguageActivity : BaseActivity() {

    private lateinit var binding: ActivityChangeLanguageBinding
    private val adapter = LanguageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeLanguageBinding.inflate(layoutInflater)
        setContentBinding(binding)
        binding.recyclerView.adapter = adapter

        bindViewModel(viewModel)

        viewModel.bindInput(object : LanguageViewModel.LanguageInput {
            // Getters hand the view model this activity's own bag and streams rather than copies
            // taken at bind time.
            override val disposeBag: DisposeBag get() = this@ChangeLanguageActivity.disposeBag
            override val loadEvent: Observable<Unit> get() = initTrigger
            override val languageSelection: Observable<Int> get() = adapter.getClickEvents
        })

        observe(viewModel.getLanguagesOutput().languagesFlow) { adapter.replaceItems(it) }

        observe(viewModel.getLanguageSelectedOutput().languageSelectedEvent) {
            setResult(RESULT_OK)
            // recreate() rebuilds the activity after the result is set.
            recreate()
        }

        initTrigger.accept(Unit)
    }

    /**
     * Resolved lazily through Koin, first touched by bindViewModel once super.onCreate has run.
     */
    val viewModel: LanguageViewModel by viewModel()

    override fun getScreenTitle(): String {
        return getString(R.string.change_language)
    }

    override fun showBackButton(): Boolean {
        return true
    }
}
