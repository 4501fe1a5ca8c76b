package app.ads

import com.lorsavan.fast.tdpcore.nwt.bean.TdpAdValuesModel
import network.api.EmptyAction
import network.api.RequestOptions
import network.api.HttpRequest

object AdValuesCoroutine {
    internal suspend fun loadAdValues(model: TdpAdValuesModel) {
        // The request uses the shared EmptyAction and RequestOptions instances, and nothing is
        // returned.
        HttpRequest.requestAdValues(model, EmptyAction.instance, RequestOptions.instance)
    }
}
