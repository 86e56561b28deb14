/*
 * Shows one message string in a dialog. newInstance stores the string in the arguments bundle and
 * onCreate reads it back into text. onViewCreated then formats it, puts it in messageText and
 * makes links in it respond to taps.
 */
package app.news

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.MessageTextBinding
import com.evneren.gdlottery.base.BaseDialogFragment
import notify.AmountFormatter
import notify.DialogUtils

class MessageFragment : BaseDialogFragment<MessageTextBinding>() {
    companion object Factory {
        fun newInstance(message: String?): MessageFragment = MessageFragment().apply {
            arguments = Bundle().apply { putString("STRING", message) }
        }
    }

    /**
     * Null when no argument was given, and the view then shows no text.
     */
    private var text: String? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MessageTextBinding =
        MessageTextBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { text = it.getString("STRING") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageText.run {
            // Inside run, a plain text means the TextView's own property, so the fragment field
            // needs the qualified this.
            text = this@MessageFragment.text?.let { AmountFormatter.format(it) }
            // Lets link spans in the formatted text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onResume() {
        super.onResume()
        DialogUtils.setDialogSize(this, 90)
    }
}
