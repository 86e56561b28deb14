/*
 * Shows a saved user bank account in one of two AccountAction modes. In PROFILE mode, a tappable
 * profile view reports the row position to the listener and the checkbox is hidden. In WITHDRAW
 * mode, the checkbox is shown and checked only for the adapter's selected position.
 */
package app.ui.viewholder2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.model.AccountAction
import app.ui.adapter.UserBankAdapter
import app.ui.binding.ItemUserBankBinding
import notify.ItemClickListener
import com.evneren.gdlottery.server.response.UserBank

class UserBankViewHolder(private val binding: ItemUserBankBinding) :
    KoinBindingViewHolder(binding) {

    fun bind(
        data: UserBank?,
        mode: AccountAction,
        listener: ItemClickListener,
        adapter: UserBankAdapter
    ) {
        binding.apply {
            image.setImageURI(data?.image)
            bankName.text = data?.bankName
            holderName.text = data?.bankHolderName
            accountNo.text = data?.bankAccNo
            // Both branches set the visibility of both views, because a recycled holder may last
            // have been bound in the other mode.
            when (mode) {
                AccountAction.PROFILE -> {
                    profileView.visibility = View.VISIBLE
                    checkBox.visibility = View.GONE

                    // adapterPosition is read when the click happens, so the listener gets the
                    // row's current position, or -1 if the row has no bound position at that
                    // moment.
                    profileView.setOnClickListener { listener.onItemClick(adapterPosition) }
                }

                AccountAction.WITHDRAW -> {
                    profileView.visibility = View.GONE
                    checkBox.visibility = View.VISIBLE

                    // The checked state comes only from the adapter's selection, and no checkbox
                    // listener is set in this holder.
                    checkBox.isChecked = adapterPosition == adapter.selectedPosition()
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): UserBankViewHolder {
            val binding =
                ItemUserBankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return UserBankViewHolder(binding)
        }
    }
}
