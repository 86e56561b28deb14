/*
 * Shows the dialog_loading layout in a dialog that the user cannot dismiss and that has no visible
 * window background.
 */
package com.evneren.gdlottery.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evneren.gdlottery.R

/** The blocking progress dialog the base screens show for LoadState.DISPLAY_LOADING. */
class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside no longer close the dialog, so it stays until code
        // dismisses it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window's default background so that only the inflated layout is drawn over
        // the screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_loading, container, false)
    }

    companion object {
        fun newInstance() = LoadingDialogFragment()
    }
}
