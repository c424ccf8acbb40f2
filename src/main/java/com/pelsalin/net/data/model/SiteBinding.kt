package com.pelsalin.net.data.model

import com.google.gson.annotations.SerializedName

/**
 * Класс для привязки устройства к домену
 */
data class SiteBinding(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("site_id") val siteId: String
)
