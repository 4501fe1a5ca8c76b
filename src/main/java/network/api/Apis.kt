/*
 * Builds and caches one Retrofit service per backend, each on its own OkHttp client with 120-unit
 * timeouts and a lenient Gson converter that accepts loosely formed JSON. Each service is created
 * on the first call to its getter and reads ApiConfig at that moment, so ApiConfig must be set
 * before then. Both services use TdpCallAdapterFactory.
 */
package network.api

import network.adapter.TdpCallAdapterFactory
import network.interceptor.HeaderInterceptor
import network.interceptor.LoggingInterceptor
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Apis {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers share one instance.
     */
    private val mainApi: MainApi by lazy {
        // A base URL set before this runs is kept; Retrofit needs the trailing slash to resolve
        // relative paths.
        if (ApiConfig.mainBaseUrl.isEmpty()) ApiConfig.mainBaseUrl = "https://api.vendor.example/"
        Retrofit.Builder()
            .baseUrl(ApiConfig.mainBaseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .addCallAdapterFactory(TdpCallAdapterFactory())
            .client(
                OkHttpClient.Builder().apply {
                    // The 120 is counted in whatever unit ApiConfig holds: 120 seconds by default,
                    // or 120 milliseconds if the unit is set to MILLISECONDS.
                    connectTimeout(120, ApiConfig.connectTimeoutUnit)
                    // A negative value throws.
                    readTimeout(120, ApiConfig.readTimeoutUnit)
                    writeTimeout(120, ApiConfig.writeTimeoutUnit)
                    // OkHttp runs application interceptors in the order they were added, so
                    // LoggingInterceptor sees the request after HeaderInterceptor has handled it.
                    addInterceptor(HeaderInterceptor())
                    addInterceptor(LoggingInterceptor())
                }.build()
            )
            .build()
            .create(MainApi::class.java)
    }

    /**
     * Java callers see this getter as mainApi().
     */
    @JvmName("mainApi")
    fun getMainApi(): MainApi {
        return mainApi
    }

    private val locationApi: LocationApi by lazy {
        if (ApiConfig.locationBaseUrl.isEmpty()) ApiConfig.locationBaseUrl = "https://ipinfo.io/"
        Retrofit.Builder()
            .baseUrl(ApiConfig.locationBaseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .addCallAdapterFactory(TdpCallAdapterFactory())
            .client(
                OkHttpClient.Builder().apply {
                    // Unlike the main client, this client adds no header or logging interceptors.
                    connectTimeout(120, ApiConfig.connectTimeoutUnit)
                    readTimeout(120, ApiConfig.readTimeoutUnit)
                    writeTimeout(120, ApiConfig.writeTimeoutUnit)
                }.build()
            )
            .build()
            .create(LocationApi::class.java)
    }
    @JvmName("locationApi")
    fun getLocationApi(): LocationApi {
        return locationApi
    }
}
