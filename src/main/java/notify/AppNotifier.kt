package notify

import android.content.Context

/**
 * Registered in Koin with the application context (app/base/AppModules.kt); no screen asks it for
 * anything yet.
 */
class AppNotifier(
    private val context: Context,
)
