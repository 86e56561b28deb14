/*
 * Shows one bonus commission's details in a dialog. newInstance stores the commission in the
 * arguments under the "OBJECT" key, and onCreate reads it back and pushes it into
 * commissionSubject. onViewCreated, which runs after onCreate, then reads the subject's current
 * value and fills four text views. If the argument is missing or has another type, nothing is
 * pushed and the fields keep whatever the layout gives them.
 */
package account.ui

import com.evneren.gdlottery.R
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.server.response.BonusCommission
import databinding.DialogBonusCommissionDetailBinding
import notify.behaviorRelay
import util.toFormattedString

class BonusCommissionDetailFragment : BaseDialogFragment<DialogBonusCommissionDetailBinding>() {

    /**
     * Carries the commission from onCreate, where the arguments are read, to onViewCreated, where
     * the views exist.
     */
    private val commissionSubject = behaviorRelay<BonusCommission>()

    companion object {
        fun newInstance(bonusCommission: BonusCommission): BonusCommissionDetailFragment {
            val fragment = BonusCommissionDetailFragment()
            val args = Bundle()
            // The key must match the one read in onCreate, or the dialog opens empty.
            args.putParcelable("OBJECT", bonusCommission)
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        DialogBonusCommissionDetailBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppDialogTheme)
        // The typed getParcelable overload only exists from API 33 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("OBJECT", BonusCommission::class.java)
        } else {
            // The untyped overload returns a Parcelable, and the safe cast turns any other type
            // into null, so no commission is accepted.
            arguments?.getParcelable<Parcelable>("OBJECT") as? BonusCommission
        }?.let { commission ->
            commissionSubject.accept(commission)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The value is null when onCreate accepted nothing, and then every field is left
            // untouched.
            commissionSubject.value?.let { commission ->
                transactionTypeText.text = commission.transactionType
                createdAtText.text = commission.createdAt
                statusText.text = commission.status
                // A null amount sets the text to null instead of calling toFormattedString.
                amountText.text = commission.amount?.let { it.toFormattedString() }
            }
        }
    }
}
