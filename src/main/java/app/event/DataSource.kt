package app.event

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device can reach the network now. Screens load their web content only when
 * it can.
 */
class DataSource(private val context: Context) {
    fun isConnected(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
