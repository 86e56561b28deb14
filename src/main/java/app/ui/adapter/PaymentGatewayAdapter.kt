/*
 * Each row's PaymentGatewayViewHolder gets the adapter, so it can read which row is selected. Taps
 * come out as positions through selectedPositions.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.viewholder2.PaymentGatewayViewHolder
import com.evneren.gdlottery.server.response.PaymentGateway
import io.reactivex.rxjava3.core.Observable

/** The payment gateways to deposit through; the tapped gateway is drawn selected. */
class PaymentGatewayAdapter : BaseListAdapter<PaymentGateway>() {

    /**
     * Emits the position of each tapped gateway row, from the base class's click stream.
     */
    fun selectedPositions(): Observable<Int> = getClickEvents

    /**
     * Nullable, so callers must handle the case where no gateway is selected.
     */
    fun selectedPosition(): Int? = getSelectedPosition()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentGatewayViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // super runs first, so the base class's per-position work comes before the holder binds.
        // The cast holds because onCreateViewHolder only makes PaymentGatewayViewHolder.
        super.onBindViewHolder(holder, position)
        (holder as PaymentGatewayViewHolder).bind(getItem(position), this)
    }
}
