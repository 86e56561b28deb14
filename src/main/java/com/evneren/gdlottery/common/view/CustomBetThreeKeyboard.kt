/*
 * A custom keypad view that types digits, letters, symbols and a line break into whatever
 * InputConnection it is given. The init block fills keyMap from button ids to the text each key
 * inserts, then registers this view as the one click listener for the keys. onClick vibrates, then
 * commits the mapped text, deletes, or pastes clipboard text. setInputConnection must run before
 * the first click, because inputConnection is lateinit and every branch reads it.
 */
package com.evneren.gdlottery.common.view

import io.reactivex.rxjava3.core.Observable
import notify.throttleClicks
import app.ui.binding.CustomBetThreeKeyboardBinding
import com.evneren.gdlottery.R
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout

class CustomBetThreeKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr),
    View.OnClickListener {

    private val binding: CustomBetThreeKeyboardBinding =
        CustomBetThreeKeyboardBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Maps a key's view id to the text it commits; ids with no entry commit an empty string in
     * onClick.
     */
    private val keyMap: SparseArray<String>
    private lateinit var inputConnection: InputConnection

    fun setInputConnection(inputConnection: InputConnection) {
        this.inputConnection = inputConnection
    }

    init {
        keyMap = SparseArray<String>().apply {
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
            put(R.id.button_Y, "Y")
            put(R.id.button_hash, "#")
            put(R.id.button_star, "*")
            put(R.id.button_plus, "+")
            // The next key commits a line break as ordinary text, like any other key.
            put(R.id.button_next, "\n")
        }
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.apply {
            val buttons = listOf(
                button1, button2, button3,
                button4, button5, button6,
                button7, button8, button9,
                button0, buttonD, buttonG,
                buttonN, buttonL, buttonY,
                buttonHash, buttonStar, buttonPlus,
                buttonDelete, buttonNext, buttonPaste, keypadCollapseKeyboardImageView
            )
            // One listener serves every key; onClick tells them apart by view id.
            buttons.forEach { it.setOnClickListener(this@CustomBetThreeKeyboard) }
        }
    }

    /**
     * Each read calls throttleClicks on the collapse image again rather than caching one stream.
     */
    val collapseClicks: Observable<Unit>
        get() = binding.keypadCollapseKeyboardImageView.throttleClicks()

    override fun onClick(view: View) {
        vibrate(10)
        when (view.id) {
            R.id.button_clear -> inputConnection.commitText("", 0)
            R.id.button_delete -> deleteCharacter()
            R.id.button_paste -> inputConnection.commitText(getClipboardText(), 1)
            else -> {
                // A null lookup commits an empty string, and a newCursorPosition of 1 leaves the
                // cursor after the inserted text.
                val inputText = keyMap.get(view.id)
                inputConnection.commitText(inputText ?: "", 1)
            }
        }
    }

    private fun deleteCharacter() {
        // Flag 0 asks for plain text; a null or empty result means no selection, so one character
        // is deleted instead.
        val selectedText = inputConnection.getSelectedText(0)
        if (!selectedText.isNullOrEmpty()) {
            // Committing empty text replaces the selection, removing it.
            inputConnection.commitText("", 1)
        } else {
            // Removes one character before the cursor and none after it.
            inputConnection.deleteSurroundingText(1, 0)
        }
    }

    private fun getClipboardText(): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        // Takes only the first clip item; no clip, or an item without text, gives an empty string,
        // so paste then commits nothing.
        return clip?.getItemAt(0)?.text?.toString() ?: ""
    }

    private fun vibrate(ms: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // From API 26 a VibrationEffect one-shot is used; older versions fall back to the plain
        // duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(ms)
        }
    }
}
