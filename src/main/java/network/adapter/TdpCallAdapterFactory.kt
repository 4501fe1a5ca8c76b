/*
 * Returning null declines every return type, so Retrofit goes on to the next factory in its list
 * and then to its own adapters.
 */
package network.adapter

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * The API's functions are suspend functions, which need no adapter: every type is left to
 * Retrofit's built-in handling.
 */
class TdpCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
}
