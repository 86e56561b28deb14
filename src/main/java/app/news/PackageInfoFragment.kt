package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.event.DeviceHelper
import app.ui.binding.ResultTextsBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import com.evneren.gdlottery.server.response.Package
import notify.DialogUtils.visibleOrGone
import notify.SubjectFactory.behaviorRelay

/**
 * Shows one package's prize tables, with its provider logos added as image views built in code.
 */
class PackageInfoFragment : BaseFragment<ResultTextsBinding>() {
    companion object Factory {
        /**
         * Keys must match those read in onCreate. A null package leaves every text empty, and
         * state decides whether the summary line shows.
         */
        fun newInstance(packages: Package?, state: Boolean): PackageInfoFragment {
            return PackageInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("OBJECT", packages)
                    putBoolean("BOOLEAN", state)
                }
            }
        }
    }

    private var providerImageIds: ArrayList<Int>? = null

    private val packageData = behaviorRelay<Package?>()
    /**
     * Starts false, so the summary line stays hidden when no flag is passed.
     */
    private val summaryVisible = behaviorRelay<Boolean>(initialValue = false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing package leaves the relay empty, so bindPackageDetails sets no text at all.
            it.getArgumentOrNull<Package>("OBJECT")?.let { pkg -> packageData.accept(pkg) }
            it.getArgumentOrNull<Boolean>("BOOLEAN")?.let { show -> summaryVisible.accept(show) }
            it.remove("LIST")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears children first so only the provider logos appear, one per id, in list order, with
        // no repeats when the view is recreated.
        binding.innerLayout.removeAllViews()

        providerImageIds = packageData.value?.providerImageDrawableIdList
        providerImageIds?.forEach { addProviderImage(it) }

        bindPackageDetails()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ResultTextsBinding =
        ResultTextsBinding.inflate(inflater, container, false)

    private fun addProviderImage(integer: Int?) {
        val imageView = ImageView(requireContext())
        // Size depends on the drawable: 72dp for three logos, 86dp and 60dp for two more, and 44dp
        // for any other id, null included.
        imageView.layoutParams = when (integer) {
            R.drawable.module_pleng, R.drawable.module_tada, R.drawable.smax -> LinearLayout.LayoutParams(
                deviceHelper.toPx(72f),
                deviceHelper.toPx(72f)
            )
            R.drawable.docheng -> LinearLayout.LayoutParams(
                deviceHelper.toPx(86f),
                deviceHelper.toPx(86f)
            )
            R.drawable.powerball -> LinearLayout.LayoutParams(
                deviceHelper.toPx(60f),
                deviceHelper.toPx(60f)
            )
            else -> LinearLayout.LayoutParams(
                deviceHelper.toPx(44f),
                deviceHelper.toPx(44f)
            )
        }
        // A null id still adds an empty 44dp view and keeps its slot in the row.
        imageView.setImageDrawable(integer?.let { resourceResolver.getDrawable(it) })
        binding.innerLayout.addView(imageView)
    }

    private fun bindPackageDetails() {
        // Visibility follows the flag even when there is no package.
        binding.text19.visibleOrGone(summaryVisible.value)

        packageData.value?.let { pkg ->
            binding.text19.text = getString(R.string.info_with_dash, pkg.name)

            // Each list fills up to three slots by index. A shorter or null list leaves the
            // missing slots empty, and extra entries are ignored. Index 0, 1, 2 go to text9,
            // text10, text8, not in view-id order.
            binding.text9.text  = pkg.firstPosition?.firstOrNull()
            binding.text10.text = pkg.firstPosition?.getOrNull(1)
            binding.text8.text  = pkg.firstPosition?.getOrNull(2)

            binding.text14.text = pkg.secondPosition?.firstOrNull()
            binding.text15.text = pkg.secondPosition?.getOrNull(1)

            binding.text17.text = pkg.thirdPosition?.firstOrNull()
            binding.text18.text = pkg.thirdPosition?.getOrNull(1)

            binding.text16.text = pkg.special?.firstOrNull()
            binding.text1.text  = pkg.consolation?.firstOrNull()

            binding.text12.text = pkg.rebate?.firstOrNull()
            binding.text13.text = pkg.rebate?.getOrNull(1)
            binding.text11.text = pkg.rebate?.getOrNull(2)

            binding.text3.text  = pkg.downlineOne?.firstOrNull()
            binding.text4.text  = pkg.downlineOne?.getOrNull(1)
            binding.text2.text  = pkg.downlineOne?.getOrNull(2)

            binding.text6.text  = pkg.downlineTwo?.firstOrNull()
            binding.text7.text  = pkg.downlineTwo?.getOrNull(1)
            binding.text5.text  = pkg.downlineTwo?.getOrNull(2)
        }
    }

    private fun DeviceHelper.toPx(dp: Float): Int = dpToPx(dp)
}
