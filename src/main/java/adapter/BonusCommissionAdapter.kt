package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.binding.ItemHistoryBinding
import com.evneren.gdlottery.server.response.BonusCommission
import io.reactivex.rxjava3.core.Observable
import notify.format

/**
 * The bonus commission records, a page at a time. While more pages remain (setLoading(true)) a
 * progress row follows the records.
 */
class BonusCommissionAdapter : BaseListAdapter<BonusCommission>() {
    private var loading = false

    private class CommissionViewHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    fun itemClickPosition(): Observable<Int> = getClickEvents

    fun submitList(list: ArrayList<BonusCommission>?) = replaceItems(list)

    fun appendList(list: ArrayList<BonusCommission>?) = addItems(list)

    @SuppressLint("NotifyDataSetChanged")
    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = super.getItemCount() + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < super.getItemCount()) viewTypeItem else viewTypeDefault

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != viewTypeItem) return object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        return CommissionViewHolder(ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is CommissionViewHolder) return
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.binding.id.text = item.transactionType
        holder.binding.date.text = item.createdAt
        holder.binding.status.text = item.status
        holder.binding.amount.text = item.amount.format()
    }
}
