package network.api

import ig.a0
import network.adapter.TdpCallAdapterFactory
import network.interceptor.HeaderInterceptor
import network.interceptor.LoggingInterceptor
import okhttp3.internal.Util
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import vc.k_2

object Apis {

    /**
     * Built once on first access; lazy is synchronized, so concurrent first calls share one
     * instance.
     */
    private val mainApi: MainApi by lazy {
        // ApiConfig.mainBaseUrl stays empty until this runs; Retrofit needs the trailing slash to
        // resolve relative paths.
        ApiConfig.mainBaseUrl = "https://api.vendor.example/"
        Retrofit.Builder()
            .baseUrl(ApiConfig.mainBaseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    k_2().apply {
                        j = true
                    }.a()
                )
            )
            .addCallAdapterFactory(TdpCallAdapterFactory())
            .client(
                a0(a0.a_2().apply {
                    b(120, ApiConfig.connectTimeout)
                    // Checks the duration and converts it to milliseconds: 120 seconds gives
                    // 120000; a negative value throws.
                    z = Util.checkDuration("timeout", 120, ApiConfig.readTimeout)
                    a(120, ApiConfig.writeTimeout)
                    // Header and logging interceptors apply only to the main client, not to the
                    // location one.
                    c.add(HeaderInterceptor())
                    c.add(LoggingInterceptor())
                })
            )
            .build()
            .create(MainApi::class.java)
    }

    fun getMainApi(): MainApi {
        return mainApi
    }

    private val locationApi: LocationApi by lazy {
        ApiConfig.locationBaseUrl = "https://ipinfo.io/"
        Retrofit.Builder()
            .baseUrl(ApiConfig.locationBaseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    k_2().apply {
                        j = true
                    }.a()
                )
            )
            .addCallAdapterFactory(TdpCallAdapterFactory())
            .client(
                a0(a0.a_2().apply {
                    b(120, ApiConfig.connectTimeout)
                    z = Util.checkDuration("timeout", 120, ApiConfig.readTimeout)
                    a(120, ApiConfig.writeTimeout)
                })
            )
            .build()
            .create(LocationApi::class.java)
    }
    fun getLocationApi(): LocationApi {
        return locationApi
    }
}
