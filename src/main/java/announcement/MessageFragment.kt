/*
 * Shows a title and a message in a dialog, with the title tinted by a colour looked up by index. A
 * positive tap posts a BO_REFRESH event. newInstance stores the values in the arguments bundle,
 * onCreate reads them back, and onViewCreated applies them to the views, so they survive
 * recreation.
 */
package announcement

import android.os.Bundle
import notify.throttleClick
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.event.ActionType
import app.ui.binding.MessageBinding
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.manager.ActionEvent
import notify.SubjectFactory

class MessageFragment : BaseDialogFragment<MessageBinding>() {

    /**
     * Both fields are set in onCreate from the arguments that newInstance always supplies, and
     * setupView reads them. The fragment must therefore be created through newInstance.
     */
    private lateinit var title: String
    private lateinit var message: String
    private var colorIndex = 0


    companion object Factory {
        fun newInstance(title: String?, message: String?, colorIndex: Int): MessageFragment {
            return MessageFragment().apply {
                arguments = Bundle().apply {
                    putString("STRING", title)
                    putString("STRING2", message)
                    putInt("INT", colorIndex)
                }
            }
        }

    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = MessageBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A title passed as null, or missing from the bundle, becomes empty text.
            title = it.getString("STRING") ?: ""
            message = it.getString("STRING2") ?: ""
            // A missing key gives 0, the same as the field's default.
            colorIndex = it.getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        binding.titleTextView.text = title
        binding.messageTextView.text = message
        binding.titleTextView.setTextColor(resourceResolver.getColor(colorIndex))


        bindPositiveButton()
    }

    private fun bindPositiveButton() {
        // The click subscription is tied to disposeBag, so it ends together with the fragment's
        // other subscriptions.
        SubjectFactory.throttleClick(binding.positiveButton, disposeBag) { onPositiveClicked(it) }
    }

    private fun onPositiveClicked(view: View) {
        // BO_REFRESH is sent on every positive click, before dismissAllowingStateLoss() runs.
        actionEventBus.postEvent(ActionEvent(ActionType.BO_REFRESH))
        dismissAllowingStateLoss()
    }

}
