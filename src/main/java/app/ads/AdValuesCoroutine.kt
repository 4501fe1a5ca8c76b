package app.ads

import com.lorsavan.fast.tdpcore.nwt.bean.TdpAdValuesModel
import network.api.EmptyAction
import network.api.NoopAction
import network.api.TDPHttpRequest

object AdValuesCoroutine {
    internal suspend fun loadAdValues(model: TdpAdValuesModel) {
        // The request uses the shared EmptyAction and NoopAction instances, and nothing is
        // returned.
        TDPHttpRequest.requestAdValues(model, EmptyAction, NoopAction)
    }
}
