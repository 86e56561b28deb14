/*
 * Shows a dialog whose title, message, two buttons and icon come from a CommonDialogModel.
 * newInstance stores the model as a Parcelable argument, onCreate reads it back into a behavior
 * relay, and onViewCreated fills the views from the relay's current value. Views with null or
 * empty text, or with no icon, are hidden. Button taps are throttled, run the model's matching
 * action, and then dismiss. onCreate runs before onViewCreated, so the relay is filled before the
 * views read it.
 */
package app.base

import android.os.Build
import notify.throttleClick
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ResultDialogFragmentBinding
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.base.CommonDialogModel
import notify.DialogUtils
import notify.SubjectFactory

class CommonDialogFragment :
    BaseDialogFragment<ResultDialogFragmentBinding>() {

    private val modelHolder = SubjectFactory.behaviorRelay<CommonDialogModel>()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ResultDialogFragmentBinding {
        return ResultDialogFragmentBinding.inflate(inflater, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(OBJECT_BUNDLE_KEY, CommonDialogModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(OBJECT_BUNDLE_KEY) as? CommonDialogModel
            }
            // With no model the relay stays empty, and the views keep their layout defaults.
            model?.let(modelHolder::accept)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            modelHolder.value?.let { model ->
                titleView.apply {
                    text = model.title()
                    DialogUtils.setVisible(this, !model.title().isNullOrEmpty())
                }

                messageView.apply {
                    text = model.message()
                    DialogUtils.setVisible(this, !model.message().isNullOrEmpty())
                }

                positiveButton.apply {
                    text = model.positiveText()
                    DialogUtils.setVisible(this, !model.positiveText().isNullOrEmpty())
                }

                negativeButton.apply {
                    text = model.negativeText()
                    DialogUtils.setVisible(this, !model.negativeText().isNullOrEmpty())
                }

                iconView.apply {
                    DialogUtils.setVisible(this, model.icon() != null)
                    // The icon is resolved through resourceResolver only when present. Otherwise
                    // the drawable is cleared.
                    setImageDrawable(model.icon()?.let { resourceResolver.getDrawable(it) })
                }
            }

            // Listeners are attached even when there is no model; a tap then only dismisses.
            SubjectFactory.throttleClick(binding.positiveButton, disposeBag) { onPositiveClick() }
            SubjectFactory.throttleClick(binding.negativeButton, disposeBag) { onNegativeClick() }
        }
    }

    private fun onPositiveClick() {
        modelHolder.value?.positiveAction?.invoke()
        dismiss() // Dismiss dialog after action
    }

    private fun onNegativeClick() {
        modelHolder.value?.negativeAction?.invoke()
        dismiss() // Dismiss dialog after action
    }

   companion object Factory {
        /**
         * Shared by newInstance and onCreate, so both must use this same key.
         */
        private const val OBJECT_BUNDLE_KEY = "OBJECT"
        fun newInstance(commonDialogModel: CommonDialogModel) = CommonDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(OBJECT_BUNDLE_KEY, commonDialogModel)
            }
        }
    }



}
