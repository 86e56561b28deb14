package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentPlaceholderBinding
import com.evneren.gdlottery.base.BaseDialogFragment
import notify.DialogUtils

class PlaceholderFragment : BaseDialogFragment<FragmentPlaceholderBinding>() {

    companion object {
        fun newInstance() = PlaceholderFragment()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaceholderBinding {
        return FragmentPlaceholderBinding.inflate(inflater, container, false)
    }

    /**
     * Runs on every resume, so the width is applied again each time the dialog returns to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        DialogUtils.setDialogSize(this, 90)
    }
}
