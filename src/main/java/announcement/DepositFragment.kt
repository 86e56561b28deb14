/*
 * Shows a dialog with one deposit button. A throttled click runs the optional callback given to
 * newInstance and then closes the dialog. The dialog is resized to 90 each time it resumes.
 */
package announcement

import android.os.Bundle
import notify.throttleClick
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DepositBinding
import com.evneren.gdlottery.base.BaseDialogFragment
import notify.DialogUtils
import notify.SubjectFactory

/**
 * Android recreates fragments through the no-argument constructor, so after recreation onDismiss
 * is null and a click only reaches dismiss().
 */
class DepositFragment(private var onDismiss: (() -> Unit)? = null) :
    BaseDialogFragment<DepositBinding>() {

    companion object Factory {
        /**
         * The callback is kept only in the constructor field, not in the arguments bundle.
         */
        fun newInstance(function: (() -> Unit)?): DepositFragment {
            return DepositFragment(function)
        }
    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = DepositBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the size is applied again whenever the dialog comes back to the
        // foreground.
        DialogUtils.setDialogSize(this, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        bindEvents()
    }

    private fun bindEvents() {
        SubjectFactory.throttleClick(binding.depositButton) {
            // The callback runs before dismiss().
            onDismiss?.invoke()
            dismiss()
        }
    }
}
