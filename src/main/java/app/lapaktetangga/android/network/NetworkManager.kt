/*
 * Publishes connectivity as LiveData only while it is observed: onActive seeds the current state
 * and registers a default-network callback, and onInactive unregisters it.
 */
package app.lapaktetangga.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/** Connectivity as LiveData: true while a network is available. */
class NetworkManager(context: Context) : LiveData<Boolean>() {
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)
        override fun onLost(network: Network) = postValue(false)
    }

    @Suppress("DEPRECATION")
    override fun onActive() {
        // Set directly so observers get a value at once; the callback uses postValue because it
        // runs off the main thread.
        value = manager.activeNetworkInfo?.isConnected == true
        manager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() = manager.unregisterNetworkCallback(callback)
}
