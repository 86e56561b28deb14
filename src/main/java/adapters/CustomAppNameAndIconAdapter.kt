/*
 * Shows launcher options as card rows, each with an icon and a label taken from Option's resource
 * ids. Taps come out as positions. The option at each position is the one the caller placed there.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.binding.CardItemBinding
import io.reactivex.rxjava3.core.Observable

/** The app names and icons the launcher entry can take; a tap reports the option's position. */
class CustomAppNameAndIconAdapter : BaseListAdapter<CustomAppNameAndIconAdapter.Option>() {

    /** One launcher entry: its name and icon. */
    data class Option(@StringRes val labelId: Int, @DrawableRes val iconId: Int)

    /**
     * Holds the card binding so onBindViewHolder can set the image and the text.
     */
    private class OptionViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)

    val clickEvents: Observable<Int>
        get() = getClickEvents

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OptionViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The option is read once and supplies both resource ids.
        val option = getItem(position)
        (holder as OptionViewHolder).binding.apply {
            // The icon is set from a drawable resource id.
            image.setActualImageResource(option.iconId)
            // The label is set from a string resource id.
            text.setText(option.labelId)
        }
    }
}
