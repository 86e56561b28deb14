/*
 * Runs a six-page swipeable guide, one StageOneFragment per index 0 to 5, with blank tabs marking
 * the current page. setupBinding must run before setupViewPager, because the latter reads the
 * lateinit binding and registers the callback that setupBinding builds. Each page change sets
 * skipTextView's label to confirm on index 5 and to next otherwise, with a matching color choice.
 * A tap on skipTextView finishes the activity from any page, and onDestroy detaches the callback.
 */
package com.evneren.gdlottery.module.bet.view.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.base.FragmentItemAdapter
import databinding.ActivityHowToEarnBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import extension.checkResourceResultByCondition
import notify.throttleClick
import app.result.StageOneFragment

class HowToEarnActivity : BaseActivity() {

    private lateinit var binding: ActivityHowToEarnBinding
    private lateinit var viewPager2Callback: ViewPager2.OnPageChangeCallback

    override fun getScreenTitle(): String = getString(R.string.how_to_earn_bet_txt)
    override fun showBackButton(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBinding()
        setupViewPager()
    }

    private fun setupBinding() {
        val binding = ActivityHowToEarnBinding.inflate(layoutInflater)
        // On the last page the skip button turns into a confirm button
        viewPager2Callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 5 is the last index of the 0..5 loop in setupViewPager; both must change
                // together when pages are added or removed.
                val isLastPage = position == 5
                binding.skipTextView.text = getString(
                    checkResourceResultByCondition(
                        condition = isLastPage,
                        trueResult = R.string.confirm_txt,
                        falseResult = R.string.next_txt
                    )
                )
                binding.skipTextView.setTextColor(
                    getResourceManager().getColorByCondition(
                        booleanValue = isLastPage,
                        id1 = R.color.colorBlack,
                        id2 = R.color.colorPrimaryDark
                    )
                )
            }
        }
        // This finishes immediately on any page, so the next label does not move to the following
        // page.
        binding.skipTextView.throttleClick {
            finish()
        }
        setContentBinding(binding)
        this.binding = binding
    }

    private fun setupViewPager() {
        with(binding) {
            viewPager.adapter = FragmentItemAdapter(supportFragmentManager, lifecycle).apply {
                // Six pages, indices 0 through 5.
                for (i in 0..5) {
                    addFragment { StageOneFragment.newInstance(i) }
                }
            }
            viewPager.registerOnPageChangeCallback(viewPager2Callback)

            // Tabs stay blank; they only mark the current page
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            }.attach()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This relies on both lateinit fields having been set during onCreate.
        binding.viewPager.unregisterOnPageChangeCallback(viewPager2Callback)
    }
}
