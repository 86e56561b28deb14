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
import fragment.HowToBetFragment

class HowToBetTwoActivity : BaseActivity() {

    /**
     * Held in a field so the same instance registered in onCreate can be passed to unregister in
     * onDestroy.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position 8 is the last of the nine pages built in onCreate, so this check must
                // change with the loop bound there.
                if (position == 8) {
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

        // Nine pages, indices 0 through 8 inclusive; each fragment reads its own index from the
        // "INT" argument.
        for (index in 0..8) {
            val fragment = HowToBetFragment()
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

        // Skip and done share this handler: either label just closes the screen.
        findViewById<MaterialTextView>(R.id.skipTextView).onClick(null) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_how_to_bet_two
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.how_to_bet)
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
