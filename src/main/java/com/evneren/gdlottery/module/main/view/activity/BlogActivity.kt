/*
 * Shows blog articles in a swiped pager with one tab per category, led by an added "all" tab.
 * onCreate inflates the layout, hands the activity's retry, refresh, reload and title relays to
 * BlogViewModel, then fires initTrigger to start loading. When the view model's cover output
 * emits, setupTabs builds the pages and tab views. Later categoryIndex emissions move the pager.
 * The selected position lives in selectedTabState, which both the page callback and the tab
 * mediator read to colour each tab. The callback is kept in pageChangeListener so onDestroy can
 * unregister it.
 */
package com.evneren.gdlottery.module.main.view.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.base.FragmentItemAdapter
import binding.ActivityBlogBinding
import binding.ItemTabBlogBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.server.response.Article
import com.evneren.gdlottery.server.response.Category
import com.google.android.material.tabs.TabLayoutMediator
import app.news.ArticleListFragment
import notify.SubjectFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.BlogViewModel

class BlogActivity : BaseActivity() {

    private val viewModel: BlogViewModel by viewModel()
    private lateinit var binding: ActivityBlogBinding

    // Page callback, selected tab index and title state
    private val pageChangeListener = SubjectFactory.behaviorRelay<ViewPager2.OnPageChangeCallback>()
    /**
     * Starts at 0, so the first tab is drawn highlighted before any page has been selected.
     */
    private var selectedTabState = SubjectFactory.behaviorRelay(0)
    private var titleState = SubjectFactory.behaviorRelay<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.initBinding()
        this.setupView()
        // Emitted only after setupView has bound the inputs, so the view model receives it through
        // reloadClicks and starts the first load.
        this.initTrigger.accept(Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The value is null when setupTabs never ran, for example when no cover with categories
        // arrived, and then there is nothing to unregister.
        pageChangeListener.value?.let { listener ->
            binding.pager.unregisterOnPageChangeCallback(listener)
        }
    }

    // -------------------------------------------------------------------------
    // Setup
    // -------------------------------------------------------------------------
    private fun initBinding() {
        binding = ActivityBlogBinding.inflate(layoutInflater)
        setContentBinding(binding)
    }

    private fun setupView() {
        // This calls the BaseActivity overload, and the no-argument bindViewModel below supplies
        // this activity's relays as the Input.
        this.bindViewModel(viewModel)
        bindViewModel()
        observeCovers()
        observeSelectedTab()
    }

    // -------------------------------------------------------------------------
    // Bind ViewModel
    // -------------------------------------------------------------------------
    private fun bindViewModel() = with(viewModel) {
        bind(object : BlogViewModel.Input {
            override fun disposeBag() = this@BlogActivity.disposeBag
            override fun retryClicks() = this@BlogActivity.retryTrigger
            override fun refreshClicks() = this@BlogActivity.refreshTrigger
            // The initial load and later reloads share initTrigger as one stream.
            override fun reloadClicks() = this@BlogActivity.initTrigger
            override fun title() = this@BlogActivity.titleState
        })
    }

    // -------------------------------------------------------------------------
    // observeCovers
    // -------------------------------------------------------------------------
    private fun observeCovers() = with(viewModel.coverOutput) {
        observe(cover) { data ->
            data.categories?.let { setupTabs(data.articles, it) }
        }
    }

    // -------------------------------------------------------------------------
    // observeSelectedTab
    // -------------------------------------------------------------------------
    private fun observeSelectedTab() = with(viewModel.categoryIndexOutput) {
        // Passing false jumps without the scroll animation, and onPageSelected still fires and
        // recolours the tabs.
        observe(categoryIndex) { binding.pager.setCurrentItem(it, false) }
    }

    // -------------------------------------------------------------------------
    // setupTabs
    // -------------------------------------------------------------------------
    private fun setupTabs(articles: ArrayList<Article>, categories: ArrayList<Category>) {
        val pager = binding.pager

        // prepend a tab with an empty category key
        categories.add(0, Category("", getString(R.string.blog_all)))

        pager.adapter = FragmentItemAdapter(supportFragmentManager, lifecycle).apply {
            // Each page gets the same full article list together with its own category key, in the
            // same order as the tabs.
            categories.forEach { category ->
                addFragment { ArticleListFragment.newInstance(category?.key, articles) }
            }
        }

        // page change listener
        pageChangeListener.accept(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedTabState.accept(position)
                // Every tab is recoloured. With three entries, selecting position 2 highlights tab
                // 2 and sets tabs 0 and 1 to the unselected colours.
                val count = categories.size
                for (i in 0 until count) {
                    // Tabs the mediator has not yet given a custom view are skipped.
                    val tab = binding.tabLayout.getTabAt(i) ?: continue
                    val customView = tab.customView ?: continue
                    val indicator = customView.findViewById<LinearLayout>(R.id.indicator)
                    val title = customView.findViewById<TextView>(R.id.title)
                    indicator.setBackgroundColor(
                        getResourceManager().getColorByCondition(selectedTabState.value == i, R.color.highlight, R.color.tab_indicator_unselected)
                    )
                    title.setTextColor(
                        getResourceManager().getColorByCondition(selectedTabState.value == i, R.color.row_background_alt, R.color.tab_background)
                    )
                }
            }
        })
        // The value was set just above by accept.
        pager.registerOnPageChangeCallback(pageChangeListener.value!!)

        // Tab views read selectedTabState, so a tab created after a page change still shows the
        // right colours.
        val linker = TabLayoutMediator(binding.tabLayout, pager) { tab, position ->
            val customView = ItemTabBlogBinding.inflate(layoutInflater)
            customView.indicator.setBackgroundColor(
                getResourceManager().getColorByCondition(selectedTabState.value == position, R.color.highlight, R.color.tab_indicator_unselected)
            )
            customView.title.text = categories[position]?.label
            customView.title.setTextColor(
                getResourceManager().getColorByCondition(selectedTabState.value == position, R.color.row_background_alt, R.color.tab_background)
            )
            tab.customView = customView.root
        }
        linker.attach()

        // Keeps one neighbouring page on each side created beyond the visible one.
        pager.offscreenPageLimit = 1
    }

    // -------------------------------------------------------------------------
    // Title and back button
    // -------------------------------------------------------------------------
    override fun getScreenTitle(): String {
        return getString(R.string.blog)
    }

    override fun showBackButton(): Boolean = true

}
