/*
 * Draws one rank card: its name, an optional extra label, a hot tag and one text row per package
 * line. The outline marks selection by comparing the adapter's selected position with this
 * holder's position. The outline follows a selection change only after the rows are bound again.
 */
package app.viewholder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.binding.RankBinding
import app.ui.binding.RankPackageBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.server.response.Rank
import adapter.RankAdapter
import notify.Logger
import notify.setVisible

class RankViewHolder(
    private val binding: RankBinding,
) : KoinBindingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): RankViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RankBinding.inflate(inflater, parent, false)
            return RankViewHolder(binding)
        }
    }

    fun bind(item: Rank?, adapter: RankAdapter) {
        // Example: with selected position 1, the holder at position 1 gets colorPrimary and every
        // other holder gets color_A8A8AF.
        binding.card.strokeColor =
            resourceResolver.getColorByCondition(
                booleanValue = adapter.getSelectedPosition() == adapterPosition,
                R.color.colorPrimary,
                R.color.color_A8A8AF,
            )
        binding.rankName.text = item?.rankName
        binding.packageExtraLabel.text = item?.packageExtraLabel

        // Shown only for a non-empty label; a null item or null label counts as empty.
        binding.packageExtraLabel.setVisible(item?.packageExtraLabel.isNullOrEmpty().not())
        binding.hotTag.setVisible(item?.hotTag)

        // Clearing first stops package rows from earlier binds piling up in a recycled card.
        binding.packageContainer.removeAllViews()

        // A null item or null rankPackage adds no rows, leaving the container empty.
        item?.rankPackage?.forEachIndexed { index, label ->
            val listItem = RankPackageBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.packageContainer,
                false,
            )
            listItem.label.text = label
            // The third and fourth package lines are shown in bold
            listItem.label.setTypeface(
                null,
                Logger.select(index == 2 || index == 3, Typeface.BOLD, Typeface.NORMAL)
            )
            listItem.label.setTextColor(
                resourceResolver.getColorByCondition(
                    index == 2 || index == 3,
                    R.color.color_F78E1F,
                    R.color.color_F78E1F
                )
            )
            binding.packageContainer.addView(listItem.root)
        }
    }

}
