/*
 * Renders one Package as a page. newInstance packs the package and a flag into the arguments, and
 * onCreate pushes them into two relays. onViewCreated reads the relays back to fill the views. The
 * image row is rebuilt from the package's drawable id list, with one ImageView per id in list
 * order, sized by which drawable it is. The text fields take up to three entries per list, and the
 * flag shows or hides the name label.
 */
package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.ResultTextsBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import com.evneren.gdlottery.server.response.Package
import notify.setVisible
import notify.SubjectFactory.behaviorRelay

class PackageInfoFragment : BaseFragment<ResultTextsBinding>() {
    companion object Factory {
        fun newInstance(packages: Package?, state: Boolean): PackageInfoFragment {
            return PackageInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("OBJECT", packages)
                    putBoolean("BOOLEAN", state)
                }
            }
        }
    }

    /**
     * Copied from the package in onViewCreated. It is null when there is no package or the package
     * has no id list, and then no images are added.
     */
    private var providerImageIds: ArrayList<Int>? = null

    private val packageData = behaviorRelay<Package?>()
    /**
     * Starts false, so the name label stays hidden unless the argument says otherwise.
     */
    private val summaryVisible = behaviorRelay<Boolean>(initialValue = false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Only a non-null argument is pushed. A missing package leaves packageData without a
            // value, and every text view keeps its layout default.
            it.getArgumentOrNull<Package>("OBJECT")?.let { pkg -> packageData.accept(pkg) }
            it.getArgumentOrNull<Boolean>("BOOLEAN")?.let { show -> summaryVisible.accept(show) }
            it.remove("LIST")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears images left from an earlier view of this fragment so they are not added twice.
        binding.innerLayout.removeAllViews()

        providerImageIds = packageData.value?.providerImageDrawableIdList
        providerImageIds?.forEach { addProviderImage(it) }

        bindPackageDetails()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ResultTextsBinding =
        ResultTextsBinding.inflate(inflater, container, false)

    private fun addProviderImage(integer: Int?) {
        val imageView = ImageView(requireContext())
        // Sizes are square and depend on the drawable. R.drawable.docheng gets 86 dp a side,
        // powerball 60 dp, the three module ids 72 dp, and any other id or null 44 dp.
        imageView.layoutParams = when (integer) {
            R.drawable.module_pleng, R.drawable.module_tada, R.drawable.smax -> LinearLayout.LayoutParams(
                deviceHelper.dpToPx(72f),
                deviceHelper.dpToPx(72f)
            )
            R.drawable.docheng -> LinearLayout.LayoutParams(
                deviceHelper.dpToPx(86f),
                deviceHelper.dpToPx(86f)
            )
            R.drawable.powerball -> LinearLayout.LayoutParams(
                deviceHelper.dpToPx(60f),
                deviceHelper.dpToPx(60f)
            )
            else -> LinearLayout.LayoutParams(
                deviceHelper.dpToPx(44f),
                deviceHelper.dpToPx(44f)
            )
        }
        // A null id leaves the ImageView with no drawable, but it still takes its 44 dp slot.
        imageView.setImageDrawable(integer?.let { resourceResolver.getDrawable(it) })
        binding.innerLayout.addView(imageView)
    }

    private fun bindPackageDetails() {
        // Set before the package check, so the label follows the flag even when no package is
        // present.
        binding.packageNameText.setVisible(summaryVisible.value)

        packageData.value?.let { pkg ->
            binding.packageNameText.text = getString(R.string.info_with_dash, pkg.name)

            // Each list fills up to three slots by index. A shorter or null list leaves the
            // missing slots empty, and extra entries are ignored. Index 0, 1, 2 go to the Big,
            // Small and A texts.
            binding.firstPositionBigText.text  = pkg.firstPosition?.firstOrNull()
            binding.firstPositionSmallText.text = pkg.firstPosition?.getOrNull(1)
            binding.firstPositionAText.text  = pkg.firstPosition?.getOrNull(2)

            // The second and third positions fill only the Big and Small texts, so any third entry
            // is ignored.
            binding.secondPositionBigText.text = pkg.secondPosition?.firstOrNull()
            binding.secondPositionSmallText.text = pkg.secondPosition?.getOrNull(1)

            binding.thirdPositionBigText.text = pkg.thirdPosition?.firstOrNull()
            binding.thirdPositionSmallText.text = pkg.thirdPosition?.getOrNull(1)

            // Special and consolation show only their first entry.
            binding.specialText.text = pkg.special?.firstOrNull()
            binding.consolationText.text  = pkg.consolation?.firstOrNull()

            binding.rebateBigText.text = pkg.rebate?.firstOrNull()
            binding.rebateSmallText.text = pkg.rebate?.getOrNull(1)
            binding.rebateAText.text = pkg.rebate?.getOrNull(2)

            binding.downlineOneBigText.text  = pkg.downlineOne?.firstOrNull()
            binding.downlineOneSmallText.text  = pkg.downlineOne?.getOrNull(1)
            binding.downlineOneAText.text  = pkg.downlineOne?.getOrNull(2)

            binding.downlineTwoBigText.text  = pkg.downlineTwo?.firstOrNull()
            binding.downlineTwoSmallText.text  = pkg.downlineTwo?.getOrNull(1)
            binding.downlineTwoAText.text  = pkg.downlineTwo?.getOrNull(2)
        }
    }
}
