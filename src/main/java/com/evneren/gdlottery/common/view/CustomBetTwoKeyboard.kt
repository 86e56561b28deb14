/*
 * A custom keypad view that edits text through an InputConnection and reports to the app over
 * ActionEventBus instead of returning values. The init block inflates and attaches the layout,
 * registers this view as the click listener for the keys, and fills keyMap from button ids to key
 * text. Each click vibrates; typing and delete edit the field and post BET_TWO_KEYBOARD with the
 * field's whole text, while the collapse, next and paste branches only post their own action type.
 * A non-null connection must reach setInputConnection before the first typing or delete click.
 */
package com.evneren.gdlottery.common.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout

import app.event.ActionEventBus
import app.event.ActionType
import app.ui.binding.CustomBetTwoKeyboardBinding

import com.evneren.gdlottery.R
import com.evneren.gdlottery.manager.ActionEvent

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomBetTwoKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr),
    View.OnClickListener, KoinComponent {

    private lateinit var binding: CustomBetTwoKeyboardBinding
    /**
     * Key text by view id; a missing id yields null, which onClick treats as nothing to type.
     */
    private var keyMap: SparseArray<String> = SparseArray()
    private lateinit var inputConnection: InputConnection

    /**
     * Resolved through Koin on first use, so the bus is looked up only when a click first posts an
     * event.
     */
    private val actionEventBus: ActionEventBus by inject()

    init {
        binding = CustomBetTwoKeyboardBinding.inflate(LayoutInflater.from(context), this, true)
        binding.apply {
            val buttons = listOf(
                button1, button2, button3,
                button4, button5, button6,
                button7, button8, button9,
                button0, buttonD, buttonG,
                buttonStar, buttonN, buttonHash,
                buttonL, buttonDelete, buttonPaste, keypadCollapseKeyboardImageView
            )
            buttons.forEach { it.setOnClickListener(this@CustomBetTwoKeyboard) }
        }

        keyMap.apply {
            put(R.id.button_1, "1")
            put(R.id.button_2, "2")
            put(R.id.button_3, "3")
            put(R.id.button_4, "4")
            put(R.id.button_5, "5")
            put(R.id.button_6, "6")
            put(R.id.button_7, "7")
            put(R.id.button_8, "8")
            put(R.id.button_9, "9")
            put(R.id.button_0, "0")
            put(R.id.button_D, "D")
            put(R.id.button_G, "G")
            put(R.id.button_N, "N")
            put(R.id.button_L, "L")
            put(R.id.button_hash, "#")
            put(R.id.button_star, "*")
            put(R.id.button_plus, "+")
        }
    }

    override fun onClick(view: View) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(10)
        }
        // Assigned only in the delete and typing branches; the other branches post events without
        // reading the text.
        val stringExtra: String

        when (view.id) {
            R.id.button_clear -> {
                actionEventBus.postEvent(
                    ActionEvent(ActionType.BET_TWO_KEYBOARD_COLLAPSE)
                )
            }

            R.id.button_delete -> {
                // With no selection one character before the cursor is removed; otherwise
                // committing empty text replaces the selection.
                if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                    inputConnection.deleteSurroundingText(1, 0)
                } else inputConnection.commitText("", 1)
                // After the edit the whole field text is read back and sent, so listeners see the
                // full string rather than the pressed key; for example typing 5 with the cursor
                // after 12 sends "125".
                stringExtra = inputConnection.getExtractedText(ExtractedTextRequest(), 0)
                    .text.toString()
                // The Intent only carries the text under the extra key "STRING"; it is never
                // started here.
                val intent = Intent().apply {
                    putExtra("STRING", stringExtra)
                }
                actionEventBus.postEvent(
                    ActionEvent(ActionType.BET_TWO_KEYBOARD, intent)
                )
            }

            R.id.button_next -> {
                actionEventBus.postEvent(
                    ActionEvent(ActionType.BET_TWO_KEYBOARD_NEXT)
                )
            }

            // Paste only posts an event; this view does not read the clipboard itself.
            R.id.button_paste -> {
                actionEventBus.postEvent(
                    ActionEvent(ActionType.BET_TWO_KEYBOARD_PASTE)
                )
            }

            else -> {
                val inputText: String? = keyMap.get(view.id)
                // Ids with no entry, or an empty mapping, commit nothing, yet the current text is
                // still read and posted below.
                if (!TextUtils.isEmpty(inputText)) {
                    inputConnection.commitText(inputText, 1)
                }
                stringExtra = inputConnection.getExtractedText(ExtractedTextRequest(), 0)
                    .text.toString()
                val intent = Intent().apply {
                    putExtra("STRING", stringExtra)
                }
                actionEventBus.postEvent(
                    ActionEvent(ActionType.BET_TWO_KEYBOARD, intent)
                )
            }
        }
    }

    /**
     * A null connection is ignored and the previous one, if any, stays in use.
     */
    fun setInputConnection(inputConnection: InputConnection?) {
        if (inputConnection != null) {
            this.inputConnection = inputConnection
        }
    }

}
