package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.binding.LanguageBinding
import com.evneren.gdlottery.server.response.Language
import notify.setVisible

class LanguageViewHolder(
    private val binding: LanguageBinding,
) : KoinBindingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): LanguageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = LanguageBinding.inflate(inflater, parent, false)
            return LanguageViewHolder(binding)
        }
    }

    /**
     * With a null item the check shows only if sessionManager.languageId is also null, since null equals
     * null.
     */
    fun bind(item: Language?) {
        binding.apply {
            // The check icon marks the currently selected language
            checkIcon.setVisible(item?.id == sessionManager.languageId)
            label.text = item?.label
        }
    }

}
