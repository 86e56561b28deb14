/*
 * Shows a dialog that lists the prices of one AData passed in its arguments. newInstance stores
 * the object under "OBJECT", and onCreate reads it back into dataState. onViewCreated then reads
 * dataState to build one bold, centered TextView per non-empty price and to wire the OK button,
 * which dismisses the dialog. onCreate must accept the data before the view is created; otherwise
 * the dialog shows no lines and the button gets no handler here.
 */
package app.result

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.server.response.AData
import app.ui.binding.ResultBonusDetailBinding
import notify.AmountFormatter
import notify.throttleClick
import notify.behaviorRelay

class ResultDetailFragment :
    BaseDialogFragment<ResultBonusDetailBinding>() {

    /**
     * Holds the AData read from the arguments. It stays empty when there are no arguments, or when
     * the parcelable is missing or is not an AData.
     */
    private val dataState = behaviorRelay<AData>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ResultBonusDetailBinding {
        return ResultBonusDetailBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and up use the typed lookup. Older levels use the deprecated untyped
                // lookup and cast with as?, so a value of the wrong type gives null instead of
                // throwing.
                bundle.getParcelable("OBJECT", AData::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("OBJECT") as? AData
            }
            data?.let { dataState.accept(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any children already in the container, so it holds only the generated price
        // lines.
        binding.priceLayout.removeAllViews()
        // With no data, nothing is added and the OK button gets no click handler from this
        // fragment.
        dataState.value?.let { data ->
            listOf(
                "A" to data.a6,
                "ABC" to data.abc,
                "A1" to data.a1,
                "A2" to data.a2,
                "A3" to data.a3,
                "A4" to data.a4,
                "A5" to data.a5,
            ).forEach { (label, price) ->
                price?.takeIf { it.isNotEmpty() }?.let { addPriceLine(label, it) }
            }
            binding.okButton.throttleClick {
                onOkClick()
            }
        }
    }

    private fun addPriceLine(label: String, price: String) {
        // The raw price string is passed to AmountFormatter.formatAmount before it is shown after
        // the label.
        val text = "$label - ${AmountFormatter.formatAmount(price)}"
        val tv = TextView(requireContext())
        tv.setPadding(0, 0, 0, deviceHelper.dpToPx(4.0f))
        tv.setTextColor(resourceResolver.getColor(R.color.prize_text))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        tv.setTypeface(null, Typeface.BOLD)
        tv.gravity = Gravity.CENTER
        tv.text = text
        binding.priceLayout.addView(tv)
    }

    private fun onOkClick() {
        dismiss()
    }

    companion object {
        fun newInstance(data: AData): ResultDetailFragment = ResultDetailFragment().apply {
            arguments = Bundle().apply { putParcelable("OBJECT", data) }
        }
    }
}
