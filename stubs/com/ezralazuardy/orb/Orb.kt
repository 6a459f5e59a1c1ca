// Stand-in for the Orb connectivity library (not served by the registry): reports network changes
// from ConnectivityManager's default-network callback on the main thread, until the owner is destroyed.
package com.ezralazuardy.orb

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

enum class OrbState { CONNECTED, DISCONNECTED }

data class OrbResult(val state: OrbState)

class Orb private constructor(private val activity: Context, private val owner: LifecycleOwner) {

    fun observe(onChange: (OrbResult) -> Unit) {
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val main = Handler(Looper.getMainLooper())
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                main.post { onChange(OrbResult(OrbState.CONNECTED)) }
            }

            override fun onLost(network: Network) {
                main.post { onChange(OrbResult(OrbState.DISCONNECTED)) }
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) manager.unregisterNetworkCallback(callback)
        })
    }

    companion object {
        fun <A> with(activity: A) where A : Context, A : LifecycleOwner = Orb(activity, activity)
    }
}
