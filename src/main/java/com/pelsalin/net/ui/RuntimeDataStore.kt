/*
 * Singleton holding a shared internet-error flag, initially false.
 */
package com.pelsalin.net.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object RuntimeDataStore{
    val _internetError = MutableStateFlow(false)

    /**
     * Read-only view of the same flow; it cannot set values.
     */
    val internetError: StateFlow<Boolean>
        get() = _internetError
}
