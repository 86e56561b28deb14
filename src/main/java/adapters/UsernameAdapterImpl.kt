/*
 * Shows usernames, one SingleTextBinding row each.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.binding.SingleTextBinding

/** The downline usernames, one text row each. */
class UsernameAdapterImpl : BaseListAdapter<String>() {

    /**
     * Holds the binding whose messageText shows the name.
     */
    private class UsernameViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UsernameViewHolder(SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The base class binds first, then the row shows the string at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as UsernameViewHolder).binding.messageText.text = getItem(position)
    }
}
