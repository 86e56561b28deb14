/*
 * Every row is bound with the same mode and click listener, both fixed at construction. Each
 * holder also gets the adapter, so it can read the selection.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.model.AccountAction
import app.ui.viewholder2.UserBankViewHolder
import com.evneren.gdlottery.server.response.UserBank
import notify.ItemClickListener

/** The user's own bank accounts, shown for the profile or for picking one to withdraw to. */
class UserBankAdapter(
    private val mode: AccountAction,
    private val listener: ItemClickListener,
) : BaseListAdapter<UserBank>() {

    /**
     * Nullable, so callers must handle the case where no account is selected.
     */
    fun selectedPosition(): Int? = getSelectedPosition()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserBankViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // super runs first, then the holder gets the account, the adapter-wide mode and listener,
        // and the adapter itself. The cast holds because onCreateViewHolder only makes
        // UserBankViewHolder.
        super.onBindViewHolder(holder, position)
        (holder as UserBankViewHolder).bind(getItem(position), mode, listener, this)
    }
}
