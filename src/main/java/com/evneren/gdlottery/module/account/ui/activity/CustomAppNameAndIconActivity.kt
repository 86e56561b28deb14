/*
 * Lets the user choose which of four launcher entries the app shows on the home screen, enabling
 * exactly one of them and disabling the other three. onCreate inflates the layout, then
 * setupScreen gives the view model its inputs: adapter row clicks, the dialog confirmation relay
 * and a one-time create event. It then observes the option list into the adapter and the view
 * model's two outputs. The confirmDialog output opens a dialog whose positive button feeds
 * dialogSignal back in. The selectedIcon output is an index from 0 to 3 that picks which component
 * handler runs.
 */
package com.evneren.gdlottery.module.account.ui.activity

import adapters.CustomAppNameAndIconAdapter
import notify.showCommonDialog
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.base.CommonDialogModel
import app.ui.binding.CustomAppNameAndIconBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import notify.behaviorRelay
import account.viewmodel.CustomAppNameAndIconViewModel

class CustomAppNameAndIconActivity : BaseActivity() {

	/**
	 * Assigned in initBinding; because onCreate calls initBinding first, later code can read it
	 * safely after that point.
	 */
	private lateinit var binding: CustomAppNameAndIconBinding
	/**
	 * Resolved through Koin's viewModel delegate, so the instance is tied to this activity's view
	 * model scope.
	 */
	private val viewModel: CustomAppNameAndIconViewModel by viewModel()

	override fun getScreenTitle(): String = getString(R.string.custom_app_name_and_icon)
	/**
	 * One adapter instance serves two roles: it is attached to the RecyclerView in initBinding,
	 * and its clickEvents are handed to the view model in bindInputs.
	 */
	private val adapter = CustomAppNameAndIconAdapter()
	/**
	 * The only path from the confirm dialog back to the view model; it receives Unit each time the
	 * positive button is pressed.
	 */
	private val dialogSignal = behaviorRelay<Unit>()
	/**
	 * Receives Unit once, at the end of onCreate, after every input and output has been wired.
	 */
	private val createEvent = behaviorRelay<Unit>()

	/**
	 * The view model is bound first and its inputs are supplied before the list and outputs are
	 * observed.
	 */
	private fun setupScreen() {
		bindViewModel(viewModel)
		bindInputs()
		bindAdapterList()
		bindOutputs()
	}

	/**
	 * Connects popup/dialog actions to the view model.
	 */
	private fun bindInputs() {
		viewModel.inputs(object : CustomAppNameAndIconViewModel.Inputs {
			override fun disposeBag() = disposeBag

            override fun clickEvents() = adapter.clickEvents

			override fun dialogSignal() = dialogSignal

			override fun createEvent() = createEvent

		})


	}

	/**
	 * Connects view model results (output) to UI
	 */
	private fun bindOutputs() {
		val output = viewModel.outputs()

		// Emits an Int, but showConfirmDialog builds the same dialog whatever the value is.
		observe(output.confirmDialog()) {
			showConfirmDialog(it)
		}

		observe(output.selectedIcon()) {
			handleRoute(it)
		}
	}

	/**
	 * Only positiveAction is supplied, so only the positive button pushes into dialogSignal.
	 */
	private fun showConfirmDialog(it: Int) {
		showCommonDialog(supportFragmentManager,
			CommonDialogModel(title = getString(R.string.custom_app_name_and_icon),
				message = getString(R.string.would_you_like_to_change_your_custom_app_name_and_icon),
				positiveText = getString(R.string.emptyCash),
				negativeText = getString(R.string.cancel),
				positiveAction = { dialogSignal.accept(Unit) }))
	}

	/**
	 * Enables the launcher entry for the selected option and disables the others.
	 */
	private fun handleRoute(it: Int) {

		// Index 0 restores the splash screen entry and indexes 1 to 3 pick the alternative
		// launcher entries. Any other value matches no branch and leaves the components unchanged;
		// for example, 2 runs showCameraIcon, which enables one alias and disables the other
		// three.
		when (it) {
			0 -> showSplashIcon()
			1 -> showGmailIcon()
			2 -> showCameraIcon()
			3 -> showGameIcon()
		}

	}

	/**
	 * Every show method follows the same pattern: it enables its own component first and then
	 * disables the others. Enabling first means there is never a moment when all four entries are
	 * disabled. DONT_KILL_APP keeps the running process alive while the change is applied. The
	 * class-name strings must match components declared in the manifest.
	 */
	private fun showCameraIcon() {
		val pm = packageManager
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomCameraLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomGmailLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomGameLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.module.authenticate.view.activity.SplashScreenActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)

	}

	/**
	 * Index 3: same enable-then-disable-three sequence as above, with the game entry enabled.
	 */
	private fun showGameIcon() {
		val pm = packageManager
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomGameLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomGmailLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomCameraLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.module.authenticate.view.activity.SplashScreenActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)
	}

	/**
	 * Index 1: same sequence as above, with that entry enabled.
	 */
	private fun showGmailIcon() {
		val pm = packageManager
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomGmailLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomCameraLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomGameLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.module.authenticate.view.activity.SplashScreenActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)
	}

	/**
	 * Index 0: re-enables the splash activity as the launcher entry and disables all three
	 * aliases.
	 */
	private fun showSplashIcon() {
		val pm = packageManager
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.module.authenticate.view.activity.SplashScreenActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomGmailLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomCameraLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)
		pm.setComponentEnabledSetting(
			ComponentName(getContext(), "com.evneren.gdlottery.CustomGameLauncherActivity"),
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP
		)
	}

	/**
	 * Updates the icon option list UI
	 */
	private fun bindAdapterList() {
		// Each emission replaces the adapter's whole item list rather than merging into it.
		observe(viewModel.list().items()) {
			adapter.replaceItems(it)
		}
	}


	/**
	 * Inflates the layout and sets up the icon option list.
	 */
	private fun initBinding() {
		binding = CustomAppNameAndIconBinding.inflate(layoutInflater)

		binding.recyclerView.apply {
			layoutManager = LinearLayoutManager(this@CustomAppNameAndIconActivity.getContext())

			// Touches are not split across child rows, so two rows cannot be pressed at the same
			// time and send simultaneous clicks.
			this.isMotionEventSplittingEnabled = false
			// The RecyclerView's own size does not depend on its contents, so replacing the items
			// does not re-measure the view itself.
			setHasFixedSize(true)
			adapter = this@CustomAppNameAndIconActivity.adapter

		}

		setContentBinding(binding)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initBinding()
		setupScreen()
		// Fired last, so when it arrives the view model already has its inputs and its outputs are
		// being observed.
		createEvent.accept(Unit)
	}

	override fun showBackButton(): Boolean = true

}
