/*
 * A Retrofit service that GETs "json" relative to the location base URL.
 */
package network.api

import com.lorsavan.fast.tdpcore.nwt.bean.TdpLocationModel

import retrofit2.http.GET

interface LocationApi {

    @GET("json")
    suspend fun getLocation(): TdpLocationModel

}
