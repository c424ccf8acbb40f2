package com.pelsalin.net.data.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ сервера после регистрации устройства
 */
data class DeviceResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("provider") val provider: PushProvider,
    @SerializedName("site_id") val siteId: String?
)
