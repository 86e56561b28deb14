package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.binding.PairRowBinding
import com.evneren.gdlottery.server.response.UserList
import io.reactivex.rxjava3.core.Observable

/**
 * The referred users, a page at a time. While more pages remain (setLoading(true)) a progress row
 * follows the users.
 */
class UserListAdapter : BaseListAdapter<UserList>() {
    private var loading = false

    private class UserViewHolder(val binding: PairRowBinding) : RecyclerView.ViewHolder(binding.root)

    val pageSelections: Observable<Int>
        get() = getClickEvents

    fun setUsers(users: ArrayList<UserList>?) = replaceItems(users)

    fun addUsers(users: ArrayList<UserList>?) = addItems(users)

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
        return UserViewHolder(PairRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is UserViewHolder) return
        super.onBindViewHolder(holder, position)
        val user = getItem(position)
        holder.binding.label1.text = user.userId
        holder.binding.label2.text = user.totalTurnoverUsername
        holder.binding.label3.text = user.lastDepositDate
        holder.binding.label4.text = user.totalTurnover
    }
}
