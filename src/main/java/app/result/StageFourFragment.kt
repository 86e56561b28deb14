/*
 * Shows one of three stage panels in a bottom-sheet page, chosen by the Int that newInstance
 * stores under "INT". onCreate reads the stage, and onViewCreated shows only the matching layout
 * and sets its title and image.
 */
package app.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import app.ui.binding.BottomSheetStageFourBinding
import notify.setVisible

/** Shows the layout, title and image that belong to the stage (0..2) passed in the arguments. */
class StageFourFragment : BaseFragment<BottomSheetStageFourBinding>() {

    /**
     * Null only when the fragment has no arguments. If arguments exist without the key,
     * Bundle.getInt returns 0, which selects stage 0.
     */
    private var stage: Int? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetStageFourBinding =
        BottomSheetStageFourBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { stage = it.getInt("INT") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each layout is visible only for its own stage, so a null stage or one outside 0..2 hides
        // all three.
        setVisible(binding.stageZeroLayout, stage == 0)
        setVisible(binding.stageOneLayout, stage == 1)
        setVisible(binding.stageTwoLayout, stage == 2)

        stage?.let { s ->
            when (s) {
                0 -> {
                    binding.titleTextView.text = getString(R.string.stage_x, 1)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_four_2_d)
                }
                1 -> {
                    binding.titleTextView.text = getString(R.string.draw_value_one)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_four_1_d)
                }
                2 -> {
                    binding.titleTextView.text = getString(R.string.draw_value_none)
                    binding.stageImageView.setImageResource(R.drawable.ic_stage_four_d_d)
                }
            }
        }
    }

    companion object {
        fun newInstance(stage: Int): StageFourFragment = StageFourFragment().apply {
            arguments = Bundle().apply { putInt("INT", stage) }
        }
    }
}
