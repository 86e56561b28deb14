/*
 * Shows a referral screen with three tabs, each a fragment hosted in a ViewPager2 and linked to a
 * TabLayout through TabLayoutMediator. onCreate calls setupViewPager, which inflates the binding,
 * builds the tab list and adapter, and registers a page callback kept in a relay so onDestroy can
 * unregister that same instance. The relay selectedTabPosition is read both when tab headers are
 * first built and whenever a page is selected, so each header's text and background colours follow
 * the current page. The adapter must be set before the mediator attaches, and the binding must be
 * inflated before onDestroy reads it.
 */
package com.evneren.gdlottery.module.account.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.base.FragmentItemAdapter
import app.model.ReferralPage
import app.ui.binding.ActivityMyReferralBinding
import app.ui.binding.SingleTextBinding
import account.ui.BonusCommissionListFragment
import account.ui.ReferralFragment
import account.ui.UserListFragment
import account.viewmodel.ReferralViewModel
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.module.account.model.ReferralModel
import com.google.android.material.tabs.TabLayoutMediator
import notify.SubjectFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyReferralActivity : BaseActivity() {

  private val viewModel: ReferralViewModel by viewModel()

  private lateinit var binding: ActivityMyReferralBinding

  /**
   * Holds the one callback instance so that the object registered on the pager is the object
   * unregistered in onDestroy.
   */
  private val pageChangeCallback = SubjectFactory.behaviorRelay<ViewPager2.OnPageChangeCallback>()

  /**
   * Starts at 0, so the first tab is drawn highlighted before any page-selected event arrives.
   */
  private var selectedTabPosition = SubjectFactory.behaviorRelay(0)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Inflates the lateinit binding, which onDestroy later reads.
    this.setupViewPager()

    initTrigger.accept(Unit)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregister the page callback that was registered in setupViewPager
    pageChangeCallback.value?.let {
      binding.viewPager.unregisterOnPageChangeCallback(it)
    }
  }

  private fun setupViewPager() {

    binding = ActivityMyReferralBinding.inflate(layoutInflater)

    // Only tabName and fragment are read below. Both REFERRAL_INFO rows carry the same code, which
    // is never read here.
    val items: ArrayList<ReferralModel> = arrayListOf()

    items.add(ReferralModel(ReferralPage.REFERRAL_INFO.code, getString(R.string.referral), ReferralFragment.newInstance()))
    items.add(ReferralModel(ReferralPage.REFERRAL_INFO.code, getString(R.string.referrals), UserListFragment.newInstance()))
    items.add(ReferralModel(ReferralPage.MY_REWARDS.code, getString(R.string.my_rewards), BonusCommissionListFragment.newInstance()))

    val adapter = FragmentItemAdapter(supportFragmentManager, lifecycle)

    items.forEach {
      val fragment = it.fragment
      // Items with a null fragment are not added to the adapter.
      if (fragment != null)
        // The lambda returns the fragment instance created once above, not a new fragment on each
        // call.
        adapter.addFragment {
          return@addFragment fragment
        }
    }

    // Builds a custom header view for each tab, highlighted when it is the selected one
    val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->

      val itemTabBinding =
        SingleTextBinding.inflate(layoutInflater, binding.tabLayout, false).apply {
          root.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
          messageText.text = items[position].tabName
          // Selected colours apply only when the stored position equals this tab's position. On
          // first build that is tab 0.
          messageText.setTextColor(getResourceManager().getColorByCondition(this@MyReferralActivity.selectedTabPosition.value == position, R.color.primaryLight, R.color.textLabel))
          container.setBackgroundColor(getResourceManager().getColorByCondition(this@MyReferralActivity.selectedTabPosition.value == position, R.color.colorAccent, R.color.white))
        }
      tab.setCustomView(itemTabBinding.root)

    }

    // On page change, store the new position and recolour every tab header accordingly
    pageChangeCallback.accept(
      object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          super.onPageSelected(position)
          selectedTabPosition.accept(position)
          // Recolours every tab, not just the new one, so the tab that was selected before goes
          // back to the unselected colours.
          items.forEachIndexed { i, _ ->
            val tabStrip = binding.tabLayout.getTabAt(i)
            tabStrip?.customView?.let {
              val container = it.findViewById<LinearLayout>(R.id.container)
              val tvCategoryName = it.findViewById<TextView>(R.id.messageText)
              tvCategoryName!!.setTextColor(getResourceManager().getColorByCondition(selectedTabPosition.value == i, R.color.primaryLight, R.color.textLabel))
              container!!.setBackgroundColor(getResourceManager().getColorByCondition(selectedTabPosition.value == i, R.color.colorAccent, R.color.white))
            }
          }
        }
      },
    )

    binding.viewPager.adapter = adapter
    // Swiping is off, so pages change only through tab selection, which the mediator forwards to
    // the pager.
    binding.viewPager.isUserInputEnabled = false
    // Non-null because the relay was given the callback just above.
    binding.viewPager.registerOnPageChangeCallback(pageChangeCallback.value!!)
    // Must come after the adapter is set; TabLayoutMediator.attach throws if the ViewPager2 has no
    // adapter.
    mediator.attach()
    // Keeps one page on each side alive, so with three tabs the middle page holds both neighbours.
    binding.viewPager.offscreenPageLimit = 1

    this.setContentBinding(binding)
  }

  override fun getScreenTitle(): String = getString(R.string.referral)
  override fun showBackButton(): Boolean = true
}
