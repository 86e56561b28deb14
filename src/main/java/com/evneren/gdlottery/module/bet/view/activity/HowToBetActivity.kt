/*
 * Builds a ViewPager2 of StageTwoFragment pages for stages 0 to LAST_STAGE, with blank tabs, and a
 * page callback that relabels and recolours the skip text. setupBinding creates the callback
 * before setupViewPager registers it, since the field is lateinit, and onDestroy unregisters it.
 */
package com.evneren.gdlottery.module.bet.view.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.base.FragmentItemAdapter
import app.result.StageTwoFragment
import app.ui.binding.ActivityHowToBetBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import extension.checkResourceResultByCondition
import notify.throttleClick

/**
 * The how-to-bet walkthrough, opened from Settings and from Bet One: one StageTwoFragment page per
 * stage, and the skip text closes it.
 */
class HowToBetActivity : BaseActivity() {

    private lateinit var binding: ActivityHowToBetBinding
    private lateinit var viewPager2Callback: ViewPager2.OnPageChangeCallback

    override fun getScreenTitle(): String = getString(R.string.setting_how_to_bet)

    override fun showBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBinding()
        setupViewPager()
    }

    private fun setupBinding() {
        binding = ActivityHowToBetBinding.inflate(layoutInflater)
        // On the last page the skip text turns into a confirm text.
        viewPager2Callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only position 5 counts, e.g. page 4 still shows the next label in colorPrimary,
                // while page 5 shows confirm in text_primary.
                val isLastPage = position == LAST_STAGE
                binding.skipTextView.text = getString(
                    checkResourceResultByCondition(isLastPage, R.string.how_to_bet_confirm, R.string.how_to_bet_next)
                )
                binding.skipTextView.setTextColor(
                    getResourceManager().getColorByCondition(isLastPage, R.color.text_primary, R.color.colorPrimary)
                )
            }
        }
        // Closes the screen from any page; only the label and colour differ.
        binding.skipTextView.throttleClick { finish() }
        setContentBinding(binding)
    }

    private fun setupViewPager() {
        with(binding) {
            viewPager.adapter = FragmentItemAdapter(supportFragmentManager, lifecycle).apply {
                // The range 0..LAST_STAGE is inclusive, so it gives six pages; raising LAST_STAGE
                // adds pages and moves the confirm label with it.
                for (i in 0..LAST_STAGE) {
                    addFragment { StageTwoFragment.newInstance(i) }
                }
            }
            viewPager.registerOnPageChangeCallback(viewPager2Callback)
            // Tabs stay blank; they only mark the current page.
            TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback, so the pager no longer calls into this activity after it is
        // destroyed.
        binding.viewPager.unregisterOnPageChangeCallback(viewPager2Callback)
    }

    companion object {
        /** StageTwoFragment has stages 0..5. */
        private const val LAST_STAGE = 5
    }
}
