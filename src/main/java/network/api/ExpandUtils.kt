/*
 * Turns Retrofit calls into cold flows. requestFlow runs a block against the main service on the
 * IO dispatcher and emits only successful responses. requestLocationFlow does the same for the
 * location service without changing dispatcher. next collects a flow and passes each value to an
 * action.
 */
package network.api

import com.lorsavan.fast.tdpcore.nwt.ApiExceptiontdp
import com.lorsavan.fast.tdpcore.nwt.bean.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 各种扩展函数
 */

/**
 *  异常捕获
 */
suspend fun <T> Flow<T>.next(
    action: suspend (value: T) -> Unit
) {
    catch {
    }.collect {
        // catch only covers upstream, so an exception thrown by action itself still propagates.
        action(it)
    }
}

fun <T> requestFlow(
    block: suspend MainApi.() -> BaseResponse<T>?
): Flow<BaseResponse<T>> = flow {
    // The block has MainApi as its receiver, so callers write requestFlow { postConfig(body) };
    // nothing runs until the flow is collected.
    val response = block(Apis.getMainApi()) ?: throw IllegalArgumentException(
        "The data is illegal, the response data is empty"
    )
    // Only 200 is emitted; a null response or any other code fails the flow, which reaches the
    // caller's catch and its onError.
    when (response.tdpcode) {
        200 -> {
            emit(response)
        }
        else -> {
            // A null message becomes an empty exception message.
            throw ApiExceptiontdp(response.tdpmessage ?: "")
        }
    }
}.flowOn(Dispatchers.IO)

fun <T> requestLocationFlow(
    block: suspend LocationApi.() -> T?
): Flow<T> = flow {
    val response = block(Apis.getLocationApi()) ?: throw IllegalArgumentException(
        "The data is illegal, the response data is empty"
    )
    emit(response)
}
