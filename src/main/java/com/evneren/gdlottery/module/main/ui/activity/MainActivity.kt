package com.evneren.gdlottery.module.main.ui.activity

import af.b_2
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import base.BaseActivity
import com.evneren.gdlottery.R
import com.evneren.gdlottery.common.eventbus.ActionEvent
import enums.EventType
import listener.DrawerClickListener
import listener.MainBackListener
import listener.MainDrawerListener
import listener.MainFragmentListener
import listener.MainInput
import listener.MainMenuListener
import model.ScreenState
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.bindClick
import util.createEventSubject
import viewmodel.MainAction
import viewmodel.MainEvent
import viewmodel.MainHandler
import viewmodel.MainState
import viewmodel.MainViewModel

class MainActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    private val viewModel: MainViewModel by viewModel()

    override fun getScreenTitle(): String {
        return ""
    }

    override fun showBackButton(): Boolean {
        return false
    }

    /**
     * menuClickRelay is fed only from onEvent, which lets event-bus MENU events reach the view
     * model like any other input.
     */
    private val menuClickRelay: b_2<Unit> = createEventSubject()
    private val backClickRelay: b_2<Unit> = createEventSubject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root's own layout params are dropped. The params passed
        // to setCustomView below supply them instead.
        val customView = layoutInflater.inflate(R.layout.layout_custom_view_toolbar_main, null)
        val params = ActionBar.LayoutParams(0)
        val mainDrawer: RelativeLayout = customView.findViewById(R.id.drawerLayout)
        // supportActionBar can be null. The custom toolbar is then not shown, but the drawer click
        // binding below still runs on the inflated view.
        supportActionBar?.setCustomView(customView, params)
        supportActionBar?.show()

        mainDrawer.bindClick(
            null,
            DrawerClickListener(this),
        )

        bindViewModel(viewModel)
        val input = MainInput(this)
        viewModel.disposables.add(input.disposeBag())

        // Feed the screen inputs into the view model
        viewModel.bind(createRelay, MainAction(viewModel, 0))
        viewModel.bind(menuClickRelay, MainEvent(viewModel, 0))

        viewModel.bind(input.menuClicks(), MainHandler(viewModel, 0))
        viewModel.bind(input.backClicks(), MainState(viewModel, 0))
        viewModel.bind(input.profileClicks(), MainAction(viewModel, 1))
        viewModel.bind(input.walletClicks(), MainEvent(viewModel, 1))
        viewModel.bind(input.logoutClicks(), MainHandler(viewModel, 1))
        viewModel.bind(input.helpClicks(), MainState(viewModel, 1))
        viewModel.bind(backClickRelay, MainAction(viewModel, 2))

        // React to the view model outputs
        observe(viewModel.drawerEvent, MainFragmentListener(this, 0))
        observe(viewModel.titleEvent, MainDrawerListener(this, 1))
        observe(viewModel.menuEvent, MainMenuListener(this, 1))
        observe(viewModel.logoutEvent, MainBackListener(this, 1))
        observe(viewModel.profileEvent, MainFragmentListener(this, 1))
        observe(viewModel.walletEvent, MainDrawerListener(this, 2))
        observe(viewModel.balanceEvent, MainMenuListener(this, 2))
        observe(viewModel.languageEvent, MainDrawerListener(this, 0))
        observe(viewModel.helpEvent, MainMenuListener(this, 0))
        observe(viewModel.hideEvent, MainBackListener(this, 0))

        // Kept last, after every bind and observe, so the view model's reaction to createRelay
        // reaches observers that are already registered.
        createRelay.h(Unit)

    }

    // Forwards menu events from the event bus to the view model
    @rg.j_2
    fun onEvent(event: ActionEvent) {
        // Only MENU events are forwarded. Every other event type is ignored.
        when (event.type) {
            EventType.MENU -> menuClickRelay.h(Unit)
            else -> {
            }
        }
    }

    /**
     * Replaces the container's content only when shouldShow is true and a fragment is present.
     * Otherwise the current fragment stays.
     */
    fun showFragment(item: ScreenState) {
        if (item.shouldShow) {
            item.fragment?.let {
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragmentContainerLayout, it)
                    // Allows the replace even after the activity's state is saved. The change can
                    // then be lost if the activity is restored from that state.
                    commitAllowingStateLoss()
                }
            }
        }
    }

}
