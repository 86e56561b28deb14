/*
 * Drives a text and icon size settings screen: it keeps the current text and icon sizes, lets the
 * user step them within bounds, turns each size into scaled pairs for text, icons and spacing, and
 * persists the sizes through the session manager. The view binds once through bindInput, which
 * stores the base scale pairs and routes each input stream to a handler on the main thread. Until
 * a reset event installs the min, max and step bounds and seeds the sizes from saved values, the
 * step handlers fall back to zero bounds. Step handlers only emit a proposed size on the offset
 * relays, while the stored sizes and scaled pairs change when a size-change event arrives. Save
 * writes the stored sizes and then signals completion.
 */
package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import com.evneren.gdlottery.module.main.model.FontDisplaySizeModel
import app.event.SessionManager
import io.reactivex.rxjava3.core.Observable
import notify.AmountFormatter
import notify.DisposeBag
import notify.SubjectFactory

class FontSizeViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val screenName: String
) : BaseViewModel(application) {

    /**
     * Holds the min, max and step bounds; only resetFontSizes sets it, so before a reset every
     * bound read by the step handlers falls back to 0f.
     */
    private val fontSizeModel = SubjectFactory.behaviorRelay<FontDisplaySizeModel>()
    /**
     * Base (first, second) multipliers supplied by the input; each scaled output multiplies the
     * current size by both halves, using 1f when no base has been set.
     */
    private var baseTextScale = SubjectFactory.behaviorRelay<Pair<Float, Float>>()
    private var baseIconScale = SubjectFactory.behaviorRelay<Pair<Float, Float>>()
    private var baseSpacingScale = SubjectFactory.behaviorRelay<Pair<Float, Float>>()

    private val textScaled = SubjectFactory.behaviorRelay<Pair<Float, Float>>()
    private val iconScaled = SubjectFactory.behaviorRelay<Pair<Float, Float>>()
    private val spacingScaled = SubjectFactory.behaviorRelay<Pair<Float, Float>>()

    /**
     * Last accepted sizes, which save persists; they change only through a size-change event or a
     * reset.
     */
    private val textSize = SubjectFactory.behaviorRelay<Float>()
    private val iconSize = SubjectFactory.behaviorRelay<Float>()
    /**
     * Proposed sizes emitted by the step handlers and by reset; these, not the stored sizes, are
     * exposed as textSizeOutput and iconSizeOutput.
     */
    private val textSizeOffset = SubjectFactory.behaviorRelay<Float>()
    private val iconSizeOffset = SubjectFactory.behaviorRelay<Float>()

    private val saveEvent = SubjectFactory.publishRelay<Unit>()

    interface SaveOutput {
        val saveEvent: Observable<Unit>
    }

    interface FontSizeOutput {
        val textScaledOutput: Observable<Pair<Float, Float>>
        val iconScaledOutput: Observable<Pair<Float, Float>>
        val textSizeOutput: Observable<Float>
        val fontDisplaySizeOutput: Observable<FontDisplaySizeModel>
        val spacingScaledOutput: Observable<Pair<Float, Float>>
        val iconSizeOutput: Observable<Float>
    }

    interface FontSizeInput {
        val disposeBag: DisposeBag
        val resetEvent: Observable<Unit>
        val decreaseTextEvent: Observable<Unit>
        val increaseTextEvent: Observable<Unit>
        val textSizeChange: Observable<Float>
        val decreaseIconEvent: Observable<Unit>
        val increaseIconEvent: Observable<Unit>
        val iconSizeChange: Observable<Float>
        val saveEvent: Observable<Unit>
        val textScale: Pair<Float, Float>
        val iconScale: Pair<Float, Float>
        val spacingScale: Pair<Float, Float>
    }

    fun bindInput(input: FontSizeInput) {
        disposeBag.accept(input.disposeBag)
        // Base scales are stored before the subscriptions below, so change events handled after
        // binding use the supplied multipliers rather than the 1f fallback.
        baseTextScale.accept(input.textScale)
        baseIconScale.accept(input.iconScale)
        baseSpacingScale.accept(input.spacingScale)

        subscribeOnMain(input.resetEvent, ::resetFontSizes)
        subscribeOnMain(input.decreaseTextEvent, ::onTextSizeDecrease)
        subscribeOnMain(input.increaseTextEvent, ::onTextSizeIncrease)
        subscribeOnMain(input.textSizeChange, ::onTextSizeChanged)
        subscribeOnMain(input.decreaseIconEvent, ::onIconSizeDecrease)
        subscribeOnMain(input.increaseIconEvent, ::onIconSizeIncrease)
        subscribeOnMain(input.iconSizeChange, ::onIconSizeChanged)
        subscribeOnMain(input.saveEvent, ::saveFontSizes)
    }

    fun getSaveOutput() = object : SaveOutput {
        override val saveEvent = this@FontSizeViewModel.saveEvent
    }

    override val requestTag: String get() {
        return screenName
    }

    fun getFontSizeOutput() = object : FontSizeOutput {
        override val textScaledOutput = this@FontSizeViewModel.textScaled
        override val iconScaledOutput = this@FontSizeViewModel.iconScaled
        override val textSizeOutput = this@FontSizeViewModel.textSizeOffset
        override val iconSizeOutput = this@FontSizeViewModel.iconSizeOffset
        override val fontDisplaySizeOutput =this@FontSizeViewModel. fontSizeModel
        override val spacingScaledOutput = this@FontSizeViewModel.spacingScaled
    }

    /**
     * Example: with a base text scale of (14, 20), a change that normalizes to 1.1 gives
     * textScaled (15.4, 22.0).
     */
    private fun onTextSizeChanged(value: Float) {
        val normalizedSize = AmountFormatter.normalize(value)
        textSize.accept(normalizedSize)

        textScaled.accept(
            Pair(
                normalizedSize * (baseTextScale.value?.first ?: 1f),
                normalizedSize * (baseTextScale.value?.second ?: 1f)
            )
        )
    }

    /**
     * Uses the display bounds and step rather than the font ones; with no bounds model both
     * minimum and step are 0f, so a positive size is re-emitted unchanged.
     */
    private fun onIconSizeDecrease(unit: Unit) {
        iconSize.value?.let { currentSize ->
            if (currentSize > (fontSizeModel.value?.displayMin ?: 0f)) {
                iconSizeOffset.accept(currentSize - (fontSizeModel.value?.displayStep ?: 0f))
            }
        }
    }

    /**
     * With no bounds model the maximum is 0f, so no positive size is ever increased.
     */
    private fun onIconSizeIncrease(unit: Unit) {
        iconSize.value?.let { currentSize ->
            if (currentSize < (fontSizeModel.value?.displayMax ?: 0f)) {
                iconSizeOffset.accept(currentSize + (fontSizeModel.value?.displayStep ?: 0f))
            }
        }
    }

    /**
     * One icon size drives both the icon pair and the spacing pair; spacing has no size of its
     * own.
     */
    private fun onIconSizeChanged(value: Float) {
        val normalizedSize = AmountFormatter.normalize(value)
        iconSize.accept(normalizedSize)

        iconScaled.accept(
            Pair(
                normalizedSize * (baseIconScale.value?.first ?: 1f),
                normalizedSize * (baseIconScale.value?.second ?: 1f)
            )
        )

        spacingScaled.accept(
            Pair(
                normalizedSize * (baseSpacingScale.value?.first ?: 1f),
                normalizedSize * (baseSpacingScale.value?.second ?: 1f)
            )
        )
    }

    /**
     * Sizes that were never set are saved as 1f; saveEvent fires only after both writes have been
     * issued.
     */
    private fun saveFontSizes(unit: Unit) {
        sessionManager.saveTextSize(textSize.value ?: 1f)
        sessionManager.saveIconSize(iconSize.value ?: 1f)
        saveEvent.accept(Unit)
    }

    /**
     * Fixed bounds: 0.9 to 1.1 in steps of 0.05, the same for text and display.
     */
    private fun resetFontSizes(unit: Unit) {
        fontSizeModel.accept(
            FontDisplaySizeModel(
                fontMin = 0.9f,
                displayMin = 0.9f,
                fontMax = 1.1f,
                displayMax = 1.1f,
                fontStep = 0.05f,
                displayStep = 0.05f
            )
        )
        // Both the offset and the stored relays get the saved size, so the view can show it and
        // the next step starts from it; the scaled pairs are not recomputed here.
        textSizeOffset.accept(sessionManager.savedTextSize)
        textSize.accept(sessionManager.savedTextSize)

        iconSizeOffset.accept(sessionManager.savedIconSize)
        iconSize.accept(sessionManager.savedIconSize)
    }

    /**
     * Example after a reset with saved size 1.0: a decrease emits 0.95 on the offset relay, but
     * textSize stays 1.0 until a change event carries 0.95 back, so a second decrease without one
     * emits 0.95 again.
     */
    private fun onTextSizeDecrease(unit: Unit) {
        textSize.value?.let { currentSize ->
            if (currentSize > (fontSizeModel.value?.fontMin ?: 0f)) {
                textSizeOffset.accept(currentSize - (fontSizeModel.value?.fontStep ?: 0f))
            }
        }
    }

    /**
     * With a size of 1.1 and fontMax 1.1 the strict check fails and nothing is emitted.
     */
    private fun onTextSizeIncrease(unit: Unit) {
        textSize.value?.let { currentSize ->
            if (currentSize < (fontSizeModel.value?.fontMax ?: 0f)) {
                textSizeOffset.accept(currentSize + (fontSizeModel.value?.fontStep ?: 0f))
            }
        }
    }
}
