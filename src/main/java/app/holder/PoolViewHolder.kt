/*
 * Binds a lottery pool's image and decides whether its row can be tapped, using the
 * PoolListAdapter's loading and content states read through value on each bind. The branches are
 * tried in order, so a true loading state wins even when the content state is also true. When
 * neither is true, the row shows imgEnable and is enabled. The Factory inflates the layout
 * detached from the parent.
 */
package app.holder

import app.ui.adapter.PoolListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.binding.PoolImageBinding
import com.evneren.gdlottery.server.response.LotteryPool

class PoolViewHolder(private val binding: PoolImageBinding) :
    KoinBindingViewHolder(binding) {

    fun bind(data: LotteryPool?, adapter: PoolListAdapter) {
        when {
            // Selectable only when the pool has a 3pm draw
            adapter.getLoadingState().value == true -> {
                // selectString gets the condition and both image strings, with a missing image
                // replaced by an empty string rather than null.
                binding.poolImageView.setImageURI(
                    resourceResolver.selectString(
                        data?.has3pm == true,
                        data?.imgEnable ?: "",
                        data?.imgDisable ?: ""
                    )
                )
                // Because has3pm is compared with true, a null pool or a null has3pm disables the
                // row.
                binding.root.isEnabled = (data?.has3pm == true)
            }
            // Selectable only when the pool has no 3pm draw
            adapter.getContentState().value == true -> {
                binding.poolImageView.setImageURI(
                    resourceResolver.selectString(
                        data?.has3pm == false,
                        data?.imgEnable ?: "",
                        data?.imgDisable ?: ""
                    )
                )
                // A null pool or null has3pm is not equal to false either, so the row is disabled
                // here too.
                binding.root.isEnabled = (data?.has3pm == false)
            }
            else -> {
                // Unlike the branches above, a null pool passes null to setImageURI here and the
                // row stays enabled.
                binding.poolImageView.setImageURI(data?.imgEnable)
                binding.root.isEnabled = true
            }
        }

    }

    companion object Factory {
        fun create(parent: ViewGroup): PoolViewHolder {
            val binding: PoolImageBinding = PoolImageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PoolViewHolder(binding)
        }
    }
}
