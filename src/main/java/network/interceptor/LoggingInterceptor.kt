/*
 * Runs the request down the chain first and logs its method, URL and status code afterwards under
 * the TDPHttp tag. If proceed throws, nothing is logged.
 */
package network.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each API request with its response code.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Log.d("TDPHttp", "${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
