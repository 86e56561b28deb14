/*
 * Roots a view holder at the binding's root view and resolves its helpers from Koin lazily, on
 * first access.
 */
package app.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.event.ActionEventBus
import app.event.DeviceHelper
import app.event.LocaleManager
import app.event.ResourceResolver
import app.event.SessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Base ViewHolder whose dependencies are injected through Koin */
abstract class KoinBindingViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {
    /**
     * The inject delegates resolve on first read, so Koin must already define these types when a
     * property is first used.
     */
    val deviceHelper: DeviceHelper by inject()
    val actionEventBus: ActionEventBus by inject()
    val resourceResolver: ResourceResolver by inject()
    val sessionManager: SessionManager by inject()
    private val localeManager: LocaleManager by inject()

}
