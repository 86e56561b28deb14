/*
 * Shows the bottom-sheet page for one of nine stages, chosen by the Int that newInstance stores
 * under "INT". onCreate reads the stage before the view exists. onViewCreated then makes only the
 * matching stage layout visible and sets its title and image. Titles come from two groups of
 * strings: stage_x with a number for stages 0, 6 and 8, and draw_value variants for the rest.
 */
package app.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import app.ui.binding.BottomSheetStageThreeBinding
import notify.setVisible

/** Shows the layout, title and image that belong to the stage (0..8) passed in the arguments. */
class StageThreeFragment : BaseFragment<BottomSheetStageThreeBinding>() {

    /**
     * Null only without arguments. With arguments but no "INT" key, Bundle.getInt gives 0 and
     * stage 0 is shown.
     */
    private var stage: Int? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetStageThreeBinding =
        BottomSheetStageThreeBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { stage = it.getInt("INT") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each of the nine layouts is tied to one value, so at most one is visible. A null stage
        // or a value outside 0..8 hides them all.
        setVisible(binding.stageZeroLayout, stage == 0)
        setVisible(binding.stageOneLayout, stage == 1)
        setVisible(binding.stageTwoLayout, stage == 2)
        setVisible(binding.stageThreeLayout, stage == 3)
        setVisible(binding.stageFourLayout, stage == 4)
        setVisible(binding.stageFiveLayout, stage == 5)
        setVisible(binding.stageSixLayout, stage == 6)
        setVisible(binding.stageSevenLayout, stage == 7)
        setVisible(binding.stageEightLayout, stage == 8)

        stage?.let { s ->
            when (s) {
                0 -> {
                    binding.titleTextView.text = getString(R.string.stage_x, 1)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_three_5_d)
                }
                1 -> {
                    binding.titleTextView.text = getString(R.string.draw_value)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_three_4_d)
                }
                2 -> {
                    // draw_value_x is formatted with 1, 2 or 3 for stages 2, 3 and 5, so stage 5
                    // shows the same title format as stages 2 and 3, with the number 3.
                    binding.titleTextView.text = getString(R.string.draw_value_x, 1)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_three_3_d)
                }
                3 -> {
                    binding.titleTextView.text = getString(R.string.draw_value_x, 2)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_three_2_d)
                }
                4 -> {
                    binding.titleTextView.text = getString(R.string.draw_value_all)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_three_1_d)
                }
                5 -> {
                    binding.titleTextView.text = getString(R.string.draw_value_x, 3)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_three_f_d)
                }
                6 -> {
                    binding.titleTextView.text = getString(R.string.stage_x, 2)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_three_e_d)
                }
                7 -> {
                    binding.titleTextView.text = getString(R.string.draw_value_x_none)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_three_d_d)
                }
                8 -> {
                    // Stage 8 uses stage_x with 3, the last of the stage_x titles after stages 0
                    // and 6.
                    binding.titleTextView.text = getString(R.string.stage_x, 3)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_three_c_d)
                }
            }
        }
    }

    companion object {
        fun newInstance(stage: Int): StageThreeFragment = StageThreeFragment().apply {
            arguments = Bundle().apply { putInt("INT", stage) }
        }
    }
}
