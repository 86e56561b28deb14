/*
 * Declares the Koin dependency graph as four module values: view models, repositories, core
 * helpers and a sync service. Nothing is built here. Each lambda runs only when Koin is asked for
 * that type, and each get() inside it is resolved by type from whatever modules are loaded in the
 * same Koin application. View model lambdas therefore reach repositoryModule and coreModule
 * singletons, so the four modules have to be loaded together. Any androidContext() call needs the
 * context to have been registered when Koin starts.
 */
package app.base

import account.viewmodel.BonusCommissionViewModel
import account.viewmodel.ChangePasswordViewModel
import account.viewmodel.CustomAppNameAndIconViewModel
import account.viewmodel.PackageListViewModel
import account.viewmodel.ProfileViewModel
import account.viewmodel.ReferralCustomNameViewModel
import account.viewmodel.ReferralListViewModel
import account.viewmodel.ReferralUserListViewModel
import account.viewmodel.ReferralViewModel
import account.viewmodel.ReferralLinkViewModel
import account.viewmodel.UpdateProfileViewModel
import base.AppCoreHelper
import app.bet.BetOneConfirmationViewModel
import app.bet.BetOneViewModel
import app.bet.BetThreeViewModel
import app.bet.BetTwoViewModel
import com.evneren.gdlottery.base.BaseApplication
import data.AccountRepository
import data.ApiRepository
import data.AuthRepository
import data.BetRepository
import data.DataRepository
import data.WalletRepository
import app.event.ActionEventBus
import app.event.AppsFlyerManager
import app.event.BluetoothPrinter
import app.event.ContextHolder
import app.event.DataSource
import app.event.DeviceHelper
import app.event.FileDownloader
import app.event.FileStorageManager
import app.event.LocaleManager
import app.event.ResourceResolver
import app.event.SessionManager
import app.event.SignatureManager
import home2.DashboardViewModel
import home2.HomeAnnouncementViewModel
import home2.HomePartnershipViewModel
import home2.HomeViewModel
import home2.WebViewBrowserViewModel
import app.launcher.RegisterViewModel
import app.launcher.ResetPasswordViewModel
import app.launcher.SocialAuthViewModel
import app.launcher.SocialRegisterViewModel
import app.launcher.SpinnerPickerViewModel
import app.launcher.SpinnerProviderViewModel
import app.launcher.SplashViewModel
import notify.AppNotifier
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import sync.DataSyncService
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.ArticleViewModel
import app.viewmodel.BlogViewModel
import app.viewmodel.ContactUsViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.FontSizeViewModel
import app.viewmodel.LanguageViewModel
import app.viewmodel.LiveChatViewModel
import app.viewmodel.MainMenuViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PackageViewModel
import app.viewmodel.PromotionViewModel
import app.wallet.AddBankViewModel
import app.wallet.BetHistoryViewModel
import app.wallet.DepositViewModel
import app.wallet.DepositViewModel2
import app.wallet.HistoryViewModel
import app.wallet.HistoryTabsViewModel
import app.wallet.TransferWalletViewModel
import app.wallet.WalletBalanceViewModel
import app.wallet.WithdrawViewModel

/**
 * viewModel definitions are factories tied to the Android ViewModel lifecycle: each owner that
 * asks gets its own instance, and later requests from the same owner return the one it already
 * holds. Every entry except ContentViewModel passes a fixed string as its last constructor
 * argument. A wrong number of get() calls is a compile error. A get() whose inferred type has no
 * definition fails only at runtime, when that view model is first created.
 */
val viewModelModule = module {
    viewModel { SplashViewModel(get(), get(), get(), get(), get(), "splash_screen") }
    viewModel { MainMenuViewModel(get(), get(), get(), get(), get(), "main") }
    viewModel { HomeViewModel(get(), get(), get(), get(), get(), "home") }
    // Each get() infers its type from the matching constructor parameter. Changing a parameter's
    // type therefore changes what Koin looks up, with no edit needed in this line.
    viewModel { WebViewBrowserViewModel(get(), get(), "web_view_browser_bottom_dialog") }
    viewModel { HomeAnnouncementViewModel(get(), get(), "home_announcement") }
    viewModel { HomePartnershipViewModel(get(), "home_partnership") }
    viewModel { ProfileViewModel(get(), get(), get(), get(), get(), get(), "profile") }
    viewModel { UpdateProfileViewModel(get(), get(), get(), "edit_profile") }
    viewModel { WithdrawViewModel(get(), get(), get(), get(), get(), get(), "withdraw") }
    viewModel { DepositViewModel(get(), get(), get(), get(), "deposit") }
    viewModel { PackageViewModel(get(), get(), get(), get(), get(), "package_selection") }
    viewModel { PackageListViewModel(get(), "package_rank") }
    viewModel { LanguageViewModel(get(), get(), "change_language") }
    viewModel { LiveChatViewModel(get(), get(), get(), "live_chat") }
    viewModel { FontSizeViewModel(get(), get(), "change_display_font_size") }
    viewModel { SpinnerPickerViewModel(get(), get(), "spinner_picker") }
    viewModel { SpinnerProviderViewModel(get(), get(), "spinner_provider_picker") }
    viewModel { SocialAuthViewModel(get(), get(), get(), get(), get(), "login") }
    viewModel { RegisterViewModel(get(), get(), get(), get(), get(), get(), "register") }
    viewModel { ChangePasswordViewModel(get(), get(), get(), "change_password") }
    viewModel { DepositViewModel2(get(), get(), get(), get(), get(), "bank_transfer") }
    viewModel { DashboardViewModel(get(), get(), get(), "random_dice") }
    viewModel { HistoryTabsViewModel(get(), get(), get(), "history") }
    viewModel { HistoryViewModel(get(), get(), get(), get(), "history_fragment") }
    viewModel { AddBankViewModel(get(), get(), get(), get(), "add_bank") }
    viewModel { ResetPasswordViewModel(get(), get(), get(), get(), "reset_password") }
    viewModel { ContactUsViewModel(get(), get(), "contact_us") }
    viewModel { BetHistoryViewModel(get(), get(), get(), get(), get(), "order_detail") }
    viewModel { BetOneViewModel(get(), get(), get(), get(), get(), "bet_one") }
    viewModel { BetTwoViewModel(get(), get(), get(), get(), get(), get(), "bet_two") }
    viewModel { BetThreeViewModel(get(), get(), get(), get(), get(), "bet_three") }
    viewModel { BetOneConfirmationViewModel(get(), get(), get(), get(), get(), "bet_one_confirmation") }
    viewModel { PromotionViewModel(get(), get(), "promotion") }
    // Unlike the entries around it, ContentViewModel takes a single dependency and no string
    // argument.
    viewModel { ContentViewModel(get()) }
    viewModel { WalletBalanceViewModel(get(), get(), get(), get(), get(), "wallet") }
    viewModel { MainViewModel(get(), get(), get(), get(), "setting") }
    viewModel { TransferWalletViewModel(get(), get(), get(), get(), "transfer") }
    viewModel { ReferralViewModel(get(), "referral_activity") }
    viewModel { ReferralLinkViewModel(get(), get(), "my_referral_fragment") }
    viewModel { BlogViewModel(get(), get(), get(), "blog_activity") }
    viewModel { ArticleViewModel(get(), get(), "blog_fragment") }
    viewModel { ReferralUserListViewModel(get(), get(), get(), "my_referral_user_fragment") }
    viewModel { BonusCommissionViewModel(get(), get(), "bonus_commission_fragment") }
    viewModel { CustomAppNameAndIconViewModel(get(), get(), "custom_app_name_and_logo") }
    viewModel { AppUpdateViewModel(get(), get(), get(), get(), "app_update") }
    viewModel { SocialRegisterViewModel(get(), get(), get(), get(), get(), "social_register_currency_selection") }
    viewModel { ReferralListViewModel(get(), get(), "referral_user_detail") }
    viewModel { ReferralCustomNameViewModel(get(), get(), get(), get(), "rename_username") }
}

/**
 * A single definition is created on first request and then shared by every later get() of that
 * type for the life of the Koin application. These six repositories take no arguments, so building
 * them needs nothing else from the graph.
 */
val repositoryModule = module {
    single { AuthRepository() }
    single { DataRepository() }
    single { BetRepository() }
    single { AccountRepository() }
    single { ApiRepository() }
    single { WalletRepository() }
}

/**
 * Core singletons that call androidContext() receive the context registered at Koin start-up, and
 * fail if none was registered. The ones that call get() resolve their dependency by type when they
 * are first created, so a cycle between these definitions would fail at that moment.
 */
val coreModule = module {
    single { BaseApplication() }
    single { AppNotifier(androidContext()) }
    single { SessionManager(get()) }
    single { SignatureManager() }
    single { AppCoreHelper() }
    single { ResourceResolver(androidContext()) }
    single { DeviceHelper(androidContext()) }
    // No qualifier is given here. The definition that satisfies this dependency is chosen purely
    // by the constructor's declared parameter type.
    single { LocaleManager(get()) }
    // AppsFlyerManager receives both the Android context and one injected dependency.
    single { AppsFlyerManager(androidContext(), get()) }
    single { BluetoothPrinter() }
    single { ActionEventBus() }
    single { DataSource(androidContext()) }
    single { ContextHolder(androidContext()) }
    // FileDownloader and FileStorageManager are held as single instances, so any state they keep
    // is shared by every consumer.
    single { FileDownloader(get()) }
    single { FileStorageManager(get()) }
}

/**
 * The service sits in its own module, but its two get() calls are satisfied from the other
 * modules, so this module cannot work if loaded alone. No createdAtStart flag is set, so the
 * service is built on first request rather than at start-up.
 */
val networkModule = module {
    single { DataSyncService(androidContext(), get(), get()) }
}
