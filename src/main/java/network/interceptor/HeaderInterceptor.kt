/*
 * Rebuilds each request with Accept set to JSON. OkHttp's header() replaces any Accept value
 * already there rather than adding a second one.
 */
package network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Common headers of every API request.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
