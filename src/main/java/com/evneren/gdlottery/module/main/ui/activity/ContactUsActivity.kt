package com.evneren.gdlottery.module.main.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.ui.adapter.ContactUsAdapter
import app.ui.binding.ActivityContactUsBinding
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.R
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.ContactUsViewModel

/**
 * Contact-us screen: lists the contacts ContactUsViewModel reads from the CMS data and opens the
 * link of the one tapped.
 */
class ContactUsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    private lateinit var binding: ActivityContactUsBinding
    private val adapter = ContactUsAdapter()

    private val viewModel: ContactUsViewModel by viewModel()

    override fun getScreenTitle(): String {
        return getString(R.string.contact_us)
    }

    override fun showBackButton(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentBinding(binding)
        binding.recyclerView.adapter = adapter
        bindViewModel(viewModel)

        // Feed the screen inputs into the view model
        viewModel.bindInputs(object : ContactUsViewModel.Inputs {
            override val disposeBag: DisposeBag get() = this@ContactUsActivity.disposeBag
            override val loadEvent: Observable<Unit> get() = initTrigger
            override val contactClicks: Observable<Int> get() = adapter.getClickEvents
        })

        // React to the view model outputs
        observe(viewModel.outputs.contacts) { adapter.replaceItems(it) }
        observe(viewModel.outputs.linkEvent) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }

        // Kept last, after every bind and observe, so whatever the view model does in response to
        // initTrigger reaches observers that are already registered.
        initTrigger.accept(Unit)
    }
}
