/*
 * Push service kinds, which Gson reads and writes as fcm, huawei and pwa.
 */
package com.pelsalin.net.data.model

import com.google.gson.annotations.SerializedName

/**
 * Тип пуш-сервиса
 */
enum class PushProvider {
    @SerializedName("fcm") FCM,
    @SerializedName("huawei") HUAWEI,
    @SerializedName("pwa") PWA
}
