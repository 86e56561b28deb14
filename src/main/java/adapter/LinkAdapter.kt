/*
 * Shows link strings, one SingleTextBinding row each. Taps come out as positions.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.binding.SingleTextBinding
import io.reactivex.rxjava3.core.Observable

/** The live chat links, one text row each. */
class LinkAdapter : BaseListAdapter<String>() {

    /**
     * Holds the binding whose messageText shows the link.
     */
    private class LinkViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Exposes the base class's tap stream, which emits positions.
     */
    val clickEvents: Observable<Int>
        get() = getClickEvents

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LinkViewHolder(SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The base class binds first, then the row shows the string at this position unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as LinkViewHolder).binding.messageText.text = getItem(position)
    }
}
