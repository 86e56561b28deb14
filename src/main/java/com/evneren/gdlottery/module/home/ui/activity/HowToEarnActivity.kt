package com.evneren.gdlottery.module.home.ui.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import base.ViewPagerAdapter
import com.evneren.gdlottery.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import extension.onClick
import fragment.HowToEarnFragment

class HowToEarnActivity : BaseActivity() {

    /**
     * Held in a field so the same instance registered in onCreate can be passed to unregister in
     * onDestroy.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // Both branches set text and colour, because a page change must undo whatever the
            // previous page left on the label.
            override fun onPageSelected(position: Int) {
                if (position == 5) {
                    findViewById<MaterialTextView>(R.id.skipTextView).text =
                        getString(R.string.done)
                    findViewById<MaterialTextView>(R.id.skipTextView).setTextColor(
                        getResourceManager().getColor(R.color.color_accent),
                    )
                } else {
                    findViewById<MaterialTextView>(R.id.skipTextView).text =
                        getString(R.string.skip)
                    findViewById<MaterialTextView>(R.id.skipTextView).setTextColor(
                        getResourceManager().getColor(R.color.color_hint_text),
                    )
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val adapter = ViewPagerAdapter(this)

        // Three pages, indices 0 through 2 inclusive; each fragment reads its own index from the
        // "INT" argument.
        for (index in 0..2) {
            val fragment = HowToEarnFragment()
            fragment.arguments = Bundle().apply {
                putInt("INT", index)
            }
            adapter.addFragment(fragment)
        }

        findViewById<ViewPager2>(R.id.viewPager2).adapter = adapter
        findViewById<ViewPager2>(R.id.viewPager2).registerOnPageChangeCallback(pageChangeListener)
        // The empty tab callback leaves tabs without text, so the TabLayout serves only as a page
        // indicator.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.pagerIndicator),
            findViewById<ViewPager2>(R.id.viewPager2),
        ) { _, _ -> }.attach()

        findViewById<MaterialTextView>(R.id.skipTextView).onClick(null) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_how_to_earn
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.how_to_earn)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<ViewPager2>(R.id.viewPager2)?.unregisterOnPageChangeCallback(
            pageChangeListener,
        )
    }

    override fun showBackButton(): Boolean {
        return true
    }
}
