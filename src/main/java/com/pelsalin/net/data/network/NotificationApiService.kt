/*
 * Declares Retrofit endpoints for registering a device and binding a site; each suspending POST
 * sends its argument as the request body and returns the raw response.
 */
package com.pelsalin.net.data.network

import com.pelsalin.net.data.model.DeviceRegistration
import com.pelsalin.net.data.model.DeviceResponse
import com.pelsalin.net.data.model.SiteBinding
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationApiService {
    @POST("/api/v1/devices/register")
    suspend fun registerDevice(
        @Body registrationData: DeviceRegistration
    ): Response<DeviceResponse>

    @POST("/api/v1/devices/bind-site")
    suspend fun bindSite(
        @Body bindingData: SiteBinding
    ): Response<DeviceResponse>
}
