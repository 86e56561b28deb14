/*
 * Supplies ViewPager2 pages by calling stored creator functions in the order they were added. The
 * page count equals the number of creators.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** An adapter that provides fragments for a ViewPager2 */
class FragmentItemAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragmentCreators = mutableListOf<() -> Fragment>()

    /** Add a fragment creator function */
    fun addFragment(creator: () -> Fragment) {
        fragmentCreators.add(creator)
    }

    override fun getItemCount(): Int = fragmentCreators.size

    /**
     * Each call builds a fresh Fragment. The position must be below getItemCount.
     */
    override fun createFragment(position: Int): Fragment = fragmentCreators[position]()
}
