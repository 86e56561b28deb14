/*
 * Shows bonus commission records in ItemHistoryBinding rows. PagedListAdapter decides which
 * holders are item rows by calling createItemHolder. submitList replaces the records and
 * appendList adds the next page. Taps come out as positions.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.PagedListAdapter
import app.ui.binding.ItemHistoryBinding
import com.evneren.gdlottery.server.response.BonusCommission
import io.reactivex.rxjava3.core.Observable
import notify.format

/** The bonus commission records, a page at a time (see PagedListAdapter). */
class BonusCommissionAdapter : PagedListAdapter<BonusCommission?>() {

    /**
     * Holds the binding so onBindViewHolder can set the four text fields.
     */
    private class CommissionViewHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    fun itemClickPosition(): Observable<Int> = getClickEvents

    /**
     * Replaces every row with this list.
     */
    fun submitList(list: ArrayList<BonusCommission?>?) = replaceItems(list)

    /**
     * Adds the list after the rows already shown.
     */
    fun appendList(list: ArrayList<BonusCommission?>?) = addItems(list)

    /**
     * PagedListAdapter calls this for item rows only.
     */
    override fun createItemHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CommissionViewHolder(ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder not made by createItemHolder returns here, before the base class binds it.
        if (holder !is CommissionViewHolder) return
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // A null record leaves all four fields without text. The first field shows the transaction
        // type.
        holder.binding.id.text = item?.transactionType
        holder.binding.date.text = item?.createdAt
        holder.binding.status.text = item?.status
        // format is called even on a null amount.
        holder.binding.amount.text = item?.amount.format()
    }
}
