/*
 * Holds a process-wide internet-error flag that starts false, is written through setInternetError,
 * and is read as a StateFlow.
 */
package com.pelsalin.net.data.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object RuntimeDataStore {
    private val _internetError = MutableStateFlow(false)
    val internetError: StateFlow<Boolean> = _internetError
    
    fun setInternetError(value: Boolean) {
        _internetError.value = value
    }
}
