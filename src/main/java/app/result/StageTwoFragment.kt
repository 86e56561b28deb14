/*
 * Shows the bottom-sheet page for one of six stages, chosen by the Int that newInstance stores
 * under "INT". onCreate reads the stage, then onViewCreated shows only the matching layout and
 * sets its title and image. Stages 0, 2, 3 and 5 use stage_x numbered 1 to 4, while stages 1 and 4
 * use draw_value strings.
 */
package app.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import app.ui.binding.BottomSheetStageTwoBinding
import notify.setVisible

/** Shows the layout, title and image that belong to the stage (0..5) passed in the arguments. */
class StageTwoFragment : BaseFragment<BottomSheetStageTwoBinding>() {

    /**
     * Null only without arguments. Bundle.getInt yields 0 when the key is absent, which selects
     * stage 0.
     */
    private var stage: Int? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetStageTwoBinding =
        BottomSheetStageTwoBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { stage = it.getInt("INT") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // There is one layout per value, so null or anything outside 0..5 hides all six.
        setVisible(binding.stageZeroLayout, stage == 0)
        setVisible(binding.stageOneLayout, stage == 1)
        setVisible(binding.stageTwoLayout, stage == 2)
        setVisible(binding.stageThreeLayout, stage == 3)
        setVisible(binding.stageFourLayout, stage == 4)
        setVisible(binding.stageFiveLayout, stage == 5)

        stage?.let { s ->
            when (s) {
                0 -> {
                    binding.titleTextView.text = getString(R.string.stage_x, "1")
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_two_3_d)
                }
                1 -> {
                    binding.titleTextView.text = getString(R.string.draw_value)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_two_2_d)
                }
                2 -> {
                    binding.titleTextView.text = getString(R.string.stage_x, "2")
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_two_1_d)
                }
                3 -> {
                    binding.titleTextView.text = getString(R.string.stage_x, "3")
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_two_e_d)
                }
                4 -> {
                    binding.titleTextView.text = getString(R.string.draw_value_x_none)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_two_d_d)
                }
                5 -> {
                    // Stage 5 gets the number 4 because the stage_x numbers 1 to 4 go to stages 0,
                    // 2, 3 and 5 in order.
                    binding.titleTextView.text = getString(R.string.stage_x, "4")
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_two_f_d)
                }
            }
        }
    }

    companion object {
        fun newInstance(stage: Int): StageTwoFragment = StageTwoFragment().apply {
            arguments = Bundle().apply { putInt("INT", stage) }
        }
    }
}
