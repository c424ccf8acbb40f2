/*
 * Drives app-level actions for the main screen: on start it asks NotificationManager to register
 * the device, emits refresh events for the UI to collect, forwards the internet-error flag to
 * RuntimeDataStore and binds the site id once the app uid arrives.
 */
package com.pelsalin.net.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelsalin.net.data.state.RuntimeDataStore
import com.pelsalin.net.manager.NotificationManager
import com.pelsalin.net.utils.BuildConfigUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MainViewModel(
    private val notificationManager: NotificationManager,
) : ViewModel() {



    /**
     * With no replay, a refresh emitted while nothing collects is lost.
     */
    private val _refreshSignal = MutableSharedFlow<Unit>()
    val refreshSignal: SharedFlow<Unit> = _refreshSignal.asSharedFlow()

    fun onAppStart() {
        viewModelScope.launch {
            notificationManager.registerDeviceIfNeeded()

            if (BuildConfigUtils.shouldRemoveHuaweiLogin()) {
                Log.d("MainViewModel", "Huawei login is disabled for this build")
            }
        }
    }

    fun signalWebViewRefresh() {
        viewModelScope.launch {
            Log.d("ViewModel", "Sending refresh signal to UI")
            _refreshSignal.emit(Unit)
        }
    }

    fun setInternetError(error: Boolean) {
        RuntimeDataStore.setInternetError(error)
    }

    /**
     * Binding runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
     */
    fun onAppUidLoaded(uid: String) {
        viewModelScope.launch { notificationManager.bindSiteId(uid) }
    }

}
