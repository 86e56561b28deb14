/*
 * Shows a picker list. The SpinnerModel from the intent goes into a BehaviorRelay,
 * SpinnerPickerViewModel turns it into a title resource and a row list, and the index of each
 * tapped row goes back to the view model through a PublishRelay. The relay is filled before
 * setupInput runs, and a BehaviorRelay hands its latest value to a later subscriber, so the view
 * model still receives the model. The screen closes when the view model's finish action fires.
 */
package com.evneren.gdlottery.common.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.launcher.SpinnerPickerViewModel
import com.bumptech.glide.Glide
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.base.SpinnerModel
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import databinding.ActivitySpinnerProviderPickerBinding
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.publishRelay
import notify.getParcelableType
import notify.setVisible
import notify.throttleClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import notify.behaviorRelay

/**
 * Lists the rows of the SpinnerModel it is started with (extra "OBJECT"): country codes,
 * currencies, banks. A tap is reported as a SPINNER_SELECTION event and closes the picker.
 */
class SpinnerPickerActivity : BaseActivity() {
    private val viewModel: SpinnerPickerViewModel by viewModel()

    private lateinit var binding: ActivitySpinnerProviderPickerBinding
    override fun showBackButton(): Boolean = true
    override fun getScreenTitle(): String = ""

    /**
     * Keeps the latest model, so it reaches the view model whenever setupInput subscribes.
     */
    private val spinnerSubject: BehaviorRelay<SpinnerModel> = behaviorRelay()
    /**
     * Tapped positions, which are indexes into the list last emitted by getSpinnerList.
     */
    private val positionSubject: PublishRelay<Int> = publishRelay()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the model the list stays empty.
        intent?.getParcelableType<SpinnerModel>("OBJECT")?.let { spinnerSubject.accept(it) }
        binding = ActivitySpinnerProviderPickerBinding.inflate(layoutInflater)
        setContentBinding(binding)
        bindViewModel(viewModel)
        viewModel.setupInput(object : SpinnerPickerViewModel.Input {
            override fun disposeBag(): DisposeBag = disposeBag
            override fun positionClick(): Observable<Int> = positionSubject
            override fun spinnerModel(): Observable<SpinnerModel> = spinnerSubject
        })
        observeOutputs()
    }

    private fun observeOutputs() {
        observe(viewModel.getAction().getFinishActivity()) { finish() }
        observe(viewModel.getOutput().getTitleRes()) { binding.toolbarLayout.toolbar.setTitle(getString(it)) }
        observe(viewModel.getOutput().getSpinnerList()) { data ->
            binding.containerLayout.removeAllViews()
            data.forEachIndexed { i, item ->
                val row = layoutInflater.inflate(R.layout.item_spinner_picker, binding.containerLayout, false)
                row.findViewById<TextView>(R.id.spinnerItemName)!!.text = item.name
                row.findViewById<ImageView>(R.id.spinnerItemImage)!!.apply {
                    // A null or empty imageUrl hides the image, and Glide is only asked to load a
                    // non-empty one.
                    setVisible(!item.imageUrl.isNullOrEmpty())
                    if (!item.imageUrl.isNullOrEmpty()) Glide.with(this).load(item.imageUrl).into(this)
                }
                // i is the row's position in data, e.g. a tap on the third row sends 2.
                row.throttleClick(disposeBag) { positionSubject.accept(i) }
                binding.containerLayout.addView(row)
            }
        }
    }
}
