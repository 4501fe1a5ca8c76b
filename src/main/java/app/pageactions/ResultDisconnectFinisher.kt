package app.pageactions

import com.lorsavan.fast.page.ResultToDisconnectActivity
import com.lorsavan.fast.tdpcore.base.TDPApp

internal class ResultDisconnectFinisher(private val activity: ResultToDisconnectActivity) : (Any?) -> Unit {
  override fun invoke(unused: Any?) {
    // Sets configState to true before finishing; MainInitCollector acts on true values.
    TDPApp.configState.value = true
    activity.finish()
  }
}
