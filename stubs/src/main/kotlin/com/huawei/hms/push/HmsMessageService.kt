// Stand-in for the HMS push service base class (not served here).
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class HmsMessageService : Service() {
    open fun onNewToken(token: String?) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
