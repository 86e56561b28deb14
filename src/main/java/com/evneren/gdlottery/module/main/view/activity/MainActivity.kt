package com.evneren.gdlottery.module.main.view.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.ui.binding.MainActivityBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.module.main.model.MainMenuModel
import app.model.NavigationTarget
import app.news.PackageTabsFragment
import notify.behaviorRelay
import com.jakewharton.rxbinding4.view.clicks
import notify.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.MainMenuViewModel
/**
 * Main screen with the bottom menu.
 *
 * This activity binds the bottom menu widgets to [MainMenuViewModel], renders the
 * state it emits and swaps in the Fragment of the selected menu item.
 */
class MainActivity : BaseActivity() {

    // region Dependency graph (ViewModel + relays)
    private val viewModel: MainMenuViewModel by viewModel()

    /**
     * Holds the [NavigationTarget] requested through the "OPEN_TYPE" Intent extra.
     *
     * The relay is handed to the ViewModel as an input, so the requested selection is
     * applied there.
     */
    private val openTypeRelay = behaviorRelay<NavigationTarget>()

    /**
     * ViewBinding reference, populated in [initBinding]. It exposes references to all
     * bottom navigation widgets.
     */
    private lateinit var binding: MainActivityBinding

    // endregion

    /**
     * Create view components and seed them with the desired NavigationTarget.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transfer the NavigationTarget from the Intent extras (if any) into the relay.
        intent?.getStringExtra("OPEN_TYPE")?.let { rawValue ->
            try {
                // An unknown name makes valueOf throw IllegalArgumentException. The exception is
                // caught and only logged, so the relay stays empty and onCreate carries on.
                openTypeRelay.accept(NavigationTarget.valueOf(rawValue))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        // Inflate ViewBinding and install the root view in the base activity.
        initBinding()

        // Wire the view model to the UI widgets and activate listeners.
        setupUi()

        // Emit the first loading event.
        initTrigger.accept(Unit)
    }

    /**
     * Inflates [MainActivityBinding] and stores it in the activity-scoped variable.
     */
    private fun initBinding() {
        // The binding must be assigned before setupUi runs, because bindMenuClicks and
        // bindMenuState read it. Reading it earlier throws UninitializedPropertyAccessException.
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentBinding(binding)
    }

    // region Reactive wiring
    private fun setupUi() {
        // Bind click & lifecycle streams into the ViewModel so it can drive its internal state.
        bindViewModel(viewModel)
        bindMenuClicks()

        // Subscribe to each menu item's state and update the visuals.
        bindMenuState()
        bindViewModelOutputs()
    }

    /**
     * Forward ViewBinding click events into the [MainMenuViewModel.Input]
     * so the ViewModel can react to them.
     */
    private fun bindMenuClicks() {
        viewModel.bind(object : MainMenuViewModel.Input {
            // The this@MainActivity qualifier is required. Inside the anonymous object, a bare
            // disposeBag resolves to this same property, so the getter would call itself
            // without end.
            override val disposeBag get() = this@MainActivity.disposeBag
            override val selectedPage get() = this@MainActivity.openTypeRelay
            override val refresh get() = this@MainActivity.refreshTrigger
            override val retry get() = this@MainActivity.retryTrigger
            override val sessionChecked get() = this@MainActivity.initTrigger

            // Map the layouts' click streams onto the ViewModel inputs.
            override val homeClicked get() = binding.homeLayout.clicks()
            override val liveChatClicked get() = binding.liveChatLayout.clicks()
            override val openSettings get() = binding.drawer.drawerLayout.clicks()
            override val walletClicked get() = binding.walletLayout.clicks()
            override val loginClicked get() = binding.loginLayout.clicks()
            override val profileClicked get() = binding.profileLayout.clicks()
            override val joinClicked get() = binding.joinNowLayout.clicks()
        })
    }

    /**
     * Drive each UI control based on the state emitted by the ViewModel.
     */
    private fun bindMenuState() {
        val output = viewModel.menuStreams

        // Exactly one side is shown at a time: Login while logged out, Wallet and Profile while
        // logged in.
        observe(output.loggedIn) { loggedIn ->
            binding.loginLayout.setVisible(!loggedIn)
            binding.walletLayout.setVisible(loggedIn)
            binding.profileLayout.setVisible(loggedIn)
        }

        // Every menu stream calls showMenuFragment, but only an emission whose item is selected
        // and has a fragment swaps the container.
        observe(output.homeItem) { menu ->
            binding.homeIcon.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_IN)
            binding.homeText.setTextColor(menu.itemColor)
            binding.homeIndicator.setVisible(menu.isSelected, true)
            showMenuFragment(menu)
        }

        observe(output.liveChatItem) { menu ->
            binding.liveIcon.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_IN)
            binding.liveText.setTextColor(menu.itemColor)
            binding.liveIndicator.setVisible(menu.isSelected, true)
            showMenuFragment(menu)
        }

        observe(output.walletItem) { menu ->
            binding.walletIcon.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_IN)
            binding.walletText.setTextColor(menu.itemColor)
            binding.walletIndicator.setVisible(menu.isSelected, true)
            showMenuFragment(menu)
        }

        observe(output.loginItem) { menu ->
            binding.loginIcon.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_IN)
            binding.loginText.setTextColor(menu.itemColor)
            binding.loginIndicator.setVisible(menu.isSelected, true)
            showMenuFragment(menu)
        }

        observe(output.profileItem) { menu ->
            binding.profileIcon.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_IN)
            binding.profileText.setTextColor(menu.itemColor)
            binding.profileIndicator.setVisible(menu.isSelected, true)
            showMenuFragment(menu)
        }

        // The pulse restarts on every liveChat emission, whether or not the item is selected.
        observe(output.joinItem) { menu ->
            pulseView(binding.liveChatLayout)
            showMenuFragment(menu)
        }

        // Join Now visibility comes from its own stream and is not tied to the loggedIn state
        // above.
        observe(output.regularRegister) { visible ->
            binding.joinNowLayout.setVisible(visible)
        }
    }

    /**
     * Wire ViewModel outputs that are not part of the reactive menu state:
     * the info dialog, the settings screen and opening an external URL.
     */
    private fun bindViewModelOutputs() {
        viewModel.outputs.apply {
            observe(selectPackage) {
                // The simple class name serves as the FragmentManager tag for the dialog.
                PackageTabsFragment.newInstance()
                    .show(
                        supportFragmentManager,
                        PackageTabsFragment::class.java.simpleName
                    )
            }
            observe(openSettings) {
                val intent = Intent(this@MainActivity, SettingActivity::class.java)
                startActivity(intent)
            }
            observe(messageSignal) { url ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }
    }
    // endregion

    /**
     * Hosts the selected [MainMenuModel]'s Fragment inside the main container. If the
     * menu item is not selected or has no Fragment it simply no-ops so the previous
     * Fragment remains visible.
     */
    private fun showMenuFragment(menuModel: MainMenuModel) {
        // Emissions for unselected items return here without touching the container, so the
        // current fragment stays.
        if (!menuModel.isSelected) return
        val targetFragment = menuModel.page ?: return
        // replace removes whatever fragment is in mainContainer. commit only schedules the
        // transaction; it does not run immediately.
        supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainer, targetFragment)
            .commit()
    }

    /**
     * Short pulse animation used to highlight the live chat button.
     */
    private fun pulseView(view: View) {
        // This scales from 1x to 1.2x on both axes. The pivot is 0.5 of the view's own size, so
        // the view grows from its centre.
        val scaleUpAnimation = ScaleAnimation(
            1f, 1.2f,
            1f, 1.2f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 350
            // With REVERSE, one cycle is 350 ms growing and 350 ms shrinking, 700 ms in all. It
            // repeats until the animation is cleared.
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Clearing first stops any earlier pulse, so repeated emissions restart the animation
        // instead of layering one on another.
        view.clearAnimation()
        view.startAnimation(scaleUpAnimation)
    }

    /**
     * Returns an empty toolbar title.
     */
    override fun getScreenTitle(): String = ""

    /** Hides the toolbar back button. */
    override fun showBackButton(): Boolean = false
}
