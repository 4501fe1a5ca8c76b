/*
 * A Retrofit service for the main base URL. Each call POSTs a JSON body to a relative path and
 * suspends until a BaseResponse is parsed. requestFlow runs these calls and emits only responses
 * whose tdpcode is 200.
 */
package network.api

import com.lorsavan.fast.tdpcore.nwt.bean.BaseResponse
import com.lorsavan.fast.tdpcore.nwt.bean.TdpAdValuesModel
import com.lorsavan.fast.tdpcore.nwt.bean.TdpConfigModel
import com.lorsavan.fast.tdpcore.nwt.bean.TdpVpslistModel

import retrofit2.http.Body
import retrofit2.http.POST
import com.google.gson.JsonObject

interface MainApi {

    @POST("tdpconfig")
    suspend fun postConfig(@Body body: JsonObject): BaseResponse<TdpConfigModel>

    @POST("tdpvpslist")
    suspend fun postVpsList(@Body body: JsonObject): BaseResponse<TdpVpslistModel>

    /**
     * With Any as the type argument, Gson parses the payload into its generic maps, lists and
     * primitives.
     */
    @POST("tdpserver")
    suspend fun postServer(@Body body: JsonObject): BaseResponse<Any>

    @POST("client/advalues/report")
    suspend fun postAdValues(@Body body: JsonObject): BaseResponse<TdpAdValuesModel>
}
