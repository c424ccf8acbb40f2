package com.pelsalin.net.utils

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

object BuildConfigUtils {
    /**
     * Returns true if this is a Huawei build.
     * Always false in this build.
     */
    fun isHuaweiBuild(): Boolean {
        return false
    }

    /**
     * Returns whatever Remote Config currently holds for the key, without fetching first.
     */
    fun getRemoteConfigString(key: String): String {
        return Firebase.remoteConfig.getString(key)
    }

    fun getRemoteConfigBoolean(key: String): Boolean {
        return Firebase.remoteConfig.getBoolean(key)
    }

    /**
     * Returns true if Huawei Login button should be removed
     * Considers both build flavor and Firebase remote config
     */
    fun shouldRemoveHuaweiLogin(): Boolean {
        // Short-circuits on isHuaweiBuild(), so the remote flag "remove_huawei_login" is only read
        // on a Huawei build; it cannot remove the button elsewhere.
        return isHuaweiBuild() && Firebase.remoteConfig.getBoolean("remove_huawei_login")
    }

    /**
     * Returns true if bottom navigation should be shown
     * Currently always false.
     */
    fun shouldShowBottomNavigation(): Boolean {
        return false
    }

}
