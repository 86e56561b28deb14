/*
 * A keypad view that lets the user pick a lottery pool from a RecyclerView list and types that
 * pool's code into the field, with delete, next and collapse buttons beside it. Results leave the
 * view as ActionEventBus events, with the field's whole text in the Intent extra "STRING" after
 * each edit. setupKeyboardProvider wires the adapter's item clicks and hands it the list,
 * setInputConnection must run before any click, and the show and enable methods push state values
 * into the adapter. Item-click subscriptions live in disposables until the view is detached from
 * the window.
 */
package com.evneren.gdlottery.common.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout

import app.event.ActionEventBus
import app.event.ActionType
import app.ui.adapter.PoolListAdapter
import app.ui.binding.CustomProviderKeyboardBinding

import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.LotteryPool

import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomProviderKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), KoinComponent {

    var binding: CustomProviderKeyboardBinding =
        CustomProviderKeyboardBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var inputConnection: InputConnection

    private val adapter = PoolListAdapter()
    private val actionEventBus: ActionEventBus by inject()

    private val disposables = CompositeDisposable()

    init {
        // This vibration runs once when the view is built; the click handlers below do not
        // vibrate.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(10)
        }
        binding.apply {
            // Function references give each button its own handler, unlike a shared onClick
            // switching on view id.
            collapseButton.setOnClickListener(::onCollapseClick)
            deleteButton.setOnClickListener(::onDeleteClick)
            nextButton.setOnClickListener(::onNextClick)
        }
    }

    /**
     * Handle delete button click - delete the selection or the character before the cursor
     * and post the current text
     */
    private fun onDeleteClick(view: View?) {
        if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
            inputConnection.deleteSurroundingText(1, 0)
        } else inputConnection.commitText("", 1)
        // The text read back after the delete is the whole field, sent under the extra key
        // "STRING".
        val stringExtra = inputConnection.getExtractedText(ExtractedTextRequest(), 0)
            .text.toString()
        val intent = Intent().apply {
            putExtra("STRING", stringExtra)
        }
        actionEventBus.postEvent(ActionEvent(ActionType.PROVIDER_KEYBOARD, intent))
    }

    /**
     * Handle next button click - post the next event
     */
    private fun onNextClick(view: View?) {

        // Only posts the event; the input field is left unchanged.
        actionEventBus.postEvent(
            ActionEvent(ActionType.PROVIDER_KEYBOARD_NEXT)
        )
    }

    /**
     * Handle collapse button click - post the collapse event
     */
    private fun onCollapseClick(view: View?) {
        actionEventBus.postEvent(
            ActionEvent(ActionType.PROVIDER_KEYBOARD_COLLAPSE)
        )
    }

    /**
     * Set the buttons' enabled state; the loading and content states take the opposite value
     */
    fun setButtonsEnabled(isEnabled: Boolean) {
        adapter.getLoadingState().onNext(!isEnabled)
        adapter.getContentState().onNext(!isEnabled)
        adapter.getButtonsEnabledState().onNext(isEnabled)
        // Worked values: setButtonsEnabled(true) pushes loading false, content false, buttons
        // true; setButtonsEnabled(false) pushes true, true, false. notifyDataSetChanged then
        // rebinds every row.
        adapter.notifyDataSetChanged()
    }

    /**
     * Switch to the loading state
     */
    fun showLoadingState() {
        adapter.getLoadingState().onNext(true)
        adapter.getContentState().onNext(false)
        adapter.getButtonsEnabledState().onNext(false)
        adapter.notifyDataSetChanged()
    }

    /**
     * Switch to the content state
     */
    fun showContentState() {
        adapter.getLoadingState().onNext(false)
        adapter.getContentState().onNext(true)
        // Buttons stay disabled in the content state; only setButtonsEnabled(true) turns them on.
        adapter.getButtonsEnabledState().onNext(false)
        adapter.notifyDataSetChanged()
    }

    /* ------------------------------------------------- *
     * Lifecycle management
     * ------------------------------------------------- */

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the item-click subscriptions but keeps the container usable, so a later
        // setupKeyboardProvider call can add a new one.
        disposables.clear()
    }

    fun setInputConnection(inputConnection: InputConnection) {
        this.inputConnection = inputConnection
    }

    fun setupKeyboardProvider(poolList: ArrayList<LotteryPool>?) {
        // Resets the adapter's selection to id 0 before the list is shown.
        adapter.setSelectedId(0L)
        // Each call adds one subscription, kept until onDetachedFromWindow clears them.
        disposables.add(
            adapter.getItemClick().subscribe {
                // The click emits a position in poolList. A null list gives a null code, which
                // toString() commits as the text "null".
                val code = poolList?.get(it)?.code
                inputConnection.commitText(code.toString(), 1)
                val text = inputConnection.getExtractedText(ExtractedTextRequest(), 0)
                // If getExtractedText returns null the template yields the text "null" rather than
                // throwing.
                val stringExtra = "${text?.text}"
                val intent = Intent().apply {
                    putExtra("STRING", stringExtra)
                }
                actionEventBus.postEvent(ActionEvent(ActionType.PROVIDER_KEYBOARD, intent))
            }
        )

        // The adapter receives the same list the click handler indexes, so emitted positions match
        // list entries.
        binding.recyclerView.adapter = adapter
        adapter.setPoolList(poolList)
    }
}
