/*
 * Koin module that builds the app's object graph, where one OkHttp client feeds Retrofit, Retrofit
 * creates the notification API service, and the repository and manager sit on top; Koin resolves
 * each dependency by type when first requested.
 */
package com.pelsalin.net.di

import android.content.Context
import android.content.SharedPreferences
import com.pelsalin.net.data.network.NotificationApiService
import com.pelsalin.net.data.repository.NotificationRepository
import com.pelsalin.net.manager.NotificationManager
import com.pelsalin.net.ui.MainViewModel
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val appModule = module {
    single {
        val builder = OkHttpClient.Builder()
        val log = HttpLoggingInterceptor().apply {
            // Level NONE makes the interceptor log nothing, so raising it is the single switch for
            // HTTP logging.
            level = HttpLoggingInterceptor.Level.NONE
        }
        builder.addInterceptor(log).build()
    }
    // Retrofit rejects a base URL that does not end in a slash, so an overriding property value
    // needs one too.
    single {
        Retrofit.Builder()
            // A run points the app at another notify server with -Dnotify.base_url=...
            .baseUrl(System.getProperty("notify.base_url") ?: "https://notify.example/")
            .client(get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    single {
        get<Retrofit>().create(NotificationApiService::class.java)
    }
    single<SharedPreferences> {
        // MODE_PRIVATE keeps the "device_prefs" file readable only by this app.
        androidContext().getSharedPreferences("device_prefs", Context.MODE_PRIVATE)
    }
    single { NotificationRepository(get<NotificationApiService>()) }
    single { NotificationManager(get(), get<SharedPreferences>(), androidContext()) }
    // factory creates a new MainViewModel on every request, while every single above is shared.
    factory { MainViewModel(get()) }
}
