package com.evneren.gdlottery.module.main.view.activity

import android.content.Intent
import notify.throttleClicks
import android.os.Bundle
import android.util.TypedValue
import android.widget.SeekBar
import app.ui.binding.ActivityChangeDisplayFontSizeBinding
import app.viewmodel.FontSizeViewModel
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.module.main.model.FontDisplaySizeModel
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

/**
 * Font size and display (icon) size, opened from Settings. Each size has a stepper and a bar; the
 * preview follows both. Save stores them and restarts the app, since every screen applies the sizes
 * when it is created.
 */
class ChangeDisplayFontSizeActivity : BaseActivity() {

    private lateinit var binding: ActivityChangeDisplayFontSizeBinding

    private val viewModel: FontSizeViewModel by viewModel()

    private val textSizeChange = SubjectFactory.publishRelay<Float>()
    private val iconSizeChange = SubjectFactory.publishRelay<Float>()

    /** The bounds and steps of both bars, from the view model's reset. */
    private var sizeModel: FontDisplaySizeModel? = null

    override fun getScreenTitle(): String = getString(R.string.setting_font_size)

    override fun showBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeDisplayFontSizeBinding.inflate(layoutInflater)
        setContentBinding(binding)

        bindViewModel(viewModel)
        bindInput()
        bindOutputs()
        // Loads the bounds and the saved sizes.
        initTrigger.accept(Unit)
    }

    private fun bindInput() = with(binding) {
        textSeekBar.setOnSeekBarChangeListener(barListener { textSizeChange.accept(textValueOf(it)) })
        iconSeekBar.setOnSeekBarChangeListener(barListener { iconSizeChange.accept(iconValueOf(it)) })
        viewModel.bindInput(object : FontSizeViewModel.FontSizeInput {
            override val disposeBag: DisposeBag = this@ChangeDisplayFontSizeActivity.disposeBag
            override val resetEvent: Observable<Unit> = Observable.merge(initTrigger, resetButton.throttleClicks())
            override val decreaseTextEvent: Observable<Unit> = decreaseTextButton.throttleClicks()
            override val increaseTextEvent: Observable<Unit> = increaseTextButton.throttleClicks()
            override val textSizeChange: Observable<Float> = this@ChangeDisplayFontSizeActivity.textSizeChange
            override val decreaseIconEvent: Observable<Unit> = decreaseIconButton.throttleClicks()
            override val increaseIconEvent: Observable<Unit> = increaseIconButton.throttleClicks()
            override val iconSizeChange: Observable<Float> = this@ChangeDisplayFontSizeActivity.iconSizeChange
            override val saveEvent: Observable<Unit> = saveButton.throttleClicks()
            // Preview sizes at scale 1: title and body text in sp, icon width and height and the
            // preview's horizontal and vertical padding in dp.
            override val textScale: Pair<Float, Float> = Pair(16f, 14f)
            override val iconScale: Pair<Float, Float> = Pair(48f, 48f)
            override val spacingScale: Pair<Float, Float> = Pair(16f, 12f)
        })
    }

    private fun bindOutputs() = with(viewModel.getFontSizeOutput()) {
        observe(fontDisplaySizeOutput) { model ->
            sizeModel = model
            binding.textSeekBar.max = ((model.fontMax - model.fontMin) / model.fontStep).roundToInt()
            binding.iconSeekBar.max = ((model.displayMax - model.displayMin) / model.displayStep).roundToInt()
        }
        // A size from the view model moves its bar and is handed back as the current size.
        observe(textSizeOutput) { size ->
            sizeModel?.let { binding.textSeekBar.progress = ((size - it.fontMin) / it.fontStep).roundToInt() }
            textSizeChange.accept(size)
        }
        observe(iconSizeOutput) { size ->
            sizeModel?.let { binding.iconSeekBar.progress = ((size - it.displayMin) / it.displayStep).roundToInt() }
            iconSizeChange.accept(size)
        }
        observe(textScaledOutput) { (title, body) ->
            binding.previewTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title)
            binding.previewBodyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, body)
        }
        observe(iconScaledOutput) { (width, height) ->
            binding.previewImageView.layoutParams = binding.previewImageView.layoutParams.apply {
                this.width = dp(width)
                this.height = dp(height)
            }
        }
        observe(spacingScaledOutput) { (horizontal, vertical) ->
            binding.previewLayout.setPadding(dp(horizontal), dp(vertical), dp(horizontal), dp(vertical))
        }
        observe(viewModel.getSaveOutput().saveEvent) { restartApp() }
    }

    private fun textValueOf(progress: Int): Float = sizeModel?.let { it.fontMin + progress * it.fontStep } ?: 1f

    private fun iconValueOf(progress: Int): Float = sizeModel?.let { it.displayMin + progress * it.displayStep } ?: 1f

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    /** Only the user's moves are reported; moves made from the view model's sizes are not. */
    private fun barListener(onMoved: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) onMoved(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /** The sizes apply to screens as they are created, so the app starts again from its launcher. */
    private fun restartApp() {
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        finish()
    }
}
