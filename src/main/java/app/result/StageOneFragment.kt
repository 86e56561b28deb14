/*
 * Shows the bottom-sheet page for one of six stages, chosen by the Int that newInstance stores
 * under "INT". onCreate reads the stage, and onViewCreated toggles three layouts and fills in the
 * title, description, note and image. Stages 0 and 4 get their own layouts and only an image. The
 * detail layout that holds the texts is shown for every value except 0.
 */
package app.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import app.ui.binding.BottomSheetStageOneBinding
import notify.AmountFormatter
import notify.setVisible

/** Shows the layouts, texts and image that belong to the stage (0..5) passed in the arguments. */
class StageOneFragment : BaseFragment<BottomSheetStageOneBinding>() {

    /**
     * Null only when there are no arguments. A missing key gives 0 through Bundle.getInt.
     */
    private var stage: Int? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetStageOneBinding =
        BottomSheetStageOneBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { stage = it.getInt("INT") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setVisible(binding.stageZeroLayout, stage == 0)
        setVisible(binding.stageFourLayout, stage == 4)
        // Shown whenever the stage is not 0, including null and out-of-range values. For example,
        // stage 4 shows both stageFourLayout and this detail layout.
        setVisible(binding.stageDetailLayout, stage == null || stage != 0)

        stage?.let { s ->
            when (s) {
                // Stage 0 sets only the image, so its texts keep the values from the inflated
                // layout.
                0 -> binding.stageImageView.setImageDrawable(resourceResolver.getDrawable(R.drawable.ic_stage_one_4_d))
                1 -> {
                    binding.titleTextView.text = getString(R.string.stage_x, "1")
                    // The share text goes through AmountFormatter.formatText before it is shown,
                    // while the note below is set as plain resource text.
                    binding.descriptionTextView.text = AmountFormatter.formatText(getString(R.string.share_1))
                    binding.noteTextView.text = getString(R.string.share_1_remain)
                    binding.stageImageView.setImageDrawable(resourceResolver.getDrawable(R.drawable.ic_stage_one_3_d))
                }
                2 -> {
                    binding.titleTextView.text = getString(R.string.stage_x, "2")
                    binding.descriptionTextView.text = AmountFormatter.formatText(getString(R.string.share_2))
                    binding.noteTextView.text = getString(R.string.share_2_remain)
                    binding.stageImageView.setImageDrawable(resourceResolver.getDrawable(R.drawable.ic_stage_one_2_d))
                }
                3 -> {
                    binding.titleTextView.text = getString(R.string.stage_x, "3")
                    binding.descriptionTextView.text = AmountFormatter.formatText(getString(R.string.share_3))
                    binding.noteTextView.text = getString(R.string.share_3_remain)
                    binding.stageImageView.setImageDrawable(resourceResolver.getDrawable(R.drawable.ic_stage_one_1_d))
                }
                // Stage 4 sets only the image, so the detail layout shown for it keeps the texts
                // it was inflated with.
                4 -> binding.stageImageView.setImageDrawable(resourceResolver.getDrawable(R.drawable.ic_stage_one_d))
                // Stage 5 leaves noteTextView unset, so the note keeps its inflated value.
                5 -> {
                    binding.titleTextView.text = getString(R.string.stage_x, "5")
                    binding.descriptionTextView.text = AmountFormatter.formatText(getString(R.string.share_5))
                    binding.stageImageView.setImageDrawable(resourceResolver.getDrawable(R.drawable.ic_stage_one_6_d))
                }
            }
        }
    }

    companion object {
        fun newInstance(stage: Int): StageOneFragment = StageOneFragment().apply {
            arguments = Bundle().apply { putInt("INT", stage) }
        }
    }
}
