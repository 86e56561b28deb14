/*
 * Shows referred users in PairRowBinding rows. PagedListAdapter decides which holders are item
 * rows through createItemHolder. setUsers replaces the list and addUsers appends the next page.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.PagedListAdapter
import app.ui.binding.PairRowBinding
import com.evneren.gdlottery.server.response.UserList
import io.reactivex.rxjava3.core.Observable

/** The referred users, a page at a time (see PagedListAdapter). */
class UserListAdapter : PagedListAdapter<UserList>() {

    private class UserViewHolder(val binding: PairRowBinding) : RecyclerView.ViewHolder(binding.root)

    val userClicks: Observable<Int>
        get() = getClickEvents

    /**
     * Replaces every row. A null list is passed on as null.
     */
    fun setUsers(users: ArrayList<UserList>?) = replaceItems(users)

    /**
     * Adds the users after the rows already shown.
     */
    fun addUsers(users: ArrayList<UserList>?) = addItems(users)

    override fun createItemHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        UserViewHolder(PairRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder not made by createItemHolder returns here, before the base class binds it.
        if (holder !is UserViewHolder) return
        super.onBindViewHolder(holder, position)
        val user = getItem(position)
        holder.binding.userIdTextView.text = user.userId
        // The username field shows totalTurnoverUsername.
        holder.binding.usernameTextView.text = user.totalTurnoverUsername
        holder.binding.lastDepositDateTextView.text = user.lastDepositDate
        holder.binding.totalTurnoverTextView.text = user.totalTurnover
    }
}
