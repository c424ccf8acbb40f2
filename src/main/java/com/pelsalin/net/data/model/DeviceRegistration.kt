/*
 * Request body for registering a device: Gson writes device_id, push_token and provider keys.
 */
package com.pelsalin.net.data.model

import com.google.gson.annotations.SerializedName

data class DeviceRegistration(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("push_token") val pushToken: String,
    @SerializedName("provider") val provider: PushProvider
)
