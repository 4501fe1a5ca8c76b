package network.api

import com.lorsavan.fast.tdpcore.nwt.bean.BaseResponse
import com.lorsavan.fast.tdpcore.nwt.bean.TdpAdValuesModel
import com.lorsavan.fast.tdpcore.nwt.bean.TdpConfigModel
import com.lorsavan.fast.tdpcore.nwt.bean.TdpVpslistModel

import retrofit2.http.Body
import retrofit2.http.POST
import vc.q_2

/**
 * Paths resolve against the main base URL; requestFlow accepts a response only when tdpcode is
 * 200.
 */
interface MainApi {

    @POST("tdpconfig")
    suspend fun postConfig(@Body body: q_2): BaseResponse<TdpConfigModel>

    @POST("tdpvpslist")
    suspend fun postVpsList(@Body body: q_2): BaseResponse<TdpVpslistModel>

    @POST("tdpserver")
    suspend fun postServer(@Body body: q_2): BaseResponse<Any>

    @POST("client/advalues/report")
    suspend fun postAdValues(@Body body: q_2): BaseResponse<TdpAdValuesModel>
}
